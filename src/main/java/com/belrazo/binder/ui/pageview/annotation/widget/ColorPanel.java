/*
 * Shows a horizontal row of eight tappable swatches built from COLORS and reports which one was
 * tapped. addColorView creates each swatch, makes this panel its click handler and indexes it by
 * color, so setSelectedColor can find it. A tap clears every swatch, passes the swatch's color to
 * the OnPanelListener and then marks that swatch selected.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belrazo.widget.SelectableColorView;

import java.util.HashMap;
import java.util.Map;

public class ColorPanel extends LinearLayout implements View.OnClickListener {
    private SelectableColorView colorView0, colorView1, colorView2, colorView3,
            colorView4, colorView5, colorView6, colorView7;

    /**
     * Keyed by the boxed ARGB int of each swatch. The eight COLORS all differ, so each swatch gets
     * its own entry.
     */
    private Map viewsByColor = new HashMap(8);

    public interface OnPanelListener {
        public void onColorChanged(int color);
    }

    /**
     * The swatches are added from index 7 down to 0, so the row starts with COLORS[7] and ends
     * with COLORS[0].
     */
    public static final int[] COLORS = new int[] { 0xff202020, // Near Black
            0xff333366, // Dark Blue
            0xffff0000, // Red
            0xff0066de, // Blue
            0xffff9900, // Orange
            0xff00cc00, // Green
            0xffffff00, // Bright Yellow
            0xff8b00ff, // Violet
    };

    private OnPanelListener listener;

    public ColorPanel(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        initColorViews();
    }

    private void initColorViews() {
        // The size is in pixels, and weight 1 splits any spare width evenly among the swatches,
        // which all share this one params object.
        LayoutParams params = new LayoutParams(56, 56);
        params.setMargins(5, 5, 5, 5);
        params.weight = 1;

        colorView7 = addColorView(COLORS[7], params);
        colorView6 = addColorView(COLORS[6], params);
        colorView5 = addColorView(COLORS[5], params);
        colorView4 = addColorView(COLORS[4], params);
        colorView3 = addColorView(COLORS[3], params);
        colorView2 = addColorView(COLORS[2], params);
        colorView1 = addColorView(COLORS[1], params);
        colorView0 = addColorView(COLORS[0], params);
    }

    private SelectableColorView addColorView(int color,
            LayoutParams params) {
        SelectableColorView view = new SelectableColorView(this.getContext());
        view.setFilledColor(color);
        view.setOnClickListener(this);
        this.addView(view, params);
        viewsByColor.put(Integer.valueOf(color), view);
        return view;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnPanelListener(OnPanelListener l) {
        this.listener = l;
    }

    /**
     * Only changes the selection and never calls the listener. The color must equal a palette
     * entry exactly; 0xff000000, for example, leaves every swatch unselected.
     */
    public void setSelectedColor(int color) {
        clearSelection();
        if (viewsByColor.containsKey(Integer.valueOf(color))) {
            ((SelectableColorView)viewsByColor.get(Integer.valueOf(color))).setSelected(true);
        }
    }

    public void clearSelection() {
        colorView7.setSelected(false);
        colorView6.setSelected(false);
        colorView5.setSelected(false);
        colorView4.setSelected(false);
        colorView3.setSelected(false);
        colorView2.setSelected(false);
        colorView1.setSelected(false);
        colorView0.setSelected(false);
    }

    /**
     * Clearing first keeps at most one swatch selected. With no listener set, a tap only clears,
     * so the panel shows no selection at all.
     */
    @Override
    public void onClick(View v) {
        clearSelection();
        if (this.listener != null) {
            SelectableColorView cv = (SelectableColorView) v;
            this.listener.onColorChanged(cv.getFilledColor());
            cv.setSelected(true);
        }
    }

}
