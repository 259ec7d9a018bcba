// Stands in for the Firebase protobuf encoders' FieldTag instance that a generated encoder builds for each field.
package unnamed;

import java.lang.annotation.Annotation;

public final class Notifier implements FieldTag {
    private final int tag;
    private final SignPolicy intEncoding;

    public Notifier(int tag, SignPolicy intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public SignPolicy intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
