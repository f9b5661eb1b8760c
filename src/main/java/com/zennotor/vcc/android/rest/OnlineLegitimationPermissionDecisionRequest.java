/*
 * Carries a single boolean Allow, false until setAllow runs, and toString prints it inside a
 * bracketed label.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationPermissionDecisionRequest {
    private boolean Allow;

    public boolean getAllow() {
        return Allow;
    }

    public void setAllow(boolean Allow) {
        this.Allow = Allow;
    }

    @Override
    public String toString() {
        return "OnlineLegitimationPermissionDecisionRequest: [Allow: " + this.Allow + "]";
    }
}
