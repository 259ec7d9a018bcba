// Stands in for media3's CeaUtil: writes the CEA-608/708 cc_data of SEI user data messages to the caption outputs.
package unnamed;

public final class CaptionUtil {
    private CaptionUtil() {
    }

    public static void consume(long presentationTimeUs, ParsableByteArray seiBuffer, OutputTrack[] outputs) {
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            int nextPayloadPosition = seiBuffer.position + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                // A malformed or cut-short payload skips to the end without the warning media3
                // logs.
                nextPayloadPosition = seiBuffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                long userIdentifier = providerCode == 0x31 ? seiBuffer.readUnsignedInt() : 0;
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 0x2F) {
                    seiBuffer.skipBytes(1);
                }
                boolean supported = countryCode == 0xB5 && (providerCode == 0x31 || providerCode == 0x2F) && userDataTypeCode == 3
                        && (providerCode != 0x31 || userIdentifier == 0x47413934L);
                if (supported) {
                    consumeCcData(presentationTimeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    private static void consumeCcData(long timeUs, ParsableByteArray data, OutputTrack[] outputs) {
        int firstByte = data.readUnsignedByte();
        if ((firstByte & 0x40) == 0) {
            return;
        }
        data.skipBytes(1);
        int sampleLength = (firstByte & 0x1F) * 3;
        int start = data.position;
        for (OutputTrack output : outputs) {
            data.setPosition(start);
            output.sampleData(sampleLength, data);
            output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
        }
    }

    private static int readNon255TerminatedValue(ParsableByteArray buffer) {
        int value = 0;
        int b;
        do {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
