/*
 * Holds the interaction type a party asks to switch to; the permission and decision requests
 * extend it and embed its toString text in theirs.
 */
package com.zennotor.vcc.android.rest;

public class InteractionTypeChangeRequest {

    private InteractionType NewInteractionType;

    public InteractionType getNewInteractionType() {
        return NewInteractionType;
    }

    public void setNewInteractionType(final InteractionType value) {
        NewInteractionType = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InteractionTypeChangeRequest: [");
        // An unset type is printed as "null" rather than causing a failure.
        sb.append("NewInteractionType: ").append(NewInteractionType).append(']');
        return sb.toString();
    }
}
