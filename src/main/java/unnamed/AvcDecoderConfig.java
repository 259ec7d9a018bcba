/*
 * Builds an immutable AVC decoder configuration from a configuration record in a
 * ParsableByteArray. parse reads the NAL unit length size and the sequence and picture parameter
 * sets, and copies each set behind a 4-byte start code. It then takes the frame dimensions,
 * cropping, chroma format, reference-frame count, aspect ratio and codec string from the first
 * sequence parameter set. Out-of-bounds reads surface as a ParsingException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcDecoderConfig {

  public final ArrayList nalUnits;
  public final int nalUnitLengthSize;
  public final int width;
  public final int height;
  public final int cropLeft;
  public final int cropTop;
  public final int cropRight;
  public final int cropBottom;
  public final int chromaFormat;
  public final int maxReferenceFrames;
  public final float pixelAspectRatio;
  public final String codecs;

  public AvcDecoderConfig(ArrayList nalUnits, int nalUnitLengthSize, int width, int height, int cropLeft, int cropTop, int cropRight, int cropBottom, int chromaFormat, int maxReferenceFrames, float pixelAspectRatio, String codecs) {
    this.nalUnits = nalUnits;
    this.nalUnitLengthSize = nalUnitLengthSize;
    this.width = width;
    this.height = height;
    this.cropLeft = cropLeft;
    this.cropTop = cropTop;
    this.cropRight = cropRight;
    this.cropBottom = cropBottom;
    this.chromaFormat = chromaFormat;
    this.maxReferenceFrames = maxReferenceFrames;
    this.pixelAspectRatio = pixelAspectRatio;
    this.codecs = codecs;
  }

  /**
   * Reads in stream order: 4 skipped bytes, the length-size byte, the SPS count byte, each SPS,
   * the PPS count byte, then each PPS. Each read advances data.position, so the order cannot
   * change.
   */
  public static AvcDecoderConfig parse(ParsableByteArray data) throws ParsingException {
    try {
      data.skipBytes(4);
      // The low two bits hold the length size minus one, so values 0, 1 and 3 give sizes 1, 2 and
      // 4; a stored 2 gives 3, which is rejected.
      int nalUnitLengthSize = (data.readUnsignedByte() & 3) + 1;
      if (nalUnitLengthSize == 3) {
        // IllegalStateException is not caught by the handler below, so it propagates without being
        // wrapped in ParsingException.
        throw new IllegalStateException();
      }

      ArrayList nalUnits = new ArrayList();
      // Only the low five bits count sequence parameter sets; the picture parameter set count
      // below uses the whole byte.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;

      for (int j = 0; j < numSequenceParameterSets; j++) {
        int length = data.readUnsignedShort();
        // The start index is captured before skipping, so the copy below reads the set's own bytes
        // from the backing array.
        int startIndex = data.position;
        data.skipBytes(length);

        byte[] buffer = data.data;
        // Each stored unit is the start code plus the payload, so a 10-byte set becomes a 14-byte
        // array.
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(AvcHelper.nalStartCode, 0, nalUnit, 0, 4);
        System.arraycopy(buffer, startIndex, nalUnit, 4, length);

        nalUnits.add(nalUnit);
      }

      int numPictureParameterSets = data.readUnsignedByte();
      for (int j = 0; j < numPictureParameterSets; j++) {
        int length = data.readUnsignedShort();
        int startIndex = data.position;
        data.skipBytes(length);

        byte[] buffer = data.data;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(AvcHelper.nalStartCode, 0, nalUnit, 0, 4);
        System.arraycopy(buffer, startIndex, nalUnit, 4, length);

        nalUnits.add(nalUnit);
      }

      // When there is no sequence parameter set these defaults are kept: -1 for dimensions,
      // cropping and chroma format, 16 reference frames, aspect ratio 1.0 and a null codec string.
      int width = -1;
      int height = -1;
      int cropLeft = -1;
      int cropTop = -1;
      int cropRight = -1;
      int cropBottom = -1;
      int chromaFormat = -1;
      int maxReferenceFrames = 16;
      float pixelAspectRatio = 1.0f;
      String codecs = null;

      // Index 0 is an SPS only when at least one SPS was read, because the SPS units are added
      // before any PPS. parseSps reads from offset 4 so that the start code is skipped.
      if (numSequenceParameterSets > 0) {
        byte[] sequenceParameterSetData = (byte[]) nalUnits.get(0);
        UnitUtils.SpsData sequenceParameterSet = UnitUtils.parseSps(
            (byte[]) nalUnits.get(0),
            4,
            sequenceParameterSetData.length);

        width = sequenceParameterSet.width;
        height = sequenceParameterSet.height;
        cropLeft = sequenceParameterSet.cropLeftMinus8;
        cropTop = sequenceParameterSet.cropTopMinus8;
        cropRight = sequenceParameterSet.cropRight;
        cropBottom = sequenceParameterSet.cropBottom;
        chromaFormat = sequenceParameterSet.chromaFormat;
        maxReferenceFrames = sequenceParameterSet.maxReferenceFrames;
        pixelAspectRatio = sequenceParameterSet.pixelAspectRatio;
        codecs = AvcHelper.buildCodecString(
            sequenceParameterSet.codecProfile,
            sequenceParameterSet.codecConstraints,
            sequenceParameterSet.codecLevel);
        // The SPS reports left and top crop offset by 8, so 8 is added back here; a reported
        // cropLeftMinus8 of 0 becomes a cropLeft of 8.
        cropLeft += 8;
        cropTop += 8;
      }

      return new AvcDecoderConfig(
          nalUnits,
          nalUnitLengthSize,
          width,
          height,
          cropLeft,
          cropTop,
          cropRight,
          cropBottom,
          chromaFormat,
          maxReferenceFrames,
          pixelAspectRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // Truncated or short input shows up as an out-of-bounds read on the backing array and is
      // turned into a ParsingException here.
      throw ParsingException.wrap(e, "Error parsing AVC config");
    }
  }
}
