package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
