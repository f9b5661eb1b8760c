/*
 * Two independent flags about an interaction: whether it exists and whether it can be joined. Both
 * default to false, and nothing here forces CanJoinInteraction to false when InteractionExists is
 * false, so a caller reads whatever combination was set.
 */
package com.zennotor.vcc.android.rest;

public class ExistingInteractionInfoDTO {
    
    private boolean CanJoinInteraction;
    
    private boolean InteractionExists;
    
    public boolean getCanJoinInteraction() {
        return this.CanJoinInteraction;
    }
    
    public boolean getInteractionExists() {
        return this.InteractionExists;
    }
    
    public void setCanJoinInteraction(boolean value) {
        this.CanJoinInteraction = value;
    }
    
    public void setInteractionExists(boolean value) {
        this.InteractionExists = value;
    }
    
    public ExistingInteractionInfoDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExistingInteractionInfoDTO: [");
        stringBuilder.append("CanJoinInteraction: ").append(this.CanJoinInteraction);
        stringBuilder.append(", InteractionExists: ").append(this.InteractionExists);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
