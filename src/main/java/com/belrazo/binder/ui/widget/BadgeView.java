/*
 * A rounded, danger-colored label that shows a count and sets itself GONE when hideOnNull is on
 * and its text is empty or "0". Overriding setText(CharSequence, BufferType) makes every text
 * change re-check visibility. setHideOnNull re-applies the current text so that a flag change
 * takes effect at once.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public class BadgeView extends AppCompatTextView {

    private boolean hideOnNull = true;

    public BadgeView(final Context context) {
        this(context, null);
    }

    public BadgeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    /**
     * Default style: white bold 11sp text, 5dp by 1dp padding and 9dp corners. It starts at count
     * 0, so the badge begins hidden.
     */
    private void initDefaults() {
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dpToPx(5), dpToPx(1), dpToPx(5), dpToPx(1));
        setCornerBackground(9, ApplicationDelegate.getColor(R.color.mxColorDanger));
        setGravity(Gravity.CENTER);
        setHideOnNull(true);
        setBadgeCount(0);
    }

    public boolean isHideOnNull() {
        return hideOnNull;
    }

    /**
     * Returns null when the text is not a plain integer; for example "99+" gives null, while "7"
     * gives 7.
     */
    public Integer getBadgeCount() {
        if (this.getText() == null) return null;
        String txt= this.getText().toString();
        try {
            int val = Integer.parseInt(txt);
            return val;
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setHideOnNull(boolean hide) {
        hideOnNull = hide;
        // Re-setting the same text runs the visibility check again with the new flag.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The comparison is on the string, so "0" hides the badge but "00" does not.
        if (isHideOnNull() && (TextUtils.isEmpty(text) || text.toString().equalsIgnoreCase("0"))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    /**
     * The radius is converted to pixels and used for all eight values, the x and y radius of each
     * corner. Example: at density 2.0, 9dp becomes (int)(18 + 0.5) = 18px.
     */
    public void setCornerBackground(int cornerRadius, int color) {
        int radius = dpToPx(cornerRadius);
        float[] outerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };

        RoundRectShape r = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(r);
        drawable.getPaint().setColor(color);
        super.setBackgroundDrawable(drawable);
    }

    private int dpToPx(final float valueInDp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 5dp at density
        // 1.5 gives 7.5 + 0.5 = 8.
        return (int) (valueInDp * metrics.density + 0.5f);
    }
}
