// Stands in for an unidentified library's dialog handler base class.
package unnamed;

public class DialogHandlerBase {
}
