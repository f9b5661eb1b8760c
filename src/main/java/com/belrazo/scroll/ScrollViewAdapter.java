package com.belrazo.scroll;

import android.view.View;

import com.belrazo.scrollhelper.ScrollHelper;

public class ScrollViewAdapter extends ScrollHelper.ScrollableTarget {

    public ScrollViewAdapter(View targetView) {
        super(targetView);
    }

    @Override
    public void scrollHorizontally(int position) {
        view.setScrollX(position);
    }

    @Override
    public boolean isAccelerated() {
        return view.isHardwareAccelerated();
    }
}
