/*
 * Plays the Dart end of Flutter channels for tests: it encodes method calls with the standard
 * codec, dispatches them into the engine as if they came from Dart, and decodes the binary replies
 * back into values. Replies and events that the Android side posts to the main looper arrive only
 * when that looper is idled, so every read here idles it first. listen() installs its handler
 * before it sends "listen", because the events sent in answer go to that handler.
 */
package com.brivafen.shanyujun;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Acts as the Dart side on a running engine: calls the app's channels and collects its events. */
public final class DartSide {
    /**
     * Sentinel returned for a call whose reply was null rather than an encoded envelope.
     */
    public static final Object NOT_IMPLEMENTED = new Object();

    private final DartExecutor dart;

    public DartSide(FlutterEngine engine) {
        dart = engine.getDartExecutor();
    }

    /** A reply that may come later; get() runs the main looper, then decodes it. */
    public static final class Pending {
        private boolean done;
        private ByteBuffer reply;

        public boolean isDone() {
            // Idling first lets a reply posted to the main looper land before done is read; a
            // reply that never comes leaves done false.
            shadowOf(getMainLooper()).idle();
            return done;
        }

        /** The result, NOT_IMPLEMENTED, or a thrown FlutterException for an error reply. */
        public Object get() {
            if (!isDone()) {
                throw new AssertionError("no reply");
            }
            return reply == null ? NOT_IMPLEMENTED : StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
        }
    }

    public Pending call(String channel, String method, Object arguments) {
        Pending pending = new Pending();
        // The callback fills the Pending; it may run inside dispatchFromDart itself or later, when
        // the looper is idled.
        dart.dispatchFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            pending.done = true;
            pending.reply = reply;
        });
        return pending;
    }

    public Object invoke(String channel, String method, Object arguments) {
        return call(channel, method, arguments).get();
    }

    /** Listens on an event channel; the list collects each event, or the FlutterException of an error event. */
    public List<Object> listen(String channel, Object arguments) {
        List<Object> events = new ArrayList<>();
        // decodeEnvelope throws a FlutterException for an error envelope; catching it records the
        // error as an event instead of failing inside the handler.
        dart.setDartHandler(channel, (message, reply) -> {
            try {
                events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message));
            } catch (RuntimeException e) {
                events.add(e);
            }
        });
        // Sending "listen" idles the looper, so events buffered before anyone listened are already
        // in the list when this returns.
        invoke(channel, "listen", arguments);
        return events;
    }

    /** Sends a message on a basic message channel and decodes the reply. */
    public Object send(String channel, MessageCodec<Object> codec, Object message) {
        Object[] reply = new Object[1];
        // A channel that never replies leaves reply[0] null.
        dart.dispatchFromDart(channel, codec.encodeMessage(message), r -> reply[0] = codec.decodeMessage(r));
        shadowOf(getMainLooper()).idle();
        return reply[0];
    }
}
