// Stands in for an unidentified library's on/off flag.
package unnamed;

public interface Flag {
    boolean isEnabled();
}
