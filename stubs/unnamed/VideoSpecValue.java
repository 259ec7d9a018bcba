// Stands in for CameraX's VideoProfileProxy value class: one video encoding of a recording profile.
package unnamed;

public final class VideoSpecValue implements RecordingProfiles.VideoSpec {
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int profile;
    public final int bitDepth;
    public final int chromaSubsampling;
    public final int hdrFormat;

    public VideoSpecValue(int codec, String mediaType, int bitrate, int frameRate, int width,
            int height, int profile, int bitDepth, int chromaSubsampling, int hdrFormat) {
        this.codec = codec;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.bitDepth = bitDepth;
        this.chromaSubsampling = chromaSubsampling;
        this.hdrFormat = hdrFormat;
    }

    @Override
    public int getCodec() {
        return codec;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public int getProfile() {
        return profile;
    }

    @Override
    public int getBitDepth() {
        return bitDepth;
    }

    @Override
    public int getChromaSubsampling() {
        return chromaSubsampling;
    }

    @Override
    public int getHdrFormat() {
        return hdrFormat;
    }
}
