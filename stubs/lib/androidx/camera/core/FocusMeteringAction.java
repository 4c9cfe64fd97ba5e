package androidx.camera.core;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public final class FocusMeteringAction {
    public static final class Builder {
        /**
         * The point is ignored, unlike CameraX, whose builder keeps it for metering.
         */
        public Builder(MeteringPoint point) {
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
