/*
 * A relative layout whose checked state is pushed down to every Checkable found among its
 * descendants. The descendants are collected once after inflation, so views added later are not
 * affected.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkable relative layout.
 *
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private boolean checked;
    private List<Checkable> checkables;

    public CheckableRelativeLayout(Context context, int attrs) {
        super(context);
        initialize(null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    /**
     * Walks depth first; a view that is both Checkable and a ViewGroup is added and its children
     * are still searched.
     */
    private void collectCheckables(View view) {
        if (view instanceof Checkable) {
            checkables.add((Checkable) view);
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                collectCheckables(viewGroup.getChildAt(i));
            }
        }
    }

    private void initialize(AttributeSet attrs) {
        checked = false;
        // Stays empty until onFinishInflate fills it, so setChecked before then only changes this
        // layout's own flag.
        checkables = new ArrayList<Checkable>(5);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            collectCheckables(getChildAt(i));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        for (Checkable checkable : checkables) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        // Each child flips its own state rather than being set to the layout's new value.
        this.checked = !checked;
        for (Checkable checkable : checkables) {
            checkable.toggle();
        }
    }
}
