/*
 * Tests the click listener behind uCrop's aspect-ratio entries using hand-built entries. Each
 * entry is a FrameLayout wrapping an AspectRatioTextView, carries an AspectRatioClickListener for
 * the activity and is registered in activity.u. Clicking an unselected entry applies its ratio to
 * the crop view and moves the selection to it; clicking the selected one again flips its ratio and
 * its label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.widget.FrameLayout;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioClickListenerTest {
    /**
     * l and m take x and y, and j takes x / y, so 16 and 9 give about 1.778.
     */
    private static FrameLayout entry(Context context, UCropActivity activity, float x, float y) {
        AspectRatioTextView ratio = new AspectRatioTextView(context);
        ratio.l = x;
        ratio.m = y;
        ratio.j = x / y;
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(ratio);
        wrapper.setOnClickListener(new AspectRatioClickListener(activity));
        activity.u.add(wrapper);
        return wrapper;
    }

    @Test
    public void tapSelectsARatioAndTapOnTheSelectedOneSwapsItsSides() {
        Context context = RuntimeEnvironment.getApplication();
        UCropActivity activity = new UCropActivity();
        activity.m = new GestureCropImageView(context);
        // Laying the view out at 400 by 300 gives the crop view a size from which a crop rectangle
        // can be computed.
        activity.m.layout(0, 0, 400, 300);
        FrameLayout fourThree = entry(context, activity, 4, 3);
        FrameLayout wide = entry(context, activity, 16, 9);
        fourThree.setSelected(true);

        wide.performClick();
        assertEquals(16 / 9f, activity.m.getTargetAspectRatio(), 1e-6);
        // A 16:9 rectangle across the full width of 400 is 225 high; centred in 300, that leaves
        // 37.5 above and below, so the top is 37.5 and the bottom 262.5.
        assertEquals(new RectF(0, 37.5f, 400, 262.5f), activity.m.getCropRect());
        assertTrue(wide.isSelected());
        assertFalse(fourThree.isSelected());

        wide.performClick();
        // The same child view is now labelled 9:16, and the target ratio becomes the inverse,
        // 0.5625.
        AspectRatioTextView swapped = (AspectRatioTextView) wide.getChildAt(0);
        assertEquals(9 / 16f, activity.m.getTargetAspectRatio(), 1e-6);
        assertEquals("9:16", swapped.getText().toString());
        assertTrue(wide.isSelected());
        assertFalse(fourThree.isSelected());
    }
}
