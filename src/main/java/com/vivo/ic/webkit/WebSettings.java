/*
 * Declares abstract web view settings: most methods set one option with no argument, the layout
 * algorithm and text size take the nested enums' values, and the user agent can be read and
 * replaced.
 */
package com.vivo.ic.webkit;

/**
 * Settings of a web view, as BaseWebView.getSettings() hands them out; WebSettingsAdapter applies
 * each call to the platform settings.
 */
public abstract class WebSettings {
    public enum LayoutAlgorithm {
        NORMAL, NARROW_COLUMNS, SINGLE_COLUMN, TEXT_AUTOSIZING
    }

    /**
     * Sizes run from largest to smallest in declaration order, so their ordinals grow as the text
     * shrinks.
     */
    public enum TextSize {
        LARGEST, LARGER, NORMAL, SMALLER, SMALLEST
    }

    public abstract String getUserAgentString();

    public abstract void disableBuiltInZoomControls();

    public abstract void useDefaultCacheMode();

    public abstract void enableDatabase();

    public abstract void enableDomStorage();

    public abstract void enableGeolocation();

    public abstract void enableJavaScript();

    public abstract void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm);

    public abstract void enableOverviewMode();

    public abstract void disableSavePassword();

    public abstract void setTextSize(TextSize textSize);

    public abstract void enableWideViewport();

    public abstract void setUserAgentString(String userAgentString);
}
