/*
 * A horizontal toolbar for editing text annotations, with toggles for bold and italic, buttons to
 * step the size up and down, a color swatch, an alignment cycler and a Done button. Button state
 * is kept in fields: setTextTagData or the single setters fill them and redraw the icons, and
 * onClick changes them and reports each change to the TextStyleListener. The color swatch opens a
 * popup holding a ColorSelectView, whose callbacks update the swatch and the stored colors. Popups
 * still showing are dismissed when the view leaves the window.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.widget.SelectableColorView;

public class TextStyleSelectView extends LinearLayout implements View.OnClickListener {
    public interface TextStyleListener {
        public void onFont(String fontName);

        public void onFontBold(boolean isBold);

        public void onFontItalic(boolean isItalic);

        public void onFontSizeBigger();

        public void onFontSizeSmaller();

        public void onAlign(String align);

        public void onFontColor(int color);

        public void onOutlineColor(int color);

        public void onTextEditDone();
    }

    /**
     * Cycle order for the align button. updateAlignIcon matches these names ignoring case, but the
     * cycle matches them exactly.
     */
    private static final String[] ALIGN_OPTIONS = { "start", "center", "end" };
    private TextStyleListener listener;
    private TooltipPopupWindow fontPopup;
    private TooltipPopupWindow colorPopup;

    private String fontName;

    private boolean bold = false;
    private boolean italic = false;
    /**
     * This default matches the centered icon that buildUi puts on the align button.
     */
    private String align = "center";

    private int fontColor;
    /**
     * Integer.MIN_VALUE means no outline, the same sentinel that ColorSelectView uses.
     */
    private int outlineColor = Integer.MIN_VALUE;

    private ImageButton fontButton;
    private ImageButton boldButton;
    private ImageButton italicButton;
    private ImageButton alignButton;
    private ImageButton biggerButton;
    private ImageButton smallerButton;
    private SelectableColorView colorButton;
    private Button doneButton;

    public TextStyleSelectView(Context context) {
        super(context);
        buildUi();
    }

    public TextStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildUi();
    }

    /**
     * Puts the toolbar in its starting state (the constructors have built it): plain, centred text
     * without an outline.
     */
    public void init() {
        setBold(false);
        setItalic(false);
        setAlign("center");
        setOutlineColor(Integer.MIN_VALUE);
    }

    public void setListener(TextStyleListener l) {
        this.listener = l;
    }

    /**
     * The swatch's selected state shows whether an outline exists, and its stroke shows the
     * outline's color.
     */
    public void setOutlineColor(int color) {
        this.outlineColor = color;
        if (this.outlineColor != Integer.MIN_VALUE) {
            colorButton.setSelected(true);
            colorButton.setStrokeColor(this.outlineColor);
        } else {
            colorButton.setSelected(false);
        }
    }

    public void setFontColor(int color) {
        this.fontColor = color;
        colorButton.setFilledColor(color);
    }

    /**
     * Only stored here; it is used as the checked entry when a FontSelectView is built.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setAlign(String align) {
        this.align = align;
        updateAlignIcon();
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        updateItalicIcon();
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        updateBoldIcon();
    }

    public void hideAlignButton() {
        alignButton.setVisibility(View.GONE);
    }

    /**
     * Any value other than start or end, null included, falls back to the centered icon.
     */
    private void updateAlignIcon() {
        int iconRes = R.drawable.text_center_selected;
        if ("start".equalsIgnoreCase(align)) {
            iconRes = R.drawable.text_left_selected;
        } else if ("end".equalsIgnoreCase(align)) {
            iconRes = R.drawable.text_right_selected;
        }

        alignButton.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    private void updateItalicIcon() {
        int iconRes = italic ? R.drawable.text_font_italic_selected : R.drawable.text_font_italic;
        italicButton.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    private void updateBoldIcon() {
        int iconRes = bold ? R.drawable.text_font_bold_selected : R.drawable.text_font_bold;
        boldButton.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    /**
     * The add order sets the left-to-right layout: bold, italic, smaller, bigger, color swatch,
     * align, a stretching spacer, then Done.
     */
    public void buildUi() {
        this.setBackgroundResource(R.drawable.general_toolbar_bg);
        // The theme's selectable-item background is resolved once and its resource id is reused
        // for every button.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue,
                true);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.setMargins(10, 0, 10, 0);
        p.gravity = Gravity.CENTER_VERTICAL;

        boldButton = createIconButton(R.drawable.text_font_bold, outValue.resourceId, p);

        italicButton = createIconButton(R.drawable.text_font_italic, outValue.resourceId, p);

        smallerButton = createIconButton(R.drawable.text_font_small, outValue.resourceId, p);

        biggerButton = createIconButton(R.drawable.text_font_bigger, outValue.resourceId, p);

        colorButton = new SelectableColorView(getContext());
        // Red is shown until setFontColor or a color choice replaces it.
        colorButton.setFilledColor(Color.RED);
        colorButton.setOnClickListener(this);
        LayoutParams colorViewLp = new LayoutParams(56, 56);
        colorViewLp.setMargins(10, 0, 10, 0);
        colorViewLp.gravity = Gravity.CENTER_VERTICAL;
        this.addView(colorButton, colorViewLp);

        alignButton = createIconButton(R.drawable.text_center_selected, outValue.resourceId, p);

        // Zero width with weight 1 lets the spacer take all the leftover width, which pushes Done
        // to the far end.
        LayoutParams weightLp = new LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1.0f);
        this.addView(new Space(getContext()), weightLp);

        doneButton = new Button(getContext());
        doneButton.setText(R.string.Done);
        doneButton.setOnClickListener(this);
        doneButton.setBackgroundResource(outValue.resourceId);
        this.addView(doneButton, p);
    }

    private ImageButton createIconButton(int resId, int backgroundResId, LayoutParams params) {
        ImageButton button = new ImageButton(getContext());
        button.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        button.setBackgroundResource(backgroundResId);
        button.setOnClickListener(this);
        this.addView(button, params);
        return button;
    }

    @Override
    public void onClick(View v) {
        // With no listener, every button does nothing, and even the bold and italic toggles keep
        // their state.
        if (this.listener == null) {
            return;
        }

        if (v == fontButton) {
            if (this.fontPopup != null && this.fontPopup.isShowing()) {
                this.fontPopup.dismiss();
            }
            FontSelectView fontSelectView = new FontSelectView(getContext(), this.fontName);
            fontPopup = new TooltipPopupWindow(fontSelectView);
            fontSelectView.setListener(new FontSelectView.FontListener() {
                @Override
                public void onFont(String fontName) {
                    if (TextStyleSelectView.this.listener != null) {
                        TextStyleSelectView.this.fontName = fontName;
                        TextStyleSelectView.this.listener.onFont(fontName);
                        fontPopup.dismiss();
                    }
                }
            });
            fontPopup.position = 1;
            fontPopup.setAnchorView(fontButton);
            fontPopup.setDismissOnTouchOutside();
            fontPopup.setBackgroundColorRes(R.color.mxGray);
            fontPopup.showAtAnchor(
                    ((Activity)getContext()).getWindow().getDecorView());

        } else if (v == this.boldButton) {
            // The state flips first, then the icon is redrawn from it, and only then is the
            // listener told the new value.
            bold = !bold;
            updateBoldIcon();
            this.listener.onFontBold(bold);
        } else if (v == this.italicButton) {
            italic = !italic;
            updateItalicIcon();
            this.listener.onFontItalic(italic);
        } else if (v == this.colorButton) {
            // A new popup is built on every tap, seeded with the current colors. Any popup still
            // showing is dismissed first, so only one is open.
            if (colorPopup != null && colorPopup.isShowing()) {
                colorPopup.dismiss();
            }
            ColorSelectView colorSelectView = new ColorSelectView(getContext(), fontColor,
                    outlineColor);
            colorSelectView.setListener(new ColorSelectView.ColorSelectListener() {
                @Override
                public void onFontColor(int fontColor) {
                    // The swatch always updates, but the stored color and the callback change only
                    // while a listener is set.
                    colorButton.setFilledColor(fontColor);
                    if (listener != null) {
                        TextStyleSelectView.this.fontColor = fontColor;
                        TextStyleSelectView.this.listener.onFontColor(fontColor);
                    }
                }

                @Override
                public void onOutlineColor(int outlineColor) {
                    // Mirrors setOutlineColor, so the swatch shows the same outline state that is
                    // passed on to the listener.
                    if (outlineColor != Integer.MIN_VALUE) {
                        colorButton.setSelected(true);
                        colorButton.setStrokeColor(outlineColor);
                    } else {
                        colorButton.setSelected(false);
                    }
                    if (listener != null) {
                        TextStyleSelectView.this.outlineColor = outlineColor;
                        listener.onOutlineColor(outlineColor);
                    }
                }
            });
            colorPopup = new TooltipPopupWindow(colorSelectView);
            colorPopup.position = 4;
            colorPopup.setAnchorView(colorButton);
            colorPopup.setDismissOnTouchOutside();
            colorPopup.setBackgroundColorRes(R.color.mxGray);
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            colorPopup.showAtAnchor(
                    ((Activity)getContext()).getWindow().getDecorView());
        } else if (v == this.alignButton) {
            // Advance to the next alignment, wrapping around (unknown values restart at the first)
            int index = -1;
            for (int i = 0; i < ALIGN_OPTIONS.length; i++) {
                if (align == null ? ALIGN_OPTIONS[i] == null : align.equals(ALIGN_OPTIONS[i])) {
                    index = i;
                    break;
                }
            }
            // Takes the next entry and wraps after the last. For example, center is index 1 and
            // becomes end; end is index 2 and becomes start.
            align = ALIGN_OPTIONS[index != ALIGN_OPTIONS.length - 1 ? index + 1 : 0];
            updateAlignIcon();
            this.listener.onAlign(align);
        } else if (v == this.doneButton) {
            listener.onTextEditDone();
        } else if (v == this.smallerButton) {
            listener.onFontSizeSmaller();
        } else if (v == this.biggerButton) {
            listener.onFontSizeBigger();
        }

    }

    /**
     * A null mOutlineColor leaves the current outline setting unchanged rather than resetting it
     * to the no-outline sentinel. A null mAlign shows the centered icon.
     */
    public void setTextTagData(TextTagData editTextTagData) {
        setBold(editTextTagData.mIsFontBold);
        setItalic(editTextTagData.mIsFontItalic);
        setAlign(editTextTagData.mAlign);
        setFontName(editTextTagData.mFontName);
        setFontColor(editTextTagData.mFontColor);
        if (editTextTagData.mOutlineColor != null) {
            setOutlineColor(editTextTagData.mOutlineColor.intValue());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fontPopup != null && fontPopup.isShowing()) {
            fontPopup.dismiss();
        }
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
        }
    }

}
