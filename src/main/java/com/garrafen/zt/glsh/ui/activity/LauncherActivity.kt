/*
 * Entry screen that holds app start behind a one-time agreement. If the stored versionCode is at
 * least 162, InitManager runs and navigation happens at once. Otherwise a non-cancelable dialog
 * shows the agreement text with two clickable links. Confirming stores 162, shows the guide pager
 * and runs init; the pager's button then calls navigateToNextPage. navigateToNextPage chooses the
 * ad screen or login and finishes this activity on arrival.
 */
package com.garrafen.zt.glsh.ui.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.todo.adapter.GuidePagerAdapter
import app.shared.common.base.manager.InitManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.core.AppHelper
import com.fenvolin.common.utils.CacheDataUtil
import com.garrafen.zt.glsh.R

@Route(path = "/app/LauncherActivity")
class LauncherActivity : AppCompatActivity() {

    private lateinit var vpImages: ViewPager
    private var guideAdapter: GuidePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        if (CacheDataUtil.themeGray) {
            AppHelper.setViewGray(window.decorView)
        }

        vpImages = findViewById(R.id.vp_images)
        // Three guide images in display order; on the first run, the adapter's button is the only
        // way off this screen.
        val images = ArrayList<Int>()
        images.add(R.drawable.guide1)
        images.add(R.drawable.guide2)
        images.add(R.drawable.guide3)
        guideAdapter = GuidePagerAdapter(images)
        vpImages.adapter = guideAdapter
        guideAdapter!!.setOnBtnClickListner(object : View.OnClickListener {
            override fun onClick(view: View) {
                navigateToNextPage()
            }
        })
        // 162 is the value the confirm button writes, so after acceptance the dialog stays away;
        // cancel writes nothing, so the dialog returns on the next launch.
        if (CacheDataUtil.versionCode >= 162) {
            InitManager.instance?.init()
            navigateToNextPage()
        } else {
            showAgreementDialog(this@LauncherActivity)
        }
    }

    private fun buildAgreementText(): SpannableString {
        val content = "详细信息请阅读完整版《用户使用协议》、《用户隐私协议》"
        val keyWord1 = "《用户使用协议》"
        val keyWord2 = "《用户隐私协议》"
        // Both keywords must stay literal substrings of content, since an indexOf of -1 would give
        // invalid span ranges.
        val index1 = content.indexOf(keyWord1)
        val index2 = content.indexOf(keyWord2)
        val snStr = SpannableString(content)
        // Each keyword range, from its start to start plus its length, gets both a clickable span
        // and a blue color span.
        snStr.setSpan(UserProtocolSpan(), index1, index1 + keyWord1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        snStr.setSpan(ForegroundColorSpan(Color.parseColor("#348FFF")), index1, index1 + keyWord1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        snStr.setSpan(PrivacyProtocolSpan(), index2, index2 + keyWord2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        snStr.setSpan(ForegroundColorSpan(Color.parseColor("#348FFF")), index2, index2 + keyWord2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return snStr
    }

    /**
     * @description 验证开屏页广告获取
     */
    private fun hasAdImage(): Boolean {
        val openAdInfo = CacheDataUtil.openAdInfo
        return openAdInfo != null && !TextUtils.isEmpty(openAdInfo.imageUrl)
    }

    /**
     * @description 页面跳转
     */
    private fun navigateToNextPage() {
        // The ad screen is chosen only when the launch intent carries no data and a cached ad
        // image exists; any launch with data goes straight to login.
        val path = if (intent.data == null && hasAdImage()) {
            "/app/AdInfoActivity"
        } else {
            "/user/LoginActivity"
        }
        ARouter.getInstance()
            .build(path)
            .navigation(this@LauncherActivity, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
    }

    private fun showAgreementDialog(activity: Activity) {
        val dialog = Dialog(activity)
        // Neither back presses nor outside taps close the dialog, so only its two buttons decide
        // the outcome.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val contentView = View.inflate(activity, R.layout.dialog_agreement, null)
        dialog.setContentView(contentView)

        val tvDialogAgreement: TextView = contentView.findViewById(R.id.tv_dialog_agreement)
        tvDialogAgreement.text = buildAgreementText()
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides
        // the pressed-link background.
        tvDialogAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvDialogAgreement.setHighlightColor(Color.TRANSPARENT)

        val btnConfirm = contentView.findViewById<View>(R.id.btn_confirm)
        val btnCancel = contentView.findViewById<View>(R.id.btn_cancel)

        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Confirm records acceptance, shows the guide pager and only now runs InitManager;
                // navigation waits for the pager's button.
                CacheDataUtil.versionCode = 162
                dialog.dismiss()
                vpImages.visibility = View.VISIBLE
                InitManager.instance?.init()
            }
        })
        // Cancel neither stores acceptance nor navigates, so this screen stays in place.
        btnCancel.setOnClickListener(CancelDialogClickListener(dialog))

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }
        if (lp != null) {
            // The dialog is 80% of the screen width, so 1080 px gives 864 px; its height wraps the
            // content.
            lp.width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp
        dialog.show()
    }
}
