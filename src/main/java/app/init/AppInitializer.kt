package app.init

import com.fenvolin.common.base.BaseApp
import com.tencent.bugly.crashreport.CrashReport
import h.m.a.p_2
import h.n.a.a.g_2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Process-wide setup reached through instance; the private constructor leaves the getter as the
 * only creator.
 */
class AppInitializer private constructor() {

    fun init() {
        initCrashReport()
        p_2.h(BaseApp.getBaseApp())
        // With no global handler, RxJava rethrows errors it cannot deliver and the app crashes;
        // this one only prints them.
        RxJavaPlugins.setErrorHandler(ErrorConsumer)
    }

    private fun initCrashReport() {
        CrashReport.initCrashReport(BaseApp.getAppContext(), "", true)
        CrashReport.setAppChannel(BaseApp.getAppContext(), g_2.b(BaseApp.getAppContext()))
    }

    internal object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable?) {
            error?.printStackTrace()
        }
    }


    companion object {

        @Volatile
        var instance: AppInitializer? = null
            get() {
                // The volatile field lets this unlocked check see a fully built instance; the
                // second check stops two threads from both creating one.
                if (field == null) {
                    synchronized(AppInitializer::class.java) {
                        if (field == null) {
                            field = AppInitializer()
                        }
                    }
                }
                return field
            }
            private set
    }
}
