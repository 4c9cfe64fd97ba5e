/*
 * Sets up crash reporting, the file downloader and a global RxJava error handler through a lazily
 * created singleton. Callers get the object from instance and then call init, which runs the three
 * setups in order. Crash reports are tagged with the channel that WalleChannelReader returns for
 * the app context.
 */
package app.shared.common.base.manager

import com.fenvolin.common.base.BaseApp
import com.tencent.bugly.crashreport.CrashReport
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.android.walle.WalleChannelReader
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class InitManager private constructor() {

    fun init() {
        initCrashReport()
        FileDownloader.setup(BaseApp.baseApp)
        // Errors that RxJava cannot deliver to any subscriber go to ErrorConsumer; in RxJava 3
        // with no handler set they are rethrown and crash the app.
        RxJavaPlugins.setErrorHandler(ErrorConsumer)
    }

    private fun initCrashReport() {
        CrashReport.initCrashReport(BaseApp.appContext, "", true)
        CrashReport.setAppChannel(BaseApp.appContext, WalleChannelReader.getChannel(BaseApp.appContext))
    }

    /**
     * Only prints the stack trace, so undeliverable Rx errors are logged and otherwise dropped.
     */
    internal object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }
    }


    companion object {

        /**
         * Double-checked locking: the volatile field plus the second null check inside the lock
         * give one instance even when threads race on first access, and the private setter stops
         * outside code from replacing it.
         */
        @Volatile
        var instance: InitManager? = null
            get() {
                if (field == null) {
                    synchronized(InitManager::class.java) {
                        if (field == null) {
                            field = InitManager()
                        }
                    }
                }
                return field
            }
            private set
    }
}
