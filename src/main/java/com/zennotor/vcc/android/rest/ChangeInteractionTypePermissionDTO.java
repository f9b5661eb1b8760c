package com.zennotor.vcc.android.rest;

/**
 * Adds a change reason and a granted flag to the base interaction type change. It declares its own
 * ChangeReason field, separate from the one in ChangeInteractionTypeRequestDTO, because the two
 * classes are siblings rather than parent and child.
 */
public class ChangeInteractionTypePermissionDTO extends ChangeInteractionTypeDTO {
    private ChangeInteractionTypeReason ChangeReason;
    /**
     * Primitive boolean, so an unset flag reads as false, the same as an explicit refusal.
     */
    private boolean IsPermissionGranted;

    public ChangeInteractionTypePermissionDTO() {
    }

    public ChangeInteractionTypeReason getChangeReason() {
        return this.ChangeReason;
    }

    /**
     * Named with the "Is" prefix kept, so the bean-style accessor is getIsPermissionGranted rather
     * than isPermissionGranted.
     */
    public boolean getIsPermissionGranted() {
        return this.IsPermissionGranted;
    }

    public void setChangeReason(ChangeInteractionTypeReason ChangeReason) {
        this.ChangeReason = ChangeReason;
    }

    public void setIsPermissionGranted(boolean IsPermissionGranted) {
        this.IsPermissionGranted = IsPermissionGranted;
    }

    @Override
    public String toString() {
        return "ChangeInteractionTypePermissionDTO: [IsPermissionGranted: " + this.IsPermissionGranted + ", ChangeReason: " + this.ChangeReason + ", [" + super.toString() + "]]";
    }
}
