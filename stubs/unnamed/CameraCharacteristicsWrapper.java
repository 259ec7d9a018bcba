// Stand-in for CameraX's CameraCharacteristicsCompat (with StreamConfigurationMapCompat): wraps
// the camera2 characteristics of one camera.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

public final class CameraCharacteristicsWrapper {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public StreamConfigurationMapCompat getStreamConfigurationMapCompat() {
        // Builds a new map wrapper on each call, unlike CameraX, which creates it once and keeps
        // it.
        return new StreamConfigurationMapCompat(new StreamConfigurationMapCompat.Impl(get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)));
    }

    public static final class StreamConfigurationMapCompat {
        public final Impl impl;

        StreamConfigurationMapCompat(Impl impl) {
            this.impl = impl;
        }

        public static final class Impl {
            public final StreamConfigurationMap streamConfigurationMap;

            Impl(StreamConfigurationMap streamConfigurationMap) {
                this.streamConfigurationMap = streamConfigurationMap;
            }
        }
    }
}
