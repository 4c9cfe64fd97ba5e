package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return done(INSTANCE);
    }

    /**
     * Does nothing here; CameraX unbinds every bound use case.
     */
    public void unbindAll() {
    }

    /**
     * Ignores its arguments and gives a fresh camera on each call; CameraX binds the use cases to
     * the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return new DeviceCamera();
    }

    static <T> ListenableFuture<T> done(T value) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(value));
    }

    /** A camera with a torch and a fixed zoom, whose preview and analysis never see a frame. */
    private static final class DeviceCamera implements Camera, CameraInfo, CameraControl, ZoomState {
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(this);

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        /**
         * Always true, whatever the device; CameraX reports whether the lens has a flash.
         */
        @Override
        public boolean hasFlashUnit() {
            return true;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            torchState.postValue(torch ? 1 : 0);
            return done(null);
        }

        /**
         * Zoom and focus change nothing here and succeed at once, and the zoom state stays at
         * ratio 1.
         */
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return done(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return done(null);
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return done(null);
        }

        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }

        @Override
        public float getLinearZoom() {
            return 0f;
        }
    }
}
