// Stands in for media3's Cue: a bitmap shown on the video, placed in fractions of the frame (its builder also takes text).
package unnamed;

import android.graphics.Bitmap;

public final class Cue {
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;
    public static final int TYPE_UNSET = Integer.MIN_VALUE;

    public final Bitmap bitmap;
    public final float position;
    public final float line;
    public final float size;
    public final float bitmapHeight;

    /**
     * Text, anchors and line type are dropped, without media3's check that exactly one of text and
     * bitmap is set.
     */
    private Cue(Builder builder) {
        this.bitmap = builder.bitmap;
        this.position = builder.position;
        this.line = builder.line;
        this.size = builder.size;
        this.bitmapHeight = builder.bitmapHeight;
    }

    public static final class Builder {
        public CharSequence text;
        public Bitmap bitmap;
        public float position = DIMEN_UNSET;
        public int positionAnchor = TYPE_UNSET;
        public float line = DIMEN_UNSET;
        public int lineType = TYPE_UNSET;
        public int lineAnchor = TYPE_UNSET;
        public float size = DIMEN_UNSET;
        public float bitmapHeight = DIMEN_UNSET;

        public Cue build() {
            return new Cue(this);
        }
    }
}
