package androidx.appcompat.widget;

import android.content.res.ColorStateList;

/** Told when the edit-mode centre title of a VToolbar changes text, colour or alpha. */
public interface VToolBarTitleCallBack {
    void callbackUpdateCenterTitle(CharSequence title);

    void callbackUpdateTitleColor(ColorStateList colors);

    void callbackUpdateCenterTitleViewAplha(float alpha);
}
