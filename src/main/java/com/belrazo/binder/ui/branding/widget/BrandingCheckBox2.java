/*
 * Colors the check box's button drawable from OrgBranding on every drawable state change. The
 * branding color marks an enabled, checked box.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

import java.lang.reflect.Field;

public class BrandingCheckBox2 extends AppCompatCheckBox {
    public BrandingCheckBox2(Context context) {
        super(context);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the drawable that CompoundButton draws as the check mark, which AndroidUtils.tint
     * then recolors.
     */
    private Drawable getCheckDrawable() {
        return getButtonDrawable();
    }

    /**
     * An enabled, checked box gets the branding color and an enabled, unchecked box the default
     * color, the reverse of BrandingCheckBox. A disabled box gets the disabled color whether it is
     * checked or not. Checking or enabling refreshes the drawable state, so the tint follows each
     * toggle at once.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (isEnabled() && isChecked()) {
            AndroidUtils.tint(getCheckDrawable(), OrgBranding.getInstance().getBrandingColor());
        } else {
            if (isEnabled()) {
                AndroidUtils.tint(getCheckDrawable(), OrgBranding.getInstance().getDefaultColor());
            } else {
                AndroidUtils.tint(getCheckDrawable(), OrgBranding.getInstance().getDisabledColor());
            }
        }
    }

    private Field findField(Class clazz, String name) {
        Class<?> cl = clazz;
        while (true) {
            try {
                return cl.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                cl = cl.getSuperclass();
                if (cl != null) {
                    continue;
                }
                throw new RuntimeException("Field '" + name + "' not found on class " + clazz);
            }
        }
    }
}
