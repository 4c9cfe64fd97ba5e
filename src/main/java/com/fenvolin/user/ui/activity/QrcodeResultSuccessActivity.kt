/*
 * Result page with two actions: go back, which just closes it, or scan again. Scanning first asks
 * for camera permission through PermissionStrategy, with a privacy explanation string. Only when
 * the callback reports the permission granted does the page open CustomScanActivity and close
 * itself, so a denial leaves the user here.
 */
package com.fenvolin.user.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.R
import com.fenvolin.common.activity.CustomScanActivity
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.user.databinding.ActivityQrcodeResultSuccessBinding

@Route(path = "/user/qrcodeResult")
class QrcodeResultSuccessActivity : BaseBindingActivity<ActivityQrcodeResultSuccessBinding, BaseViewModel>() {

    fun startScanWithPermission() {
        //动态申请相机的权限
        PermissionStrategy.with(this)
            .requestMulti(getString(R.string.privacy_camera_scan),
                object : Consumer() {
                    override fun accept(permissions: MutableList<String>?, granted: Boolean) {
                        // The base Consumer runs first; the scan starts only when granted is true,
                        // and nothing happens on denial.
                        super.accept(permissions, granted)
                        if (granted) {
                            val intent = Intent(this@QrcodeResultSuccessActivity, CustomScanActivity::class.java)
                            // Flag passed to CustomScanActivity; the finish() that follows keeps
                            // this result page off the back stack.
                            intent.putExtra("native_to_scan", true)
                            startActivity(intent)
                            finish()

                        }

                    }
                }, 1, 2)
    }

    override fun getDefaultTitle(): String {
        return "访客登记"
    }

    override fun getLayoutRes(): Int {
        // The layout comes from the user module's R, while the imported R above is the common
        // module's and supplies the privacy string.
        return com.fenvolin.user.R.layout.activity_qrcode_result_success
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvBack.setOnClickListener {
            finish()
        }
        mBinding.tvScan.setOnClickListener {
            startScanWithPermission()
        }
    }

    override fun getTitleBarMode(): Int {

        return 2
    }
}
