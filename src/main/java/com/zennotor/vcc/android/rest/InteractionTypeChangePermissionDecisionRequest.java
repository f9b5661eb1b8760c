/*
 * Carries a yes-or-no answer on top of the inherited permission request, so one object holds the
 * requested interaction type, the change reason and the decision.
 */
package com.zennotor.vcc.android.rest;

public class InteractionTypeChangePermissionDecisionRequest extends InteractionTypeChangePermissionRequest {

    /**
     * Primitive, so a new instance reads false until setAllow is called.
     */
    private boolean Allow;

    public boolean getAllow() {
        return Allow;
    }

    public void setAllow(final boolean value) {
        Allow = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InteractionTypeChangePermissionDecisionRequest: [");
        sb.append("Allow: ").append(Allow).append(", ");
        // Each superclass adds its own bracketed layer. With nothing set this yields
        // "InteractionTypeChangePermissionDecisionRequest: [Allow: false,
        // [InteractionTypeChangePermissionRequest: [ChangeReason: null,
        // [InteractionTypeChangeRequest: [NewInteractionType: null]]]]]".
        sb.append('[').append(super.toString()).append("]]");
        return sb.toString();
    }
}
