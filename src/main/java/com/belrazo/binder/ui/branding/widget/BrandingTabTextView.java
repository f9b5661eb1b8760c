/*
 * Tab label that, on each attach, passes its text through the branding string lookup and applies a
 * selected/unselected text color. The ColorStateList is built on the first attach and cached, so a
 * later change to the branding color does not reach an existing view.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Tab text view branding
 */

public class BrandingTabTextView extends AppCompatTextView {

    private ColorStateList textColorStates;

    public BrandingTabTextView(Context context) {
        super(context);
    }

    public BrandingTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null or empty text is left unchanged, so the lookup is never given an empty string.
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
        updateTextColor();
    }

    /**
     * Unselected is listed first and maps to normal; selected maps to selected, so a selected tab
     * shows the branding color passed in by updateTextColor.
     */
    private ColorStateList createColorStateList(int normal, int selected) {
        int[] colors = new int[]{normal, selected};
        int[][] states = new int[2][];
        states[0] = new int[]{-android.R.attr.state_selected}; // not selected
        states[1] = new int[]{android.R.attr.state_selected}; // selected
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Builds the cached list only once, then calls super.setTextColor directly with it.
     */
    private void updateTextColor() {
        if (textColorStates == null) {
            int normalColor = ApplicationDelegate.getColor(R.color.clr_slide_text);
            int brandingColor = OrgBranding.getInstance().getBrandingColor();
            textColorStates = createColorStateList(normalColor, brandingColor);
        }
        super.setTextColor(textColorStates);
    }
}
