/*
 * Lists the status codes an interaction can report, each paired with a string id. Every id is the
 * same text as its constant's name, so getId() matches name() today. The id is a separate literal,
 * though, so renaming a constant leaves its id unchanged unless the literal is edited too. Many
 * Disconnected_ entries share their suffix with an InteractionClosingReason constant, but nothing
 * in this enum links the two.
 */
package com.zennotor.vcc.android.rest;

public enum InteractionStatusCode {
    Agent_Bussy("Agent_Bussy"),
    Agent_Error("Agent_Error"),
    Communication_Failed("Communication_Failed"),
    Customer_AuthenticationFailed("Customer_AuthenticationFailed"),
    Customer_OperationAuthorizationFailed("Customer_OperationAuthorizationFailed"),
    Disconnected_ClientForced("Disconnected_ClientForced"),
    Disconnected_ClientInactivity("Disconnected_ClientInactivity"),
    Disconnected_Consultant("Disconnected_Consultant"),
    Disconnected_ConsultantInactivity("Disconnected_ConsultantInactivity"),
    Disconnected_MSLimit("Disconnected_MSLimit"),
    Disconnected_SecondInteraction("Disconnected_SecondInteraction"),
    Disconnected_SessionExpiration("Disconnected_SessionExpiration"),
    Disconnected_SourceInteractionDisconnected("Disconnected_SourceInteractionDisconnected"),
    Disconnected_SwitchToSecureBankChannel("Disconnected_SwitchToSecureBankChannel"),
    Disconnected_Technical("Disconnected_Technical"),
    Disconnected_Timeout("Disconnected_Timeout"),
    Initialization_CustomerInteractionExists("Initialization_CustomerInteractionExists"),
    Initialization_Failed("Initialization_Failed"),
    InvitationCallAfterReservedTime("InvitationCallAfterReservedTime"),
    InvitationCallAlreadyEstablished("InvitationCallAlreadyEstablished"),
    InvitationCallBeforeReservedTime("InvitationCallBeforeReservedTime"),
    InvitationInvalidToken("InvitationInvalidToken"),
    Response_Error("Response_Error"),
    RoutingConsultantUnavailable("RoutingConsultantUnavailable"),
    Teardown("Teardown"),
    Transfer_Failed("Transfer_Failed"),
    Waiting_Default("Waiting_Default"),
    WebApiUpgradeFailed("WebApiUpgradeFailed"),
    ;

    /**
     * Unlike the integer-coded enums in this package, this enum has no reverse lookup from id to
     * constant. Enum.valueOf(String) works for that only while ids equal names.
     */
    public String getId() {
        return id;
    }

    private final String id;
    private InteractionStatusCode(String id) {
        this.id = id;
    }
}
