/*
 * Hosts a WebView under a custom tool bar inside a RelativeLayout root, and adds an error view
 * over the web area at run time. initViews reads the extras, wires up the tool bar, builds the
 * error view, configures the WebView and its two clients, and only then starts the load. The
 * clients share the loadFailed flag: a page start clears it, a main-frame error sets it, and the
 * page finish shows or hides the error view from it.
 */
package com.fenvolin.common.widget.local;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.common.R;
import com.fenvolin.common.base.BaseActivity;
import com.fenvolin.common.databinding.ActivityH5Binding;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page under a plain tool bar: extra "url" is the page, extra "name" its title (the page's own
 * title when there is none). Back walks the page history before leaving; a page that fails to load
 * shows the error view, whose button loads it again.
 */
public class H5Activity extends BaseActivity {

    private ActivityH5Binding mBinding;
    private View errorView;
    private String url;
    private String name;
    private boolean loadFailed;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_h5;
    }

    @Override
    public int getTitleBarType() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        mBinding = ActivityH5Binding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // The "name" extra takes priority. While it is empty the title starts blank, and
        // onReceivedTitle may fill it later.
        mBinding.toolbar.tbTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        // The back arrow goes through onBackPressed, the same path as the system back key, so web
        // history is walked first. The close icon finishes the screen at once.
        mBinding.toolbar.tbBack.setOnClickListener(v -> onBackPressed());
        mBinding.toolbar.ivClose.setOnClickListener(v -> finish());

        // Inflated against the root without attaching it. The params passed to addView below are
        // the ones it keeps.
        errorView = getLayoutInflater().inflate(R.layout.webview_error, mBinding.getRoot(), false);
        errorView.setVisibility(View.GONE);
        errorView.findViewById(R.id.btn_refresh).setOnClickListener(v -> reload());
        // It is added last, so it draws above the WebView. The root converts these plain params
        // into RelativeLayout params, which is why the cast below works, and the BELOW rule keeps
        // the tool bar uncovered.
        mBinding.getRoot().addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((android.widget.RelativeLayout.LayoutParams) errorView.getLayoutParams()).addRule(
                android.widget.RelativeLayout.BELOW, R.id.toolbar);

        WebSettings settings = mBinding.wv.getSettings();
        // Scripts and DOM storage are switched on. The wide viewport combined with overview mode
        // lays a page out at its declared width and zooms out to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mBinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, android.graphics.Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Every new load starts clean, so an earlier failure does not keep the error view
                // up after a later successful load.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Settled here, after the start callback and any error callbacks for this load
                // have run.
                errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only a failure of the main document counts: a broken image or script leaves the
                // page visible. A null request is treated as a main-frame failure.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                    // Shown at once instead of waiting for onPageFinished.
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A page title replaces the tool bar text only when no "name" was passed. Titles
                // beginning with "http", such as a bare address, are skipped.
                if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    mBinding.toolbar.tbTitle.setText(title);
                }
            }
        });
        // With no url extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mBinding.wv.loadUrl(url);
        }
    }

    private void reload() {
        // The error view is hidden before reloading. If the reload fails too, onReceivedError
        // shows it again.
        errorView.setVisibility(View.GONE);
        mBinding.wv.reload();
    }

    @Override
    public boolean onInterceptBackPressed() {
        // Returns true when it stepped back one web page, and false when there is no history left.
        if (mBinding.wv.canGoBack()) {
            mBinding.wv.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        mBinding.wv.destroy();
        super.onDestroy();
    }
}
