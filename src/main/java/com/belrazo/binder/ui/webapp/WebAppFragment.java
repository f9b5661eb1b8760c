/*
 * Shows one web app inside a WebView under an action bar, reading its url, title and "from" text
 * from a presenter. The presenter must be set before the view is created, because onViewCreated
 * configures the WebView and loads the first url right away. Link clicks for http and https stay
 * in the WebView, and other schemes are handed to other apps. A left action-bar button forwards
 * back presses to whichever listener the host set. Progress is hidden once loading reaches 100.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

public class WebAppFragment extends MXFragment
    implements com.belrazo.binder.ui.webapp.WebAppContract.View
{

    /**
     * The click listener and both web clients are created once per fragment and attached when the
     * view is created.
     */
    public WebAppFragment()
    {
        backClickListener = new BackClickListener();
        webViewClient = new SchemeAwareWebViewClient();
        chromeClient = new ProgressChromeClient();
    }

    /**
     * A static accessor that lets the inner click listener read the back listener.
     */
    public static ActionBarBackListener getBackListener(WebAppFragment webappfragment)
    {
        return webappfragment.backListener;
    }

    /**
     * Opens the presenter's url again. It needs both a presenter and a created view, because
     * openUrl uses the action bar and the WebView.
     */
    public void reloadUrl()
    {
        openUrl(presenter.getViewData().getUrl(), presenter.getViewData().getTitle(), presenter.getViewData().getFrom());
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The instance is retained across configuration changes, so the presenter and back
        // listener survive a rotation.
        setRetainInstance(true);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_webapp, viewgroup, false);
    }

    public void onDestroy()
    {
        super.onDestroy();
        // The WebView is destroyed once and the field cleared so a later check sees it gone.
        if(webView != null)
        {
            webView.destroy();
            webView = null;
        }
    }

    public void onPause()
    {
        super.onPause();
        // webView is assigned only in onViewCreated, so pause and resume rely on the view
        // existing.
        webView.onPause();
    }

    public void onResume()
    {
        super.onResume();
        webView.onResume();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        actionBar = (ActionBarView)view.findViewById(R.id.webapp_action_bar);
        // Only a click whose view id is btn_left_text reaches the back listener; see
        // BackClickListener.
        actionBar.setOnClickListener(backClickListener);
        if(webView != null)
            webView.destroy();
        webView = (WebView)view.findViewById(R.id.webapp_webview);
        AndroidUtils.checkWebView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        android.webkit.WebSettings websettings = webView.getSettings();
        // Mixed content is never allowed, so http resources on an https page are not loaded.
        websettings.setJavaScriptEnabled(true);
        websettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Throws if setPresenter has not been called before the view is created.
        openUrl(presenter.getViewData().getUrl(), presenter.getViewData().getTitle(), presenter.getViewData().getFrom());
    }

    public void openNewUrl(String title, String url)
    {
        // The empty "from" is non-null, so the left button text branch is taken in
        // updateActionBar.
        openUrl(url, title, "");
    }

    public void setPresenter(WebAppContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    public static String getLogTag()
    {
        return TAG;
    }

    public void setBackListener(ActionBarBackListener actionbarbacklistener)
    {
        backListener = actionbarbacklistener;
    }

    /**
     * The action bar is updated before loading. Any exception from setup or loading is printed and
     * swallowed, leaving the current page in place.
     */
    private void openUrl(String url, String title, String from)
    {
        updateActionBar(title, from);
        try
        {
            WebAppUtils.setupWebApp(getContext(), webView, presenter);
            webView.loadUrl(url);
            Log.d(TAG, "openUrl: load url({})", url);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void updateActionBar(String title, String leftText)
    {
        actionBar.setTitle(title);
        // A null "from", as from the three-argument WebAppViewData constructor, hides the left
        // switcher instead of showing text.
        if(leftText == null)
            actionBar.hideLeftSwitcher();
        else
            actionBar.showLeftButtonText(leftText);
        actionBar.hideRightPanel();
    }

    private static final String TAG = "WebAppFragment";
    /**
     * Public field, assigned in onViewCreated.
     */
    public ActionBarView actionBar;
    private final View.OnClickListener backClickListener;
    private com.belrazo.binder.ui.webapp.WebAppContract.Presenter presenter;
    private ActionBarBackListener backListener;
    private WebView webView;
    private final WebViewClient webViewClient;
    private final WebChromeClient chromeClient;

    private class BackClickListener
        implements View.OnClickListener
    {

        public void onClick(View view)
        {
            // Both conditions must hold: the left text button was clicked and a back listener has
            // been set.
            if(view.getId() == R.id.btn_left_text && getBackListener(WebAppFragment.this) != null)
                getBackListener(WebAppFragment.this).onBackPressed();
        }

        BackClickListener()
        {
        }
    }


    private class SchemeAwareWebViewClient extends WebViewClient
    {

        /**
         * A null url returns false. Non-http(s) urls such as tel: go to a VIEW intent; this
         * returns true when an activity starts and false when startActivity throws, letting the
         * WebView try. http and https load in this same WebView and return true.
         */
        public boolean shouldOverrideUrlLoading(WebView webview, String url)
        {
            if(url == null)
                return false;
            // Non-http(s) schemes are handed to other apps
            if(!url.startsWith("http:") && !url.startsWith("https:"))
            {
                boolean handled;
                try
                {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                    handled = true;
                }
                catch(Exception exception)
                {
                    Log.d(getLogTag(), (new StringBuilder()).append("shouldOverrideUrlLoading: unable to handle ").append(url).toString());
                    return false;
                }
                return handled;
            } else
            {
                webview.loadUrl(url);
                return true;
            }
        }

        SchemeAwareWebViewClient()
        {
        }
    }


    private class ProgressChromeClient extends WebChromeClient
    {

        public void onProgressChanged(WebView webview, int newProgress)
        {
            super.onProgressChanged(webview, newProgress);
            // Only full progress hides the indicator; intermediate values leave it as is.
            if(newProgress == 100)
                hideProgress();
        }

        ProgressChromeClient()
        {
        }
    }


    /**
     * Set by the host activity to decide what the left action-bar button does.
     */
    public static interface ActionBarBackListener
    {

        public abstract void onBackPressed();
    }

}
