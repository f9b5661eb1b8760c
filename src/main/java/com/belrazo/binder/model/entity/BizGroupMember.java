/*
 * Business-group member entry adding an order number, a sequence, a pending check on the status
 * property and an in-memory checked flag.
 */
package com.belrazo.binder.model.entity;

public class BizGroupMember extends UserObject {
    private boolean checked;

    public
    float getOrderNumber() {
        // Float.MAX_VALUE is passed as the fallback value.
        return super.getPropertyFloatValue("order_number", Float.MAX_VALUE);
    }

    public
    long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public
    boolean isChecked() {
        return checked;
    }

    public
    boolean isPending() {
        return super.getPropertyIntValue("status") == 30;
    }

    public
    void setChecked(boolean checked) {
        this.checked = checked;
    }
}
