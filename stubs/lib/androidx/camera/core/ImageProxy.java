package androidx.camera.core;

import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
