/*
 * Colors the check box's button drawable from OrgBranding on every drawable state change, based
 * only on whether the box is enabled.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

import java.lang.reflect.Field;

public class BrandingCheckBox3 extends AppCompatCheckBox {
    public BrandingCheckBox3(Context context) {
        super(context);
    }

    public BrandingCheckBox3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingCheckBox3(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * The checked state plays no part here. An enabled box always gets the branding color, checked
     * or not, and a disabled box the disabled color. The tint is reapplied each time the enabled
     * state refreshes the drawable state.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (isEnabled()) {
            AndroidUtils.tint(getCheckDrawable(), OrgBranding.getInstance().getBrandingColor());
        } else {
            AndroidUtils.tint(getCheckDrawable(), OrgBranding.getInstance().getDisabledColor());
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
