// Stand-in for the vivo ROM's vivo.app.themeicon.SystemColorListener (not served by any registry):
// told when the ROM 13 system primary/secondary colours change.
package vivo.app.themeicon;

public interface SystemColorListener {
    void onSystemColorChange(int colorMode, int primaryColor, int secondaryColor);
}
