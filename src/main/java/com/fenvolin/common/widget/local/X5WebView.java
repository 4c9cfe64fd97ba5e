/*
 * Layout inflation calls this two-argument constructor, the only one here, so the settings are
 * already in place before any page is loaded into the view.
 */
package com.fenvolin.common.widget.local;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the app's H5 screens, declared in their layouts: scripts, DOM storage and
 * local files (the unpacked micro-apps) on.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
