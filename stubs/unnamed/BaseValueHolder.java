// Stands in for an unidentified library's value holder base class.
package unnamed;

public class BaseValueHolder {
}
