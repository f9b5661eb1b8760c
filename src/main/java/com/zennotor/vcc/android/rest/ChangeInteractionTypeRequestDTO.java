package com.zennotor.vcc.android.rest;

/**
 * Request form of an interaction type change that adds only the reason for the change to the
 * inherited type and consultant name.
 */
public class ChangeInteractionTypeRequestDTO extends ChangeInteractionTypeDTO {
    private ChangeInteractionTypeReason ChangeReason;

    public ChangeInteractionTypeRequestDTO() {
    }

    public ChangeInteractionTypeReason getChangeReason() {
        return this.ChangeReason;
    }

    public void setChangeReason(ChangeInteractionTypeReason ChangeReason) {
        this.ChangeReason = ChangeReason;
    }

    @Override
    public String toString() {
        // Prints its own reason first, then the base fields in brackets.
        return "ChangeInteractionTypeRequestDTO: [ChangeReason: " + this.ChangeReason + ", [" + super.toString() + "]]";
    }
}
