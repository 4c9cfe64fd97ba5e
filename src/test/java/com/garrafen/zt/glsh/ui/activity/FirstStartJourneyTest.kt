/*
 * Follows one user from the launcher through the agreement dialog, the guide, login and the main
 * screen, then starts the launcher again. Each screen is launched from the intent the previous
 * screen recorded, taken with nextStarted, so the steps must run in this order. setUp starts the
 * stub backend. tearDown resets shared state so that cached values do not reach other tests.
 */
package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.user.ui.activity.LoginActivity
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.AppTestSupport.app
import com.garrafen.zt.glsh.AppTestSupport.idle
import com.garrafen.zt.glsh.AppTestSupport.nextStarted
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.TodoBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.fenvolin.user.R as UserR

/** A new user's way from the first start to the main screen, as the app joins it, and the next start. */
@RunWith(RobolectricTestRunner::class)
class FirstStartJourneyTest {

    @Before
    fun setUp() = AppTestSupport.startBackend()

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun agreementGuideAndSignInOpenTheMainScreenWhichCachesTheAdForTheNextStart() {
        val launcher: LauncherActivity = AppTestSupport.launch(Intent(app, LauncherActivity::class.java))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val pager = launcher.findViewById<ViewPager>(R.id.vp_images)
        // Jump to the third and last guide page. Several pages may be attached, so the one start
        // button that is visible is the one clicked.
        pager.currentItem = 2
        idle()
        (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.tv_confirm) }
            .single { it.visibility == View.VISIBLE }.performClick()

        val login: LoginActivity = AppTestSupport.launch(nextStarted()!!)
        login.findViewById<EditText>(UserR.id.et_user).setText("lisi")
        login.findViewById<EditText>(UserR.id.et_password).setText("ls123456")
        login.findViewById<View>(UserR.id.iv_check).performClick()
        login.findViewById<View>(UserR.id.tv_login).performClick()
        // The login answer comes asynchronously. The screen finishing marks that it is done.
        AppTestSupport.waitFor("login") { login.isFinishing }
        var started = nextStarted()
        // Login may start other screens before the main one, so intents are drained until
        // MainActivity's. started!! fails the test if none came.
        while (started != null && started.component!!.className != MainActivity::class.java.name) started = nextStarted()

        val main: MainActivity = AppTestSupport.launch(started!!)
        // the download reports to the screen through posts that wait on the main looper's clock
        TodoBackend.waitFor { CacheDataUtil.openAdInfo?.imageUrl?.let { File(it).isFile } == true }
        // The main pager holds five pages, one per tab.
        assertEquals(5, main.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        assertEquals("openAds", File(CacheDataUtil.openAdInfo!!.imageUrl!!).parentFile!!.name)

        // With the ad image now cached, a second launch goes straight to the ad screen.
        AppTestSupport.launch<LauncherActivity>(Intent(app, LauncherActivity::class.java))
        assertEquals(AdInfoActivity::class.java.name, nextStarted()?.component?.className)
    }
}
