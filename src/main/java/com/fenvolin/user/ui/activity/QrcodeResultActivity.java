/*
 * Records a health check for a person whose details arrive in the launching Intent. The screen
 * shows that person's name, organization and phone, and the operator sets the health-code and
 * trip-code states through two dialogs and types a temperature. Confirm checks that a temperature
 * was entered, then submitVerify checks bizNo and posts bizNo, both states, the temperature and
 * the username to the saveHealth endpoint. When the endpoint answers, it opens the success screen
 * and closes itself. The two status strings are shared state that the dialog handlers write and
 * only the request reads. initViews reads verifyCodeInfo, so it relies on getDataFromIntent
 * running first.
 */
package com.fenvolin.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.base.BaseActivity;
import com.fenvolin.common.model.VerifyCodeInfo;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;
import com.fenvolin.common.utils.ToastUtil;
import com.fenvolin.common.widget.local.StatusBarUtil;
import com.fenvolin.user.R;
import user.api.UserApi;
import com.fenvolin.user.dialog.LayoutDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/user/QrcodeResultSuccessActivity")
public class QrcodeResultActivity extends BaseActivity {

    /**
     * Both dialogs inflate dialog_healthy_state, so each has its own cancel, normal and abnormal
     * views. Which state changes depends only on which dialog instance the click came from.
     */
    private LayoutDialog healthyStateDialog;
    private LayoutDialog tripStateDialog;
    private TextView healthyStateView;
    private TextView tripStateView;
    private EditText temperatureEdit;
    private VerifyCodeInfo verifyCodeInfo;
    /**
     * Both statuses start as "1", so submitting without opening either dialog reports normal for
     * both.
     */
    private String tripCodeStatus = "1";//行程码状态:0=异常，1=正常
    private String healthCodeStatus = "1";//健康码状态:0=异常，1=正常

    @Override
    public void getDataFromIntent(Intent intent) {
        // Reads the serialized extra under the key "user_data".
        verifyCodeInfo = (VerifyCodeInfo) getSerializableExtra("user_data");
        if (verifyCodeInfo == null) {
            // Replacing a missing extra with an empty object keeps later getter calls from
            // dereferencing null.
            verifyCodeInfo = new VerifyCodeInfo();
        }
    }

    @Override
    public int getTitleBarType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_qrcode_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        temperatureEdit = findViewById(R.id.et_temperature);
        healthyStateView = findViewById(R.id.tv_healthy_state);
        tripStateView = findViewById(R.id.tv_trip_state);
        healthyStateDialog = new LayoutDialog(this, R.layout.dialog_healthy_state);
        healthyStateDialog.getContentView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                healthyStateDialog.dismiss();
            }
        });
        healthyStateDialog.getContentView().findViewById(R.id.tv_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                healthyStateDialog.dismiss();
                // The label and the submitted status change together, so what the operator sees
                // matches what is sent. The abnormal handler and the trip handlers follow the same
                // pairing with "0" and "1".
                healthyStateView.setText("正常");
                healthCodeStatus = "1";
            }
        });
        healthyStateDialog.getContentView().findViewById(R.id.tv_abnormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                healthyStateDialog.dismiss();
                healthyStateView.setText("异常");
                healthCodeStatus = "0";
            }
        });

        tripStateDialog = new LayoutDialog(this, R.layout.dialog_healthy_state);
        tripStateDialog.getContentView().findViewById(R.id.cancel).setOnClickListener(this::onTripCancelClick);
        tripStateDialog.getContentView().findViewById(R.id.tv_normal).setOnClickListener(this::onTripNormalClick);
        tripStateDialog.getContentView().findViewById(R.id.tv_abnormal).setOnClickListener(this::onTripAbnormalClick);

        findViewById(R.id.imageview_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.ll_healthy_state).setOnClickListener(this::onHealthyStateClick);
        findViewById(R.id.ll_trip_state).setOnClickListener(this::onTripStateClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        TextView tv_user_name = findViewById(R.id.tv_user_name);
        // An empty fallback keeps the literal text "null" off the screen when a field is absent.
        tv_user_name.setText(verifyCodeInfo != null && !TextUtils.isEmpty(verifyCodeInfo.getFullname()) ? verifyCodeInfo.getFullname() : "");
        TextView tv_user_department = findViewById(R.id.tv_user_department);
        tv_user_department.setText(verifyCodeInfo != null && !TextUtils.isEmpty(verifyCodeInfo.getOrganization()) ? verifyCodeInfo.getOrganization() : "");
        TextView tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_user_phone.setText(verifyCodeInfo != null && !TextUtils.isEmpty(verifyCodeInfo.getMobile()) ? verifyCodeInfo.getMobile() : "");


    }

    private void onTripCancelClick(View view) {
        tripStateDialog.dismiss();
    }

    private void onTripNormalClick(View view) {
        tripStateDialog.dismiss();
        tripStateView.setText("正常");
        tripCodeStatus = "1";

    }

    private void onTripAbnormalClick(View view) {
        tripStateDialog.dismiss();
        tripStateView.setText("异常");
        tripCodeStatus = "0";

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onHealthyStateClick(View view) {
        healthyStateDialog.show();

    }

    private void onTripStateClick(View view) {
        tripStateDialog.show();
    }

    private void onConfirmClick(View view) {
        // isEmpty only tests length, so any non-empty text, even spaces or non-numeric input,
        // passes and is sent as typed.
        if (TextUtils.isEmpty(temperatureEdit.getText())) {
            ToastUtil.INSTANCE.showShort("请输入员工体温");
            return;
        }
        submitVerify();
    }

    public final void submitVerify() {
        // This check runs before the loading dialog appears, so a rejected submit leaves no dialog
        // open.
        if (verifyCodeInfo == null || TextUtils.isEmpty(verifyCodeInfo.getBizNo())) {
            ToastUtil.INSTANCE.showShort("验证失败，请重新扫码登记");
            return;
        }
        // The loading dialog is dismissed in onError or onComplete.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("bizNo", verifyCodeInfo.getBizNo());
        // Each status is sent as the string "0" or "1" last chosen in its dialog.
        params.put("healthCodeStatus", healthCodeStatus);//健康码状态:0=异常，1=正常
        params.put("temperature", temperatureEdit.getText().toString());
        params.put("tripCodeStatus", tripCodeStatus);//行程码状态:0=异常，1=正常
        params.put("username", verifyCodeInfo.getUsername());
        ApiClient.Companion.getInstance().createRetrofit(UserApi.class).saveHealth(params).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new Observer<ApiResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ApiResponse<Object> objectApiResponse) {
                ToastUtils.showShort("验证成功，已完成登记");
                startActivity(new Intent(QrcodeResultActivity.this, QrcodeResultSuccessActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with its entries intact, so the operator can
                // confirm again.
                dismissLoadingDialog();
                ToastUtils.showShort("验证失败，请重新扫码登记");
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

}
