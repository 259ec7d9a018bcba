// Stands in for androidx.core ViewCompat's accessibility view properties (package-private there).
package unnamed;

import android.view.View;

public final class ViewAccessors {
    /** A view property kept by the framework from frameworkMinSdk on, else in a view tag. */
    public abstract static class ValueProperty {
        protected ValueProperty(int tagKey, Class<?> type, int contentChangeType, int frameworkMinSdk) {
        }

        public abstract Object readValue(View view);

        public abstract void writeValue(View view, Object value);

        public abstract boolean valuesDiffer(Object left, Object right);
    }

    /** The view's accessibility state description. */
    public static final class TextAccess {
        public static CharSequence get(View view) {
            return view.getStateDescription();
        }

        public static void set(View view, CharSequence value) {
            view.setStateDescription(value);
        }
    }
}
