/*
 * Hosts the embedded app's home page in a WebView. The constructor links the fragment to a
 * WebAppPresenter before any view exists. The lazily built view sets the title, configures the
 * WebView through WebAppUtils.setupWebApp, loads the URL and shows progress until the chrome
 * client reports 100. Page messages reach openNewUrl through the presenter's PostMessageListener,
 * and they open a new activity only while this fragment is visible to the user.
 */
package com.belrazo.binder.ui.webapp;

import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.ProgressFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.core.webapp.WebAppManager;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.util.Log;

public class EmbeddedAppFragment extends ProgressFragment implements WebAppContract.View {

    private static final String TAG = "a";

    private WebAppContract.Presenter presenter;
    private WebView webView;
    private boolean userVisible = false;

    /**
     * setView builds a listener bound to this fragment and calls setPresenter back, so presenter
     * is set once the constructor returns.
     */
    public EmbeddedAppFragment() {
        WebAppContract.WebAppViewData viewData = new WebAppContract.WebAppViewData(
                true, ApplicationDelegate.getInstance().getEmbeddedAppHomeUrl(),
                ApplicationDelegate.getString(R.string.Embedded_App));
        WebAppManager webAppManager = WebAppManagerFactory.getInstance().getEmbeddedAppManager();
        new WebAppPresenter(viewData, webAppManager).setView(this);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.setContentView(R.layout.fragment_tab_portal);
        setRetainInstance(true);
        Log.d(TAG, "onCreateViewLazy...");
        // ActionBar View
        ActionBarView actionBarView = (ActionBarView) super.findViewById(R.id.navigation_bar);
        actionBarView.setTitle(presenter.getViewData().getTitle());

        actionBarView.hideLeftSwitcher();
        actionBarView.hideRightPanel();

        // WebView
        webView = (WebView) super.findViewById(R.id.webview);

        AndroidUtils.checkWebView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // If setupWebApp throws, the catch skips both loadUrl and showProgress, so the WebView
        // stays blank and no progress indicator appears.
        try {
            WebAppUtils.setupWebApp(getContext(), webView, presenter);
            webView.loadUrl(presenter.getViewData().getUrl());
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseLazy() {
        // Relies on webView having been assigned in onCreateViewLazy.
        Log.d(TAG, "onPauseLazy...");
        webView.onPause();
    }

    @Override
    public void onResumeLazy() {
        Log.d(TAG, "onResumeLazy...");
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy...");
        // The null check covers destruction before onCreateViewLazy ran. Clearing the field lets
        // the retained instance let go of the destroyed WebView.
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
    }

    // implements WebAppContract.View
    @Override
    public void openNewUrl(String url, String title) {
        Log.d(TAG, "openNewUrl(url={}, title={})...", url, title);
        // Requests that arrive while another tab is shown are dropped. The current title is passed
        // along as the parent title of the new screen.
        if (userVisible) {
            String curTitle = presenter.getViewData().getTitle();
            WebAppActivity.startEmbeddedApp(getActivity(), url, curTitle, title);
        }
    }

    @Override
    public void setPresenter(WebAppContract.Presenter presenter) {
        Log.d(TAG, "setPresenter...");
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached for the visibility check in openNewUrl.
        this.userVisible = isVisibleToUser;
    }

    /**
     * Returning true after loading the URL in the same view keeps every link navigation inside
     * this WebView.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, "onConsoleMessage: line={}, msg={}",
                    consoleMessage.lineNumber(), consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only the final value of 100 hides the indicator that was shown after loadUrl.
            if (newProgress == 100) {
                hideProgress();
            }
        }
    };
}
