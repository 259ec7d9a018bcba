// Stands in for uCrop's aspect ratio entry: ratio j of sides l and m, shown by f() as "l:m" unless titled.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

public class AspectRatioTextView extends TextView {
    public float j;
    public float l;
    public float m;
    public String title;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public void f() {
        if (!TextUtils.isEmpty(title)) {
            setText(title);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) l, (int) m));
        }
    }
}
