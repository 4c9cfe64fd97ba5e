/*
 * Runs a camera code scanner screen that can also decode a code from a gallery photo, then routes
 * the decoded text according to how the screen was opened. Camera results arrive through
 * onScanResultCallback. Photo results go picker, then onActivityResult, then parsePhoto, then a
 * background decode, then back to the UI thread. Both paths end in dealScanResult. Two intent
 * flags read in initViews pick the branch: native_to_scan sends matching codes to server
 * verification or to the web screen, text_scan returns the text to the caller, and otherwise the
 * text goes to SchemeManager.
 */
package com.fenvolin.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.R;
import com.fenvolin.common.api.ICommonApi;
import com.fenvolin.common.base.BaseActivity;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.model.VerifyCodeInfo;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;
import com.fenvolin.common.utils.SDKUtil;
import com.fenvolin.common.utils.ToastUtil;
import com.fenvolin.common.widget.local.H5Activity;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.util.CodeUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CustomScanActivity extends BaseActivity implements CameraScan.OnScanResultCallback {

    /**
     * Ties the picker launched in startPhotoCode to the requestCode check in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO = 0x02;

    /**
     * Created and started in initViews, then used by the torch toggle and released in onDestroy.
     */
    private CameraScan mCameraScan;
    /**
     * Kept locally; each flash tap flips it and sends the new value to the scanner.
     */
    private boolean isTorch = false;


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Starts a plain new thread for each call, so bitmap decoding stays off the UI thread.
     */
    private void asyncThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Camera results use the same routing as photo results but do not finish here; only the
        // branches in dealScanResult decide whether the screen closes.
        dealScanResult(result.getText());
        return false;
    }

    /**
     * Read from the native_to_scan extra in initViews; selects the verification and web branch in
     * dealScanResult.
     */
    private boolean fromNativeToScan = false;
    /**
     * Read from the text_scan extra; when native_to_scan is false, this makes the screen return
     * the text to the caller instead of jumping.
     */
    private boolean textScan = false;

    private void onPhotoClick(View v) {
        choosePhoto();
    }

    /**
     * Null or empty text is ignored. The native branch tests in order: a 60 prefix with exactly
     * 352 characters goes to verification, then an http prefix opens H5Activity, and anything else
     * just closes.
     */
    private void dealScanResult(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (fromNativeToScan) {
                // Both tests must pass; a 351-character text starting with 60 falls through to the
                // http check and then to finish.
                if (text.startsWith("60") && text.length() == 352) {
                    verifyQrcodeCode(text);
                } else if (text.startsWith("http")) {
                    Intent intent = new Intent(this, H5Activity.class);
                    intent.putExtra("url", text);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                if (textScan) {
                    // Puts the text into the launching intent under the library's result key and
                    // returns that intent with RESULT_OK, so the caller reads it in
                    // onActivityResult.
                    getIntent().putExtra(CameraScan.SCAN_RESULT, text);
                    setResult(RESULT_OK, getIntent());
                } else {
                    // Hands the raw text to SchemeManager as a jump target with no parameters.
                    SchemeManager.startCommonJump(text, false, null);
                }
            }
        }
    }

    private void onTorchClick(View v) {
        isTorch = !isTorch;
        mCameraScan.enableTorch(isTorch);
    }

    /**
     * Used only by the photo path: routes the code, then always closes the screen, even when the
     * decode gave null and routing did nothing.
     */
    private void finishWithScanResult(String code) {
        dealScanResult(code);
        finish();
    }

    private void decodeQrFromBitmap(final Bitmap bitmap) {
        // Runs on the worker thread from asyncThread; the result, null or not, is posted to the UI
        // thread because routing starts activities and finishes this one.
        String result = CodeUtils.parseCode(bitmap);
        runOnUiThread(() -> finishWithScanResult(result));
    }

    /**
     * requestEach calls this once per permission. Granted opens the picker. A denial that can
     * still be asked again only shows a toast. A denial that cannot be asked again shows a toast
     * and opens the app's settings page.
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
     * The full image is loaded on the calling thread and only the decode goes to a worker; an
     * IOException is just logged and the screen stays open.
     */
    private void parsePhoto(Intent data) {
        try {
            final Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            asyncThread(() -> decodeQrFromBitmap(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system image picker on external media; the pick returns through onActivityResult
     * with REQUEST_CODE_PHOTO.
     */
    private void startPhotoCode() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, REQUEST_CODE_PHOTO);
    }

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If either storage permission is missing, both are requested; otherwise the picker opens
        // at once.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onPhotoPermissionResult);
        } else {
            startPhotoCode();
        }
    }

    /**
     * 同意验证验证接口
     */
    private void verifyQrcodeCode(String code) {
        // onComplete or onError dismisses this dialog.
        showLoadingDialog();
        // Sends the whole scanned text to the verify endpoint through NetworkScheduler's shared
        // transformer.
        ApiClient.Companion.getInstance().createRetrofit(ICommonApi.class).verifyCode(code)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new Observer<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<Object> response) {

                        // Success needs a non-null payload and the success flag; otherwise a toast
                        // is shown and the screen closes.
                        if (response.getData() != null && response.getSuccess()) {

                            //获取code数据
                            VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo();
                            try {
                                // The payload is treated as a string map. Any cast failure is
                                // caught and logged. Fields copied before the failure keep their
                                // values and later ones stay unset. Because userType is copied
                                // late, a failure usually means the failure toast below.
                                if (response.getData() != null && !((Map<String, String>) response.getData()).isEmpty()) {
                                    Map<String, String> map = (Map<String, String>) response.getData();
                                    if (map.get("bizNo") != null) {
                                        verifyCodeInfo.setBizNo(map.get("bizNo"));
                                    }
                                    if (map.get("fullname") != null) {
                                        verifyCodeInfo.setFullname(map.get("fullname"));
                                    }
                                    if (map.get("mobile") != null) {
                                        verifyCodeInfo.setMobile(map.get("mobile"));
                                    }
                                    if (map.get("organization") != null) {
                                        verifyCodeInfo.setOrganization(map.get("organization"));
                                    }
                                    if (map.get("path") != null) {
                                        verifyCodeInfo.setPath(map.get("path"));
                                    }
                                    if (map.get("userType") != null) {
                                        verifyCodeInfo.setUserType(map.get("userType"));
                                    }
                                    if (map.get("username") != null) {
                                        verifyCodeInfo.setUsername(map.get("username"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // userType 1 opens the success screen with the info under user_data; 2
                            // routes by the returned path; any other value, or none, counts as
                            // failure.
                            if (verifyCodeInfo.getUserType() != null && verifyCodeInfo.getUserType().equals("1")) {

                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("user_data", verifyCodeInfo);
                                SchemeManager.startCommonJump("/user/QrcodeResultSuccessActivity", false, hashMap);
                                finish();

                            } else if (verifyCodeInfo.getUserType() != null && verifyCodeInfo.getUserType().equals("2")) {

                                // A path containing neither the visitor nor the item-info fragment
                                // opens as a page in H5Activity; a path containing either goes
                                // through SchemeManager.
                                if (!verifyCodeInfo.getPath().contains("/door-app/#/visitor")
                                        && !verifyCodeInfo.getPath().contains("/door-app/#/item-info")) {
                                    Intent intent_user = new Intent(CustomScanActivity.this, H5Activity.class);
                                    intent_user.putExtra("url", verifyCodeInfo.getPath());
                                    startActivity(intent_user);
                                    finish();
                                } else {
                                    SchemeManager.startCommonJump(verifyCodeInfo.getPath(), false, null);
                                    finish();
                                }

                            } else {
                                ToastUtils.showShort("验证失败，请重新扫码登记");
                                finish();
                            }

                        } else {
                            ToastUtils.showShort("验证失败，请重新扫码登记");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is dismissed and a toast shown, but the screen stays
                        // open so the user can scan again.
                        dismissLoadingDialog();
                        ToastUtils.showShort("验证失败，请重新扫码登记");
                    }

                    @Override
                    public void onComplete() {
                        // On the success path, only this callback dismisses the dialog; onNext
                        // never does.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_custom_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        fromNativeToScan = getIntent().getBooleanExtra("native_to_scan", false);
        textScan = getIntent().getBooleanExtra("text_scan", false);
        // Sizes the placeholder to the status bar height so the layout starts below it.
        View statusBarHolder=findViewById(R.id.v_status_bar_palcehoder);
        ViewGroup.LayoutParams layoutParams=statusBarHolder.getLayoutParams();
        layoutParams.height=getStatusBarHeight();
        statusBarHolder.setLayoutParams(layoutParams);
        PreviewView previewView = findViewById(R.id.previewView);
        // Results come back to this activity, with vibration and a beep on each; the camera starts
        // at once.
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
        // Only a successful pick that has data is handled; a cancelled pick leaves the camera
        // scanning.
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
        mCameraScan.release();
        super.onDestroy();
    }

    @Override
    public int getTitleBarType() {
        // Returns 0 as the title bar type; the layout supplies its own back button and status bar
        // spacer.
        return 0;
    }
}
