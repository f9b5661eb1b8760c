/*
 * Prepares a WebView for an embedded web app, and EmbeddedAppFragment calls it before loadUrl. It
 * extends the user agent, sets user and token cookies for the app's host, enables JavaScript and
 * registers two bridge objects. For view data that is not embedded it changes nothing.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.format2.StatementFormatter;

import com.belrazo.core.webapp.JavaScriptInterfaceMap;

import java.net.URL;

import org.json.JSONException;

public abstract class WebAppUtils {

    /**
     * Keeps the existing agent and appends a space plus the given text. Calling it twice on one
     * WebView appends the text twice.
     */
    private static void appendUserAgent(WebSettings webSettings, String appendStr) {
        String userAgent = webSettings.getUserAgentString();
        StringBuilder builder = new StringBuilder().append(userAgent);
        builder.append(' ').append(appendStr);
        webSettings.setUserAgentString(builder.toString());
    }

    public static void setupWebApp(Context context, WebView webView,
            WebAppContract.Presenter presenter) throws JSONException {

        WebAppContract.WebAppViewData viewData = presenter.getViewData();
        if (viewData.isEmbedded()) {
            // setup user-agent
            appendUserAgent(webView.getSettings(), getUserAgent());
            // setup cookies
            setupCookies(context, webView, presenter);
            // setup JavaScriptInterface
            setupJavascriptInterface(webView, presenter);
        }
    }

    private static void setupCookies(Context context, WebView webView,
            WebAppContract.Presenter presenter) {

        // Both cookies are set for the full URL with a domain attribute of its host. For host h
        // and user v this gives c_user=v;domain=h;path=/.
        String url = presenter.getViewData().getUrl();
        String domain;
        try {
            URL urlObj = new URL(url);
            domain = urlObj.getHost();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A URL that cannot be parsed is used whole as the domain attribute.
            domain = url;
        }
        String cookieAttrs = "domain=" + domain + ";" + "path" + "=/";

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped before the two new ones are written, and the flush at the
        // end persists the store.
        cookieManager.removeSessionCookie();
        StringBuilder builder = new StringBuilder();
        // StringBuilder writes a null user or token as the text null.
        builder.append("c_user=").append(presenter.getCuser()).append(";").append(cookieAttrs);
        cookieManager.setCookie(url, builder.toString());

        builder = new StringBuilder();
        builder.append("token=").append(presenter.getToken()).append(";").append(cookieAttrs);
        cookieManager.setCookie(url, builder.toString());

        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.flush();
    }

    private static void setupJavascriptInterface(WebView webView,
            WebAppContract.Presenter presenter) throws JSONException {

        JavaScriptInterfaceMap interfaceMap = new JavaScriptInterfaceMap();

        interfaceMap.add("appIntegration", "android_object_postMessageListener.onMessagePosted",
                null);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The string given to the map names the same object name that the listener is registered
        // under next. Both objects are injected on the next page load, so this must run before
        // loadUrl.
        webView.addJavascriptInterface(interfaceMap, interfaceMap.getObjectName());
        webView.addJavascriptInterface(presenter.getPostMessageListener(),
                "android_object_postMessageListener");
    }

    private static String getUserAgent() {
        String osName = "Android";
        String appVersion = "5.0.63.0808";
        return "ExampleApp(" + osName + ")" + "/" + appVersion;
    }
}
