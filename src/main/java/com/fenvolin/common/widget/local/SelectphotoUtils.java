/*
 * Starts the system camera with a FileProvider content URI for the given file, so the camera app
 * writes the photo there.
 */
package com.fenvolin.common.widget.local;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** Photo taking for the local web screens. */
public class SelectphotoUtils {

    /** Opens the camera to take a picture into file; the result comes as request code TAKE_PICTURE. */
    public static void takePicture(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileProvider". It must match a declared
        // provider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app read and write that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, NewModelClassifyActivity.TAKE_PICTURE);
    }
}
