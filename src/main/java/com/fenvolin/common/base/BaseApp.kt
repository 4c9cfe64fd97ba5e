package com.fenvolin.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The application base: holds the application context for code that has none, and the activity
 * on top, which the web bridge and the photo picker act on.
 */
open class BaseApp : Application() {

    var topActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        appContext = this
        baseApp = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                topActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity === activity) topActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set

        @JvmStatic
        var baseApp: BaseApp? = null
            private set

        @JvmStatic
        var isDebug = false
    }
}
