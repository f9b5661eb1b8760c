/*
 * Shows a URL inside an embedded WebView, with back, forward and open-in-another-app buttons on a
 * bottom bar and refresh and close entries on the action bar. showWebPage puts the URL into the
 * arguments bundle and opens this fragment through UIDevice.showAdaptiveUI. onViewCreated then
 * binds the views, tints them from OrgBranding, configures the WebView and loads that URL. Every
 * click that reaches this listener goes to onClick, which routes by view id. The action bar
 * reference only exists once the bar configuration has been applied, so onResume sets the title
 * only after that has happened.
 */
package com.belrazo.fetch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebBrowserFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {

    private static final String logTag = "";

    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton otherBrowserButton;
    private ProgressBar progressBar;
    private WebView webView;
    private ActionBarView actionBarView;
    private View bottomBar;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isActiveFragment) {
        // The configuration keeps the bar it is given, so onResume can later set the title on it.
        // onClick handles the ids of the refresh image (btn_right_image) and the close text
        // (btn_left_text) that it shows.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                WebBrowserFragment.this.actionBarView = actionBarView;
                actionBarView.showRightImage(R.drawable.refresh);
                actionBarView.showLeftText(R.string.Close);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The canGoBack and canGoForward checks make a tap at either end of the history do
        // nothing.
        if (viewId == R.id.btnBack) {
            // back button
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (viewId == R.id.btnForward) {
            // forward button
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (viewId == R.id.btnOtherBrowser) {
            // open in another browser
            Log.d(logTag, "onClick: open with other browser loadUrl={}", webView.getUrl());
            // Hands the current page to any activity that handles ACTION_VIEW.
            // EXTRA_APPLICATION_ID carries this app's package name, so a browser can reuse one
            // window for repeated launches from this app.
            Uri uri = Uri.parse(webView.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, getContext().getPackageName());
            // If no installed app can open the URI, the exception is caught and the tap has no
            // visible effect instead of crashing.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.toString();
            }
        } else if (viewId == R.id.btn_right_image) {
            // refresh
            webView.loadUrl(webView.getUrl());
        } else if (viewId == R.id.btn_left_text) {
            // Close tears down the adaptive UI that hosts this fragment.
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    @Override
    public void onDestroy() {

        // Frees the WebView's native resources before the base class finishes destruction. webView
        // is assigned in onViewCreated.
        webView.destroy();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // actionBarView stays null until getBarConfiguration's configure has run. The title shows
        // the page URL, not the page title.
        if (actionBarView != null) {
            actionBarView.setTitle(webView.getUrl());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webView = (WebView) view.findViewById(R.id.webview);
        backButton = (ImageButton) view.findViewById(R.id.btnBack);
        forwardButton = (ImageButton) view.findViewById(R.id.btnForward);
        otherBrowserButton = (ImageButton) view.findViewById(R.id.btnOtherBrowser);
        bottomBar = view.findViewById(R.id.bottom_bar);

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        otherBrowserButton.setOnClickListener(this);

        // When navigation customizing is on, the three buttons use the nav foreground filter;
        // otherwise they use the branding filter. The bar background uses the nav background
        // colour in both cases.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            backButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            forwardButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            otherBrowserButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            backButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            forwardButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            otherBrowserButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        bottomBar.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

        AndroidUtils.checkWebView(webView);

        // configure the client to use when opening URLs
        WebSettings websetting = webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired, and goes to
        // the network only when nothing is cached.
        websetting.setJavaScriptEnabled(true);
        websetting.setPluginState(WebSettings.PluginState.ON);
        websetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            // Loading each link in this same WebView and returning true keeps navigation inside
            // the fragment and adds to the history that the back and forward buttons walk.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(logTag, "shouldOverrideUrlLoading, url={}, currUrl={}", url, view.getUrl());

                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At 100 the bar is hidden; any lower value updates it and makes it visible. For
                // example, 40 shows the bar at 40 and a later 100 hides it. INVISIBLE keeps the
                // bar's space, so the page does not shift.
                if (progress == 100) {

                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setProgress(progress);

                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // getArguments() must be non-null here. The URL is the one showWebPage stored under
        // WEB_URL. A missing or empty value leaves the WebView blank.
        String loadUrl = getArguments().getString(WEB_URL, null);
        if (!TextUtils.isEmpty(loadUrl)) {
            Log.d(logTag, "onCreateView, load saveUrl={}", loadUrl);
            webView.loadUrl(loadUrl);
        }
    }

    private static final String WEB_URL = "web_url";

    /**
     * A null or empty URL is logged and nothing opens. Otherwise the URL and
     * extra_update_locale=false travel in the bundle to the fragment.
     */
    public static void showWebPage(String url) {
        Bundle args = new Bundle();
        if (TextUtils.isEmpty(url)) {
            Log.e(logTag, "Web Url is empty!");
            return;
        }

        args.putString(WEB_URL, url);
        args.putBoolean("extra_update_locale", false);
        UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(), Navigator.getActivity(8), WebBrowserFragment.class.getName(), args);
    }
}
