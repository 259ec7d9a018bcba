// Stands in for CameraX's EncoderProfilesProvider: recording profiles by quality.
package unnamed;

public interface ProfileSource {
    boolean hasProfile(int quality);

    RecordingProfiles getProfile(int quality);
}
