/*
 * Pushes the current display rotation into whichever preview, photo capture and analysis use cases
 * it holds, and does so again each time the display manager reports a display change. The camera
 * binding in TargetArgumentTask fills the three use-case fields and registers the tracker, guarded
 * by registered. Until those fields are set, refreshRotation updates only the ones that are
 * non-null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

/** Keeps the bound use cases' target rotation on the display's rotation. */
public final class DisplayRotationTracker implements DisplayManager.DisplayListener {
    public final DisplayManager displayManager;
    /**
     * Set to true once registerDisplayListener has been called with this tracker; nothing here
     * sets it back to false.
     */
    public boolean registered;
    public Activity targetActivity;
    public CameraPreviewView targetView;
    public Handler callbackHandler;
    public PreviewUseCase preview;
    public PhotoCapture photoCapture;
    public FrameAnalysis analysis;

    public DisplayRotationTracker(Activity activity, CameraPreviewView view, Handler handler) {
        displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        targetActivity = activity;
        targetView = view;
        callbackHandler = handler;
    }

    public void refreshRotation() {
        CameraPreviewView view = targetView;
        Activity activity = targetActivity;
        // The preview view's display is tried first; the activity's default display is the
        // fallback when the view has none, for example before it is attached to a window.
        Display display = view != null ? view.getDisplay() : null;
        if (display == null && activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        // With neither display available the call returns without touching any use case.
        if (display == null) {
            return;
        }
        int rotation = display.getRotation();
        if (preview != null) preview.setTargetRotation(rotation);
        if (photoCapture != null) photoCapture.setTargetRotation(rotation);
        if (analysis != null) analysis.setTargetRotation(rotation);
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Every display change triggers a refresh; displayId is not checked.
        refreshRotation();
    }
}
