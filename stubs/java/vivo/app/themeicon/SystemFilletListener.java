// Stand-in for the vivo ROM's vivo.app.themeicon.SystemFilletListener (not served by any
// registry): told when the system corner (fillet) level changes.
package vivo.app.themeicon;

public interface SystemFilletListener {
    void onSystemFilletChange(int filletLevel, int fillet);
}
