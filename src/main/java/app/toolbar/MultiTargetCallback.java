/*
 * Serves four callback roles from one class, and each role casts the untyped target field to its
 * own type. run() treats it as a ZWMainToolsbarFragment, and onStart/onStop as a WebDocActivity
 * with a File payload. The theme-colour methods treat it as a ButtonBase, and
 * getDynamicColor/setColorAt as an int table. The constructor decides which role can work: kind 6
 * allocates the table, and the (int, Object) form stores any target with an index. The index field
 * is reused as a button index, a pendingTasks key, or a bit set of written table slots.
 */
package app.toolbar;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.TwoValueTask;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.button.R;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;

import alldocs.logging.AllDocsLog;
import app.convert2.FileRequest;
import app.convert2.FileRequestListener;
import app.documents.DocumentIntentState;
import app.listener.CacheEntry;
import app.listener.NoMoreDataRunnable;
import ui.button.ButtonBase;
import ui.button.LoadingButton;

import java.io.File;

// Shared callback: toolbar action, page file listener, button theme colour callback and a flagged value table.
public final class MultiTargetCallback implements Action, VThemeIconUtils.ISystemColorRom14, FileRequestListener {

    /**
     * Role-specific object. It is null after the no-argument constructor or after the int
     * constructor with any kind other than 6.
     */
    public Object target;
    /**
     * Its meaning depends on the role. It is the button index for updateButtonVisibility, the
     * pendingTasks key in onStart, or flags where bit i marks that setColorAt wrote slot i.
     */
    public int index;

    /**
     * Only kind 6 allocates the ten-slot table. Other kinds leave target null and index 0.
     */
    public MultiTargetCallback(int kind) {
        switch (kind) {
            case 6:
                this.target = new int[10];
                break;
        }
    }

    public MultiTargetCallback() {
    }

    /**
     * Forwards the stored index to the selection toolbar of the main toolbar fragment held in
     * target.
     */
    @Override
    public final void run() {
        ((ZWMainToolsbarFragment) this.target).selectionToolsbar.updateButtonVisibility(this.index);
    }

    /**
     * Used by the non-table roles. Both values are stored as given, and target's type is checked
     * only when a role method casts it.
     */
    public MultiTargetCallback(int index, Object obj) {
        this.target = obj;
        this.index = index;
    }

    @Override
    public final void onStart(FileRequest request) {
        // A null payload ends the callback before any page state or counter changes.
        File file = (File) request.payload;
        if (file == null) {
            return;
        }
        String url = "file://" + file.getPath();
        String call = "setSingle(" + (Integer.parseInt(url.substring(url.lastIndexOf(47) + 1, url.lastIndexOf(46))) - 1) + ",'" + url + "')";
        Handler mainHandler = OfficeApplication.mainHandler;
        // The call string is posted to the main-thread handler together with this callback. The
        // bookkeeping below runs at once on the current thread, not after that posted task.
        mainHandler.post(new TwoValueTask(3, this, call));
        WebDocActivity webDocActivity = (WebDocActivity) this.target;
        int intValue = this.index;
        // pendingTasks is read and written under the activity's lock. The entry for this index is
        // created on first use, so a page that finishes before any entry exists is still marked
        // loaded.
        synchronized (webDocActivity.lock) {
            CacheEntry cacheEntry = (CacheEntry) webDocActivity.pendingTasks.get(intValue);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry();
                webDocActivity.pendingTasks.put(intValue, cacheEntry);
            }
            cacheEntry.loaded = true;
        }
        WebDocActivity webDocActivity2 = (WebDocActivity) this.target;
        // pageMode counts finished pages. The lazy loader is asked for the next page only while
        // that count stays below the image count and isDestroyed is unset. For example, with 5
        // images and pageMode at 4, the increment gives 5 and no message is sent.
        int i2 = webDocActivity2.pageMode + 1;
        webDocActivity2.pageMode = i2;
        if (i2 < webDocActivity2.imageList.size() && !((WebDocActivity) this.target).isDestroyed) {
            ((WebDocActivity) this.target).imageLazyHandler.sendEmptyMessage(0);
        }
        ((WebDocActivity) this.target).taskCounter.incrementAndGet();
        ((WebDocActivity) this.target).taskCounter.get();
        AllDocsLog.debug("WebDocActivity", "mIsShowLoad:" + ((WebDocActivity) this.target).hasBottomBar);
        // Only when hasBottomBar is set, the cached-file count for the current documentId is
        // compared with the image count. When they match, a NoMoreDataRunnable is posted and
        // isDestroyed is set, which blocks the lazy-load message above on every later call.
        if (((WebDocActivity) this.target).hasBottomBar) {
            if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) == ((WebDocActivity) this.target).imageList.size()) {
                mainHandler.post(new NoMoreDataRunnable(this, 0));
                WebDocActivity loadedActivity = (WebDocActivity) this.target;
                AllDocsLog.debug("WebDocActivity", "setAllLoaded");
                loadedActivity.isDestroyed = true;
            }
        }
    }

    /**
     * Deletes the payload file if it is present. Here the payload has no null check, so it must be
     * a non-null File.
     */
    @Override
    public final void onStop(FileRequest request) {
        File file = (File) request.payload;
        if (file.exists()) {
            file.delete();
        }
    }

    // Bit 7 of index marks whether slot 7 of the value table was set.
    public final int getDynamicColor() {
        // Returns 65535 while bit 0x80 is clear, even if slot 7 already holds a value. After
        // setColorAt(7, c), it returns c.
        return (this.index & 0x80) != 0 ? ((int[]) this.target)[7] : 65535;
    }

    /**
     * Indices outside the table are ignored. Otherwise the slot is flagged as bit 1 << i and its
     * value is stored; for example, setColorAt(2, c) ORs 4 into index. The table must be the
     * int[10] from kind 6, so valid i runs from 0 to 9.
     */
    public final void setColorAt(int i, int i2) {
        if (i < 0 || i >= ((int[]) this.target).length) return;
        this.index |= 1 << i;
        ((int[]) this.target)[i] = i2;
    }

    /**
     * Only logs when debug logging is on and changes no colours.
     */
    @Override
    public final void setMyDynamicColor() {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setMyDynamicColor");
        }
    }

    /**
     * Only logs when debug logging is on, like setMyDynamicColor.
     */
    @Override
    public final void setMyDynamicColorNightMode() {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setMyDynamicColorNightMode");
        }
    }

    /**
     * Day-mode palette callback. Stateful buttons (animType 5) recompute all four state colours
     * from the palette and redraw. Other buttons take palette entry 2 as stroke and usually as
     * fill, and their default fill and text colours decide the exceptions.
     */
    @Override
    public final void setSystemColorByDayModeRom14(int[] iArr) {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setSystemColorByDayModeRom14");
        }
        if (((ButtonBase) this.target).animType == 5) {
            ButtonBase buttonBase = (ButtonBase) this.target;
            int i = buttonBase.stateFillSelected;
            int i2 = buttonBase.stateSelectedFillColor;
            buttonBase.stateSelectedFillColor = buttonBase.resolveStateFillColor(i, iArr);
            ButtonBase buttonBase2 = (ButtonBase) this.target;
            int i3 = buttonBase2.stateFillDefault;
            int i4 = buttonBase2.fillColorDefault;
            buttonBase2.fillColorDefault = buttonBase2.resolveStateFillColor(i3, iArr);
            ButtonBase buttonBase3 = (ButtonBase) this.target;
            buttonBase3.stateSelectedTextColor = buttonBase3.resolveDefaultColor(buttonBase3.stateTextSelected, buttonBase3.stateSelectedTextColor, iArr);
            ButtonBase buttonBase4 = (ButtonBase) this.target;
            buttonBase4.stateDefaultTextColor = buttonBase4.resolveDefaultColor(buttonBase4.stateTextDefault, buttonBase4.stateDefaultTextColor, iArr);
            // The live fill and text pair is copied from the state the button is in now, so the
            // new palette shows right away.
            if (((ButtonBase) this.target).isSelectedState()) {
                ButtonBase buttonBase5 = (ButtonBase) this.target;
                buttonBase5.fillColor = buttonBase5.stateSelectedFillColor;
                buttonBase5.textColor = buttonBase5.stateSelectedTextColor;
            } else {
                ButtonBase buttonBase6 = (ButtonBase) this.target;
                buttonBase6.fillColor = buttonBase6.fillColorDefault;
                buttonBase6.textColor = buttonBase6.stateDefaultTextColor;
            }
            ((ButtonBase) this.target).updateView();
        } else {
            ((ButtonBase) this.target).strokeColor = iArr[2];
            // Color.rgb drops alpha, so a fill of 0x80FFFFFF still counts as white and keeps its
            // colour instead of taking iArr[2].
            int rgb = Color.rgb(Color.red(((ButtonBase) this.target).fillColor), Color.green(((ButtonBase) this.target).fillColor), Color.blue(((ButtonBase) this.target).fillColor));
            int parseColor = Color.parseColor("#ffffff");
            ButtonBase buttonBase7 = (ButtonBase) this.target;
            if (rgb != parseColor) {
                buttonBase7.fillColor = iArr[2];
            }
            ButtonBase buttonBase8 = (ButtonBase) this.target;
            // The default fill then overrides that first choice. A fully transparent default is
            // restored as is, and a default equal to the gray resource takes palette entry 12, so
            // iArr needs at least 13 entries then. A translucent default other than the stroke
            // resource takes the stroke colour through withAlpha with 10, and only when
            // followColorAlpha is set. An opaque default keeps the fill from the first step.
            if (Color.alpha(buttonBase8.defaultFillColor) == 0) {
                ButtonBase buttonBase9 = (ButtonBase) this.target;
                buttonBase9.fillColor = buttonBase9.defaultFillColor;
            } else if (((ButtonBase) this.target).defaultFillColor == ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0)) {
                ((ButtonBase) this.target).fillColor = iArr[12];
            } else if (((ButtonBase) this.target).defaultFillColor != ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0) && Color.alpha(((ButtonBase) this.target).defaultFillColor) != 255) {
                if (((ButtonBase) this.target).followColorAlpha) {
                    ButtonBase buttonBase10 = (ButtonBase) this.target;
                    buttonBase10.fillColor = buttonBase10.strokeColor;
                    ButtonBase buttonBase11 = (ButtonBase) this.target;
                    buttonBase11.getClass();
                    buttonBase11.fillColor = ButtonBase.withAlpha(buttonBase11.fillColor, 10);
                }
            }
            // Default text whose RGB is white, #333333 or black keeps its colour. Any other
            // default text colour is replaced by the stroke colour on both the title view and
            // textColor. Unlike the animType 5 branch, this branch makes no updateView call.
            int rgb2 = Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor));
            int parseColor2 = Color.parseColor("#ffffff");
            ButtonBase buttonBase12 = (ButtonBase) this.target;
            if (rgb2 != parseColor2 && Color.rgb(Color.red(buttonBase12.defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#000000")) {
                TextView textView = ((ButtonBase) this.target).titleView;
                ButtonBase buttonBase13 = (ButtonBase) this.target;
                int i5 = buttonBase13.strokeColor;
                buttonBase13.getClass();
                ButtonBase.setTextColorCompat(textView, i5);
                ((ButtonBase) this.target).textColor = ((ButtonBase) this.target).strokeColor;
            }
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] iArr) {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setSystemColorNightModeRom14");
        }
        if (((ButtonBase) this.target).animType == 5) {
            ButtonBase buttonBase = (ButtonBase) this.target;
            int i = buttonBase.stateFillSelected;
            int i2 = buttonBase.stateSelectedFillColor;
            // Night mode resolves state fills through resolveStateStrokeColor, where day mode uses
            // resolveStateFillColor.
            buttonBase.stateSelectedFillColor = buttonBase.resolveStateStrokeColor(i, iArr);
            ButtonBase buttonBase2 = (ButtonBase) this.target;
            int i3 = buttonBase2.stateFillDefault;
            int i4 = buttonBase2.fillColorDefault;
            buttonBase2.fillColorDefault = buttonBase2.resolveStateStrokeColor(i3, iArr);
            ButtonBase buttonBase3 = (ButtonBase) this.target;
            // Text colours are resolved after the fills because resolveStateTextColor receives the
            // freshly resolved fill for the same state. Swapping the order would pass it the old
            // fill.
            buttonBase3.stateSelectedTextColor = buttonBase3.resolveStateTextColor(iArr, buttonBase3.stateTextSelected, buttonBase3.stateSelectedTextColor, buttonBase3.stateSelectedFillColor);
            ButtonBase buttonBase4 = (ButtonBase) this.target;
            buttonBase4.stateDefaultTextColor = buttonBase4.resolveStateTextColor(iArr, buttonBase4.stateTextDefault, buttonBase4.stateDefaultTextColor, buttonBase4.fillColorDefault);
            if (((ButtonBase) this.target).isSelectedState()) {
                ButtonBase buttonBase5 = (ButtonBase) this.target;
                buttonBase5.fillColor = buttonBase5.stateSelectedFillColor;
                buttonBase5.textColor = buttonBase5.stateSelectedTextColor;
            } else {
                ButtonBase buttonBase6 = (ButtonBase) this.target;
                buttonBase6.fillColor = buttonBase6.fillColorDefault;
                buttonBase6.textColor = buttonBase6.stateDefaultTextColor;
            }
            ((ButtonBase) this.target).updateView();
        } else {
            ((ButtonBase) this.target).strokeColor = iArr[1];
            // Unlike day mode, this white test reads defaultFillColor rather than the current
            // fill. A button whose default fill is white therefore keeps its present fill, while
            // any other takes palette entry 1.
            int rgb = Color.rgb(Color.red(((ButtonBase) this.target).defaultFillColor), Color.green(((ButtonBase) this.target).defaultFillColor), Color.blue(((ButtonBase) this.target).defaultFillColor));
            int parseColor = Color.parseColor("#ffffff");
            ButtonBase buttonBase7 = (ButtonBase) this.target;
            if (rgb != parseColor) {
                buttonBase7.fillColor = iArr[1];
            }
            ButtonBase buttonBase8 = (ButtonBase) this.target;
            // A gray-resource default takes palette entry 12 through withAlpha with 12, where day
            // mode applies no alpha. The translucent branch also skips the darkened stroke
            // resource and the darkened #579CF8 colour, and needs followColorAlpha.
            if (Color.alpha(buttonBase8.defaultFillColor) == 0) {
                ButtonBase buttonBase9 = (ButtonBase) this.target;
                buttonBase9.fillColor = buttonBase9.defaultFillColor;
            } else if (((ButtonBase) this.target).defaultFillColor == ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0)) {
                ButtonBase buttonBase10 = (ButtonBase) this.target;
                buttonBase10.fillColor = iArr[12];
                buttonBase10.getClass();
                buttonBase10.fillColor = ButtonBase.withAlpha(buttonBase10.fillColor, 12);
            } else if (((ButtonBase) this.target).defaultFillColor != ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0) && ((ButtonBase) this.target).defaultFillColor != ThemeIconUtils.darkenColor(((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0)) && ((ButtonBase) this.target).defaultFillColor != ThemeIconUtils.darkenColor(Color.parseColor("#579CF8")) && Color.alpha(((ButtonBase) this.target).defaultFillColor) != 255 && ((ButtonBase) this.target).followColorAlpha) {
                // ThemeIconUtils.isValidColorList(iArr) chooses iArr[1] over iArr[2]; either one gets alpha 20.
                if (ThemeIconUtils.isValidColorList(iArr)) {
                    ButtonBase buttonBase11 = (ButtonBase) this.target;
                    buttonBase11.fillColor = iArr[1];
                    buttonBase11.getClass();
                    buttonBase11.fillColor = ButtonBase.withAlpha(buttonBase11.fillColor, 20);
                } else {
                    ButtonBase buttonBase12 = (ButtonBase) this.target;
                    buttonBase12.fillColor = iArr[2];
                    buttonBase12.getClass();
                    buttonBase12.fillColor = ButtonBase.withAlpha(buttonBase12.fillColor, 20);
                }
            }
            int rgb2 = Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor));
            int parseColor2 = Color.parseColor("#ffffff");
            ButtonBase buttonBase13 = (ButtonBase) this.target;
            // A non-neutral default text takes the stroke colour. White text on a white fill turns
            // black when ThemeIconUtils.isValidColorList(iArr) holds. Otherwise the default text colour is restored.
            if (rgb2 != parseColor2 && Color.rgb(Color.red(buttonBase13.defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#000000")) {
                TextView textView = ((ButtonBase) this.target).titleView;
                ButtonBase buttonBase14 = (ButtonBase) this.target;
                int i5 = buttonBase14.strokeColor;
                buttonBase14.getClass();
                ButtonBase.setTextColorCompat(textView, i5);
                ((ButtonBase) this.target).textColor = ((ButtonBase) this.target).strokeColor;
            } else if (Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) == Color.parseColor("#ffffff") && Color.rgb(Color.red(((ButtonBase) this.target).fillColor), Color.green(((ButtonBase) this.target).fillColor), Color.blue(((ButtonBase) this.target).fillColor)) == Color.parseColor("#ffffff") && Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#000000") && ThemeIconUtils.isValidColorList(iArr)) {
                ((ButtonBase) this.target).textColor = Color.parseColor("#000000");
                TextView textView2 = ((ButtonBase) this.target).titleView;
                ButtonBase buttonBase16 = (ButtonBase) this.target;
                int i6 = buttonBase16.textColor;
                buttonBase16.getClass();
                ButtonBase.setTextColorCompat(textView2, i6);
            } else {
                ButtonBase buttonBase17 = (ButtonBase) this.target;
                buttonBase17.textColor = buttonBase17.defaultTextColor;
            }
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float f) {
        boolean z = TorviRiaLog.debugEnabled;
        if (z) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setSystemColorRom13AndLess");
        }
        // ThemeIconUtils.primaryColor is read right after ThemeIconUtils.initThemeIcon(). A value of -1 skips all recolouring, but updateView
        // still runs at the end.
        ThemeIconUtils.initThemeIcon();
        // Unlike the Rom14 paths, a single primary colour stands in for the whole palette and is
        // used as stroke, fill and text.
        int colorRom13 = ThemeIconUtils.primaryColor;
        if (z) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "updateColorRom13 color=".concat(Integer.toHexString(colorRom13)));
        }
        if (colorRom13 != -1) {
            // Stateful buttons resolve each state colour from the primary colour and redraw.
            // updateView then runs a second time after the outer block.
            if (((ButtonBase) this.target).animType == 5) {
                ButtonBase buttonBase = (ButtonBase) this.target;
                buttonBase.stateSelectedFillColor = buttonBase.resolveStrokeColor(colorRom13, buttonBase.stateFillSelected, buttonBase.stateSelectedFillColor);
                ButtonBase buttonBase2 = (ButtonBase) this.target;
                buttonBase2.fillColorDefault = buttonBase2.resolveStrokeColor(colorRom13, buttonBase2.stateFillDefault, buttonBase2.fillColorDefault);
                ButtonBase buttonBase3 = (ButtonBase) this.target;
                buttonBase3.stateSelectedTextColor = buttonBase3.resolveTextColor(colorRom13, buttonBase3.stateTextSelected, buttonBase3.stateSelectedTextColor);
                ButtonBase buttonBase4 = (ButtonBase) this.target;
                buttonBase4.stateDefaultTextColor = buttonBase4.resolveTextColor(colorRom13, buttonBase4.stateTextDefault, buttonBase4.stateDefaultTextColor);
                if (((ButtonBase) this.target).isSelectedState()) {
                    ButtonBase buttonBase5 = (ButtonBase) this.target;
                    buttonBase5.fillColor = buttonBase5.stateSelectedFillColor;
                    buttonBase5.textColor = buttonBase5.stateSelectedTextColor;
                } else {
                    ButtonBase buttonBase6 = (ButtonBase) this.target;
                    buttonBase6.fillColor = buttonBase6.fillColorDefault;
                    buttonBase6.textColor = buttonBase6.stateDefaultTextColor;
                }
                ((ButtonBase) this.target).updateView();
            } else {
                ((ButtonBase) this.target).strokeColor = colorRom13;
                // Transparent and gray-resource default fills leave fillColor untouched. A
                // translucent default that is not the stroke resource and has followColorAlpha
                // gets the primary colour through withAlpha with 10. Any other default takes the
                // primary colour unless the current fill's RGB is white.
                if (Color.alpha(((ButtonBase) this.target).defaultFillColor) != 0 && ((ButtonBase) this.target).defaultFillColor != ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0)) {
                    if (((ButtonBase) this.target).defaultFillColor != ((ButtonBase) this.target).context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0) && Color.alpha(((ButtonBase) this.target).defaultFillColor) != 255 && ((ButtonBase) this.target).followColorAlpha) {
                        ButtonBase buttonBase7 = (ButtonBase) this.target;
                        buttonBase7.fillColor = ButtonBase.withAlpha(colorRom13, 10);
                    } else if (Color.rgb(Color.red(((ButtonBase) this.target).fillColor), Color.green(((ButtonBase) this.target).fillColor), Color.blue(((ButtonBase) this.target).fillColor)) != Color.parseColor("#ffffff")) {
                        ((ButtonBase) this.target).fillColor = colorRom13;
                    }
                }
                // Same text rule as the Rom14 paths: a default text colour other than white,
                // #333333 or black follows the stroke colour.
                if (Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#ffffff") && Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(((ButtonBase) this.target).defaultTextColor), Color.green(((ButtonBase) this.target).defaultTextColor), Color.blue(((ButtonBase) this.target).defaultTextColor)) != Color.parseColor("#000000") && ((ButtonBase) this.target).animType != 5) {
                    ButtonBase.setTextColorCompat(((ButtonBase) this.target).titleView, ((ButtonBase) this.target).strokeColor);
                    ((ButtonBase) this.target).textColor = ((ButtonBase) this.target).strokeColor;
                }
            }
        }
        ((ButtonBase) this.target).updateView();
    }

    /**
     * Puts back the default stroke, fill and text colours, undoing theme recolouring. The target
     * must be a LoadingButton for the cast to pass.
     */
    @Override
    public final void setViewDefaultColor() {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("vbutton_5.0.1.1", "setViewDefaultColor");
        }
        ButtonBase buttonBase = (LoadingButton) ((ButtonBase) this.target);
        buttonBase.strokeColor = buttonBase.defaultStrokeColor;
        buttonBase.fillColor = buttonBase.defaultFillColor;
        buttonBase.setTextColor(buttonBase.defaultTextColor);
        // Only stateful buttons copy their state source colours back into the resolved state
        // fields and redraw here. Other buttons get no updateView call from this method.
        if (buttonBase.animType == 5) {
            buttonBase.stateDefaultTextColor = buttonBase.stateTextDefault;
            buttonBase.stateSelectedTextColor = buttonBase.stateTextSelected;
            buttonBase.fillColorDefault = buttonBase.stateFillDefault;
            buttonBase.stateSelectedFillColor = buttonBase.stateFillSelected;
            buttonBase.updateView();
        }
    }
}
