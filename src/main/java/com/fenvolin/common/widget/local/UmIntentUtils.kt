/*
 * Builds the page address and starts NewModelClassifyActivity by class name, with "url" and "name"
 * extras. A null url does nothing.
 */
package com.fenvolin.common.widget.local

import android.app.Activity
import android.content.Intent

/**
 * Opens a micro-app in NewModelClassifyActivity: an offline one from its unpacked index.html under
 * baseDir (folder = the url's parent folder and file stem), an online one at its url.
 */
class UmIntentUtils() {

    fun openMicroApp(url: String?, name: String?, baseDir: String, offline: Boolean, activity: Activity, flag: Boolean) {
        url ?: return
        val segments = url.split("/")
        val stem = segments[segments.size - 1].split(".")[0]
        // An offline url containing no "/" falls back to the url itself.
        val page = if (offline && segments.size > 1) {
            "file://$baseDir/${segments[segments.size - 2]}/$stem/index.html"
        } else url
        val intent = Intent().setClassName(activity, "com.fenvolin.common.widget.local.NewModelClassifyActivity")
        intent.putExtra("url", page)
        intent.putExtra("name", name)
        activity.startActivity(intent)
    }
}
