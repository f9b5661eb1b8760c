/*
 * The contacts' web filter: BlankFilterActivity hosts it for "extra_contacts_filter_view", which
 * ContactPickerFragment opens for request 4097. It shows the picker's shared web view (kept between
 * launches, so the page keeps its choices); a launch that carries "destination_url" posts the
 * "extra_posturl_data" map to it as form fields. The page hands its chosen filters back through the
 * "MEPSdk" bridge, the name the shell's other web page (TransactionTCActivity) talks to, as a JSON
 * array of strings; Apply answers RESULT_OK with "filter_count" and "filter_strings", which the
 * picker reads, and Clear all forgets them. Declared nowhere in the tree; written from those
 * callers (how the page reports its filters is told nowhere: the bridge method is named for it).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.belrazo.mepsdk.common.BlankFilterActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist.ContactPickerFragment;

public class FilterWebFragment extends Fragment implements BlankFilterActivity.FilterListener {

    // Shared like the web view: the kept page's bridge reports here, so a later screen has its
    // choices.
    private static final ArrayList<String> filterStrings = new ArrayList<>();
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = ContactPickerFragment.getSharedWebView();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        root.addView(webView);
        webView.setWebViewClient(new WebViewClient());

        Bundle args = getArguments();
        String url = args != null ? args.getString("destination_url") : null;
        if (!TextUtils.isEmpty(url)) {
            // A new page: the old page's choices go, and the bridge is bound before the load so
            // the page gets it; a kept page keeps the bridge it has.
            synchronized (filterStrings) {
                filterStrings.clear();
            }
            webView.addJavascriptInterface(new JsBridge(), "MEPSdk");
            Serializable data = args.getSerializable("extra_posturl_data");
            webView.postUrl(url, postData(data instanceof Map ? (Map<?, ?>) data : null));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // The web view outlives this screen (the picker releases it), so it only leaves the layout
        // and keeps its bridge for the next screen.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void apply() {
        Intent data = new Intent();
        // The bridge is called on the web view's own thread.
        synchronized (filterStrings) {
            data.putExtra("filter_count", filterStrings.size());
            data.putStringArrayListExtra("filter_strings", new ArrayList<>(filterStrings));
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void clear() {
        synchronized (filterStrings) {
            filterStrings.clear();
        }
    }

    private static byte[] postData(Map<?, ?> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(Uri.encode(String.valueOf(entry.getKey())))
                        .append('=')
                        .append(Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static class JsBridge {
        @JavascriptInterface
        public void onFiltersChanged(String filters) {
            ArrayList<String> strings = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(filters);
                for (int i = 0; i < array.length(); i++) {
                    strings.add(array.getString(i));
                }
            } catch (JSONException e) {
                return;
            }
            synchronized (filterStrings) {
                filterStrings.clear();
                filterStrings.addAll(strings);
            }
        }
    }
}
