/*
 * Final subclass that adds nothing to DialogHandlerBase; all its behaviour is inherited.
 */
package unnamed;

public final class DialogDismissHandler extends DialogHandlerBase {
}
