/*
 * Describes an interaction once it has been set up: the channel type, whether a hold phase has
 * finished, the parameters that started it and data about the customer. The class only stores
 * values. Nested objects are held by reference and printed through their own toString.
 */
package com.zennotor.vcc.android.rest;

public class InteractionInitializedDTO {
    /**
     * Named ConnectionType but typed InteractionType, so it holds Chat, Audio or Video, or null
     * when unset.
     */
    private InteractionType ConnectionType;
    /**
     * Primitive, so it reads false until it is set explicitly.
     */
    private boolean HoldFinished;
    private InteractionParameters Parameters;
    private InteractionParticipantsDataDTO ParticipantsData;

    public InteractionType getConnectionType() {
        return ConnectionType;
    }

    public boolean getHoldFinished() {
        return HoldFinished;
    }

    public InteractionParameters getParameters() {
        return Parameters;
    }

    public InteractionParticipantsDataDTO getParticipantsData() {
        return ParticipantsData;
    }

    public void setConnectionType(InteractionType ConnectionType) {
        this.ConnectionType = ConnectionType;
    }

    public void setHoldFinished(boolean HoldFinished) {
        this.HoldFinished = HoldFinished;
    }

    public void setParameters(InteractionParameters Parameters) {
        this.Parameters = Parameters;
    }

    public void setParticipantsData(InteractionParticipantsDataDTO ParticipantsData) {
        this.ParticipantsData = ParticipantsData;
    }

    @Override
    public String toString() {
        return "InteractionInitializedDTO: [HoldFinished: " + HoldFinished + ", ParticipantsData: " + ParticipantsData + ", ConnectionType: " + ConnectionType + ", Parameters: " + Parameters + "]";
    }
}
