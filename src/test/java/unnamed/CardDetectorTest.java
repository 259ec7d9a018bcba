/*
 * Checks the card detector's point rotation and two frame cases, using synthetic
 * one-byte-per-pixel luma frames.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CardDetectorTest {
    /** A w x h luma frame of value background with a rectangle of value card. */
    private static byte[] frame(int w, int h, int background, int card, int left, int top, int right, int bottom) {
        // Fills the frame row by row; right and bottom are exclusive, so a left equal to right
        // draws no card.
        byte[] bytes = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                bytes[y * w + x] = (byte) (x >= left && x < right && y >= top && y < bottom ? card : background);
            }
        }
        return bytes;
    }

    @Test
    public void rotatePointsTurnsByQuarterTurnsOnly() {
        List<List<Double>> point = Arrays.asList(Arrays.asList(0.2, 0.3));
        // A quarter turn maps (x, y) to (1 - y, x), so (0.2, 0.3) becomes (0.7, 0.2); -90 gives
        // (y, 1 - x) and 180 gives (1 - x, 1 - y).
        assertEquals(Arrays.asList(Arrays.asList(0.7, 0.2)), OfficialIdentifierCameraView.rotatePoints(point, 90));
        assertEquals(Arrays.asList(Arrays.asList(0.3, 0.8)), OfficialIdentifierCameraView.rotatePoints(point, -90));
        assertEquals(Arrays.asList(Arrays.asList(0.8, 0.7)), OfficialIdentifierCameraView.rotatePoints(point, 180));
        // An angle that is not a quarter turn returns the points unchanged.
        assertEquals(point, OfficialIdentifierCameraView.rotatePoints(point, 45));
    }

    @Test
    public void aCropOutsideTheFrameIsClampedToItsLastPixel() {
        byte[] bytes = frame(64, 48, 90, 90, 0, 0, 0, 0);
        // The crop from (70, 50) to (80, 60) lies wholly past the 64 by 48 frame, so it has to be
        // clamped rather than read out of range, and the flat frame shows no card.
        CardDetector.DetectionResult result = CardDetector.detectCard(bytes, 64, 48, 64, 1, 70, 50, 80, 60);
        assertEquals(Arrays.asList("NO_CARD"), result.issues);
    }

    @Test
    public void aDarkBottomRightQuarterIsAShadow() {
        int w = 320, h = 240;
        byte[] bytes = frame(w, h, 150, 230, 80, 70, 240, 171);
        for (int y = h / 2; y < h; y++) {
            for (int x = w / 2; x < w; x++) {
                // Subtracting 120 turns the background's 150 into 30 and the card's 230 into 110;
                // both stay in range, so only the bottom-right quarter darkens.
                bytes[y * w + x] = (byte) ((bytes[y * w + x] & 255) - 120);
            }
        }
        CardDetector.DetectionResult result = CardDetector.detectCard(bytes, w, h, w, 1, 0, 0, w, h);
        assertTrue(result.issues.toString(), result.issues.contains("SHADOW"));
    }
}
