// Stands in for the camerax plugin's generated PigeonApiPendingRecording: the PendingRecording calls its implementation serves.
package io.flutter.plugins.camerax;

import unnamed.ActiveRecording;
import unnamed.PendingRecording;

public abstract class PigeonApiPendingRecording {
    private final ProxyApiRegistrar pigeonRegistrar;

    public PigeonApiPendingRecording(ProxyApiRegistrar pigeonRegistrar) {
        this.pigeonRegistrar = pigeonRegistrar;
    }

    public ProxyApiRegistrar getPigeonRegistrar() {
        return pigeonRegistrar;
    }

    public abstract PendingRecording withAudioEnabled(PendingRecording pigeonInstance, boolean initialMuted);

    public abstract PendingRecording asPersistentRecording(PendingRecording pigeonInstance);

    public abstract ActiveRecording start(PendingRecording pigeonInstance, VideoRecordEventListener listener);
}
