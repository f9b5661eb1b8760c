/*
 * The toolbar texts of the telravan shell's screens (title, left and right buttons): a brandable
 * text view in the shell's header foreground colour (ConfigUtils), unless a caller has set a text
 * colour of its own. Declared nowhere in the tree; written from its callers and the binder's
 * BrandingTextView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBrandingFgTextView extends BrandableTextView {

    private boolean hasTextColor;
    private int textColor;

    public MEPBrandingFgTextView(Context context) {
        super(context);
    }

    public MEPBrandingFgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEPBrandingFgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return ConfigUtils.getBrandingForegroundColorFilter(getContext());
    }

    @Override
    public int getNormalTextColor() {
        return hasTextColor ? textColor : ConfigUtils.getHeaderFgColor(getContext());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        hasTextColor = true;
        textColor = color;
    }
}
