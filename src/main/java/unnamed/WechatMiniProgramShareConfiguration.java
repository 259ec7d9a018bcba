/*
 * Immutable value holding an app id, a mini-program id, a fallback URL and a mini-program type,
 * with equality, hashing and text form built over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WechatMiniProgramShareConfiguration {

    public final String appId;
    public final String miniProgramOriginalId;
    public final String fallbackUrl;
    public final MiniProgramType miniProgramType;

    public WechatMiniProgramShareConfiguration(String appId, String miniProgramOriginalId, String fallbackUrl, MiniProgramType miniProgramType) {
        this.appId = appId;
        this.miniProgramOriginalId = miniProgramOriginalId;
        this.fallbackUrl = fallbackUrl;
        this.miniProgramType = miniProgramType;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; null and objects of other classes fail the
        // instanceof test and return false.
        if (this != other) {
            if (other instanceof WechatMiniProgramShareConfiguration) {
                WechatMiniProgramShareConfiguration wechatMiniProgramShareConfiguration = (WechatMiniProgramShareConfiguration) other;
                // The two ids are compared with the null-tolerant Intrinsics.areEqual, but
                // fallbackUrl is compared with equals, so a null fallbackUrl on this object throws
                // NullPointerException; the types are compared by reference.
                if (Intrinsics.areEqual(this.appId, wechatMiniProgramShareConfiguration.appId) && Intrinsics.areEqual(this.miniProgramOriginalId, wechatMiniProgramShareConfiguration.miniProgramOriginalId) && this.fallbackUrl.equals(wechatMiniProgramShareConfiguration.fallbackUrl) && this.miniProgramType == wechatMiniProgramShareConfiguration.miniProgramType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // appId's hash times 31 is folded with the other id and then the URL through
        // HashCodeHelper.combine, and the type's hash is added last; a null appId or
        // miniProgramType throws NullPointerException here.
        return this.miniProgramType.hashCode() + HashCodeHelper.combine(HashCodeHelper.combine(this.appId.hashCode() * 31, 31, this.miniProgramOriginalId), 31, this.fallbackUrl);
    }

    @Override
    public String toString() {
        // The output has the form ClassName(appId=a, miniProgramOriginalId=b, fallbackUrl=c,
        // miniProgramType=T), and null fields print as null.
        StringBuilder sb = new StringBuilder("WechatMiniProgramShareConfiguration(appId=");
        sb.append(this.appId);
        sb.append(", miniProgramOriginalId=");
        sb.append(this.miniProgramOriginalId);
        sb.append(", fallbackUrl=");
        sb.append(this.fallbackUrl);
        sb.append(", miniProgramType=");
        sb.append(this.miniProgramType);
        sb.append(')');
        return sb.toString();
    }
}
