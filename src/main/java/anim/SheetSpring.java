package anim;

import android.view.View;

/**
 * The slide of a bottom sheet into view: prepareShow puts the sheet one height below its place
 * and marks the slide running; the show animator then brings it up, and endAnimation puts it
 * in place at once.
 */
public final class SheetSpring {
    public final View sheet;
    public boolean running;

    public SheetSpring(View sheet) {
        this.sheet = sheet;
    }

    public void prepareShow() {
        this.sheet.setTranslationY(this.sheet.getHeight());
        this.running = true;
    }

    public void endAnimation() {
        this.sheet.setTranslationY(0.0f);
        this.running = false;
    }
}
