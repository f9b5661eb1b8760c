/*
 * Overlays a progress bar on a page: every constructor inflates the same layout into this frame
 * and caches its progress view, and callers toggle and update it through hideProgress,
 * showProgress and setProgress.
 */
package com.belrazo.binder.ui.page.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belrazo.core.R;

public class ActionLayer extends FrameLayout {

    private ProgressBar progressBar;

    public ActionLayer(Context context) {
        super(context);
        initViews();
    }

    public ActionLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_layer, this);
        // This must run after the inflate above, because the progress view exists only once the
        // layout is added, and all three public methods dereference this field without a null
        // check.
        progressBar = super.findViewById(R.id.progress);
    }

    public void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
    }

    public void setProgress(int progress, int total) {
        // The max is set before the progress so a value above the old max is not clamped. For
        // example, after a max of 100, setting 150 of 200 shows 150 rather than 100.
        progressBar.setMax(total);
        progressBar.setProgress(progress);
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

}
