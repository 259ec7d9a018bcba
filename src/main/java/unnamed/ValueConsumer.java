package unnamed;

/** The code's name for androidx's Consumer: accepts one value. */
public interface ValueConsumer<T> extends androidx.core.util.Consumer<T> {
}
