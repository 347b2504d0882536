// Stand-in for the vivo ROM's feature table (android.util.FtFeature, present only on the maker's
// firmware): no hardware feature (hole-punch screen and the like) is reported, and every
// attribute query answers its default.
package android.util;

public final class FtFeature {
    private FtFeature() {
    }

    public static boolean isFeatureSupport(String feature) {
        return false;
    }

    public static String getFeatureAttribute(String feature, String attribute, String defaultValue) {
        return defaultValue;
    }
}
