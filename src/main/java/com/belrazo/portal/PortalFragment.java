/*
 * Shows a portal screen as a fragment: when the base class asks for content, it inflates the
 * portal layout, sets the action bar's title and hides its side controls, then configures the
 * embedded WebView with JavaScript on and cache-first loading, routing every link back into the
 * same view.
 */
package com.belrazo.portal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.ProgressFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;

public class PortalFragment extends ProgressFragment implements View.OnClickListener {
    private ActionBarView navigationBar;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_tab_portal);

        // Must follow setContentView, since both the action bar and the WebView are looked up in
        // the layout it just inflated.
        setupWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setupWebView() {
        navigationBar = (ActionBarView) findViewById(R.id.navigation_bar);
        navigationBar.setTitle(R.string.Portal);
        navigationBar.hideLeftSwitcher();
        navigationBar.hideRightPanel();

        webView = (WebView) findViewById(R.id.webview);
        AndroidUtils.checkWebView(webView);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached copies are used even when stale; the network is hit only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            // Keep navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, after loadUrl has
                // already started it in the same view.
                return true;
            }
        });
    }
}
