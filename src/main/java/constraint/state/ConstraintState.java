/*
 * Contract that pairs a key and a WidgetFacade state with a ConstraintWidget that can be read,
 * replaced and applied.
 */
package constraint.state;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import facade.WidgetFacade;

public interface ConstraintState {
    void apply();

    Object getKey();

    WidgetFacade getState();

    ConstraintWidget getWidget();

    void setWidget(ConstraintWidget widget);
}
