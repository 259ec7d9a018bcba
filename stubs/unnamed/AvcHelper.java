// Stands in for media3's NAL start code constant and CodecSpecificDataUtil's AVC codec string.
package unnamed;

public final class AvcHelper {
    public static final byte[] nalStartCode = {0, 0, 0, 1};

    /** RFC 6381 codec string, e.g. "avc1.64001F" for High profile, level 3.1. */
    public static String buildCodecString(int profileIdc, int constraintsFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", profileIdc, constraintsFlags, levelIdc);
    }
}
