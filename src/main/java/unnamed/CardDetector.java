/*
 * Checks an image plane, read one byte per sample, for a card-shaped region and reports capture
 * problems. The crop rectangle is clamped and downsampled to at most 160 by 120 samples. One pass
 * over the interior then collects edge pixels, bright pixels, a Laplacian sharpness sum and
 * per-quadrant brightness. The bounding box of the edge pixels is taken as the card. Its size,
 * aspect ratio and position, together with the image statistics, become issue codes, and its
 * corners are returned as fractions of the sampled grid.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class CardDetector {
    @NonNull
    public static DetectionResult detectCard(
            @NonNull byte[] bytes,
            int width,
            int height,
            int rowStride,
            int pixStride,
            int cropLeft,
            int cropTop,
            int cropRight,
            int cropBottom) {
        List noCorners = CollectionsKt.emptyList();
        // The NO_CARD result carries an empty list in place of corners.
        if (width <= 0 || height <= 0 || bytes.length == 0) {
            return new DetectionResult(CollectionsKt.listOf("NO_CARD"), noCorners);
        }
        // Clamping keeps at least one column and one row: cardLeft lands in 0..width-1 and
        // cardRight in cardLeft+1..width, so cardW and cardH are always at least 1.
        int cardLeft = RangesKt.coerceIn(cropLeft, 0, width - 1);
        int cardTop = RangesKt.coerceIn(cropTop, 0, height - 1);
        int cardRight = RangesKt.coerceIn(cropRight, cardLeft + 1, width);
        int cardBottom = RangesKt.coerceIn(cropBottom, cardTop + 1, height);
        int cardW = cardRight - cardLeft;
        int cardH = cardBottom - cardTop;
        // The scale never enlarges the crop. For a 640 by 480 crop it is min(1, 0.25, 0.25) =
        // 0.25, giving a 160 by 120 grid. sw and sh never drop below 3, so at least one interior
        // sample exists.
        double scale = Math.min(1.0, Math.min(160.0 / (double) cardW, 120.0 / (double) cardH));
        int sw = Math.max(3, MathKt.roundToInt((double) cardW * scale));
        int sh = Math.max(3, MathKt.roundToInt((double) cardH * scale));
        int[] luma = new int[sw * sh];

        for (int y = 0; y < sh; y++) {
            int srcY = Validators.scaleIndex(y, cardH, sh, cardTop);
            for (int x = 0; x < sw; x++) {
                int srcX = Validators.scaleIndex(x, cardW, sw, cardLeft);
                // The source byte is addressed through the row and pixel strides, so padded or
                // interleaved planes are read at the right place. The mask turns the signed byte
                // into 0..255.
                int index = srcY * rowStride + srcX * pixStride;
                luma[y * sw + x] = (int) bytes[index] & 255;
            }
        }

        long[] quadrantSum = new long[4];
        int[] quadrantCount = new int[4];
        int edgeCount = 0;
        int brightPixels = 0;
        double sharpness = 0.0;
        int minX = sw, maxX = -1, minY = sh, maxY = -1;

        // Border samples are skipped because every statistic below reads the four neighbours of
        // the current sample.
        for (int y = 1; y < sh - 1; y++) {
            for (int x = 1; x < sw - 1; x++) {
                int idx = y * sw + x;
                int value = luma[idx];
                if (value >= 245) {
                    brightPixels++;
                }

                // Quadrants are numbered 0 for top-left, 1 for top-right, 2 for bottom-left and 3
                // for bottom-right.
                int quadrantIndex = (y >= sh / 2 ? 2 : 0) + (x >= sw / 2 ? 1 : 0);
                quadrantSum[quadrantIndex] += value;
                quadrantCount[quadrantIndex]++;

                // These are central differences. A sample counts as an edge when their sum is at
                // least 42, and each edge grows the bounding box that is taken as the card.
                int gx = Math.abs(luma[idx + 1] - luma[idx - 1]);
                int gy = Math.abs(luma[idx + sw] - luma[idx - sw]);
                if (gx + gy >= 42) {
                    edgeCount++;
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }

                // Discrete Laplacian. Its squared sum, averaged later over the interior, measures
                // focus.
                double lap = 4.0 * value - luma[idx - 1] - luma[idx + 1] - luma[idx - sw] - luma[idx + sw];
                sharpness += lap * lap;
            }
        }

        // Too few edges means no card. On a 160 by 120 grid, fewer than 288 edge pixels, or a box
        // with no width or no height, returns NO_CARD.
        if (edgeCount < 0.015 * (double) (sw * sh) || maxX <= minX || maxY <= minY) {
            return new DetectionResult(CollectionsKt.listOf("NO_CARD"), noCorners);
        }

        int detW = maxX - minX + 1;
        int detH = maxY - minY + 1;
        double areaRatio = (detW * detH) / (double) (sw * sh);
        // The ratio is the long side over the short side, so orientation does not matter. A 100 by
        // 60 box gives 1.67, which is inside the accepted range of 1.45 to 2.25.
        double ratio = (double) Math.max(detW, detH) / (double) Math.min(detW, detH);
        ArrayList issues = new ArrayList();
        boolean ratioOk = ratio >= 1.45 && ratio <= 2.25;

        // A box within two samples of any grid border is reported as cut off only when its shape
        // is plausible; otherwise PERSPECTIVE_EXCESSIVE is reported instead.
        if (minX <= 2 || minY <= 2 || maxX >= sw - 3 || maxY >= sh - 3) {
            if (ratioOk) issues.add("CARD_INCOMPLETE");
        }

        // Box area is measured against the whole grid: below 14 percent is too small, and above 88
        // percent is too large.
        if (areaRatio < 0.14) issues.add("CARD_TOO_SMALL");
        if (areaRatio > 0.88) issues.add("CARD_TOO_LARGE");
        if (!ratioOk) issues.add("PERSPECTIVE_EXCESSIVE");
        // Both thresholds divide by the interior sample count, which is at least 1. A mean squared
        // Laplacian under 260 gives BLURRED, and more than 8 percent of interior samples at 245 or
        // above gives GLARE.
        if (sharpness / Math.max(1, (sw - 2) * (sh - 2)) < 260.0) issues.add("BLURRED");
        if (brightPixels / (double) Math.max(1, (sw - 2) * (sh - 2)) > 0.08) issues.add("GLARE");

        IntProgression quadrants = new IntProgression(0, 3, 1);
        // The progression covers 0 to 3 inclusive, so there is one mean per quadrant. An empty
        // quadrant divides by 1 and yields 0.
        List<Double> quadMeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quadrants, 10));
        Iterator iterator = quadrants.iterator();
        while (iterator.hasNext()) {
            int quadrant = ((IntIterator) iterator).nextInt();
            quadMeans.add(quadrantSum[quadrant] / (double) Math.max(1, quadrantCount[quadrant]));
        }

        double maxQuad = quadMeans.stream().max(Double::compare).orElse(0.0);
        double minQuad = quadMeans.stream().min(Double::compare).orElse(0.0);
        // A spread above 72 between the brightest and the darkest quadrant mean is reported as
        // SHADOW.
        if (maxQuad - minQuad > 72.0) issues.add("SHADOW");

        // Corners run top-left, top-right, bottom-right, bottom-left, each as an x and y fraction
        // of sw and sh.
        List corners = CollectionsKt.listOf(new List[]{
                CollectionsKt.listOf(new Double[]{minX / (double) sw, minY / (double) sh}),
                CollectionsKt.listOf(new Double[]{maxX / (double) sw, minY / (double) sh}),
                CollectionsKt.listOf(new Double[]{maxX / (double) sw, maxY / (double) sh}),
                CollectionsKt.listOf(new Double[]{minX / (double) sw, maxY / (double) sh})
        });

        // An empty issue list means that no check fired.
        List<String> finalIssues = CollectionsKt.toList(issues);
        return new DetectionResult(finalIssues, corners);
    }

    /**
     * Result pairing issue codes with corner coordinates. Equality and hashing cover the issues,
     * the corners and the detector version, which the constructor always sets to the same value.
     */
    public static final class DetectionResult {
        public final List<String> issues;
        public final List<List<Double>> corners;
        @NonNull
        public final String detectorVersion;

        public DetectionResult(@NonNull List<String> issues, @NonNull List<List<Double>> corners) {
            this.issues = issues;
            this.corners = corners;
            this.detectorVersion = "android-luma-v2";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DetectionResult)) return false;
            DetectionResult result = (DetectionResult) other;
            if (!Intrinsics.areEqual(this.issues, result.issues)) return false;
            if (!Intrinsics.areEqual(this.corners, result.corners)) return false;
            return Intrinsics.areEqual(this.detectorVersion, result.detectorVersion);
        }

        @Override
        public int hashCode() {
            int hash = this.issues.hashCode();
            hash = hash * 31 + this.corners.hashCode();
            return hash * 31 + this.detectorVersion.hashCode();
        }

        @Override
        public String toString() {
            return "Result(issues=" + this.issues + ", corners=" + this.corners + ", detectorVersion=" + this.detectorVersion + ")";
        }
    }
}
