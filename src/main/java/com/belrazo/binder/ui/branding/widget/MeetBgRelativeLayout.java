/*
 * RelativeLayout whose background is tinted with the meeting color while enabled and with the
 * branding disabled color while disabled.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * To tint the background of the layout to be the {@link OrgBranding#getMeetColor()} or disabled color
 * when the layout is disabled.
 */

public class MeetBgRelativeLayout extends RelativeLayout {
    public MeetBgRelativeLayout(Context context) {
        super(context);
    }

    public MeetBgRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetBgRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setEnabled causes a drawable state change, so toggling enabled flips the tint here;
     * isEnabled is read after super, so it sees the new state. Example: setEnabled(false) leads
     * here and applies getDisabledColor.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (super.isEnabled()) {
            AndroidUtils.tint(getBackground(), OrgBranding.getInstance().getMeetColor());
        } else {
            AndroidUtils.tint(getBackground(), OrgBranding.getInstance().getDisabledColor());
        }
    }
}
