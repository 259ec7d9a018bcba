/*
 * Declares one API feature, moduleinstall with value 7, and an array of all declared features.
 */
package unnamed;

public final class Features {

    public static final ApiFeature moduleInstall = new ApiFeature("moduleinstall", 7L);

    public static final ApiFeature[] allFeatures = {moduleInstall};
}
