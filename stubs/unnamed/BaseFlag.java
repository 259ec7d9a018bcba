// Stands in for an unidentified library's flag base, which returns itself typed.
package unnamed;

public abstract class BaseFlag {
    public abstract BaseFlag self();
}
