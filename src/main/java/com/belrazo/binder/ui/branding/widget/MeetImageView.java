/*
 * An image view drawn in the meeting color from branding, as the MeetBg* layouts tint their
 * backgrounds with it (the live-share presenter indicator uses it). Declared nowhere in the tree;
 * written from its caller and the branding widgets beside it.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageView;

public class MeetImageView extends BrandableImageView {

    public MeetImageView(Context context) {
        super(context);
    }

    public MeetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return new PorterDuffColorFilter(OrgBranding.getInstance().getMeetColor(), PorterDuff.Mode.SRC_IN);
    }
}
