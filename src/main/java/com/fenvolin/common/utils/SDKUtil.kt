/*
 * Builds the Intents for system screens and sends the ones that return data through
 * startForResult. startForResult reuses, or adds, a ResultFragment with no view on the activity.
 * That fragment hands out rising request codes and keeps each callback under its code. It calls
 * the callback once, when the matching result arrives. Every result-returning call therefore needs
 * a FragmentActivity.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.SparseArray
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.core.ActivityResultCallBack
import java.io.File

/**
 * The system screens the app sends the user to: settings, camera, album, crop. Results come back
 * through an ActivityResultCallBack, for any FragmentActivity.
 */
object SDKUtil {

    /**
     * One tag per activity, so all requests from that activity share a single fragment and its
     * request-code counter.
     */
    private const val RESULT_FRAGMENT_TAG = "sdk_util_result"

    fun openAppDetailSetting(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /** The network settings. */
    fun SystemConfig(activity: FragmentActivity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /**
     * The fallback authority must match the provider declared in the manifest; FileProvider throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    fun getUriForFile(activity: Activity, file: File, authority: String?): Uri =
        FileProvider.getUriForFile(activity, authority ?: "${activity.packageName}.fileProvider", file)

    fun gotoTakePhoto(activity: Activity, file: File, callBack: ActivityResultCallBack) {
        // The camera writes the photo into file through this content URI, and the write grant lets
        // the camera app open it.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file, null))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startForResult(activity, intent, callBack)
    }

    fun gotoChoosePhoto(activity: Activity, callBack: ActivityResultCallBack) {
        startForResult(activity, Intent(Intent.ACTION_PICK).setType("image/*"), callBack)
    }

    /** A square crop of uri into file, drawn as a circle when circle is true. */
    fun gotoPhotoCrop(activity: Activity, uri: Uri, file: File, circle: Boolean, callBack: ActivityResultCallBack) {
        // The output goes to a file URI, while the read grant lets the crop app open the source
        // uri.
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("circleCrop", circle)
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startForResult(activity, intent, callBack)
    }

    fun startForResult(activity: Activity, intent: Intent, callBack: ActivityResultCallBack) {
        // Throws ClassCastException for an activity that is not a FragmentActivity.
        val fm = (activity as FragmentActivity).supportFragmentManager
        // A new fragment is attached with commitNow before start runs, since
        // startActivityForResult on a fragment not yet attached would throw IllegalStateException.
        val fragment = fm.findFragmentByTag(RESULT_FRAGMENT_TAG) as ResultFragment?
            ?: ResultFragment().also { fm.beginTransaction().add(it, RESULT_FRAGMENT_TAG).commitNow() }
        fragment.start(intent, callBack)
    }

    /** A fragment without a view that starts activities and hands their results on. */
    class ResultFragment : Fragment() {
        private val callBacks = SparseArray<ActivityResultCallBack>()
        private var nextRequestCode = 1

        fun start(intent: Intent, callBack: ActivityResultCallBack) {
            // Codes start at 1 and only grow, so two pending requests never share a callback.
            val requestCode = nextRequestCode++
            callBacks.put(requestCode, callBack)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            // A code with no stored callback, such as a result delivered to a recreated instance
            // of the fragment, is dropped.
            val callBack = callBacks.get(requestCode) ?: return
            // Removed before the call, so each callback fires at most once.
            callBacks.remove(requestCode)
            callBack.onActivityResult(resultCode, data)
        }
    }
}
