/*
 * Adds a change reason to the requested interaction type it inherits, and serves as the base that
 * the decision request extends.
 */
package com.zennotor.vcc.android.rest;

public class InteractionTypeChangePermissionRequest extends InteractionTypeChangeRequest {

    private ChangeInteractionTypeReason ChangeReason;

    public ChangeInteractionTypeReason getChangeReason() {
        return ChangeReason;
    }

    public void setChangeReason(final ChangeInteractionTypeReason value) {
        ChangeReason = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InteractionTypeChangePermissionRequest: [");
        sb.append("ChangeReason: ").append(ChangeReason).append(", ");
        // The superclass text is wrapped in its own brackets. With nothing set this gives
        // "InteractionTypeChangePermissionRequest: [ChangeReason: null,
        // [InteractionTypeChangeRequest: [NewInteractionType: null]]]".
        sb.append('[').append(super.toString()).append("]]");
        return sb.toString();
    }
}
