/*
 * Property accessor that reads and writes a view's text through ViewAccessors.TextAccess and
 * compares values as CharSequence.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * CharSequence 类型视图属性的读写策略。
 */
public final class TextTagStrategy extends ViewAccessors.ValueProperty {

    @Override
    public final Object readValue(View view){
        return ViewAccessors.TextAccess.get(view);
    }

    @Override
    public final void writeValue(View view, Object value) {
        // The value must be a CharSequence or null; any other type causes a ClassCastException.
        ViewAccessors.TextAccess.set(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object left, Object right) {
        // TextUtils.equals compares contents and treats two nulls as equal, so a String and an
        // equal-content CharSequence do not differ.
        return !TextUtils.equals((CharSequence) left, (CharSequence) right);
    }

    public TextTagStrategy(int tagKey, Class<?> type, int contentChangeType, int frameworkMinSdk) {
        super(tagKey, type, contentChangeType, frameworkMinSdk);
    }
}
