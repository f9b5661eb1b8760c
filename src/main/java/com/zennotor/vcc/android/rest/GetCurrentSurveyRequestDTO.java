/*
 * Bundles three independent lookup values: a thematic group name, a target PartyRole and a party
 * id. Each can be left null, and nothing here requires any of them, so the caller decides which
 * ones to set.
 */
package com.zennotor.vcc.android.rest;

public class GetCurrentSurveyRequestDTO {
    
    private String ThematicGroupName;
    
    /**
     * Role from PartyRole; its accessors name the type in full, and it is the same type as this
     * declaration.
     */
    private PartyRole TargetRole;
    
    private String PartyId;
    
    public String getPartyId() {
        return this.PartyId;
    }
    
    public com.zennotor.vcc.android.rest.PartyRole getTargetRole() {
        return this.TargetRole;
    }
    
    public String getThematicGroupName() {
        return this.ThematicGroupName;
    }
    
    public void setPartyId(String value) {
        this.PartyId = value;
    }
    
    public void setTargetRole(com.zennotor.vcc.android.rest.PartyRole value) {
        this.TargetRole = value;
    }
    
    public void setThematicGroupName(String value) {
        this.ThematicGroupName = value;
    }
    
    public GetCurrentSurveyRequestDTO() {
    }
    
    @Override
    public String toString() {
        // Prints ThematicGroupName, TargetRole and PartyId in declaration order, with "null" for
        // any that are unset.
        StringBuilder stringBuilder = new StringBuilder("GetCurrentSurveyRequestDTO: [");
        stringBuilder.append("ThematicGroupName: ").append(this.ThematicGroupName);
        stringBuilder.append(", TargetRole: ").append(this.TargetRole);
        stringBuilder.append(", PartyId: ").append(this.PartyId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
