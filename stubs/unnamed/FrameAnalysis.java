// Stand-in for CameraX's ImageAnalysis: hands camera frames to an analyzer on its executor.
package unnamed;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public final class FrameAnalysis {
    final FrameAnalysisConfig config;
    int targetRotation;
    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;
    private ImageProxy waiting;

    public FrameAnalysis(FrameAnalysisConfig config) {
        this.config = config;
        targetRotation = (Integer) config.getConfig().retrieveOption(ImageOutputConfig.OPTION_ROTATION, 0);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Keep-only-latest (mode 0) replaces a frame still waiting for a busy analyzer; mode 1 queues them all. */
    synchronized void deliver(ImageProxy image) {
        if (analyzer == null) {
            image.close();
        } else if (!Integer.valueOf(1).equals(config.getConfig().retrieveOption(FrameAnalysisConfig.OPTION_MODE, 0))) {
            if (waiting != null) {
                waiting.close();
            }
            waiting = image;
            if (!busy) {
                busy = true;
                executor.execute(this::drain);
            }
        } else {
            // Every frame in mode 1 goes straight to the executor, with no limit on how many are
            // outstanding, unlike CameraX's block-producer strategy, which stops the producer once
            // its image queue depth is reached.
            Analyzer target = analyzer;
            executor.execute(() -> target.analyze(image));
        }
    }

    private void drain() {
        while (true) {
            ImageProxy image;
            Analyzer target;
            synchronized (this) {
                image = waiting;
                waiting = null;
                target = analyzer;
                if (image == null) {
                    busy = false;
                    return;
                }
            }
            target.analyze(image);
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public final MutableConfig config = new MutableConfig();
    }
}
