/*
 * Shows a QR code fetched through UserViewModel and keeps it fresh. Each request, whether from
 * onResume, either refresh button or the timer, shows the loading dialog and calls generateQrCode.
 * The observed LiveData result lands in showQrcodeInfo, which hides the dialog. It then either
 * shows the error panel or draws the code and schedules the next request one minute later. The
 * pending timer lives on mHandler; it is cancelled in onPause, and onResume starts a new request.
 */
package com.fenvolin.user.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.user.R
import com.fenvolin.user.databinding.ActivityQrcodeBinding
import com.fenvolin.user.model.QrcodeInfo
import com.fenvolin.user.viewmodel.UserViewModel
import java.util.Hashtable

/**
 * 显示二维码的页面
 */
@Route(path = "/user/QrcodeActivity")
class QrcodeActivity : BaseBindingActivity<ActivityQrcodeBinding, UserViewModel>() {

    /**
     * Timer task posted by showQrcodeInfo; it reuses requestQrcode, so a timed refresh behaves
     * exactly like a manual one.
     */
    val refreshTask = object : Runnable {
        override fun run() {
            requestQrcode()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_qrcode
    }

    override fun initData() {
        // Every emission, null included, goes to showQrcodeInfo, the only place in this class that
        // dismisses the loading dialog shown by requestQrcode.
        mViewModel?.qrCodeLiveData?.observe(this, object : Observer<QrcodeInfo?> {
            override fun onChanged(info: QrcodeInfo?) {
                showQrcodeInfo(info)
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvRefresh.setOnClickListener {
            requestQrcode()
        }
        mBinding.tvErrorRefresh.setOnClickListener {
            requestQrcode()
        }
        mBinding.ivBack.setOnClickListener { finish() }
    }


    fun showQrcodeInfo(qrcodeInfo: QrcodeInfo?) {
        dismissLoadingDialog()
        // Cancel any pending timer before posting a new one, so back-to-back results, such as one
        // from a manual refresh, leave just one refresh task queued.
        mHandler.removeCallbacks(refreshTask)
        // A null result or empty qrCodeData shows the error panel and schedules no further refresh
        // until the error button is tapped or the page resumes.
        if (qrcodeInfo == null || TextUtils.isEmpty(qrcodeInfo.qrCodeData)) {
            setContentVisible(false)
        } else {
            setContentVisible(true)
            // 1 * 60 * 1000 = 60000 ms, so the code is requested again one minute after it is
            // shown.
            mHandler.postDelayed(refreshTask, 1 * 60 * 1000)

            // The refresh button is locked for 3000 ms after each successful load, which throttles
            // repeated manual taps.
            mBinding.tvRefresh.isEnabled = false
            mBinding.tvRefresh.text = "已刷新"
            mHandler.postDelayed(object : Runnable{
                override fun run() {
                    mBinding.tvRefresh.isEnabled = true
                    mBinding.tvRefresh.text = "点击刷新刷新"
                }
            }, 3000)

            // The !! holds because the empty check above already rejected null; if encoding fails,
            // the bitmap is null and the image is cleared.
            mBinding.ivQrcode.setImageBitmap(createQrBitmap(qrcodeInfo.qrCodeData!!))
        }
    }

    override fun getTitleBarType():Int {
        return 0
    }

    override fun onPause() {
        super.onPause()
        // Stops the one-minute timer while the page is hidden; onResume requests a fresh code on
        // return.
        mHandler.removeCallbacks(refreshTask)
    }


    /**
     * 裁掉二维码四周的空白
     */
    fun cropMatrix(matrix: BitMatrix): BitMatrix {
        // enclosingRectangle gives left, top, width and height of the set modules. For example,
        // [8, 8, 214, 214] yields a 214x214 matrix in which source (8+i, 8+j) maps to (i, j),
        // dropping the white border.
        val rect: IntArray = matrix.enclosingRectangle
        val width = rect[2]
        val height = rect[3]
        val newMatrix = BitMatrix(width, height)
        newMatrix.clear()
        for (i in 0 until width) {
            for (j in 0 until height) {
                if (matrix[rect[0] + i, rect[1] + j]) {
                    // Indexed set operator, equivalent to newMatrix.set(i, j).
                    newMatrix[i] = j
                }
            }
        }
        return newMatrix
    }

    override fun onResume() {
        super.onResume()
        requestQrcode()
    }

    fun requestQrcode() {
        showLoadingDialog()
        mViewModel?.generateQrCode()
    }

    /**
     * 生成二维码
     */
    fun createQrBitmap(str: String): Bitmap? {
        return try {
            val hints = Hashtable<EncodeHintType, Any>()
            // UTF-8 lets non-ASCII data encode, and level L packs the most data per module; the
            // margin of 1 is removed afterwards by cropMatrix.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
            hints.put(EncodeHintType.MARGIN, 1)
            val writer = QRCodeWriter()
            val matrix = writer.encode(str, BarcodeFormat.QR_CODE, 230, 230, hints)
            val croppedMatrix = cropMatrix(matrix)
            val width = croppedMatrix.width
            val height = croppedMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (croppedMatrix[x, y]) {
                        // Row-major layout: with width 200, pixel (3, 2) sits at index 2*200+3 =
                        // 403.
                        pixels[y * width + x] = Color.BLACK
                    } else {
                        pixels[y * width + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Exactly one of the content and error panels is visible at any time.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            mBinding.llQrcodeContent.visibility = View.VISIBLE
            mBinding.llErrorContent.visibility = View.GONE
        } else {
            mBinding.llQrcodeContent.visibility = View.GONE
            mBinding.llErrorContent.visibility = View.VISIBLE
        }
    }
}
