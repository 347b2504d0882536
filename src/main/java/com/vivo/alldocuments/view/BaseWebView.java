/*
 * A WebView that turns on JavaScript for every instance as it is constructed.
 */
package com.vivo.alldocuments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseWebView extends WebView {

    /**
     * Passes -1 as defStyleAttr to the three-argument constructor, so both construction paths
     * enable JavaScript.
     */
    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
    }
}
