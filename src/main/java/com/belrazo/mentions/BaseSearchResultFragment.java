/*
 * Base for search result lists. It inflates fragment_searchresult_list, exposes the loading bar,
 * toggles an empty-state view with optional text, and offers a case-insensitive substring test for
 * filtering.
 */
package com.belrazo.mentions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.mvp.MvpFragment2;

public abstract class BaseSearchResultFragment extends MvpFragment2 {
    private TextView emptyView;
    public ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // mRootView is inherited, and the view lookups here need it assigned first.
        mRootView = inflater.inflate(R.layout.fragment_searchresult_list, container, false);
        loadingBar = mRootView.findViewById(R.id.pb_loading);
        emptyView = mRootView.findViewById(R.id.tv_empty_view);

        return mRootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    /**
     * Null or empty input on either side returns false, so an empty pattern never matches. For
     * example, "Hello World" with "WORLD" matches.
     */
    public boolean containsIgnoreCase(final String param, final String pattern) {
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(pattern)) {
            return false;
        }

        return param.toLowerCase().indexOf(pattern.toLowerCase()) != -1;
    }

    /**
     * Does nothing before onCreateView has bound emptyView. A null string keeps the current text
     * and changes only visibility.
     */
    public void showEmptyView(boolean show, String string) {
        if (emptyView == null) {
            return;
        }

        if (string != null) {
            emptyView.setText(string);
        }

        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A resId of 0 keeps the current text and changes only visibility.
     */
    public void showEmptyView(boolean show, int resId) {
        if (emptyView == null) {
            return;
        }

        if (resId != 0) {
            emptyView.setText(resId);
        }

        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
