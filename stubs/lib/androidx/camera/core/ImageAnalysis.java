package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX (not served): the part that zxing-lite's DefaultCameraScan touches. The
 * camera is a device: this one opens, keeps its torch state and delivers no frames.
 */
public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Analyzer analyzer;

    /**
     * Stores the analyzer but never calls it; CameraX runs it on the executor for each frame.
     */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
