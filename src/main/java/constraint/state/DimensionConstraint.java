/*
 * Describes one dimension of a constraint widget as a mode marker plus min, max, percent and fixed
 * size, and applyToWidget writes it onto a ConstraintWidget. Modes are compared by object identity
 * against the static markers, and null means a fixed size taken from fixedValue. The defaults are
 * min 0, max Integer.MAX_VALUE, percent 1.0 and usesPercent false, and applyToWidget treats those
 * limits as no limit.
 */
package constraint.state;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class DimensionConstraint {
    /**
     * Each marker is a distinct plain Object, so only these exact instances match the == checks in
     * applyToWidget.
     */
    public static final Object WRAP_CONTENT_MARKER = new Object();
    public static final Object SPREAD_MARKER = new Object();
    public static final Object UNSET_MARKER = new Object();
    public static final Object MATCH_PARENT_MARKER = new Object();
    public static final Object MATCH_CONSTRAINT_MARKER = new Object();
    public int fixedValue;
    public int max;
    public int min;
    public Object mode;
    public float percent;
    public boolean usesPercent;

    public DimensionConstraint() {
        this.min = 0;
        this.max = Integer.MAX_VALUE;
        this.percent = 1.0f;
        this.fixedValue = 0;
        this.mode = WRAP_CONTENT_MARKER;
        this.usesPercent = false;
    }

    public DimensionConstraint(Object value) {
        this.min = 0;
        this.max = Integer.MAX_VALUE;
        this.percent = 1.0f;
        this.fixedValue = 0;
        this.usesPercent = false;
        this.mode = value;
    }

    /**
     * Builds the object with UNSET_MARKER and then replaces the mode with WRAP_CONTENT_MARKER, so
     * the result matches the no-argument constructor.
     */
    public final static DimensionConstraint createDefault() {
        Object obj = WRAP_CONTENT_MARKER;
        DimensionConstraint dimension = new DimensionConstraint(UNSET_MARKER);
        dimension.mode = obj;
        if (obj instanceof Integer) {
            dimension.fixedValue = ((Integer) obj).intValue();
            dimension.mode = null;
        }
        return dimension;
    }

    /**
     * Orientation 0 writes through R, S, V, f0 and E[0]; any other value writes the same settings
     * through T, U, Q, g0 and E[1].
     */
    public final void applyToWidget(ConstraintWidget constraintWidget, int orientation) {
        if (orientation == 0) {
            // With usesPercent set, the behaviour becomes MATCH_CONSTRAINT and percent, min and
            // max are applied together; for example, mode MATCH_CONSTRAINT_MARKER gives matchMode
            // 2 and SPREAD_MARKER gives 0.
            if (this.usesPercent) {
                constraintWidget.R(ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                Object mode = this.mode;
                // 1 = wrap content, 2 = match constraint, 0 = anything else
                int matchMode = mode == WRAP_CONTENT_MARKER ? 1 : mode == MATCH_CONSTRAINT_MARKER ? 2 : 0;
                int min = this.min;
                int max = this.max;
                float percent = this.percent;
                constraintWidget.S(percent, matchMode, min, max);
                return;
            }
            int min = this.min;
            // A min of zero or less is never written, so the default 0 leaves the widget's value
            // untouched.
            if (min > 0) {
                if (min < 0) {
                    constraintWidget.f0 = 0;
                } else {
                    constraintWidget.f0 = min;
                }
            }
            int max = this.max;
            // The default max of Integer.MAX_VALUE is skipped, so only an explicit cap reaches
            // E[0].
            if (max < Integer.MAX_VALUE) {
                constraintWidget.E[0] = max;
            }
            Object mode = this.mode;
            if (mode == WRAP_CONTENT_MARKER) {
                constraintWidget.R(ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
                return;
            } else if (mode == MATCH_PARENT_MARKER) {
                constraintWidget.R(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
                return;
            } else if (mode != null) {
                return;
            } else {
                constraintWidget.R(ConstraintWidget.DimensionBehaviour.FIXED);
                constraintWidget.V(this.fixedValue);
                return;
            }
        }
        if (this.usesPercent) {
            constraintWidget.T(ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
            Object mode = this.mode;
            int matchMode = mode == WRAP_CONTENT_MARKER ? 1 : mode == MATCH_CONSTRAINT_MARKER ? 2 : 0;
            int min = this.min;
            int max = this.max;
            float percent = this.percent;
            constraintWidget.U(percent, matchMode, min, max);
            return;
        }
        int min = this.min;
        if (min > 0) {
            if (min < 0) {
                constraintWidget.g0 = 0;
            } else {
                constraintWidget.g0 = min;
            }
        }
        int max = this.max;
        if (max < Integer.MAX_VALUE) {
            constraintWidget.E[1] = max;
        }
        Object mode = this.mode;
        if (mode == WRAP_CONTENT_MARKER) {
            constraintWidget.T(ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
        } else if (mode == MATCH_PARENT_MARKER) {
            constraintWidget.T(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        } else {
            if (mode != null) {
                return;
            }
            constraintWidget.T(ConstraintWidget.DimensionBehaviour.FIXED);
            constraintWidget.Q(this.fixedValue);
        }
    }
}
