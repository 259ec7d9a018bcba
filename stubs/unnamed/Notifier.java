// Stands in for the Firebase protobuf encoders' FieldTag instance that a generated encoder builds for each field.
package unnamed;

import java.lang.annotation.Annotation;

public final class Notifier implements FieldTag {
    private final int tag;

    /**
     * intEncoding is dropped; the Firebase tag keeps and returns it.
     */
    public Notifier(int tag, SignPolicy intEncoding) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
