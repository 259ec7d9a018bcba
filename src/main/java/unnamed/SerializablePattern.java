/*
 * Compiled regular expression held in a Serializable object, whose string form is the source
 * regex.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String regex) {
        // An invalid regex fails here with PatternSyntaxException.
        this.pattern = Pattern.compile(regex);
    }

    public String toString() {
        return this.pattern.toString();
    }
}
