/*
 * Builds the action bar for signing pages from an inflated layout. It holds left and right buttons
 * that each come as a text or an image variant, a bold one-line title, a separate signing title
 * inside its own container, and a bookmark view. Colors come from OrgBranding once, at
 * construction. The right side keeps two flags for the variant the setters last picked, so
 * hideRightButtons and restoreRightButtons toggle only that one. One listener passed to
 * setOnClickListener is fanned out to every button, the bookmark and the title, so callers tell
 * clicks apart by the clicked view.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.MXTypefaceUtils;

public class SignActionBarView extends LinearLayout {

    private ImageButton btnLeftImage;
    private Button btnLeftText;
    private ImageButton btnRightImage;
    private Button btnRightText;

    private TextView signedTitle;
    private TextView signingTitle;
    private View titleContainer;
    private BrandingStateImageView bookmarkView;

    private View rootView;

    /**
     * Set by every right-side setter so that exactly one flag is true afterwards. Hide and restore
     * read these flags rather than current visibility, so a restore after a hide brings back the
     * same variant.
     */
    private boolean rightImageShown;
    private boolean rightTextShown;

    public SignActionBarView(Context context) {
        this(context, null);
    }

    public SignActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search that tree; later methods assume every lookup found its view.
        rootView = LayoutInflater.from(context).inflate(R.layout.sign_action_bar, this);

        btnLeftText =  rootView.findViewById(R.id.btn_left_text);
        btnRightText = rootView.findViewById(R.id.btn_right_text);
        btnLeftImage = rootView.findViewById(R.id.btn_left_image);
        btnRightImage = rootView.findViewById(R.id.btn_right_image);

        signedTitle = rootView.findViewById(R.id.tv_signed_title);
        signingTitle = rootView.findViewById(R.id.tv_signing_title);
        // Ellipsizing at the end, horizontal scrolling and a single line together keep a long
        // title on one line, cut off with an ellipsis.
        signedTitle.setEllipsize(TextUtils.TruncateAt.END);

        bookmarkView = rootView.findViewById(R.id.iv_flow_book_mark);

        MXTypefaceUtils.applyBoldFont(context, signedTitle);
        //now signedTitle is bold.
        signedTitle.setHorizontallyScrolling(true);
        signedTitle.setLines(1);

        titleContainer = rootView.findViewById(R.id.sign_title_container);


        // With nav customization on, the nav foreground color also recolors the title; otherwise
        // only the buttons take the branding color and the title keeps the layout's color.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            btnLeftText.setTextColor(OrgBranding.getInstance().getNavFgColor());
            btnLeftImage.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            btnRightText.setTextColor(OrgBranding.getInstance().getNavFgColor());
            btnRightImage.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            signedTitle.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            btnLeftText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            btnRightText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            btnRightImage.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            btnLeftImage.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
    }

    /**
     * Resets the typeface and clears compound drawables so styling from an earlier call can't
     * carry over, then shows the text button and hides the image, leaving one left-side variant at
     * a time.
     */
    private void setLeftTextWithTag(int resId, Object tag) {
        btnLeftText.setTypeface(null, Typeface.NORMAL);
        btnLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnLeftText.setText(resId);
        btnLeftText.setTag(tag);
        btnLeftText.setVisibility(View.VISIBLE);
        btnLeftImage.setVisibility(View.GONE);
    }

    public void setRightImage(int resId) {
        rightTextShown = false;
        rightImageShown = true;

        btnRightImage.setImageResource(resId);
        btnRightImage.setVisibility(View.VISIBLE);
        btnRightText.setVisibility(View.GONE);
    }

    /**
     * setRightTextPlain sets the same flags again and clears the tag; this method adds the
     * visibility swap, which the private helpers never do.
     */
    public void setRightText(int resId) {
        rightTextShown = true;
        rightImageShown = false;

        setRightTextPlain(resId, null);
        btnRightText.setVisibility(View.VISIBLE);
        btnRightImage.setVisibility(View.GONE);
    }

    public void setTitle(@StringRes int resId) {
        signedTitle.setText(resId);
        signedTitle.setVisibility(VISIBLE);
    }

    /**
     * Like setRightTextPlain, this updates the flags and text but not visibility; the public
     * setters that call them do the swap.
     */
    private void setRightTextBold(int resId, Object tag) {
        rightTextShown = true;
        rightImageShown = false;

        btnRightText.setTypeface(null, Typeface.BOLD);
        setRightTextWithTag(resId, tag);
    }

    private void setRightTextPlain(int resId, Object tag) {
        rightTextShown = true;
        rightImageShown = false;

        btnRightText.setTypeface(null, Typeface.NORMAL);
        setRightTextWithTag(resId, tag);
    }

    /**
     * Bold counterpart of setRightText, with the same flag and visibility handling.
     */
    public void setBoldRightText(int resId) {
        rightTextShown = true;
        rightImageShown = false;

        setRightTextBold(resId, null);
        btnRightText.setVisibility(View.VISIBLE);
        btnRightImage.setVisibility(View.GONE);
    }

    public void setTitleContainerVisible(boolean visible) {
        titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTextColor(@ColorInt int color) {
        signedTitle.setTextColor(color);
    }

    /**
     * Only the variant recorded by the flags is shown; if no right-side setter has run, neither
     * flag is set and nothing changes.
     */
    public void restoreRightButtons() {
        if (rightTextShown) {
            btnRightText.setVisibility(View.VISIBLE);
        }
        if (rightImageShown) {
            btnRightImage.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightButtons() {
        if (rightTextShown) {
            btnRightText.setVisibility(View.GONE);
        }
        if (rightImageShown) {
            btnRightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Null checks here guard against a layout without the bookmark view; other methods use the
     * found views directly.
     */
    public void setBookmarkVisible(boolean show){
        if (bookmarkView != null) {
            bookmarkView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBookmarkActivated(boolean active){
        if (bookmarkView != null) {
            bookmarkView.setActivated(active);
        }
    }

    public void setLeftText(int resId) {
        setLeftTextWithTag(resId, null);
    }

    /**
     * Passes the listener to this view and to each child, so one handler receives clicks from all
     * of them.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        btnLeftText.setOnClickListener(l);
        btnLeftImage.setOnClickListener(l);
        btnRightText.setOnClickListener(l);
        btnRightImage.setOnClickListener(l);
        bookmarkView.setOnClickListener(l);
        signedTitle.setOnClickListener(l);
    }

    private void setRightTextWithTag(int resId, Object tag) {
        btnRightText.setText(resId);
        btnRightText.setTag(tag);
    }

    /**
     * Disabling applies a fixed color resource; enabling reapplies the same branding choice
     * initViews made, so the re-enabled color matches the one set at construction.
     */
    public void setRightTextEnabled(boolean enabled) {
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

    /**
     * Switches to the signing title by hiding signedTitle and showing the container; the setTitle
     * overloads only show signedTitle and leave the container alone, so callers hide it with
     * setTitleContainerVisible.
     */
    public void setSignTitle(String title) {
        signedTitle.setVisibility(GONE);
        titleContainer.setVisibility(VISIBLE);
        signingTitle.setText(title);
    }

    public void setSignTitleOnClickListener(OnClickListener l) {
        if (titleContainer != null) {
            titleContainer.setOnClickListener(l);
        }
    }

    public void setTitle(CharSequence title) {
        signedTitle.setText(title);
        signedTitle.setVisibility(VISIBLE);
    }

    public void setTitleOnClickListener(OnClickListener l) {
        if (signedTitle != null) {
            signedTitle.setOnClickListener(l);
        }
    }
}
