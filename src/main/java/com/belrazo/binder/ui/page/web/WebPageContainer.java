/*
 * Hosts an EnhancedWebView and a progress ActionLayer for one page, acting as the view side of a
 * WebPagePresenter. On attach it reads the BinderPage from its tag, initializes the presenter and
 * calls onViewCreate. The presenter then drives showProgress, setProgress and hideProgress, plus
 * one of showWebContent, showWebDoc or showWebEmail. Downloads and full-screen custom views from
 * the web view are routed to mPageControl, whose action panel is hidden while a custom view is
 * shown. onDetachedFromWindow releases the presenter, and onDestroy tears the web view down.
 */
package com.belrazo.binder.ui.page.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.layer.ActionLayer;
import com.belrazo.binder.ui.page.layer.EnhancedWebView;
import com.belrazo.core.R;
import com.belrazo.util.Log;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.Charsets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

import text.AccountTextFormatter;

/**
 * This is a view to display web contents such as web link/text/doc/email for binder page.
 */
public class WebPageContainer extends PageContainer implements WebPageView {
    private static final String TAG = "WebPageContainer";

    private BinderPage page;

    /*
     * Main content is a WebView
     */
    private EnhancedWebView webView;

    /*
     * Presenter of this view
     */
    private WebPagePresenter presenter;

    /*
     * Shows the download progress.
     */
    private ActionLayer actionLayer;

    /**
     * Tracks at most one full-screen custom view. A non-null customViewCallback marks that one is
     * showing, and that view is added over the web content as a match-parent child of this
     * container.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            Log.d(TAG, "onHideCustomView...");
            super.onHideCustomView();

            // Only a view this client added is removed, and its callback is told it was hidden
            // once before being cleared.
            if (customView != null) {
                // show web content.
                WebPageContainer.this.removeView(customView);
                customView = null;

                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }

            // The action panel comes back whether or not a custom view was showing.
            if (mPageControl != null) {
                mPageControl.showActionPanel();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.d(TAG, "onShowCustomView...");
            super.onShowCustomView(view, callback);

            // A second request while one is showing is answered at once with onCustomViewHidden
            // and is never added.
            if (customViewCallback != null) {
                // a custom view is already shown, dismiss the new one.
                callback.onCustomViewHidden();
            } else {
                // show custom view.
                customView = view;
                WebPageContainer.this.addView(customView,
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                customViewCallback = callback;

                if (mPageControl != null) {
                    mPageControl.hideActionPanel();
                }
            }
        }
    };

    /**
     * Every constructor runs init, so the web view, its clients and the presenter exist as soon as
     * the container is built.
     */
    public WebPageContainer(Context context) {
        super(context);
        init();
    }


    public WebPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public WebPageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_web_page;
    }

    @Override
    public void hideProgress() {
        actionLayer.hideProgress();
    }

    @Override
    public void showBackground(String path) {
        // ignored.
    }

    /**
     * Looks up the web view and the indicator by id and casts them; later calls on either fail if
     * the hierarchy lacks it. A fresh presenter is created here, but it receives a page only on
     * attach.
     */
    public void init() {
        webView = (EnhancedWebView) super.findViewById(R.id.webview);
        webView.setWebChromeClient(chromeClient);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType, long contentLength) {
                if (null != mPageControl) {

                    // guessFileName builds a name from the Content-Disposition header, the URL and
                    // the MIME type. When mPageControl is null the download request is dropped.
                    String suggestedFilename = URLUtil.guessFileName(url,
                            contentDisposition, mimeType);
                    Log.i(TAG,
                            "onDownloadStart: suggestedFilename={}",
                            suggestedFilename);
                    mPageControl.onDownloadRequested(url,
                            suggestedFilename, mimeType, contentLength,
                            contentDisposition, userAgent);
                }
            }
        });

        actionLayer = (ActionLayer) super.findViewById(R.id.indicator);
        presenter = new WebPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The page comes from the view tag, which must be a BinderPage or null; any other type
        // throws ClassCastException. With no page on a first attach the presenter is never
        // initialized, yet onViewCreate still runs, and its loadContent returns early.
        this.page = (BinderPage) super.getTag();
        if (page != null) {
            presenter.initialize(page);
        }

        // show the action panel by default.
        if (mPageControl != null) {
            mPageControl.showActionPanel();
        }

        // let the presenter load the web contents.
        presenter.onViewCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is removed from its parent before it is stopped, cleared and destroyed.
            final ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }

            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();

            // Any Throwable from destroy is printed and swallowed, so this step never makes
            // onDestroy throw.
            try {
                this.webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter releases its interactor and drops its view reference, so download
        // callbacks that arrive later no longer reach this container.
        presenter.onViewDestroy();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // handle the event here but never intercept it from the web view
        super.onTouchEvent(event);
        // The container's own onTouchEvent sees every event, but its result is discarded.
        return false;
    }

    /**
     * Saves the web page to a bitmap.
     */
    public Bitmap saveAsBitMap() {
        try {
            // UNSPECIFIED in both directions lets the web view report its full content size rather
            // than the container's size, and it is then laid out at that size.
            webView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
                    MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
            webView.layout(0, 0, webView.getMeasuredWidth(),
                    webView.getMeasuredHeight());
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();
            // The bitmap matches the measured size at 4 bytes per pixel, so 1080 by 4000 needs
            // about 17.3 MB. A zero measured width or height makes createBitmap throw, and like
            // any exception here that ends in a log line and a null return.
            Bitmap returnedBitmap = Bitmap.createBitmap(
                    webView.getMeasuredWidth(), webView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(returnedBitmap, 0,
                    webView.getMeasuredHeight(), paint);
            webView.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            Log.e(TAG, "create map error=" + e.getMessage());
            return null;
        }
    }

    @Override
    public void setProgress(int completed, int total) {
        actionLayer.setProgress(completed, total);
    }

    @Override
    public void showProgress() {
        actionLayer.showProgress();
    }

    @Override
    public void showWebContent(String url, boolean webLink) {
        webView.init(true);

        // An empty url with webLink true falls through to the local-file branch.
        if (webLink && !TextUtils.isEmpty(url)) {
            // web link.
            String murl = url.trim();
            if (!murl.toLowerCase().startsWith("http://")
                    && !murl.toLowerCase().startsWith("https://")) {
                murl = AccountTextFormatter.concat("http://", murl);
            }
            if (webView != null) {
                webView.loadUrl(murl);
            }
        } else {
            try {
                // Outside the link case, url is a local file path read as UTF-8; the stream is
                // closed in the finally block whether or not reading succeeds.
                File localFile = new File(url);
                InputStream fis = null;
                String htmlText = "";
                try {
                    fis = FileUtils.openInputStream(localFile);
                    htmlText = IOUtils.toString(fis, Charsets.toCharset(Charset.forName("utf-8")));
                } finally {
                    IOUtils.closeQuietly(fis);
                }

                // An empty file loads nothing.
                if (htmlText.length() > 0) {
                    String html;
                    // Text that starts with "<" is taken as markup; otherwise its first and last
                    // characters are stripped, so a file holding <p>hi</p> wrapped in quote marks
                    // yields <p>hi</p>. Newline characters are removed in both cases.
                    if (htmlText.startsWith("<")) {
                        html = htmlText.replaceAll("\\\\\"", "\"").replaceAll("\\n", "");
                    } else {
                        html = htmlText.substring(1, htmlText.length() - 1).replaceAll("\\\\\"", "\"").replaceAll("\\n", "");
                    }
                    Log.d(TAG, "raw html: " + html);
                    if (webView != null) {
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                }
            } catch (IOException e) {
                // A failed read only prints the stack trace, and the web view is left as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWebDoc(String filePath) {
        webView.init(false);

        if (!TextUtils.isEmpty(filePath)) {
            try {
                URI uri = new File(filePath).toURI();

                // Unlike showWebContent, the document is decoded with the platform default
                // charset.
                Charset charset = Charset.defaultCharset();
                // The file is opened through its file: URI, and the stream is closed in finally
                // even when reading fails.
                InputStream in = uri.toURL().openStream();
                String text;
                try {
                    text = IOUtils.toString(in, Charsets.toCharset(charset));
                } finally {
                    in.close();
                }

                if (webView != null) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    // Images load automatically, and mixed secure and insecure content follows the
                    // platform's compatibility mode.
                    webView.getSettings().setMixedContentMode(
                            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    webView.loadDataWithBaseURL(null, text,
                            "text/html", "UTF-8", null);
                }
            } catch (IOException e) {
                // On failure the error is logged and nothing is loaded.
                Log.e(TAG, "Error when loadWebDoc.", e);
            }
        }
    }

    @Override
    public void showWebEmail(String emailUrl) {
        webView.init(false);

        if (!TextUtils.isEmpty(emailUrl)) {
            Uri emailUri = Uri.parse(emailUrl);

            // Delete the old session cookies
            CookieSyncManager.createInstance(getContext());
            // createInstance must run before CookieSyncManager.getInstance below, which throws
            // otherwise. Session cookies are cleared and synced before the URL loads, while
            // persistent cookies are kept.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();

            if (webView != null) {
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                // The URL is loaded as given, with no scheme added, unlike web links in
                // showWebContent.
                webView.loadUrl(emailUrl);
            }
        }
    }
}
