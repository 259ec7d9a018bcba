// Stands in for media3's audio session id event: tells a listener the new id.
package unnamed;

public final class ValueChangedEvent implements CallbackHost.Callback<Player.Listener> {
    public final int value;

    public ValueChangedEvent(int value) {
        this.value = value;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onAudioSessionIdChanged(value);
    }
}
