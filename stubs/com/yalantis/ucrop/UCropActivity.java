// Stands in for uCrop's crop screen: its crop view (field m) and its aspect ratio entries (field u).
package com.yalantis.ucrop;

import android.app.Activity;
import android.view.ViewGroup;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.ArrayList;
import java.util.List;

public class UCropActivity extends Activity {
    public GestureCropImageView m;
    public final List<ViewGroup> u = new ArrayList<>();
}
