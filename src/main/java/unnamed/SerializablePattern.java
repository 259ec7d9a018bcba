package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String str) {
        // Compiled in the constructor, so an invalid expression fails here with
        // PatternSyntaxException.
        Pattern pattern = Pattern.compile(str);
        this.pattern = pattern;
    }

    public String toString() {
        // Yields the source expression the pattern was compiled from.
        String string = this.pattern.toString();
        return string;
    }
}
