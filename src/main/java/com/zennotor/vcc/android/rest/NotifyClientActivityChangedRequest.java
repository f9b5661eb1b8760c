/*
 * Reports a change in client activity, both as a state value and as an older boolean flag whose
 * accessors are marked deprecated.
 */
package com.zennotor.vcc.android.rest;

public class NotifyClientActivityChangedRequest {

    private ClientActivityChangedState ClientActivityState;
    /**
     * Independent of ClientActivityState: setting one never updates the other, and a new instance
     * reads false here until it is set.
     */
    private boolean IsActive;

    public ClientActivityChangedState getClientActivityState() {
        return ClientActivityState;
    }

    @Deprecated
    public boolean getIsActive() {
        return IsActive;
    }

    public void setClientActivityState(final ClientActivityChangedState value) {
        ClientActivityState = value;
    }

    @Deprecated
    public void setIsActive(final boolean value) {
        IsActive = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NotifyClientActivityChangedRequest: [");
        // IsActive is still printed, and printed first, even though its accessors are deprecated.
        sb.append("IsActive: ").append(IsActive).append(", ");
        sb.append("ClientActivityState: ").append(ClientActivityState).append(']');
        return sb.toString();
    }
}
