/*
 * Maps the library's WebSettings interface onto a platform android.webkit.WebSettings stored in
 * the public settings field. Each override checks that field for null and then calls the matching
 * platform setter, so calls made before the field is assigned are dropped, not queued. The two
 * enum overrides translate library constants to platform constants case by case, treating a null
 * argument as NORMAL.
 */
package app.webview2;

import android.webkit.WebSettings;


public final class WebSettingsAdapter extends com.vivo.ic.webkit.WebSettings {

    /**
     * May be null. Every method then does nothing, and getUserAgentString() returns an empty string instead of
     * null.
     */
    public WebSettings settings;

    @Override
    public final String getUserAgentString() {
        return this.settings != null ? this.settings.getUserAgentString() : "";
    }

    @Override
    public final void disableBuiltInZoomControls() {
        if (this.settings != null) {
            this.settings.setBuiltInZoomControls(false);
        }
    }

    @Override
    public final void useDefaultCacheMode() {
        if (this.settings != null) {
            // -1 is the platform's LOAD_DEFAULT cache mode constant.
            this.settings.setCacheMode(-1);
        }
    }

    @Override
    public final void enableDatabase() {
        if (this.settings != null) {
            this.settings.setDatabaseEnabled(true);
        }
    }

    @Override
    public final void enableDomStorage() {
        if (this.settings != null) {
            this.settings.setDomStorageEnabled(true);
        }
    }

    @Override
    public final void enableGeolocation() {
        if (this.settings != null) {
            this.settings.setGeolocationEnabled(true);
        }
    }

    @Override
    public final void enableJavaScript() {
        // This adapter can only switch JavaScript on; none of its methods turns it back off.
        if (this.settings != null) {
            this.settings.setJavaScriptEnabled(true);
        }
    }

    @Override
    public final void setLayoutAlgorithm(final com.vivo.ic.webkit.WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (this.settings == null) {
            return;
        }
        // A null argument is treated as NORMAL. Any library constant without a case below falls to
        // default and leaves the platform setting as it was.
        switch ((layoutAlgorithm == null) ? com.vivo.ic.webkit.WebSettings.LayoutAlgorithm.NORMAL : layoutAlgorithm) {
            case NORMAL: {
                this.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                break;
            }
            case NARROW_COLUMNS: {
                this.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                break;
            }
            case SINGLE_COLUMN: {
                this.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                break;
            }
            case TEXT_AUTOSIZING: {
                this.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                break;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void enableOverviewMode() {
        if (this.settings != null) {
            this.settings.setLoadWithOverviewMode(true);
        }
    }

    @Override
    public final void disableSavePassword() {
        if (this.settings != null) {
            this.settings.setSavePassword(false);
        }
    }

    @Override
    public final void setTextSize(final com.vivo.ic.webkit.WebSettings.TextSize textSize) {
        if (this.settings == null) {
            return;
        }
        // As with the layout mapping, null becomes NORMAL, and an unmatched constant changes
        // nothing.
        switch ((textSize == null) ? com.vivo.ic.webkit.WebSettings.TextSize.NORMAL : textSize) {
            case LARGEST: {
                this.settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            }
            case LARGER: {
                this.settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            }
            case NORMAL: {
                this.settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            }
            case SMALLER: {
                this.settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            }
            case SMALLEST: {
                this.settings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            }
            default: {
            }
        }
    }

    @Override
    public final void enableWideViewport() {
        if (this.settings != null) {
            this.settings.setUseWideViewPort(true);
        }
    }

    @Override
    public final void setUserAgentString(final String userAgentString) {
        if (this.settings != null) {
            // The string is forwarded unchanged, including null; no check or substitution happens
            // here.
            this.settings.setUserAgentString(userAgentString);
        }
    }
}
