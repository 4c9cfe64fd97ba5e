/*
 * Runs the app's normal start-up under Robolectric and then wires the file download service into
 * the same process, so the download client's bindService reaches a live binder and the service's
 * messages reach the app.
 */
package com.garrafen.zt.glsh.core

import android.content.ComponentName
import android.content.Intent
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the app under Robolectric, which takes this class (Test + the application's name) in place
 * of App in every run: App starts whole, then the download service that the manifest declares is bound as Android
 * binds it (Robolectric itself hands a null binder).
 */
class TestApp : App() {

    override fun onCreate() {
        super.onCreate()
        val service = FileDownloadService.SeparateProcessService::class.java
        val component = ComponentName(this, service)
        val binder = Robolectric.setupService(service).onBind(Intent().setComponent(component))
        // Registers the binder with the shadow application, so every later bindService for this
        // component connects to the service created just above.
        shadowOf(this).setComponentNameAndServiceForBindService(component, binder)
        // The service shares the app's process here: its messages go to the app's side, as they do across processes
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    }
}
