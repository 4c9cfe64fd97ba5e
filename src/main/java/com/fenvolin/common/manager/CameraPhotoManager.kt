/*
 * Gets a picture from the camera or gallery, crops it, and reports the cropped file through a
 * CommonCallBack. The entry points check permissions with RxPermissions: storage for both flows,
 * plus camera for the camera flow. When any permission is missing they first show an alert dialog,
 * and only its positive button starts the system permission request. Once permissions hold,
 * toCamera or toGallery launch activities through SDKUtil and chain their ActivityResultCallBack
 * results: capture or pick first, then crop into a file named with a timestamp. Failures carry one
 * of the string error codes below, and toGalleryDefault skips cropping and returns the picked Uri.
 */
package com.fenvolin.common.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.ImageUtil
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.widget.CommonCallBack
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File

object CameraPhotoManager {

    /**
     * Codes passed as the first argument to onFailure so callers can tell the failing stage apart:
     * permission denied with or without a rationale still allowed, no camera result, no crop
     * result, no gallery result.
     */
    private val ERROR_CODE_PERMISSION_DENIED = "1"
    private val ERROR_CODE_PERMISSION_DENIED_NO_TIP = "2"
    private val ERROR_CODE_CAMERA_NO_RESULT = "3"
    private val ERROR_CODE_CROP_NO_RESULT = "4"
    private val ERROR_CODE_GALLERY_NO_RESULT = "5"

    /**
     * Type 0 starts the camera flow and 1 the gallery flow; any other value starts nothing and
     * never calls callBack.
     */
    fun tryToPhoto(activity: FragmentActivity, type: Int, callBack: CommonCallBack<File>) {
        when (type) {
            0 -> {
                tryToCamera(activity, callBack)
            }
            1 -> {
                tryToGallery(activity, callBack)
            }
        }

    }

    /**
     * 尝试获取相机（会检查检查权限，没有权限会给出权限提示）
     */
    @SuppressLint("CheckResult")
    fun tryToCamera(activity: FragmentActivity, callBack: CommonCallBack<File>) {
        val rxPermission = RxPermissions(activity)
        // All three permissions must already be granted to skip the dialog; missing any one of
        // them shows it.
        if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !rxPermission.isGranted(Manifest.permission.CAMERA)) {

            val commonAlertDialog = DialogFactory.createAlertDialog("提示", "拍照需要获取相机权限和存储权限",
                    "去开启", "取消", object : CommonAlertDialog.OnButtonClickListener{
                override fun onPositiveClick(v: View) {
                    // requestEach emits one Permission per requested name. A granted one launches
                    // the camera. A denial is reported as code 1 when the system would still show
                    // a rationale, and as code 2 otherwise, meaning the user chose not to be asked
                    // again.
                    rxPermission.requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { permission ->
                                when {
                                    permission.granted -> {
                                        toCamera(activity, callBack)
                                    }
                                    permission.shouldShowRequestPermissionRationale -> callBack.onFailure(ERROR_CODE_PERMISSION_DENIED, "权限本次被拒")
                                    else -> callBack.onFailure(ERROR_CODE_PERMISSION_DENIED_NO_TIP, "权限永久被拒")
                                }
                            }
                }

                override fun onNegativeClick(v: View) {

                }

            })

            // The dialog is a fragment shown on the activity's support fragment manager, which is
            // why these entry points take a FragmentActivity.
            commonAlertDialog.show(activity.supportFragmentManager)


        } else {
            toCamera(activity, callBack)
        }
    }

    /**
     * 尝试获取图册（会检查检查权限，没有权限会给出权限提示）
     */
    fun tryToGallery(activity: FragmentActivity, callBack: CommonCallBack<File>) {
        val rxPermission = RxPermissions(activity)
        // The gallery flow checks only the two storage permissions, not the camera.
        if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val commonAlertDialog = DialogFactory.createAlertDialog("提示", "拍照需要获取相机权限和存储权限",
                    "去开启", "取消", object : CommonAlertDialog.OnButtonClickListener{
                override fun onPositiveClick(v: View) {
                    rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { permission ->
                                when {
                                    permission.granted -> {
                                        toGallery(activity, callBack)
                                    }
                                    permission.shouldShowRequestPermissionRationale -> callBack.onFailure(ERROR_CODE_PERMISSION_DENIED, "权限本次被拒")
                                    else -> callBack.onFailure(ERROR_CODE_PERMISSION_DENIED_NO_TIP, "权限永久被拒")
                                }
                            }
                }

                override fun onNegativeClick(v: View) {

                }

            })

            commonAlertDialog.show(activity.supportFragmentManager)
        } else {
            toGallery(activity, callBack)
        }
    }

    /**
     * 拍照并且裁剪
     */
    internal fun toCamera(activity: Activity, callBack: CommonCallBack<File>) {
        // The camera writes its full image to tempFile; only cropFile, a separate file, is handed
        // to callBack.
        val tempFile = ImageUtil.createFile("temp${System.currentTimeMillis()}.png")
        val cropFile = ImageUtil.createFile("crop${System.currentTimeMillis()}.png")
        SDKUtil.gotoTakePhoto(activity, tempFile, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    val tempUri = SDKUtil.getUriForFile(activity, tempFile, null)
                    // The crop is launched only after the camera returned RESULT_OK; a cancelled
                    // capture ends with code 3 and no crop.
                    SDKUtil.gotoPhotoCrop(activity, tempUri, cropFile, true,
                            object : ActivityResultCallBack {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        callBack.onSuccess(cropFile)
                                    } else {
                                        callBack.onFailure(ERROR_CODE_CROP_NO_RESULT, "获取剪裁结果失败")
                                    }
                                }
                            })
                } else {
                    callBack.onFailure(ERROR_CODE_CAMERA_NO_RESULT, "获取相机结果失败")
                }
            }
        })
    }


    /**
     * 相册选择并且进行裁剪
     */
    internal fun toGallery(activity: Activity, callBack: CommonCallBack<File>) {
        // The try covers only creating the file and launching the picker; the result callback runs
        // later, outside it. A caught exception reports code 5.
        try {
            val cropFile = ImageUtil.createFile("crop${System.currentTimeMillis()}.png")
            SDKUtil.gotoChoosePhoto(activity, object : ActivityResultCallBack {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The picked image arrives as a content Uri in the result Intent and is
                        // cropped straight from it, so no temporary copy is made here.
                        val tempUri = data!!.data
                        if (tempUri != null){
                            SDKUtil.gotoPhotoCrop(activity, tempUri, cropFile, false, object : ActivityResultCallBack {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        callBack.onSuccess(cropFile)
                                    } else {
                                        callBack.onFailure(ERROR_CODE_CROP_NO_RESULT, "获取剪裁结果失败")
                                    }
                                }
                            })
                        }
                    } else {
                        callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
            callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")
        }
    }


    /**
     * Uses the same picker as toGallery but without cropping or permission checks. RESULT_OK with
     * a non-null Uri succeeds with that Uri; everything else, including a null Intent, reports
     * code 5.
     */
    fun toGalleryDefault(activity: Activity, callBack: CommonCallBack<Uri>) {
        SDKUtil.gotoChoosePhoto(activity, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    callBack.onSuccess(uri)
                } else {
                    callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")
                }
            }
        })
    }


}
