/*
 * Wraps another ProfileSource and rewrites the video width and height of the 480p, 720p and 1080p
 * profiles to 4:3 sizes when a StretchedVideoResolutionQuirk is present. Lookups go through
 * resolveProfile, which asks the delegate, applies the correction and caches the outcome per
 * quality, including a null outcome. Other qualities, and all qualities when no quirk is present,
 * pass through unchanged.
 */
package unnamed;

import android.media.CamcorderProfile;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class StretchedResolutionProfileSource implements ProfileSource {

    public final ProfileSource delegate;

    public final Quirks mQuirks;

    /**
     * Keyed by quality. A stored null records that no profile exists, so containsKey rather than
     * get decides whether a quality still needs computing.
     */
    public final HashMap<Integer, RecordingProfiles> mProfileCache = new HashMap<>();

    /**
     * Construct a profile source from a base source and a quirks list.
     *
     * @param profiles The base source .
     * @param quirks   The quirks
     */
    public StretchedResolutionProfileSource(@NonNull ProfileSource profiles,
                                            @NonNull Quirks quirks) {
        delegate = profiles;
        mQuirks = quirks;
    }

    @Override
    public boolean hasProfile(int quality) {
        // The delegate is checked first, so qualities it lacks are never computed or cached here.
        // A delegate profile that the correction turns into null also reports false.
        if (!delegate.hasProfile(quality)) {
            return false;
        }


        return resolveProfile(quality) != null;
    }

    @Nullable
    @Override
    public RecordingProfiles getProfile(int quality) {
        return resolveProfile(quality);
    }

    /**
     * Gets the profiles based on the source quality
     */
    @Nullable
    public RecordingProfiles resolveProfile(int quality) {
        if (!mProfileCache.containsKey(quality)) {
            RecordingProfiles profile = null;
            // requireNonNull enforces that a delegate claiming a quality also returns a profile
            // for it.
            if (delegate.hasProfile(quality)) {
                RecordingProfiles original =
                        Objects.requireNonNull(delegate.getProfile(quality));
                // The first non-null quirk of this type decides the correction.
                StretchedVideoResolutionQuirk stretchedVideoQuirk = null;
                for (Object quirk : mQuirks.getAll(StretchedVideoResolutionQuirk.class)) {
                    if (quirk != null) {
                        stretchedVideoQuirk = (StretchedVideoResolutionQuirk) quirk;
                        break;
                    }
                }

                // Only whether a quirk was found matters here; none of its fields are read.
                Size correctResolution = getCorrectResolution(stretchedVideoQuirk, quality);
                profile = processForStretchedResolution(original, correctResolution);
            }

            // The result is stored even when null, so each quality is resolved at most once per
            // instance.
            mProfileCache.put(quality, profile);
        }

        return mProfileCache.get(quality);
    }

    /**
     * Gets the correct resolution based on the StretchedVideoResolutionQuirk
     */
    @Nullable
    private Size getCorrectResolution(@Nullable StretchedVideoResolutionQuirk stretchedVideoQuirk,
                                      int quality) {
        if (stretchedVideoQuirk == null) {
            return null;
        }

        Size correctResolution = null;
        // Each size keeps the quality's height and uses a 4:3 width: 480 gives 640, 720 gives 960,
        // and 1080 gives 1440. Other qualities get null, which leaves their profile unchanged.
        if (quality == CamcorderProfile.QUALITY_480P) {
            correctResolution = new Size(640, 480);
        } else if (quality == CamcorderProfile.QUALITY_720P) {
            correctResolution = new Size(960, 720);
        } else if (quality == CamcorderProfile.QUALITY_1080P) {
            correctResolution = new Size(1440, 1080);
        }

        return correctResolution;
    }

    /**
     * Process the profiles to correct the stretched dimension
     */
    @Nullable
    private RecordingProfiles processForStretchedResolution(@NonNull RecordingProfiles original,
                                                            @Nullable Size correctResolution) {
        if (correctResolution == null) {
            return original;
        }

        // Every video spec keeps all its other fields and takes only the corrected width and
        // height. For example, a 720p spec of any size becomes 960 by 720.
        List<RecordingProfiles.VideoSpec> videoProfileList = new ArrayList<>();
        for (RecordingProfiles.VideoSpec videoProfile : original.getVideoSpecs()) {

            videoProfileList.add(new VideoSpecValue(
                    videoProfile.getCodec(),
                    videoProfile.getMediaType(),
                    videoProfile.getBitrate(),
                    videoProfile.getFrameRate(),
                    correctResolution.getWidth(),
                    correctResolution.getHeight(),
                    videoProfile.getProfile(),
                    videoProfile.getBitDepth(),
                    videoProfile.getChromaSubsampling(),
                    videoProfile.getHdrFormat()));
        }

        // When a correction applies but the profile has no video specs, the quality is treated as
        // having no profile.
        if (videoProfileList.isEmpty()) {
            return null;
        }

        // Duration, file format and audio specs are carried over from the original profile.
        return RecordingProfiles.Snapshot.create(
                original.getDefaultDuration(),
                original.getFileFormat(),
                original.getAudioSpecs(),
                videoProfileList);
    }
}
