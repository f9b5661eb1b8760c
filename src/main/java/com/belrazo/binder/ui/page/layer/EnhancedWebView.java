/*
 * Configures a WebView for zoomable, UTF-8, DOM-storage content and installs a client that forces
 * a device-width viewport after each page load. Empty or http(s) links load in place, and any
 * other scheme is sent as an ACTION_VIEW intent to whichever app handles it. init must be called
 * after construction for any of this to apply, and the client is removed again when the view
 * leaves the window.
 */
package com.belrazo.binder.ui.page.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.util.Log;

public class EnhancedWebView extends WebView {

    private final static String TAG = EnhancedWebView.class.getSimpleName();

    private boolean scrolled;

    public EnhancedWebView(Context context) {
        super(context);
    }

    public EnhancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void clearScrolled() {
        scrolled = false;
    }

    /**
     * The anonymous client captures javaScriptEnabled so onPageFinished can restore the caller's
     * choice after briefly turning script on for the viewport fix.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void init(final boolean javaScriptEnabled) {
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(javaScriptEnabled);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Wide viewport plus overview mode makes a page with a wide layout open zoomed out to fit
        // the screen width, while pinch zoom stays available.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        super.setWebViewClient(new WebViewClient() {

            public void onLoadResource(WebView wv, String url) {
                super.onLoadResource(wv, url);
                Log.d(TAG, "onLoadResource url=" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Script is switched on unconditionally so the viewport injection below runs even
                // when init was given false. The caller's setting is put back once the snippet
                // has run.
                view.getSettings().setJavaScriptEnabled(true);
                // Sets the viewport width to the device width, adding the meta tag if missing
                final String javascript = "var viewport=document.querySelector(\"meta[name=viewport]\")" +
                        ";viewport?viewport.setAttribute(\"content\",\"width=device-width\")" +
                        ":document.getElementsByTagName(\"head\")[0]" +
                        ".insertAdjacentHTML(\"beforeend\",'<meta name=\"viewport\" " +
                        "content=\"width=device-width\">');";
                // The snippet runs inside the current page instead of navigating. It rewrites
                // the viewport meta tag, or adds one, so the content lays out at device width.
                view.evaluateJavascript(javascript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        EnhancedWebView.this.getSettings().setJavaScriptEnabled(javaScriptEnabled);
                    }
                });
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished url=" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted url=" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty urls also take this branch and go straight to loadUrl. The prefix test is
                // case-insensitive and ignores surrounding spaces, and it covers https as well as
                // http.
                if (TextUtils.isEmpty(url) || url.toLowerCase().trim().startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    // Hand non-http schemes (e.g. skype://) to other apps
                    try {
                        Context context = view.getContext();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                // Returning true in both branches tells WebView the host handled the url, so the
                // default navigation never runs on top of the explicit loadUrl or the intent.
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Removing the client stops callbacks such as the viewport injection or intent
            // launches from acting for a view that is no longer shown. Any exception here is only
            // logged.
            super.setWebViewClient(null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolled) {
            scrolled = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            clearScrolled();
        }
        return super.onTouchEvent(event);
    }

}
