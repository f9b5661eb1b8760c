/*
 * Custom action bar for call log screens that inflates calllog_action_bar into itself. Its methods
 * switch each side between a text button, an image button and a progress bar by changing the
 * visibility of those children and of their left or right container. Branding colors are applied
 * once during construction. A voice mail button shows either a number badge or a plain dot
 * indicator. A single click listener is shared by the bar and all of its buttons, so the listener
 * must tell them apart by view id.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.BadgeView;

public class CallLogActionBarView extends LinearLayout {

    private View headerView;
    private View rootView;
    private Button rightButton;
    private Button leftButton;
    private TextView titleView;

    private ImageButton rightImageButton;
    private ImageButton leftImageButton;

    /**
     * Containers for each side. Hiding a side sets its container to INVISIBLE rather than GONE, so
     * the bar keeps that side's space.
     */
    private View rightView;
    private View leftView;

    private ImageButton voiceMailButton;
    private BadgeView voiceMailBadge;

    private ProgressBar rightProgressBar;

    /**
     * Oval drawable for the dot indicator. It is created once in setBadgeColor and reused after
     * that.
     */
    private ShapeDrawable badgeDrawable;
    private View badgeIndicator;

    public CallLogActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CallLogActionBarView(Context context) {
        super(context);
        initViews(context);
    }

    public void hideLeftButton() {
        leftView.setVisibility(View.INVISIBLE);
    }

    public void showLeftButton() {
        leftView.setVisibility(View.VISIBLE);
    }

    /**
     * Switching the left side to an image hides the left text button. The left container's own
     * visibility is not changed here.
     */
    public void showLeftButtonAsImage(int imageRes) {
        leftImageButton.setImageResource(imageRes);
        leftImageButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
    }

    public void showLeftButtonAsNormal(int resId) {
        setLeftButtonText(resId, null);
    }

    public void hideRightProgressBar() {
        rightProgressBar.setVisibility(View.GONE);
    }

    /**
     * The progress bar takes the place of both right buttons. rightView is made visible again in
     * case hideRightButton had made it invisible.
     */
    public void showRightAsProgressBar() {
        rightProgressBar.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * The two-argument overload sets bold text with a null tag, and the lines after it make the
     * text button the only visible child on the right.
     */
    public void showRightButtonAsBold(int resId) {
        showRightButtonAsBold(resId, null);
        rightButton.setVisibility(View.VISIBLE);
        rightImageButton.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
    }

    public void showRightButtonAsImage(int imageRes) {
        rightImageButton.setImageResource(imageRes);
        rightImageButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
    }

    public void showRightButtonAsNormal(int resId) {
        setRightButtonNormalText(resId, null);
        rightButton.setVisibility(View.VISIBLE);
        rightImageButton.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        rightView.setVisibility(View.INVISIBLE);
    }

    /**
     * The badge, the dot and the button are shown or hidden together.
     */
    public void showVoiceMailButton(boolean show) {
        voiceMailBadge.setVisibility(show ? VISIBLE : GONE);
        badgeIndicator.setVisibility(show ? VISIBLE : GONE);
        voiceMailButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVoiceMailBadge(int count) {
        // A count from 1 to 9 is shown as a number with the dot hidden. Zero, negative counts and
        // counts above 9 clear the text and show the dot instead, so 3 shows "3" and 12 shows only
        // the dot.
        if (count <= 9 && count != 0) {
            voiceMailBadge.setBadgeCount(count);
            badgeIndicator.setVisibility(View.GONE);
        } else {
            voiceMailBadge.setText("");
            badgeIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        leftButton.setOnClickListener(listener);
        leftImageButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        rightImageButton.setOnClickListener(listener);
        voiceMailButton.setOnClickListener(listener);
    }

    /**
     * Sets the typeface and text only. Visibility is left to the caller.
     */
    public void showRightButtonAsBold(int resId, Object tagData) {
        rightButton.setTypeface(null, Typeface.BOLD);
        setRightButtonText(resId, tagData);
    }

    private void setLeftButtonText(int resId, Object tagData) {
        leftButton.setTypeface(null, Typeface.NORMAL);
        // Removes any compound drawables so the button shows plain text.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        leftButton.setText(resId);
        leftButton.setTag(tagData);
        leftButton.setVisibility(View.VISIBLE);
        leftImageButton.setVisibility(View.GONE);
    }

    private void setRightButtonNormalText(int resId, Object tagData) {
        rightButton.setTypeface(null, Typeface.NORMAL);
        setRightButtonText(resId, tagData);
    }

    private void setRightButtonText(int resId, Object tagData) {
        rightButton.setText(resId);
        // The tag carries caller data, which is null when set through the public single-argument
        // methods.
        rightButton.setTag(tagData);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the layout to this view, and every findViewById
        // below depends on that.
        rootView = inflater.inflate(R.layout.calllog_action_bar, this);
        leftButton = rootView.findViewById(R.id.btn_left_text);
        rightButton = rootView.findViewById(R.id.btn_right_text);
        leftImageButton = rootView.findViewById(R.id.btn_left_image);
        rightImageButton = rootView.findViewById(R.id.btn_right_image);
        voiceMailButton = rootView.findViewById(R.id.btn_voice_mail);
        voiceMailBadge = rootView.findViewById(R.id.tv_badge);
        badgeIndicator = rootView.findViewById(R.id.badge_indicator);
        // Must run after badgeIndicator is found, because setBadgeColor sets its background. The
        // size is 9 dp.
        setBadgeColor(9, ApplicationDelegate.getColor(R.color.mxColorDanger));

        rightProgressBar = rootView.findViewById(R.id.btn_right_progressbar);

        leftView = rootView.findViewById(R.id.view_left);
        rightView = rootView.findViewById(R.id.view_right);

        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        MXTypefaceUtils.applyBoldFont(context, titleView);
        titleView.setHorizontallyScrolling(true);
        titleView.setLines(1);

        headerView = rootView.findViewById(R.id.action_bar_header);
        headerView.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

        // With nav customization on, the buttons and title use the nav foreground color. Otherwise
        // only the buttons take the branding color, and the title keeps the color set by the
        // layout.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            leftButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            rightButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            leftButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
    }

    /**
     * Size and color take effect only when the drawable is first created. Later calls reuse it
     * unchanged and only set it as the indicator's background again.
     */
    private void setBadgeColor(int badgeSize, int color) {
        if (null == badgeDrawable) {
            OvalShape s = new OvalShape();
            badgeDrawable = new ShapeDrawable(s);
            // Converts the size in dp to pixels for the drawable's intrinsic width and height.
            int size = UIDevice.dip2px(getContext(), badgeSize);
            badgeDrawable.setIntrinsicWidth(size);
            badgeDrawable.setIntrinsicHeight(size);
            badgeDrawable.getPaint().setColor(color);
        }
        badgeIndicator.setBackgroundDrawable(badgeDrawable);
    }
}
