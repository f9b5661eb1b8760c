/*
 * The chat's web tab: MEPChatActivity adds it as the transaction and service tabs with the page to
 * show under the "destination_url" argument. Declared nowhere in the tree; written from that caller,
 * with the web settings the shell's other web screens (TransactionTCActivity) give their page.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class DoubleItemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links stay inside the tab.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("destination_url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
