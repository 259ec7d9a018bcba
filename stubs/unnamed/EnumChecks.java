// Stands in for protobuf-lite's enum verifier of a message's enum field.
package unnamed;

public final class EnumChecks {
    public static final EnumChecks VERIFIER = new EnumChecks();
}
