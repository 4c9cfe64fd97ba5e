package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}
