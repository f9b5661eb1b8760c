/*
 * A button whose text color and background are switched between branded styles by explicit calls,
 * not by state callbacks. The filled styles build a StateListDrawable from a GradientDrawable
 * resource recolored with a branding or meet color. The border styles and deactivate use fixed
 * background resources, and activate and deactivate toggle between the meet look and a secondary
 * look.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingStateButton extends AppCompatButton {
    private static final int STYLE_MEET = 1;
    private static final int STYLE_NORMAL = 2;
    private static final int STYLE_BRANDING_FG = 3;

    /**
     * Caches the filled background built by setMeetStyle, setNormalStyle or
     * setBrandingFgStyle. It is rebuilt when a different filled style is requested, so repeated
     * calls of the same filled style reuse that same drawable and change only the text color.
     */
    private StateListDrawable backgroundDrawable;
    private int backgroundStyle;

    public BrandingStateButton(Context context) {
        super(context);
    }

    public BrandingStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setMeetStyle() {
        setTextColor(OrgBranding.getInstance().getMeetForegroundColor());
        if (backgroundDrawable == null || backgroundStyle != STYLE_MEET) {
            backgroundDrawable = createMeetDrawable(R.drawable.bg_meet_button_normal);
            backgroundStyle = STYLE_MEET;
        }
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public void setNormalStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        if (backgroundDrawable == null || backgroundStyle != STYLE_NORMAL) {
            backgroundDrawable = createNormalDrawable(R.drawable.bg_primary_button_normal);
            backgroundStyle = STYLE_NORMAL;
        }
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public void setBrandingFgStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        if (backgroundDrawable == null || backgroundStyle != STYLE_BRANDING_FG) {
            backgroundDrawable = createPrimaryDrawable(R.drawable.bg_primary_button_normal);
            backgroundStyle = STYLE_BRANDING_FG;
        }
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * The border styles load their backgrounds straight from resources and leave
     * backgroundDrawable untouched, so a later filled-style call still gets the cached drawable.
     */
    public void setNormalBorderStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        super.setBackgroundResource(R.drawable.bg_primary_border_button_normal);
    }

    public void setBrandingFgBorderStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        super.setBackgroundResource(R.drawable.bg_white_border_button_normal);
    }

    public void activate() {
        setMeetStyle();
    }

    /**
     * Unlike the filled styles, this uses mxCommon2 for the text and the stateful_secondary_button
     * resource for the background. It does not reset backgroundDrawable.
     */
    public void deactivate() {
        setTextColor(getResources().getColor(R.color.mxCommon2));
        setBackgroundResource(R.drawable.stateful_secondary_button);
    }

    /**
     * Loads resId twice and casts each copy to GradientDrawable, so the resource must be a shape
     * drawable or the cast throws ClassCastException. The pressed copy gets the same branding
     * color with alpha 150 of 255, about 59% opacity.
     */
    private StateListDrawable createNormalDrawable(int resId) {
        GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        normalDrawable.setColor(OrgBranding.getInstance().getBrandingColor());

        GradientDrawable purpleDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        purpleDrawable.setColor(OrgBranding.getInstance().getBrandingColor());
        purpleDrawable.setAlpha(150);

        // The pressed-and-enabled entry is added first because StateListDrawable picks the first
        // matching entry, and the enabled-only entry would also match a pressed button. No entry
        // matches a disabled button, so a disabled button draws no background.
        StateListDrawable stateListdrawable = new StateListDrawable();
        stateListdrawable
                .addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
                        purpleDrawable);
        stateListdrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
        return stateListdrawable;
    }

    /**
     * Uses the same two-state construction as createNormalDrawable, but filled with the branding
     * foreground color. setBrandingFgStyle pairs it with branding-colored text.
     */
    private StateListDrawable createPrimaryDrawable(int resId) {
        GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        normalDrawable.setColor(OrgBranding.getInstance().getBrandingForegroundColor());

        GradientDrawable purpleDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        purpleDrawable.setColor(OrgBranding.getInstance().getBrandingForegroundColor());
        purpleDrawable.setAlpha(150);

        StateListDrawable stateListdrawable = new StateListDrawable();
        stateListdrawable
                .addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
                        purpleDrawable);
        stateListdrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
        return stateListdrawable;
    }

    /**
     * Uses the same construction, filled with OrgBranding's meet color. setMeetStyle uses it, and
     * so does activate through setMeetStyle.
     */
    private StateListDrawable createMeetDrawable(int resId) {
        GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        normalDrawable.setColor(OrgBranding.getInstance().getMeetColor());

        GradientDrawable purpleDrawable = (GradientDrawable) getResources().getDrawable(resId).mutate();
        purpleDrawable.setColor(OrgBranding.getInstance().getMeetColor());
        purpleDrawable.setAlpha(150);

        StateListDrawable stateListdrawable = new StateListDrawable();
        stateListdrawable
                .addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
                        purpleDrawable);
        stateListdrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
        return stateListdrawable;
    }

}
