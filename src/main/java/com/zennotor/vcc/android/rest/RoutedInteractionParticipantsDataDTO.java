/*
 * Adds a consultant's full name to the data inherited from InteractionParticipantsDataDTO.
 */
package com.zennotor.vcc.android.rest;

public class RoutedInteractionParticipantsDataDTO extends InteractionParticipantsDataDTO {

    private String ConsultantFullName;

    public String getConsultantFullName() {
        return ConsultantFullName;
    }

    public void setConsultantFullName(String ConsultantFullName) {
        this.ConsultantFullName = ConsultantFullName;
    }

    @Override
    public String toString() {
        // Nests the parent's text after the consultant name.
        return "RoutedInteractionParticipantsDataDTO: [ConsultantFullName: " + ConsultantFullName + ", [" + super.toString() + "]]";
    }

}
