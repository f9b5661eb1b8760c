/*
 * Builds a popup body with two ColorPanels: one for the text color and one for the outline color,
 * with a switch between them that turns the outline on or off. Integer.MIN_VALUE in outlineColor
 * means there is no outline. The font panel always reports taps. The outline panel reports taps
 * only while panelListener is attached, and the switch attaches or detaches it. Every choice is
 * stored here and then forwarded to the ColorSelectListener.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belrazo.binder.R;

public class ColorSelectView extends LinearLayout {

    public interface ColorSelectListener {
        public void onFontColor(int fontColor);

        public void onOutlineColor(int outlineColor);
    }

    private int fontColor;
    private int outlineColor;
    private ColorSelectListener listener;
    /**
     * Kept in a field so the switch handler can detach it and later attach the same instance
     * again.
     */
    private ColorPanel.OnPanelListener panelListener;

    public ColorSelectView(Context context, int fontColor, int outlineColor) {
        super(context);
        panelListener = new ColorPanel.OnPanelListener() {

            @Override
            public void onColorChanged(int color) {
                ColorSelectView.this.outlineColor = color;
                if (ColorSelectView.this.listener != null) {
                    ColorSelectView.this.listener.onOutlineColor(color);
                }
            }
        };

        this.fontColor = fontColor;
        this.outlineColor = outlineColor;

        setPadding(20, 0, 20, 0);
        buildUi();
    }

    public void setListener(ColorSelectListener l) {
        this.listener = l;
    }

    public void buildUi() {
        this.setOrientation(VERTICAL);

        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        TextView titleView = new TextView(getContext());
        titleView.setText(R.string.Text_Color);
        addView(titleView, p);

        final ColorPanel fp = new ColorPanel(getContext());
        fp.setPadding(0, 10, 0, 10);
        // Preselection sends no callback, so opening the popup does not report the current color
        // again.
        fp.setSelectedColor(fontColor);
        final ColorPanel op = new ColorPanel(getContext());
        op.setPadding(0, 10, 0, 10);
        // With the outline off, the outline panel has no listener, so taps on it only clear its
        // swatches.
        if (outlineColor != Integer.MIN_VALUE) {
            op.setOnPanelListener(panelListener);
            op.setSelectedColor(outlineColor);
        }

        addView(fp, p);
        fp.setOnPanelListener(new ColorPanel.OnPanelListener() {
            @Override
            public void onColorChanged(int color) {
                fontColor = color;
                if (ColorSelectView.this.listener != null) {
                    ColorSelectView.this.listener.onFontColor(color);
                }
            }
        });

        LinearLayout outlineLayout = new LinearLayout(getContext());
        TextView outlineTextView = new TextView(getContext());
        outlineTextView.setText(R.string.Text_Outline);
        outlineLayout.setOrientation(HORIZONTAL);
        outlineLayout.addView(outlineTextView, p);

        Switch outlineSwitch = new Switch(getContext());
        // The switch starts on exactly when a real outline color was passed in.
        outlineSwitch.setChecked(outlineColor == Integer.MIN_VALUE ? false : true);
        outlineLayout.addView(outlineSwitch, p);
        outlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off resets outlineColor to the sentinel and clears the panel.
                // Turning it on only reattaches the listener, so outlineColor stays as it was.
                // After an off-then-on toggle, the listener therefore receives Integer.MIN_VALUE
                // until a swatch is tapped.
                if (!isChecked) {
                    outlineColor = Integer.MIN_VALUE;
                    op.clearSelection();
                    op.setOnPanelListener(null);
                } else {
                    op.setOnPanelListener(panelListener);
                }

                if (listener != null) {
                    listener.onOutlineColor(outlineColor);
                }
            }
        });

        // The add order fixes the vertical layout: title, font panel, outline row, then the
        // outline panel.
        addView(outlineLayout, p);
        addView(op, p);
    }
}
