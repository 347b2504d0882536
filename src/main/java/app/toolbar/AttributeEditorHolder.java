package app.toolbar;

import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Work after the layer colour picker (layer list request 1052) once the premium check lets it run:
 * the picked palette index goes to the engine's waiting colour pick, as the viewer does for its
 * own colour request. color is the picker's RGB answer.
 */
public final class AttributeEditorHolder implements Runnable {
    public final int pickedColor;
    public final int color;

    public AttributeEditorHolder(int pickedColor, int color) {
        this.pickedColor = pickedColor;
        this.color = color;
    }

    @Override
    public final void run() {
        ZWDwgJni.pickColor(pickedColor);
    }
}
