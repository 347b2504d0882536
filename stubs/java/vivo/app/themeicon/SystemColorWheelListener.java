// Stand-in for the vivo ROM's vivo.app.themeicon.SystemColorWheelListener (not served by any
// registry): told when the ROM 14 system colour wheel changes.
package vivo.app.themeicon;

public interface SystemColorWheelListener {
    void onColorWheelChange(int colorMode, int[] systemColor);
}
