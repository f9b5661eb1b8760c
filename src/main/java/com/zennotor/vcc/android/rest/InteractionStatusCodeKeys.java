/*
 * Lists string keys for interaction statuses, each with an id identical to its constant name. It
 * overlaps InteractionStatusCode but is a different set. It adds Mobile_ variants, separate web
 * and mobile second-interaction keys and several Disconnected_PSHttp entries. It lacks codes such
 * as Teardown, Response_Error and Transfer_Failed. Code that converts between the two enums by
 * name must handle constants that exist in only one of them.
 */
package com.zennotor.vcc.android.rest;

public enum InteractionStatusCodeKeys {
    Agent_Bussy("Agent_Bussy"),
    Agent_Error("Agent_Error"),
    Disconnected_ClientForced("Disconnected_ClientForced"),
    Disconnected_ClientInactivity("Disconnected_ClientInactivity"),
    Disconnected_Consultant("Disconnected_Consultant"),
    Disconnected_ConsultantInactivity("Disconnected_ConsultantInactivity"),
    Disconnected_MobileSecondInteraction("Disconnected_MobileSecondInteraction"),
    Disconnected_MSLimit("Disconnected_MSLimit"),
    Disconnected_PSHttpInteractionTypeForbidden("Disconnected_PSHttpInteractionTypeForbidden"),
    Disconnected_PSHttpLimit("Disconnected_PSHttpLimit"),
    Disconnected_PSHttpOff("Disconnected_PSHttpOff"),
    Disconnected_SessionExpiration("Disconnected_SessionExpiration"),
    Disconnected_SourceInteractionDisconnected("Disconnected_SourceInteractionDisconnected"),
    Disconnected_Technical("Disconnected_Technical"),
    Disconnected_Timeout("Disconnected_Timeout"),
    Disconnected_WebSecondInteraction("Disconnected_WebSecondInteraction"),
    Initialization_Failed("Initialization_Failed"),
    InvitationCallAfterReservedTime("InvitationCallAfterReservedTime"),
    InvitationCallAlreadyEstablished("InvitationCallAlreadyEstablished"),
    InvitationCallBeforeReservedTime("InvitationCallBeforeReservedTime"),
    InvitationInvalidToken("InvitationInvalidToken"),
    Mobile_Disconnected_ClientForced("Mobile_Disconnected_ClientForced"),
    Mobile_Disconnected_Consultant("Mobile_Disconnected_Consultant"),
    Mobile_Disconnected_Technical("Mobile_Disconnected_Technical"),
    Mobile_Disconnected_Timeout("Mobile_Disconnected_Timeout"),
    Mobile_Initialization_Failed("Mobile_Initialization_Failed"),
    RoutingConsultantUnavailable("RoutingConsultantUnavailable"),
    Waiting_Default("Waiting_Default"),
    ;

    public String getId() {
        return id;
    }

    /**
     * Set once in the constructor and final, so each constant's id never changes. getId() returns
     * the literal given above, not name().
     */
    private final String id;
    private InteractionStatusCodeKeys(String id) {
        this.id = id;
    }
}
