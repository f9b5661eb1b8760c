/*
 * Inflates a navigation bar into itself with three areas. On the left, a ViewSwitcher shows a text
 * button as child 0 or an image button as child 1. In the middle, the title shows either text or
 * an image, never both. On the right, a ViewFlipper shows text as child 0, an image as child 1 or
 * a custom container as child 2. Button and title colors come from the OrgBranding singleton: the
 * nav foreground color when nav customization is enabled, otherwise the branding color. Callers
 * drive it through the show and set methods, directly or through a SimpleBarConfiguration.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.util.UIDevice;

public class ActionBarView extends LinearLayout {

    private Button btnLeftText;
    private ImageButton btnLeftImage;
    private Button btnRightText;
    private ImageButton btnRightImage;
    private FrameLayout rightCustomContainer;
    private ViewSwitcher leftSwitcher;
    private ViewFlipper rightFlipper;
    private TextView titleText;
    private ImageView titleImage;
    private View rootView;
    private View headerView;

    /**
     * Set true only by showLeftChevron, directly or through showLeftBackButton or
     * showLeftButtonText. It is cleared by hideLeftSwitcher, showLeftImage and
     * showLeftTextWithTag.
     */
    private boolean leftChevronShown;

    public ActionBarView(Context context) {
        super(context);
        initViews(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as children of this view; every
        // lookup below assumes the layout contains these ids.
        rootView = inflater.inflate(R.layout.action_bar_default_v2, this);

        btnLeftText = (Button) rootView.findViewById(R.id.btn_left_text);
        btnLeftImage = (ImageButton) rootView.findViewById(R.id.btn_left_image);
        btnRightText = (Button) rootView.findViewById(R.id.btn_right_text);
        btnRightImage = (ImageButton) rootView.findViewById(R.id.btn_right_image);

        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        // Keeps the title to a single line, cut with an ellipsis at the end.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        MXTypefaceUtils.applyBoldFont(context, titleText);
        titleText.setHorizontallyScrolling(true);
        titleText.setLines(1);

        leftSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_left);
        rightFlipper = (ViewFlipper) rootView.findViewById(R.id.vs_right);
        titleImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        headerView = rootView.findViewById(R.id.action_bar_header);
        // The header background always uses the branding nav background, whatever the customize
        // flag says.
        headerView.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            btnLeftText.setTextColor(OrgBranding.getInstance().getNavFgColor());
            btnLeftImage.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            btnRightText.setTextColor(OrgBranding.getInstance().getNavFgColor());
            btnRightImage.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleText.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            btnLeftText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            btnLeftImage.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            btnRightText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            btnRightImage.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }

        rightCustomContainer = (FrameLayout) rootView.findViewById(R.id.right_customize_view_container);
    }

    /**
     * One listener serves the bar, all four buttons and the title; callers tell them apart by view
     * id or by the tags set in the show methods.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        btnLeftText.setOnClickListener(listener);
        btnLeftImage.setOnClickListener(listener);
        btnRightText.setOnClickListener(listener);
        btnRightImage.setOnClickListener(listener);
        titleText.setOnClickListener(listener);
    }

    /**
     * Changes only visibility; the displayed child and the chevron flag are left as they were.
     */
    public void showLeftSwitcher() {
        leftSwitcher.setVisibility(View.VISIBLE);
    }

    public void hideLeftSwitcher() {
        leftChevronShown = false;
        // INVISIBLE rather than GONE keeps the area's space; setTitle(CharSequence) collapses it
        // to GONE when the right side is also invisible.
        leftSwitcher.setVisibility(View.INVISIBLE);
    }

    public void showLeftImage(@DrawableRes int drawableRes) {
        leftChevronShown = false;
        btnLeftImage.setImageResource(drawableRes);
        leftSwitcher.setVisibility(View.VISIBLE);
        // Index 1 is the image button; it depends on the child order in the layout.
        leftSwitcher.setDisplayedChild(1);
    }

    public void showLeftBackButton(@StringRes int textRes) {
        showLeftChevron(null, textRes);
    }

    /**
     * Puts a left chevron on the text button, tinted with the same filter as the buttons. A
     * textRes of 0 means no resource, so the text is cleared and only the chevron shows.
     */
    public void showLeftChevron(Object tag, @StringRes int textRes) {
        leftChevronShown = true;
        Drawable chevronDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_chevron_left);
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            chevronDrawable.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            chevronDrawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        btnLeftText.setCompoundDrawablesWithIntrinsicBounds(chevronDrawable, null, null, null);
        if (textRes > 0) {
            btnLeftText.setText(textRes);
            // Compound padding is set to 0 px whenever a label is present.
            btnLeftText.setCompoundDrawablePadding(UIDevice.dip2px(getContext(), 0.0F));
        } else {
            btnLeftText.setText("");
        }
        btnLeftText.setTag(tag);
        leftSwitcher.setVisibility(View.VISIBLE);
        leftSwitcher.setDisplayedChild(0);
    }

    public boolean isLeftChevronShown() {
        return leftChevronShown;
    }

    public void showLeftText(@StringRes int stringRes) {
        showLeftTextWithTag(stringRes, null);
    }

    /**
     * Example: showLeftButtonText("Back") shows a chevron with empty text, then sets "Back", so
     * isLeftChevronShown returns true.
     */
    public void showLeftButtonText(String text) {
        showLeftBackButton(0);
        btnLeftText.setText(text);
    }

    /**
     * Removes any chevron drawable and resets the typeface to normal, so an earlier chevron or
     * bold style does not carry over.
     */
    public void showLeftTextWithTag(@StringRes int stringRes, Object tag) {
        btnLeftText.setTypeface(null, Typeface.NORMAL);
        leftChevronShown = false;
        btnLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnLeftText.setText(stringRes);
        btnLeftText.setTag(tag);
        leftSwitcher.setVisibility(View.VISIBLE);
        leftSwitcher.setDisplayedChild(0);
    }

    /**
     * Renders bold, because it delegates to showRightBoldText with a null tag.
     */
    public void showRightPlainText(@StringRes int stringRes) {
        showRightBoldText(stringRes, null);
    }

    /**
     * Show text normal (not bold) for the right button.
     *
     * @param stringRes The text resource ID.
     * @param tag       The user data for this view.
     */
    public void showRightPlainTextWithTag(@StringRes int stringRes, Object tag) {
        // The typeface persists on the button until another show method sets it again.
        btnRightText.setTypeface(null, Typeface.NORMAL);
        showRightTextWithTag(stringRes, tag);
    }

    /**
     * Enabling restores the nav foreground or branding color; disabling greys the text with
     * mxCommon4.
     */
    public void setRightButtonTextEnable( boolean s ){
        if (btnRightText != null) {
            btnRightText.setEnabled(s);
            if (s) {
                if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
                    btnRightText.setTextColor(OrgBranding.getInstance().getNavFgColor());
                } else {
                    btnRightText.setTextColor(OrgBranding.getInstance().getBrandingColor());
                }
            }else {
                btnRightText.setTextColor(getResources().getColor(R.color.mxCommon4));
            }
        }
    }

    /**
     * Show text bold for the right button.
     *
     * @param stringRes The text resource ID.
     * @param tag       The user data for this view.
     */
    public void showRightBoldText(@StringRes int stringRes, Object tag) {
        btnRightText.setTypeface(null, Typeface.BOLD);
        showRightTextWithTag(stringRes, tag);
    }

    public void showRightImage(@DrawableRes int drawableRes) {
        showRightImagePadded(drawableRes, 0);
    }

    /**
     * The one value, in pixels, is applied to all four sides.
     */
    public void setRightImageButtonPadding(final int left) {
        btnRightImage.setPadding(left, left, left, left);
    }

    /**
     * The left value pads all four sides; showRightImage passes 0.
     */
    public void showRightImagePadded(@DrawableRes int drawableRes, int left) {
        btnRightImage.setImageResource(drawableRes);
        btnRightImage.setPadding(left, left, left, left);
        rightFlipper.setVisibility(View.VISIBLE);
        rightFlipper.setDisplayedChild(1);
    }

    public void showRightTextOnly(@StringRes int stringRes) {
        showRightPlainTextWithTag(stringRes, null);
    }

    private void showRightTextWithTag(@StringRes int stringRes, Object tag) {
        btnRightText.setText(stringRes);
        btnRightText.setTag(tag);
        rightFlipper.setVisibility(View.VISIBLE);
        // Index 0 is the text button.
        rightFlipper.setDisplayedChild(0);
    }

    public void setRightPanelVisible(boolean visible) {
        rightFlipper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Always switches to child 2, the custom container, even when visible is false.
        rightFlipper.setDisplayedChild(2);
    }

    public void showRightPanel() {
        // Changes only visibility and keeps whichever child the flipper shows.
        rightFlipper.setVisibility(View.VISIBLE);
    }

    public void hideRightPanel() {
        rightFlipper.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the CharSequence overload, this one never collapses invisible side areas.
     */
    /** Hides both sides, as a new bar has them. */
    public void reset() {
        hideLeftSwitcher();
        hideRightPanel();
    }

    public void showLeftButtonAsNormal() {
        btnLeftText.setTypeface(null, Typeface.NORMAL);
        showLeftSwitcher();
    }

    public void showRightButtonAsNormal() {
        btnRightText.setTypeface(null, Typeface.NORMAL);
        showRightPanel();
    }

    public void setTitle(@StringRes int titleRes) {
        titleText.setText(titleRes);
        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    public void setTitle(CharSequence title) {
        // When both sides are INVISIBLE they become GONE, which gives the title their space. Once
        // GONE, this check no longer matches them.
        if (leftSwitcher.getVisibility() == View.INVISIBLE && rightFlipper.getVisibility() == View.INVISIBLE) {
            leftSwitcher.setVisibility(View.GONE);
            rightFlipper.setVisibility(View.GONE);
        }
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    public void setTitleImage(@DrawableRes int drawableRes) {
        titleImage.setImageResource(drawableRes);
        titleImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
    }

    public void setActionBarConfiguration(SimpleBarConfiguration conf) {
        if (conf == null)
            return;
        // A null configuration is ignored; otherwise the configuration sets up this bar through
        // its public methods.
        conf.configure(this);
    }

    /**
     * Set the right custom layout.
     *
     * @param customView The custom layout.
     */
    public void setRightCustomizeLayout(View customView) {
        // Replaces any earlier custom view. A null view is ignored and leaves the previous content
        // and flipper state unchanged.
        if (rightCustomContainer != null && customView != null) {
            rightCustomContainer.removeAllViews();
            rightCustomContainer.addView(customView);
            setRightPanelVisible(true);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    public void setLeftButtonTextColor(@ColorInt int color) {
        if (btnLeftText != null) {
            btnLeftText.setTextColor(color);
        }
    }

    public void setRightButtonTextColor(@ColorInt int color) {
        if (btnRightText != null) {
            btnRightText.setTextColor(color);
        }
    }

    /**
     * The disabled color here is mxCommon5, while setRightButtonTextEnable uses mxCommon4;
     * enabling restores the branding colors the same way.
     */
    public void setRightButtonEnabledState(boolean enabled) {
        btnRightText.setEnabled(enabled);
        if (!enabled) {
            btnRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.mxCommon5));
        } else {
            if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
                btnRightText.setTextColor(OrgBranding.getInstance().getNavFgColor());
            } else {
                btnRightText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            }
        }
    }

    public void setHeight(int height) {
        // The height is in pixels and 0 is ignored. Layout params must already exist, so the view
        // has to be attached to a parent.
        if (height != 0) {
            getLayoutParams().height = height;
        }
    }

    public void setHeaderbarBackgroundColor(@ColorInt int color) {
        // Overrides the branding nav background applied in initViews.
        headerView.setBackgroundColor(color);
    }
}
