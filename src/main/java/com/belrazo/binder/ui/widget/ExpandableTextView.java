/*
 * A description text that shows its first lines and expands to its whole text, and shrinks again,
 * when tapped; each change is reported to its listener before the tap reaches the click listener
 * (the flow screens then swallow that tap instead of opening the editor). A text that fits in the
 * collapsed lines does not change, and the tap goes on as a plain click. Declared nowhere in the
 * tree; written from its callers (the flow details view holders); the collapsed line count is
 * named nowhere.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private OnExpandListener expandListener;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        collapse();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapse();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapse();
    }

    private void collapse() {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    public boolean performClick() {
        if (expanded) {
            collapse();
            if (expandListener != null) {
                expandListener.onShrink(this);
            }
        } else if (getLineCount() > COLLAPSED_LINES || isEllipsized()) {
            expanded = true;
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        }
        return super.performClick();
    }

    private boolean isEllipsized() {
        return getLayout() != null && getLineCount() > 0
                && getLayout().getEllipsisCount(getLineCount() - 1) > 0;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
