/*
 * One-shot layout listener that defers the camera start until the view has been laid out.
 */
package unnamed;

import android.view.View;

/** Starts the camera on the view's next layout, once. */
public final class StartCameraLayoutListener implements View.OnLayoutChangeListener {
    public final OfficialIdentifierCameraView view;

    public StartCameraLayoutListener(OfficialIdentifierCameraView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself before starting, so later layout passes do not trigger
        // another start.
        v.removeOnLayoutChangeListener(this);
        view.startCameraIfReady();
    }
}
