// Stand-in for the Flutter embedding's EventChannel: answers Dart's "listen" and "cancel" calls
// and sends each event to Dart as a success or error envelope.
package io.flutter.plugin.common;

import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Lacks endOfStream, which Flutter's EventSink has to close the stream on the Dart side; here
     * a stream ends only when Dart cancels or listens again.
     */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }

    private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> activeSink = new AtomicReference<>();

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(java.nio.ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            if (call.method.equals("listen")) {
                EventSink sink = new EventSinkImplementation();
                if (activeSink.getAndSet(sink) != null) {
                    handler.onCancel(null);
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink.set(null);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if (call.method.equals("cancel")) {
                if (activeSink.getAndSet(null) != null) {
                    // An exception from onCancel escapes with no reply here; Flutter's
                    // EventChannel catches it and replies with an error envelope.
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                }
            } else {
                reply.reply(null);
            }
        }

        private final class EventSinkImplementation implements EventSink {
            private boolean active() {
                return activeSink.get() == this;
            }

            @Override
            public void success(Object event) {
                if (active()) {
                    messenger.send(name, codec.encodeSuccessEnvelope(event));
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (active()) {
                    messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                }
            }
        }
    }
}
