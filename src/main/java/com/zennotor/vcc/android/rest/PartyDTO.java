/*
 * Identifies one party by PartyId, a CommunicationId with its CommunicationToken, and the party's
 * PartyRole. All four are plain fields with unchecked accessors, and toString prints them in
 * declaration order.
 */
package com.zennotor.vcc.android.rest;

public class PartyDTO {
    private String PartyId;
    private String CommunicationId;
    private String CommunicationToken;
    /**
     * This field has the same name as its type. Inside this class, the bare name PartyRole in an
     * expression resolves to the field, while in a type position it still means the enum.
     */
    private PartyRole PartyRole;

    public String getCommunicationId() {
        return CommunicationId;
    }

    public String getCommunicationToken() {
        return CommunicationToken;
    }

    public String getPartyId() {
        return PartyId;
    }

    public PartyRole getPartyRole() {
        return PartyRole;
    }

    public void setCommunicationId(String communicationId) {
        CommunicationId = communicationId;
    }

    public void setCommunicationToken(String communicationToken) {
        CommunicationToken = communicationToken;
    }

    public void setPartyId(String partyId) {
        PartyId = partyId;
    }

    /**
     * The lowercase parameter avoids the field-versus-type name clash, so the left side here is
     * the field.
     */
    public void setPartyRole(PartyRole partyRole) {
        PartyRole = partyRole;
    }

    @Override
    public String toString() {
        return "PartyDTO: [PartyId: " + this.PartyId + ", CommunicationId: " + this.CommunicationId + ", CommunicationToken: " + this.CommunicationToken + ", PartyRole: " + this.PartyRole + "]";
    }
}
