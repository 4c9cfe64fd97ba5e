/*
 * Runs a camera code scanner screen, with a gallery photo option, that turns every decoded text
 * into a web address and opens it through SchemeManager. Camera results arrive in
 * onScanResultCallback. Photo results go picker, then onActivityResult, then parsePhoto, then a
 * background decode, then back to the UI thread. Both paths end in dealScanResult. There are no
 * intent flags and no server check. The scanner built in initViews is shared by the torch toggle
 * and released in onDestroy.
 */
package com.fenvolin.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import com.fenvolin.common.R;
import com.fenvolin.common.base.BaseActivity;
import com.fenvolin.common.constants.AppConfig;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.utils.SDKUtil;
import com.fenvolin.common.utils.ToastUtil;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.util.CodeUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.IOException;

public class ScanActivity extends BaseActivity implements CameraScan.OnScanResultCallback {

    /**
     * Matches the picker launched in startPhotoCode to the check in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO = 0x02;

    private CameraScan mCameraScan;
    private boolean isTorch = false;


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Starts a new thread for each call so the photo decode runs off the UI thread.
     */
    private void asyncThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Camera results are routed without finishing, so the screen stays open behind the opened
        // page.
        dealScanResult(result.getText());
        return false;
    }


    private void onPhotoClick(View v) {
        choosePhoto();
    }

    private void dealScanResult(String text) {
        // Only null is skipped; an empty string still jumps, with nothing after code=.
        if (text!=null) {
            // The scanned text is appended as-is after the value AppConfig.webUrl returns, then
            // passed to SchemeManager with no parameters.
            SchemeManager.startCommonJump(AppConfig.webUrl("https://smart-project.host.example/door-app-test/#/leverhome?code=")+text, false, null);
        }
    }

    private void onTorchClick(View v) {
        isTorch = !isTorch;
        mCameraScan.enableTorch(isTorch);
    }

    /**
     * Photo path only: routes the code, then always closes the screen.
     */
    private void finishWithScanResult(String code) {
        dealScanResult(code);
        finish();
    }

    private void decodeQrFromBitmap(final Bitmap bitmap) {
        // Called on the worker thread; routing is posted to the UI thread because it starts
        // activities.
        String result = CodeUtils.parseCode(bitmap);
        runOnUiThread(() -> finishWithScanResult(result));
    }

    /**
     * Called once per permission: granted opens the picker; a denial shows a toast, and a denial
     * that cannot be asked again also opens the app's settings page.
     */
    private void onPhotoPermissionResult(Permission permission) throws Throwable {
        if (permission.granted) {
            startPhotoCode();
        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                ToastUtil.INSTANCE.showShort("权限本次被拒");
            } else {
                ToastUtil.INSTANCE.showShort("权限永久被拒,请前往设置界面打开");
                SDKUtil.INSTANCE.openAppDetailSetting(this);
            }
        }
    }

    /**
     * The bitmap loads on the calling thread and only the decode moves to a worker; an IOException
     * is only logged.
     */
    private void parsePhoto(Intent data) {
        try {
            final Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            asyncThread(() -> decodeQrFromBitmap(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startPhotoCode() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, REQUEST_CODE_PHOTO);
    }

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If either storage permission is missing, both are requested; otherwise the picker opens
        // directly.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onPhotoPermissionResult);
        } else {
            startPhotoCode();
        }
    }

    @Override
    public int getLayoutRes() {
        // Shares its layout with CustomScanActivity, so initViews looks up the same view ids.
        return R.layout.activity_custom_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sizes the placeholder to the status bar height so content starts below it.
        View statusBarHolder=findViewById(R.id.v_status_bar_palcehoder);
        ViewGroup.LayoutParams layoutParams=statusBarHolder.getLayoutParams();
        layoutParams.height=getStatusBarHeight();
        statusBarHolder.setLayoutParams(layoutParams);
        PreviewView previewView = findViewById(R.id.previewView);
        // Sends results to this activity, vibrates and beeps on each one, and starts the camera
        // immediately.
        DefaultCameraScan cameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan = cameraScan;
        cameraScan.setOnScanResultCallback(this);
        cameraScan.setVibrate(true);
        cameraScan.setPlayBeep(true);
        cameraScan.startCamera();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.tv_photo).setOnClickListener(v -> onPhotoClick(v));
        findViewById(R.id.ll_flash).setOnClickListener(v -> onTorchClick(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or picks without data are ignored, and the camera keeps scanning.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    parsePhoto(data);
                    break;
            }
        }
    }

    @Override
    public void onScanResultFailure() {
    }

    @Override
    public void onDestroy() {
        // Releases the camera scanner before the base teardown runs.
        mCameraScan.release();
        super.onDestroy();
    }

    @Override
    public int getTitleBarType() {
        return 0;
    }
}
