// Stands in for media3's Format: what a track holds, built from a Builder.
package unnamed;

import java.util.List;

public final class TrackFormat {
    public final String id;
    public final String containerMimeType;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final List<byte[]> initializationData;
    public final int bitrate;

    public TrackFormat(Builder builder) {
        this.id = builder.id;
        this.containerMimeType = builder.containerMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.initializationData = builder.initializationData;
        this.bitrate = builder.bitrate;
    }

    public static final class Builder {
        public String id;
        public String containerMimeType;
        public String sampleMimeType;
        public int width = -1;
        public int height = -1;
        public float pixelWidthHeightRatio = 1.0f;
        public List<byte[]> initializationData;
        public int bitrate = -1;
    }
}
