/*
 * Groups several callback and utility roles behind one class, with kind chosen at construction.
 * kind is read only in invoke, and there both branches behave the same. The static helpers are
 * standalone: a camera zoom-range key, a cast to a back-gesture dispatcher, string builders, a
 * one-entry map and two helpers that always throw. parseParameters turns a Tink key template into
 * HmacParameters, and processRegistrar returns a Firebase registrar's components unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.window.OnBackInvokedDispatcher;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public final class Dispatcher implements ComponentRegistrarProcessor, CallbackHost.Callback, Transformer, ResultDecoder.DecodeCallback, Converter {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are ignored; only the fixed kind 6 is kept.
     */
    public Dispatcher(Event.Builder builder, Exception error) {
        this.kind = 6;
    }

    /**
     * All three arguments are ignored; only the fixed kind 7 is kept.
     */
    public Dispatcher(Event.Builder builder, Options options, Type type) {
        this.kind = 7;
    }


    public static CameraCharacteristics.Key zoomRatioRangeKey() {
        return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
    }

    public static OnBackInvokedDispatcher asBackDispatcher(Object dispatcher) {
        return (OnBackInvokedDispatcher)dispatcher;
    }

    /**
     * number is appended as decimal digits, not as a char. An empty sb with 12 and "ab" gives "12ab".
     */
    public static String appendAndBuild(StringBuilder sb, int number, String suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder concatBuilder(String value1, String value2, String value3) {
        // The builder is returned unbuilt so the caller can keep appending, e.g. "a", "b", "c"
        // gives a builder holding "abc"; a null first argument throws NullPointerException, while
        // later nulls append the text "null".
        StringBuilder sb = new StringBuilder(value1);
        sb.append(value2);
        sb.append(value3);
        return sb;
    }

    public static HashMap singletonMap(Class annotationType, Notifier notifier) {
        // Returns a new mutable HashMap holding one entry, so callers may add more keys later.
        HashMap map = new HashMap();
        map.put(annotationType, notifier);
        return map;
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * code is appended as a char, so 65 prints "A". The method always throws.
     */
    public static void failWrite(int code, int index) {
        StringBuilder sb = new StringBuilder("Failed writing ");
        sb.append((char) code);
        sb.append(" at index ");
        sb.append(index);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }

    @Override
    public Object apply(Object value) {
        // The cast throws ClassCastException for a non-list value; after that the method always
        // returns null.
        List list = (List) value;
        return null;
    }


    @Override
    public Parameters parseParameters(KeyData keyData) throws GeneralSecurityException {
        KeyTemplateProto keyTemplate = keyData.keyTemplate;
        // Only the HMAC key type URL is parsed; any other URL goes to the validator at the end.
        if (keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            HmacParamsProto hmacParamsProto;
            try {
                // The empty extension registry means the template bytes are parsed without any
                // registered extensions, and a parse failure is rethrown as
                // GeneralSecurityException with the cause attached.
                hmacParamsProto = HmacParamsProto.parseFrom(keyTemplate.getValue(), ExtensionRegistry.getEmptyRegistry());
            } catch (ParseException parseException) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Parsing HmacParameters failed: ");
                throw new GeneralSecurityException(stringBuilder.toString(), parseException);
            }

            // Only version 0 is accepted; any other version throws with the number appended to the
            // message.
            if (hmacParamsProto.getVersion() == 0) {

                HmacParameters.Builder hmacParametersBuilder = HmacParameters.builder();
                hmacParametersBuilder.setKeySizeBytes(hmacParamsProto.getKeySize());
                hmacParametersBuilder.setTagSizeBytes(hmacParamsProto.getParams().getTagSize());
                hmacParametersBuilder.setHashType((HmacParameters.HashType)HmacConverters.hashTypeConverter.convert(hmacParamsProto.getParams().getHashType()));
                // The variant comes from the template's output prefix type, not from the HMAC
                // params, while the hash type comes from the params.
                hmacParametersBuilder.setVariant((HmacParameters.Variant)HmacConverters.variantConverter.convert(keyTemplate.getOutputPrefixType()));


                return hmacParametersBuilder.build();

            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Parsing HmacParameters failed: unknown Version ");
            stringBuilder.append(hmacParamsProto.getVersion());
            throw new GeneralSecurityException(stringBuilder.toString());
        }

        StringBuilder messagePrefix = new StringBuilder();
        messagePrefix.append("Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
        // expectTypeUrl is given the wrong URL and a message prefix; if it returns normally, the
        // method returns null.
        Validators.expectTypeUrl(keyTemplate.getTypeUrl(), messagePrefix.toString());

        return null;

    }


    @Override
    public void invoke(Object value) {
        // The cast runs before the switch, so a non-Event value throws ClassCastException whatever
        // the kind.
        Event event = (Event) value;
        // Both branches do the same thing: a null event throws NullPointerException and any other
        // event is accepted with no further effect.
        switch (this.kind) {
            default:
                if (event == null) throw new NullPointerException();
                return;
            case 6:
                if (event == null) throw new NullPointerException();
                return;
        }
    }


    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
