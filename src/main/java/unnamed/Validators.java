package unnamed;

public final class Validators {
    /** The source index of sample i when len source pixels from offset are sampled count times; stays below offset + len. */
    public static int scaleIndex(int i, int len, int count, int offset) {
        return offset + (int) ((long) i * len / count);
    }
}
