// Stands in for media3's MediaCodecAdapter, the codec a frame-rendered listener is set on.
package unnamed;

public interface CodecAdapter {
}
