/*
 * Shows argument content in a zoomable WebView. It prefers the "bbcode" string, rendered as HTML,
 * and falls back to loading the "img_url" address when no markup is given. onCreateView inflates
 * the layout, then onViewCreated finds the WebView, enables zoom and loads the content, so the
 * arguments must be set before the view is created. The action bar offers only a Close text
 * button, and a click on that button tears down the host activity's adaptive UI.
 */
package com.belrazo.fetch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

public class BbcodePreviewFragment extends MXFragment implements SimpleBarConfigurationFactory,
        View.OnClickListener {
    @Nullable
    private WebView webView;

    public BbcodePreviewFragment() {

    }

    /**
     * Returns null when the fragment has no arguments bundle, which TextUtils.isEmpty in
     * onViewCreated treats the same as a missing key.
     */
    @Nullable
    private String getBbcode() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("bbcode");
    }

    @Nullable
    private String getImageUrl() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("img_url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bbcode_preview, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        AndroidUtils.checkWebView(webView);

        // Markup wins: the image address is read only when the markup is null or empty, and if
        // both are empty the WebView stays blank.
        String bbcode = getBbcode();
        if (!TextUtils.isEmpty(bbcode)) {
            webView.loadData(bbcode, "text/html", "utf-8");
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                webView.loadUrl(imgUrl);
            }
        }
    }

    @NonNull
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(@NonNull ActionBarView barView) {
                barView.showRightTextOnly(R.string.Close);
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Only the right text button is handled; clicks on any other view id are ignored.
        int id = view.getId();
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }
}
