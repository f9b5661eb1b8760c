/*
 * An icon with a count on its corner (the floating meeting window's chat indicator: the unread
 * chat messages); the count is hidden while it is 0. Declared nowhere in the tree; written from its
 * caller, MeetFloatViewImpl.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class Indicator extends FrameLayout {

    private final ImageView iconView;
    private final TextView numberView;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        numberView.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
        numberView.setBackground(background);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setNumber(0);
    }

    public void setIndicatorIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setNumber(int number) {
        numberView.setText(String.valueOf(number));
        numberView.setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
