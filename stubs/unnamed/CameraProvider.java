// Stand-in for CameraX's ProcessCameraProvider: binds use cases to the device camera for a
// lifecycle, until unbound or the lifecycle is destroyed.
package unnamed;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraProvider {
    private static CameraProvider instance;
    private CameraHandle camera;

    public static final class Companion {
        /** The process's provider; a new one after release. */
        public static synchronized ListenableFuture<CameraProvider> getInstance(Context context) {
            if (instance == null) {
                instance = new CameraProvider();
            }
            return Futures.immediateFuture(instance);
        }
    }

    /**
     * The choice argument is ignored and every owner shares one camera here, while CameraX picks a
     * camera by the selector and keeps a separate lifecycle camera per owner; this version also
     * has no main-thread check.
     */
    public CameraHandle bindToLifecycle(LifecycleOwner owner, CameraChoice choice, UseCaseGroup group) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        if (camera == null) {
            camera = new CameraHandle();
        }
        camera.viewPort = group.viewPort;
        for (Object useCase : group.useCases) {
            if (useCase instanceof PreviewUseCase) {
                camera.preview = (PreviewUseCase) useCase;
            } else if (useCase instanceof PhotoCapture) {
                camera.capture = (PhotoCapture) useCase;
                camera.capture.camera = camera;
            } else if (useCase instanceof FrameAnalysis) {
                camera.analysis = (FrameAnalysis) useCase;
            }
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbindAll();
            }
        });
        return camera;
    }

    public void unbindAll() {
        if (camera != null) {
            if (camera.capture != null) {
                camera.capture.camera = null;
            }
            camera.preview = null;
            camera.capture = null;
            camera.analysis = null;
            camera.viewPort = null;
        }
    }

    /** Unbinds everything and gives the process a fresh provider on the next getInstance. */
    public void release() {
        unbindAll();
        synchronized (Companion.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
