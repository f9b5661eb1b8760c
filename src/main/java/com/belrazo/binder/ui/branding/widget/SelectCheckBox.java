/*
 * Checkbox that shows the branding checked drawable, or member_check_on if branding has none, and
 * member_check_off when unchecked. updateDrawable runs on attach and after every setChecked.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * load the right selected check drawable
 */

public class SelectCheckBox extends AppCompatCheckBox {
    public SelectCheckBox(Context context) {
        super(context);
    }

    public SelectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * If a left compound drawable exists, the image is swapped there and the button drawable is
     * untouched; otherwise the button drawable itself is replaced. Both branches in compound mode
     * write back a non-null left drawable, so a view in compound mode stays in compound mode on
     * later calls.
     */
    private void updateDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[0];
        //drawable 0 is left

        Drawable selected = OrgBranding.getInstance().getSelectedDrawable();
        // A null result means branding supplies no drawable, so the bundled checked icon is used
        // and the checked state stays visible.
        if (selected == null) {
            selected = getResources().getDrawable(R.drawable.member_check_on);
        }
        if (drawable != null) {
            if (isChecked()) {
                setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_check_off, 0, 0, 0);
            }
        } else {
            if (isChecked()) {
                setButtonDrawable(selected);
            } else {
                setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.member_check_off));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateDrawable();
    }

    @Override
    public void setChecked(boolean t) {
        super.setChecked(t);
        updateDrawable();
    }
}
