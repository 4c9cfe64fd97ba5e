/*
 * Turns group numbers into Android permission names and calls the Consumer at once when all are
 * already granted. Otherwise it shows a PermissionCornerDialog, and that dialog's OK handler comes
 * back through requestGroup, requestItems or acceptEmpty. The system request is launched through
 * the activity's ActivityResultRegistry under a fresh key. denied then reduces the result to the
 * permissions still missing before the Consumer is called.
 */
package com.fenvolin.common.utils.permission.privacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.PermissionCornerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.permission.click.IndexOkClick;
import app.permission.click.StrategyOkClick;

/**
 * 隐私合规的权限申请：已全部授予则直接回调；否则先弹说明弹窗（rationale），确定后再向系统申请，
 * 取消则回调 accept(权限, false)。
 * <p>
 * 权限按组的下标申请：1 相机，2 存储，3 定位。
 */
public class PermissionStrategy {
    public static final int CAMERA = 1;
    public static final int STORAGE = 2;
    public static final int LOCATION = 3;

    /**
     * Static and only incremented, so every registration key is distinct, even across instances on
     * one activity.
     */
    private static int requestSeq;
    /**
     * Used for the dialog, the permission checks and the registry; each with() call makes a new
     * instance.
     */
    private final Activity activity;

    private PermissionStrategy(Activity activity) {
        this.activity = activity;
    }

    public static PermissionStrategy with(Activity activity) {
        return new PermissionStrategy(activity);
    }

    /**
     * 同时申请多组权限，如 requestMulti(rationale, consumer, CAMERA, STORAGE)
     */
    public void requestMulti(String rationale, Consumer consumer, int... groups) {
        // The same group given twice repeats its permissions in items and in any denied list.
        ArrayList<String> items = new ArrayList<>();
        for (int group : groups) {
            items.addAll(group(group));
        }
        showOrAccept(rationale, items, new StrategyOkClick(this, items, consumer), consumer);
    }

    /**
     * 申请一组权限
     */
    public void request(String rationale, int index, Consumer consumer) {
        showOrAccept(rationale, group(index), new IndexOkClick(this, index, consumer), consumer);
    }

    /**
     * IndexOkClick 的确定：申请第 index 组
     */
    public void requestGroup(int index, Consumer consumer, Dialog dialog) {
        // Copied because requestItems takes an ArrayList and group may return a fixed-size
        // Arrays.asList.
        requestItems(new ArrayList<>(group(index)), consumer, dialog);
    }

    /**
     * ConsumerOkClick 的确定：没有要申请的权限，直接回调成功
     */
    public static void acceptEmpty(Consumer consumer, Dialog dialog) {
        dialog.dismiss();
        consumer.accept(new ArrayList<>(), true);
    }

    /**
     * StrategyOkClick 的确定：申请 items 里的权限
     */
    public void requestItems(ArrayList<String> items, Consumer consumer, Dialog dialog) {
        // Dismissed first; the dialog plays no further part once the request starts.
        dialog.dismiss();
        launch(items, consumer);
    }

    private static List<String> group(int index) {
        switch (index) {
            case CAMERA:
                return Arrays.asList(Manifest.permission.CAMERA);
            case STORAGE:
                return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case LOCATION:
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
            default:
                // An unknown index gives an empty list, which showOrAccept reports at once as
                // accept(empty list, true) with no dialog.
                return new ArrayList<>();
        }
    }

    private void showOrAccept(String rationale, List<String> items, PermissionCornerDialog.DialogClick click,
                              Consumer consumer) {
        // A null result map makes denied check the current grant state.
        if (denied(items, null).isEmpty()) {
            consumer.accept(items, true);
            return;
        }
        PermissionCornerDialog dialog = new PermissionCornerDialog(activity, rationale, click);
        // Cancelling reports every requested permission as not granted, not only the denied ones.
        dialog.setOnCancelListener(d -> consumer.accept(items, false));
        dialog.show();
    }

    private void launch(List<String> items, Consumer consumer) {
        if (!(activity instanceof ComponentActivity)) {
            // 没有 ActivityResultRegistry 收不到系统结果，按当前授权状态回调
            report(items, null, consumer);
            return;
        }
        // A one-element array lets the lambda reach the launcher assigned here; the launcher
        // unregisters itself on its first result, so the registry keeps no entry for it.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionStrategy#" + (requestSeq++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    report(items, result, consumer);
                });
        launcher[0].launch(items.toArray(new String[0]));
    }

    private void report(List<String> items, Map<String, Boolean> result, Consumer consumer) {
        List<String> denied = denied(items, result);
        // On full grant, the whole list with true; otherwise only the missing ones with false:
        // camera granted and storage refused gives [READ_EXTERNAL_STORAGE,
        // WRITE_EXTERNAL_STORAGE], false.
        consumer.accept(denied.isEmpty() ? items : denied, denied.isEmpty());
    }

    /**
     * result 为系统返回的结果；为 null 时查当前授权状态
     */
    private List<String> denied(List<String> items, Map<String, Boolean> result) {
        List<String> denied = new ArrayList<>();
        for (String permission : items) {
            // A permission absent from result counts as denied, so the empty map returned for a
            // cancelled request denies them all.
            boolean granted = result != null ? Boolean.TRUE.equals(result.get(permission))
                    : ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
