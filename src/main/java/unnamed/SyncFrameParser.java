package unnamed;

public final class SyncFrameParser {

  public static final class Result {
    public long sampleNumber;
  }

  /**
   * Checks whether the data at its current position holds a valid frame header
   * for the given stream.
   *
   * @param data The data to read.
   * @param format {@link StreamFormat} of the stream.
   * @param syncCode The synchronization code of the stream.
   * @param result Receives the first sample number of the frame.
   * @return True if the header is correctly parsed. False on failure.
   */
  public static boolean parseSyncFrame(
      ParsableByteArray data, StreamFormat format, int syncCode, Result result) {
    // The start position is kept because the checksum covers every header byte from here.
    int frameStartPosition = data.position;

    long codedFirstField = data.readUnsignedInt();
    // The upper 16 bits hold the synchronization code; its lowest bit tells
    // whether the header carries a sample number instead of a frame number.
    long codedSyncWord = codedFirstField >>> 16;
    // The position is never restored, so a false result leaves it past whatever was read.
    if (codedSyncWord != syncCode) {
      return false;
    }

    boolean hasSampleNumber = (codedSyncWord & 1) == 1;

    // Block size code.
    int blockSizeCode = (int) ((codedFirstField >> 12) & 15);

    // Sample rate code.
    int sampleRateCode = (int) ((codedFirstField >> 8) & 15);

    // Channel code: 0 to 7 must equal channels minus one, 8 to 10 require exactly two channels,
    // and higher values are rejected.
    int channelCode = (int) ((codedFirstField >> 4) & 15);

    // Sample size code: 0 is always accepted, and any other value must equal format.sampleSizeKey.
    int sampleSizeCode = (int) ((codedFirstField >> 1) & 7);

    // This lowest bit must be 0, or the header is rejected.
    boolean reservedBit = (codedFirstField & 1) == 1;

    boolean channelsMatch = false;
    if (channelCode <= 7) {
      channelsMatch = channelCode == format.channels - 1;
    } else if (channelCode <= 10) {
      channelsMatch = format.channels == 2;
    }

    boolean sampleSizeMatches = false;
    if (sampleSizeCode == 0 || sampleSizeCode == format.sampleSizeKey) {
      sampleSizeMatches = true;
    }

    if (!channelsMatch || !sampleSizeMatches || reservedBit) {
      return false;
    }

    long codedSampleOrFrameNumber;
    try {
      // A variable-length number, and a malformed encoding rejects the frame.
      codedSampleOrFrameNumber = data.readUtf8EncodedLong();
    } catch (NumberFormatException e) {
      return false;
    }
    // With the flag set the value is already a sample number. Otherwise it is a frame number
    // scaled by maxBlockSize, so frame 3 with 4096 gives 12288.
    long actualSampleOrFrameNumber =
        hasSampleNumber ? codedSampleOrFrameNumber : codedSampleOrFrameNumber * format.maxBlockSize;
    // Written before the remaining checks, so result may change even when the method returns
    // false.
    result.sampleNumber = actualSampleOrFrameNumber;

    // Reads any extra block size bytes and checks the block size.
    int blockSizeSamples = frameSizeFromCode(blockSizeCode, data);
    // Block size bytes are read before sample rate bytes, matching their order in the header. Code
    // 0 yields -1.
    if (blockSizeSamples == -1 || blockSizeSamples > format.maxBlockSize) {
      return false;
    }

    int sampleRate = format.sampleRate;
    // Code 0 takes the rate from format, and 1 to 11 must match sampleRateKey. Code 12 reads kHz
    // in one byte, 13 reads Hz in two bytes, 14 reads tens of Hz in two bytes (4410 gives 44100),
    // and 15 is rejected.
    if (sampleRateCode != 0) {
      if (sampleRateCode <= 11) {
        if (sampleRateCode != format.sampleRateKey) {
          return false;
        }
      } else if (sampleRateCode == 12) {
        if (data.readUnsignedByte() * 1000 != sampleRate) {
          return false;
        }
      } else if (sampleRateCode <= 14) {
        int headerSampleRate = data.readUnsignedShort();
        if (sampleRateCode == 14) {
          headerSampleRate *= 10;
        }
        if (headerSampleRate != sampleRate) {
          return false;
        }
      } else {
        return false;
      }
    }

    // The last header byte is the checksum over all bytes before it.
    int headerCrc = data.readUnsignedByte();

    int frameEndPosition = data.position;
    byte[] bytes = data.data;
    int computedCrc = 0;
    // Stops one short of the end so the checksum byte itself is excluded.
    for (int i = frameStartPosition; i < frameEndPosition - 1; i++) {
      computedCrc =
          Util.crcTable[(computedCrc ^ (bytes[i] & 0xFF))];
    }
    if (headerCrc != computedCrc) {
      return false;
    }

    return true;
  }

  /**
   * Block size in samples: 1 gives 192, and 2 to 5 give 576 to 4608. Codes 6 and 7 read one or two
   * extra bytes and add one. Codes 8 to 15 give 256 to 32768, and 0 gives -1.
   */
  public static int frameSizeFromCode(int code, ParsableByteArray data) {
    switch (code) {
      case 1:
        return 192;
      case 2:
      case 3:
      case 4:
      case 5:
        return 576 << (code - 2);
      case 6:
        return data.readUnsignedByte() + 1;
      case 7:
        return data.readUnsignedShort() + 1;
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
        return 256 << (code - 8);
      default:
        return -1;
    }
  }
}
