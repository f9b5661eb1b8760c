/*
 * Snapshot of one widget's bounds, transform, alpha, visibility and named custom attributes, with
 * helpers that append properties to a StringBuilder. Float properties start as NaN to mark them as
 * unset, and appendFloat relies on that to skip them.
 */
package constraint.state;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import custom.CustomAttribute;

import java.util.HashMap;

public final class WidgetConstraintState {
    public ConstraintWidget widget = null;
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public float rotationX = Float.NaN;
    public float rotationY = Float.NaN;
    public float rotationZ = Float.NaN;
    public float translationX = Float.NaN;
    public float translationY = Float.NaN;
    public float translationZ = Float.NaN;
    public float scaleX = Float.NaN;
    public float scaleY = Float.NaN;
    public float alpha = Float.NaN;
    public float elevation = Float.NaN;
    public int visibility = 0;
    public final HashMap<String, CustomAttribute> customAttributes = new HashMap<>();

    public WidgetConstraintState() {
    }

    /**
     * Writes "name: value,\n", for example "alpha: 0.5,\n"; a NaN value writes nothing, so unset
     * floats are left out.
     */
    public final static void appendFloat(StringBuilder sb, String propertyName, float value) {
        if (Float.isNaN(value)) {
            return;
        }
        sb.append(propertyName);
        sb.append(": ");
        sb.append(value);
        sb.append(",\n");
    }

    /**
     * Unlike appendFloat this always writes, since an int field has no unset value.
     */
    public final static void appendInt(StringBuilder sb, String propertyName, int value) {
        sb.append(propertyName);
        sb.append(": ");
        sb.append(value);
        sb.append(",\n");
    }

    /**
     * Copies the transform values, alpha and visibility, but leaves widget and left, top, right
     * and bottom unchanged. Custom attributes are cleared first so keys absent from other do not
     * linger, then each one is stored as a new CustomAttribute under its name.
     */
    public final void copyFrom(WidgetConstraintState other) {
        this.pivotX = other.pivotX;
        this.pivotY = other.pivotY;
        this.rotationX = other.rotationX;
        this.rotationY = other.rotationY;
        this.rotationZ = other.rotationZ;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.translationZ = other.translationZ;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.alpha = other.alpha;
        this.elevation = other.elevation;
        this.visibility = other.visibility;
        this.customAttributes.clear();
        for (CustomAttribute attribute : other.customAttributes.values()) {
            this.customAttributes.put(attribute.name, new CustomAttribute(attribute));
        }
    }

    public WidgetConstraintState(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Copies widget and bounds directly, then relies on copyFrom for everything else.
     */
    public WidgetConstraintState(WidgetConstraintState other) {
        this.widget = other.widget;
        this.left = other.left;
        this.top = other.top;
        this.right = other.right;
        this.bottom = other.bottom;
        copyFrom(other);
    }
}
