/*
 * Maps the three mini program versions to and from the SDK's integer constants.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/** The mini program's version, with the WeChat SDK's value for it. */
public enum MiniProgramType {
    RELEASE(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE),
    TEST(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST),
    PREVIEW(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW);

    public final int value;

    MiniProgramType(int value) {
        this.value = value;
    }

    /** The type with this SDK value, or null. */
    public static MiniProgramType of(int value) {
        // Linear scan over the three constants. An unknown value yields null, so callers must
        // check the result before using it.
        for (MiniProgramType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
