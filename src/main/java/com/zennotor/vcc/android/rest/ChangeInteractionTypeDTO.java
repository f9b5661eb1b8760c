package com.zennotor.vcc.android.rest;

/**
 * Base holder for an interaction type change: the new InteractionType and the consultant's full
 * name. ChangeInteractionTypeRequestDTO and ChangeInteractionTypePermissionDTO extend it. Their
 * toString methods embed this one's output through super.toString().
 */
public class ChangeInteractionTypeDTO {
    private String ConsultantFullName;
    private InteractionType NewInteractionType;

    public ChangeInteractionTypeDTO() {
    }

    public String getConsultantFullName() {
        return this.ConsultantFullName;
    }

    public InteractionType getNewInteractionType() {
        return this.NewInteractionType;
    }

    public void setConsultantFullName(String ConsultantFullName) {
        this.ConsultantFullName = ConsultantFullName;
    }

    public void setNewInteractionType(InteractionType NewInteractionType) {
        this.NewInteractionType = NewInteractionType;
    }

    @Override
    public String toString() {
        // Subclasses wrap this text in brackets after their own fields.
        return "ChangeInteractionTypeDTO: [NewInteractionType: " + this.NewInteractionType + ", ConsultantFullName: " + this.ConsultantFullName + "]";
    }
}
