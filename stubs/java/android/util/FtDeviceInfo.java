// Stand-in for the vendor ROM's android.util.FtDeviceInfo (a framework class on the maker's phones,
// served by no registry). Called member only: this stand-in reports a plain phone.
package android.util;

public final class FtDeviceInfo {
    private FtDeviceInfo() {
    }

    public static String getDeviceType() {
        return "phone";
    }
}
