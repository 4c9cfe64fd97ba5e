/*
 * Gives the local web screens a fixed start-up order and an optional subscription to the default
 * EventBus. It also provides one loading dialog, made on first use and then kept, and a toast with
 * a custom icon layout. onDestroy undoes what onCreate and showDialog set up.
 */
package com.fenvolin.common.widget.local;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvolin.common.databinding.DialogCommonLoadingBinding;
import com.fenvolin.common.databinding.LayoutToastBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the local web screens: the layout of attachLayoutRes(), then initData(), initView(),
 * initListener(). With useEventBus() it hears the app's Intent events: one with "tig" = "0" (posted
 * when the user is sent to log in again) closes it.
 */
public abstract class LocalActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    public abstract int attachLayoutRes();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Read once in onCreate, after the three init calls have run.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        initData();
        initView();
        initListener();
        // Registers only after the init calls, so events reach a fully built screen. The
        // isRegistered check prevents the error EventBus raises on a second registration of the
        // same subscriber.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread, so finish can be called directly. Every Intent posted on the
     * default bus arrives here. TextUtils.equals treats a missing "tig" extra as no match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent event) {
        if (TextUtils.equals("0", event.getStringExtra("tig"))) {
            finish();
        }
    }

    /** Shows or hides the loading dialog. */
    public void showDialog(boolean show) {
        if (show) {
            // Built once and kept, so repeated calls reuse the same dialog.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(DialogCommonLoadingBinding.inflate(getLayoutInflater()).getRoot());
            }
            // Nothing is shown while the activity is finishing, because its window is going away.
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** A short message with an icon. */
    public void showToast(int iconRes, String msg) {
        LayoutToastBinding binding = LayoutToastBinding.inflate(LayoutInflater.from(this));
        binding.ivIcon.setImageResource(iconRes);
        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.tvMessage.setText(msg);
        // The Toast is built from the application context, not the activity, and its layout is
        // inflated anew on every call.
        Toast toast = new Toast(getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDestroy() {
        // Hides a visible loading dialog before the window goes. It unregisters whenever the
        // activity is registered, whatever useEventBus returns.
        showDialog(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
