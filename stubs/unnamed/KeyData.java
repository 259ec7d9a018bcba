// Stands in for Tink's proto parameters serialization: a key template to parse.
package unnamed;

public final class KeyData {
    public final KeyTemplateProto keyTemplate;

    public KeyData(KeyTemplateProto keyTemplate) {
        this.keyTemplate = keyTemplate;
    }
}
