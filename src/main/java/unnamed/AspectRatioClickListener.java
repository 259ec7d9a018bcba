/*
 * Reacts to a click on an aspect-ratio option: clicking the already selected option swaps the
 * ratio's sides, every click then passes the ratio to the activity's m and wraps the image to the
 * crop bounds, and an unselected option becomes the only selected one in u.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AspectRatioTextView ratioView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
        // A click on the already selected ratio swaps its two sides
        if (view.isSelected()) {
            if (ratioView.j != 0.0F) {
                float previous = ratioView.l;
                // Example: l 16 and m 9 become l 9 and m 16, so j = 9 / 16 = 0.5625.
                float swapped = ratioView.l = ratioView.m;
                ratioView.m = previous;
                ratioView.j = swapped / previous;
            }
            ratioView.f();
        }
        activity.m.setTargetAspectRatio(ratioView.j);
        activity.m.setImageToWrapCropBounds(true);
        if (!view.isSelected()) {
            for (Object item : activity.u) {
                ViewGroup viewGroup = (ViewGroup) item;
                viewGroup.setSelected(viewGroup == view);
            }
        }
    }
}
