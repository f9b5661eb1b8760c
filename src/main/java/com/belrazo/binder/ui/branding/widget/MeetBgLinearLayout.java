/*
 * LinearLayout whose background drawable is tinted with the meeting color from branding.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * To set the background color of the layout to be {@link com.belrazo.binder.ui.branding.OrgBranding#getMeetColor()}
 */

public class MeetBgLinearLayout extends LinearLayout {
    public MeetBgLinearLayout(Context context) {
        super(context);
    }

    public MeetBgLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetBgLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-tints on every drawable state change, whatever the state, so the meeting color is
     * reapplied after each update to whatever getBackground returns at that moment.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int colorf = OrgBranding.getInstance().getMeetColor();
        AndroidUtils.tint(getBackground(), colorf);
    }
}
