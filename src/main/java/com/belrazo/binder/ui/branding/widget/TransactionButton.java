/*
 * Button whose background and text colors come from a style string: "normal", "branding" or a hex
 * color. applyStyle turns uiStyle into bgColor and fgColor. refreshAppearance then builds fresh
 * rounded GradientDrawables from those fields and sets a normal/pressed selector, or fixed grey
 * colors when disabled. The constructors only compute colors; the visuals are first applied on
 * attach, and setUIStyle and setEnabled apply them again.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.color.ColorUtil;

/**
 * Button whose colors follow a UI style: normal, branding or a #HEX color
 */

public class TransactionButton extends AppCompatButton {
    /**
     * Assigning this field directly does not recompute the colors; use setUIStyle so that
     * applyStyle and refreshAppearance both run.
     */
    public String uiStyle = "normal"; // normal, branding, #HEX
    private int bgColor;
    private int fgColor;

    public TransactionButton(Context context) {
        super(context);
        applyStyle();
    }

    public TransactionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public TransactionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * The button UIStyle, value is  normal, branding  ,#HEX
     */
    public void setUIStyle(String uiStyle) {
        this.uiStyle = uiStyle;
        applyStyle();
        refreshAppearance();
    }

    /**
     * Null, empty and "normal" all give a white background with mxCommon3 text. Any other string
     * except "branding" is parsed as a color: "#FF8800" gives that background with white text,
     * while an unparseable value such as "abc" throws IllegalArgumentException and falls back to
     * the normal colors.
     */
    private void applyStyle() {
        if (uiStyle == null || uiStyle.length() == 0) {
            bgColor = ApplicationDelegate.getColor(R.color.white);
            fgColor = ApplicationDelegate.getColor(R.color.mxCommon3);
        } else if (TextUtils.equals(uiStyle, "branding")) {
            bgColor = OrgBranding.getInstance().getBrandingColor();
            fgColor = OrgBranding.getInstance().getBrandingForegroundColor();
        } else if (TextUtils.equals(uiStyle, "normal")) {
            bgColor = ApplicationDelegate.getColor(R.color.white);
            fgColor = ApplicationDelegate.getColor(R.color.mxCommon3);
        } else {
            try {
                bgColor = Color.parseColor(uiStyle);
                fgColor = ApplicationDelegate.getColor(R.color.white);
            } catch (IllegalArgumentException ie) {
                bgColor = ApplicationDelegate.getColor(R.color.white);
                fgColor = ApplicationDelegate.getColor(R.color.mxCommon3);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshAppearance();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshAppearance();
    }

    /**
     * Each call runs the text through the branding string lookup again, then rebuilds the
     * background and the text color from the current enabled state.
     */
    public void refreshAppearance() {

        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }

        // Enabled buttons get a selector of the normal and pressed drawables; disabled ones get
        // one static drawable and mxCommon4 text in both states.
        if (isEnabled()) {
            setBackground(AndroidUtils.selectorBackgroundDrawable(getNormalBgDrawable(), getPressedBgDrawalbe()));
        } else {
            setBackground(getDisabledBgDrawable());
        }
        if (isEnabled()) {
            setTextColor(AndroidUtils.selectorText(getContext(), getNormalFgColor(), getPressedFgColor()));
        } else {
            setTextColor(AndroidUtils.selectorText(getContext(), ApplicationDelegate.getColor(R.color.mxCommon4), ApplicationDelegate.getColor(R.color.mxCommon4)));
        }
    }

    /**
     * Builds a new drawable on each call, with a 1dp mxCommon6 stroke, mxCommon7 fill and the
     * shared button corner radius.
     */
    public Drawable getDisabledBgDrawable() {
        GradientDrawable normalBgDrawable = new GradientDrawable();
        normalBgDrawable.setShape(GradientDrawable.RECTANGLE);

        int dp1 = UIDevice.dip2px(getContext(), 1);
        normalBgDrawable.setStroke(dp1, ContextCompat.getColor(getContext(), R.color.mxCommon6));
        normalBgDrawable.setColor(ContextCompat.getColor(getContext(), R.color.mxCommon7));
        normalBgDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return normalBgDrawable;
    }

    public Drawable getNormalBgDrawable() {
        GradientDrawable normalBgDrawable = new GradientDrawable();
        normalBgDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only an empty style or "normal" gets a border. A hex string that failed to parse also
        // has a white fill but no border, because uiStyle is neither empty nor "normal".
        if (TextUtils.isEmpty(uiStyle) || TextUtils.equals(uiStyle, "normal")) {
            int dp1 = UIDevice.dip2px(getContext(), 1);
            normalBgDrawable.setStroke(dp1, ContextCompat.getColor(getContext(), R.color.mxCommon6));
        }
        normalBgDrawable.setColor(bgColor);
        normalBgDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return normalBgDrawable;
    }

    public int getNormalFgColor() {
        return fgColor;
    }

    public Drawable getPressedBgDrawalbe() {
        GradientDrawable pressedBgDrawable = new GradientDrawable();
        pressedBgDrawable.setShape(GradientDrawable.RECTANGLE);
        // The pressed state darkens the background by 0.15 and has no stroke. The text stays
        // fgColor, because getPressedFgColor returns the same value as getNormalFgColor.
        pressedBgDrawable.setColor(ColorUtil.darken(bgColor, 0.15f));
        pressedBgDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return pressedBgDrawable;
    }

    public int getPressedFgColor() {
        return fgColor;
    }
}
