/*
 * One task of a flow's checklist: its name and whether it is completed.
 */
package com.belrazo.binder.model.entity;

public class ChecklistTask extends EntityBase {

    public String getName() {
        return super.getProperty("name");
    }

    public boolean isCompleted() {
        return super.getPropertyBoolValue("is_completed");
    }
}
