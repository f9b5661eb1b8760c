/*
 * A vertical panel with one row, a label and a seek bar for pen size, built in code rather than
 * inflated. Dragging the bar reports a size of progress + 1 to the registered OnPanelListener and
 * relabels the row. setStrokeWidth moves the bar from outside without notifying the listener.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrazo.binder.R;

public class ColorPenPanel extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Palette of packed color ints. SignatureEditFragment takes its starting pen color from the
     * first entry.
     */
    public final static int[] PEN_COLORS = new int[]{
            0xff202020, 0xff333366,
            0xffff0000, 0xff0066de,
            0xffff9900, 0xff00cc00,
            0xffffff00, 0xff8b00ff
    };
    /**
     * The horizontal row holding the label and the bar. initSizeRow creates it, so it must run
     * before init adds it.
     */
    public LinearLayout container;
    private OnPanelListener listener;
    private SeekBar sizeBar;
    private TextView sizeLabel;

    public ColorPenPanel(Context context) {
        super(context);
        init();
    }

    public ColorPenPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPenPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(VERTICAL);
        initSizeRow();
        addView(container);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 20 above and below the row.
        params.setMargins(0, 20, 0, 20);
        container.setLayoutParams(params);
    }

    private void initSizeRow() {
        container = new LinearLayout(getContext());
        container.setOrientation(HORIZONTAL);

        sizeLabel = new TextView(getContext());
        sizeLabel.setText("Pen Size:");
        container.addView(sizeLabel);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(20, 0, 20, 0);
        sizeLabel.setLayoutParams(params);


        sizeBar = new SeekBar(getContext());
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sizeBar.setLayoutParams(params);
        sizeBar.setOnSeekBarChangeListener(this);
        container.addView(sizeBar);
        // Progress runs from 0 to 19, which onProgressChanged turns into sizes 1 to 20.
        sizeBar.setMax(19);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reach the listener, so the setProgress call made by setStrokeWidth is
        // not echoed back. Example: dragging to progress 11 reports size 12.
        if (this.listener != null && fromUser) {
            this.listener.onPenSizeChanged(progress + 1);
        }
        if (sizeLabel != null) {
            sizeLabel.setText(getContext().getString(R.string.Pen_Size, progress + 1));
        }
    }

    public void setOnPanelListener(OnPanelListener l) {
        listener = l;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setSelectedColor(int color) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are not supported by this panel; always throws.
        throw null;
    }

    /**
     * Writes strokeWidth - 1 into progress. The label is set after setProgress, so it shows
     * strokeWidth rather than the progress + 1 text that onProgressChanged just wrote. Example: 12
     * sets progress 11 and the label shows 12.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (sizeBar != null) {
            sizeBar.setProgress(strokeWidth - 1);
        }
        if (sizeLabel != null) {
            sizeLabel.setText(getContext().getString(R.string.Pen_Size, strokeWidth));
        }
    }

    /**
     * Receives the panel's changes; sizes arrive in the range 1 to 20.
     */
    public interface OnPanelListener {
        public void onColorChanged(int color);

        public void onPenSizeChanged(int size);
    }
}
