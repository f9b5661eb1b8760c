/*
 * No-op WidgetFacade: getWidget always returns null, apply does nothing, and the constructor
 * passes null to its superclass.
 */
package constraint.state;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import facade.WidgetFacade;

public final class NullConstraintState extends androidx.constraintlayout.core.state.a_2 implements WidgetFacade {
    @Override
    public final ConstraintWidget getWidget() {
        return null;
    }

    @Override
    public final void apply() {
    }

    protected NullConstraintState() {
        super(null);
    }
}
