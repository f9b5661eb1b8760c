/*
 * Wraps an array of Participant items, stored and returned by reference without copying or checks.
 */
package com.zennotor.vcc.android.rest;

public class GetAllParticipantsResponse {
    
    private Participant[] AllParticipants;
    
    public Participant[] getAllParticipants() {
        return this.AllParticipants;
    }
    
    public void setAllParticipants(Participant[] value) {
        this.AllParticipants = value;
    }
    
    public GetAllParticipantsResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetAllParticipantsResponse: [");
        // Arrays.toString prints each participant's own toString, "null" if the array was never
        // set, and "[]" if it is empty.
        stringBuilder.append("AllParticipants: ").append(java.util.Arrays.toString(this.AllParticipants));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
