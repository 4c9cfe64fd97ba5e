/*
 * Shows a cached splash ad, when one has an image, behind a five-second countdown before moving on
 * to login. initData decides between showing the ad and leaving at once. Tapping the ad opens
 * login plus the ad's link. Tapping the countdown, or letting it run out, opens login only. Every
 * exit goes through openLoginAndJump, which disables both click areas and finishes this activity
 * once login is reached; onDestroy cancels any running timer.
 */
package com.garrafen.zt.glsh.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenvolin.common.core.AppHelper
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil
import com.garrafen.zt.glsh.R
import java.io.File

@Route(path = "/app/AdInfoActivity")
class AdInfoActivity : AppCompatActivity() {

    private var adImage: ImageView? = null
    private var countDownText: TextView? = null
    private var countDownLayout: LinearLayout? = null
    private var adLayout: LinearLayout? = null

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_info)
        if (CacheDataUtil.themeGray) {
            AppHelper.setViewGray(window.decorView)
        }

        initView()
        initData()
    }

    private fun initView() {
        adImage = findViewById(R.id.iv_ad)
        countDownText = findViewById(R.id.tv_count_down)
        countDownLayout = findViewById(R.id.ll_count_down)
        adLayout = findViewById(R.id.ll_ad)
    }

    /**
     * Dispatches by view id, and each branch cancels the countdown first so its onFinish cannot
     * start a second login navigation.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_ad -> {
                val openAdInfo = CacheDataUtil.openAdInfo
                countDownTimer?.cancel()
                openLoginAndJump(openAdInfo?.linkUrl)
            }
            R.id.ll_count_down -> {
                countDownLayout?.isClickable = false
                countDownTimer?.cancel()
                openLoginAndJump(null)
            }
        }
    }

    /**
     * @description 验证开屏页广告获取
     */
    private fun hasAdImage(): Int {
        val openAdInfo = CacheDataUtil.openAdInfo
        return if (openAdInfo == null || TextUtils.isEmpty(openAdInfo.imageUrl)) 0 else 1
    }

    private fun initData() {
        // Any result other than 1 leaves straight for login without showing the ad.
        when (hasAdImage()) {
            0 -> {
                openLoginAndJump(null)
            }
            1 -> {
                showAdImage()
            }
            else -> {
                openLoginAndJump(null)
            }
        }
    }

    /**
     * @description 展示广告
     */
    private fun showAdImage() {
        val openAdInfo = CacheDataUtil.openAdInfo
        adLayout!!.visibility = View.VISIBLE
        countDownLayout!!.visibility = View.VISIBLE
        // imageUrl is loaded as a local File path, so the ad image must already be on disk;
        // hasAdImage has already made sure it is non-empty.
        Glide.with(this).load(File(openAdInfo?.imageUrl!!)).into(adImage!!)
        startCountDown(5000)
    }

    /**
     * @description 打开登陆界面并跳转数据
     */
    private fun openLoginAndJump(url: String?) {
        // Both areas become unclickable so further taps cannot start another navigation while this
        // one is under way.
        adLayout?.isClickable = false
        countDownLayout?.isClickable = false
        ARouter.getInstance()
            .build("/user/LoginActivity")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
        // The ad link is dispatched right after the login navigation is requested, not inside its
        // callback; a null or empty url skips it.
        if (!TextUtils.isEmpty(url)) {
            SchemeManager.startCommonJump(url)
        }
    }

    private fun startCountDown(millis: Long) {
        // Whole seconds come from integer division, so 5000 shows 5. Ticks every 100 ms keep the
        // text current: 4950 ms left shows 4, and the last second shows 0.
        countDownText!!.text = (millis / 1000).toString()
        // Cancelling any earlier timer leaves only one countdown able to fire onFinish.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 100) {
            override fun onTick(millisUntilFinished: Long) {
                countDownText!!.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                openLoginAndJump(null)
            }
        }
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        // Leaving during the countdown ends it, so its onFinish opens no login afterwards.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
