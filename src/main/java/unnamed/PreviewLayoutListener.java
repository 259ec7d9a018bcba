/*
 * Layout listener that stays registered and asks the view to start its camera after every layout
 * pass.
 */
package unnamed;

import android.view.View;

/** Tries the camera start on every layout, so a view first laid out in portrait starts once it is landscape. */
public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final OfficialIdentifierCameraView view;

    public PreviewLayoutListener(OfficialIdentifierCameraView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // startCameraIfReady runs on every layout pass, so it must tolerate repeated calls after
        // the camera has started.
        view.startCameraIfReady();
    }
}
