// Stand-in for the vendor ROM's android.os.FtBuild (a framework class on the maker's phones, served
// by no registry). Called member only: this stand-in reports no vendor ROM (version 0), so callers
// take their plain-Android branch.
package android.os;

public final class FtBuild {
    private FtBuild() {
    }

    public static float getRomVersion() {
        return 0.0f;
    }
}
