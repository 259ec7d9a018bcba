/*
 * Encoder singleton for MetricsEvent values; loading the class registers four field tags with
 * FieldRegistry, and encode casts its argument to MetricsEvent.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class MetricsEventEncoder implements ValueEncoder {
    /**
     * The single shared instance.
     */
    public static final MetricsEventEncoder INSTANCE = new MetricsEventEncoder();

    static {
        // Descriptors for fields 1 to 4 with default integer encoding are built at class load. The
        // results are not kept.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        // Each line pairs FieldTag with a Notifier for one tag number, here 2, through
        // Dispatcher.singletonMap.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(4, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object event, Object objectEncoderContext) {
        // Any event of another type fails this cast with ClassCastException.
        MetricsEvent metricsEvent = (MetricsEvent) event;
        throw null;
    }
}
