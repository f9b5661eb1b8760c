/*
 * Photo-selection checkbox that shows the branding selected drawable when checked and
 * member_photo_check_off when unchecked, refreshing on attach and after every setChecked.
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

public class SelectPhotoCheckBox extends AppCompatCheckBox {
    public SelectPhotoCheckBox(Context context) {
        super(context);
    }

    public SelectPhotoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPhotoCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The mode is chosen by the left compound drawable: if one is present the image is swapped
     * there, otherwise the button drawable is replaced. Repeating the call with the same checked
     * state sets the same images, so extra calls from attach and setChecked do no harm.
     */
    private void updateDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[0];
        //drawable 0 is left

        if (drawable != null) {
            if (isChecked()) {
                setCompoundDrawablesWithIntrinsicBounds(OrgBranding.getInstance().getSelectedDrawable(), null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_photo_check_off, 0, 0, 0);
            }
        } else {
            if (isChecked()) {
                setButtonDrawable(OrgBranding.getInstance().getSelectedDrawable());
            } else {
                setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.member_photo_check_off));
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
