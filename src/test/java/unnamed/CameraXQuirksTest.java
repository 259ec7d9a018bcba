/*
 * Covers several CameraX support pieces under Robolectric. These are a profile source that
 * corrects the sizes of qualities named by StretchedVideoResolutionQuirk, the check that refuses
 * cameras lacking the backward-compatible capability, the surface force-close and cropping quirk
 * lookups, and the value classes and size ordering. Quirks objects are built directly from quirk
 * lists, so each case states exactly which quirks are present. DeviceQuirkRegistry.quirks is
 * static, so the one test that replaces it restores it in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.net.Uri;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
public class CameraXQuirksTest {

    /**
     * Adapts a plain map to ProfileSource: a quality is present exactly when it is a key, and
     * getProfile gives null for any other.
     */
    private static ProfileSource source(Map<Integer, RecordingProfiles> profiles) {
        return new ProfileSource() {
            @Override
            public boolean hasProfile(int quality) {
                return profiles.containsKey(quality);
            }

            @Override
            public RecordingProfiles getProfile(int quality) {
                return profiles.get(quality);
            }
        };
    }

    @Test
    public void stretchedResolutionQuirkReplacesTheSizesOfTheQualitiesItNames() {
        // A 1280 by 720 video spec; the other numbers only have to come back unchanged in the
        // corrected copy.
        VideoSpecValue spec = new VideoSpecValue(2, "video/avc", 8000000, 30, 1280, 720, 8, 10, 1, 3);
        RecordingProfiles hd = RecordingProfiles.Snapshot.create(60, 2, Arrays.asList("aac"), Arrays.asList(spec));
        RecordingProfiles uhd = RecordingProfiles.Snapshot.create(60, 2, Arrays.asList("aac"), Arrays.asList(spec));
        RecordingProfiles empty = RecordingProfiles.Snapshot.create(60, 2, Arrays.asList("aac"), Collections.emptyList());
        Map<Integer, RecordingProfiles> profiles = new HashMap<>();
        profiles.put(CamcorderProfile.QUALITY_720P, hd);
        profiles.put(CamcorderProfile.QUALITY_2160P, uhd);
        profiles.put(CamcorderProfile.QUALITY_480P, empty);

        // With no quirks the wrapper passes profiles through as the same objects, even one with no
        // video specs.
        StretchedResolutionProfileSource plain = new StretchedResolutionProfileSource(
                source(profiles), new Quirks(Collections.emptyList()));
        assertSame(hd, plain.getProfile(CamcorderProfile.QUALITY_720P));
        assertSame(empty, plain.getProfile(CamcorderProfile.QUALITY_480P));

        StretchedResolutionProfileSource fixed = new StretchedResolutionProfileSource(
                source(profiles), new Quirks(Arrays.asList(new StretchedVideoResolutionQuirk())));
        RecordingProfiles corrected = fixed.getProfile(CamcorderProfile.QUALITY_720P);
        VideoSpecValue video = (VideoSpecValue) corrected.getVideoSpecs().get(0);
        // The quirk keeps the height and narrows the width to 4:3 of it: 720 * 4 / 3 = 960, in
        // place of 1280.
        assertEquals(Arrays.asList(960, 720), Arrays.asList(video.width, video.height));
        assertEquals(Arrays.asList(2, "video/avc", 8000000, 30, 8, 10, 1, 3),
                Arrays.asList(video.codec, video.mediaType, video.bitrate, video.frameRate,
                        video.profile, video.bitDepth, video.chromaSubsampling, video.hdrFormat));
        assertEquals(Arrays.asList(60, 2, Arrays.asList("aac")), Arrays.asList(corrected.getDefaultDuration(),
                corrected.getFileFormat(), corrected.getAudioSpecs()));
        // The corrected profile is kept, so asking again returns the same object.
        assertSame(corrected, fixed.getProfile(CamcorderProfile.QUALITY_720P));
        // An unnamed quality passes through; one left with no video specs, or none, is no profile.
        assertSame(uhd, fixed.getProfile(CamcorderProfile.QUALITY_2160P));
        assertFalse(fixed.hasProfile(CamcorderProfile.QUALITY_480P));
        assertNull(fixed.getProfile(CamcorderProfile.QUALITY_480P));
        assertFalse(fixed.hasProfile(CamcorderProfile.QUALITY_1080P));
    }

    @Test
    public void cameraWithoutBackwardCompatibleCapabilityIsRefusedAndAnInaccessibleOneFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = Shadow.extract(app.getSystemService(CameraManager.class));
        // Camera 0 lists RAW and BACKWARD_COMPATIBLE, camera 1 lists only DEPTH_OUTPUT, and camera
        // 2 sets no capability key at all.
        int[][] capabilities = {
                {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW,
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE},
                {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DEPTH_OUTPUT}, null};
        for (int i = 0; i < capabilities.length; i++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            if (capabilities[i] != null) {
                ((ShadowCameraCharacteristics) Shadow.extract(characteristics))
                        .set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, capabilities[i]);
            }
            cameras.addCamera(String.valueOf(i), characteristics);
        }
        CameraManagerAccess access = new CameraManagerAccess(app);
        // Under Robolectric's own fingerprint every camera passes.
        assertTrue(CameraCapabilityChecker.hasBackwardCompatibleCapability(access, "1"));

        // A fingerprint unlike Robolectric's turns the check on: only camera 0 passes, and a
        // missing capability list counts as lacking the capability.
        ShadowBuild.setFingerprint("vendor/device:15/release");
        assertTrue(CameraCapabilityChecker.hasBackwardCompatibleCapability(access, "0"));
        assertFalse(CameraCapabilityChecker.hasBackwardCompatibleCapability(access, "1"));
        assertFalse(CameraCapabilityChecker.hasBackwardCompatibleCapability(access, "2"));

        // An access failure is rethrown wrapped twice, as a CameraInitFailure whose cause is a
        // CameraUnavailableFailure that holds the original failure.
        CameraAccessFailure denied = new CameraAccessFailure(
                new CameraAccessException(CameraAccessException.CAMERA_DISABLED));
        CameraManagerAccess disabled = new CameraManagerAccess(app) {
            @Override
            public CameraCharacteristics getCharacteristics(String cameraId) throws CameraAccessFailure {
                throw denied;
            }
        };
        try {
            CameraCapabilityChecker.hasBackwardCompatibleCapability(disabled, "0");
            fail();
        } catch (CameraInitFailure e) {
            assertTrue(e.getCause() instanceof CameraUnavailableFailure);
            assertSame(denied, e.getCause().getCause());
        }
    }

    /**
     * Runs ForceCloseQuirks over a one-surface list and reports whether that surface ended up
     * closed.
     */
    private static boolean closes(Quirks quirks, Quirks previewQuirks) {
        DeferrableSurface surface = new DeferrableSurface();
        new ForceCloseQuirks(quirks, previewQuirks).closeSurfaces(new ArrayList<>(Arrays.asList(surface)));
        return surface.closed;
    }

    @Test
    public void quirkChecksAnswerFromTheQuirksPresent() {
        Quirks none = new Quirks(Collections.emptyList());
        Quirks textureView = new Quirks(Arrays.asList(new TextureViewIsClosedQuirk()));
        Quirks secondarySession = new Quirks(Arrays.asList(new ConfigureSurfaceToSecondarySessionFailQuirk()));
        assertFalse(closes(none, none));
        // TextureViewIsClosedQuirk forces closing only when it is among the preview quirks, while
        // ConfigureSurfaceToSecondarySessionFailQuirk does so from the main quirks.
        assertTrue(closes(none, textureView));
        assertFalse(closes(textureView, none));
        assertTrue(closes(secondarySession, none));
        // A null list is accepted without throwing, even when a quirk applies.
        new ForceCloseQuirks(secondarySession, none).closeSurfaces(null);

        // With the default device quirks there is no ExtraCroppingQuirk, so the field stays null.
        assertNull(new CroppingQuirkCheck().extraCroppingQuirk);
        ExtraCroppingQuirk cropping = new ExtraCroppingQuirk();
        Quirks deviceQuirks = DeviceQuirkRegistry.quirks;
        // The check picks the ExtraCroppingQuirk out of the registry's list when it is
        // constructed, and ignores the other quirk in that list.
        DeviceQuirkRegistry.quirks = new Quirks(Arrays.asList(new TextureViewIsClosedQuirk(), cropping));
        try {
            assertSame(cropping, new CroppingQuirkCheck().extraCroppingQuirk);
        } finally {
            DeviceQuirkRegistry.quirks = deviceQuirks;
        }
        // Robolectric's device is not an Amazon one.
        assertFalse(DeviceQuirks.IS_AMAZON_DEVICE);
    }

    @Test
    public void valuesCompareByValueAndCandidatesSortHighestScoreFirst() {
        assertEquals(new CaptureEncodeRates(2, 3), new CaptureEncodeRates(2, 3));
        // The expected 65 equals 31 * 2 + 3 and is pinned exactly; the swapped pair below must not
        // compare equal.
        assertEquals(65, new CaptureEncodeRates(2, 3).hashCode());
        assertNotEquals(new CaptureEncodeRates(2, 3), new CaptureEncodeRates(3, 2));

        OutputResults video = new OutputResults(Uri.parse("file:///movies/a.mp4"));
        assertEquals(video, new OutputResults(Uri.parse("file:///movies/a.mp4")));
        assertEquals(video.hashCode(), new OutputResults(Uri.parse("file:///movies/a.mp4")).hashCode());
        assertNotEquals(video, new OutputResults(Uri.parse("file:///movies/b.mp4")));
        try {
            // A null uri is refused at construction with the message Null outputUri.
            new OutputResults(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null outputUri", e.getMessage());
        }

        List<SizeSelector.Candidate> candidates = new ArrayList<>();
        for (int score : new int[] {1, 5, 3, 5}) {
            candidates.add(new SizeSelector.Candidate(score));
        }
        // Sorting puts the highest score first, so 1, 5, 3, 5 becomes 5, 5, 3, 1.
        candidates.sort(new SizeOrderComparator());
        int[] order = new int[candidates.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = candidates.get(i).score;
        }
        assertEquals("[5, 5, 3, 1]", Arrays.toString(order));
    }
}
