// Stands in for ML Kit's text recognizer options.
package unnamed;

public class TextSettings {
}
