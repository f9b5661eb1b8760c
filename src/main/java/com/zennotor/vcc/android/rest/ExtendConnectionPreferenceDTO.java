/*
 * Holds one InteractionType value, null until set. The field has the same name as its type, and
 * the accessors spell out the type in full as com.zennotor.vcc.android.rest.InteractionType, which
 * is the same type the field declares.
 */
package com.zennotor.vcc.android.rest;

public class ExtendConnectionPreferenceDTO {
    
    private InteractionType InteractionType;
    
    public com.zennotor.vcc.android.rest.InteractionType getInteractionType() {
        return this.InteractionType;
    }
    
    public void setInteractionType(com.zennotor.vcc.android.rest.InteractionType value) {
        this.InteractionType = value;
    }
    
    public ExtendConnectionPreferenceDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExtendConnectionPreferenceDTO: [");
        stringBuilder.append("InteractionType: ").append(this.InteractionType);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
