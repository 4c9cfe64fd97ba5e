package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for RxPermissions (the library is not served): asks for runtime permissions through
 * the activity's ActivityResultRegistry and emits one Permission per name asked for.
 */
public class RxPermissions {
    private static int requestSeq;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "RxPermissions#" + (requestSeq++),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        for (String name : permissions) {
                            boolean granted = Boolean.TRUE.equals(result.get(name)) || isGranted(name);
                            emitter.onNext(new Permission(name, granted,
                                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                        }
                        emitter.onComplete();
                    });
            // Asks for every name, even ones already held, where RxPermissions emits those as
            // granted without asking.
            launcher[0].launch(permissions);
        });
    }
}
