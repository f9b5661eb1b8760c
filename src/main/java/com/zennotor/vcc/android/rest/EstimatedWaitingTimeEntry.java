/*
 * Pairs a subject id with a waiting time in whole seconds; EstimatedWaitingTimeResponse carries
 * these entries as an array.
 */
package com.zennotor.vcc.android.rest;

public class EstimatedWaitingTimeEntry {
    
    private String SubjectId;
    
    /**
     * Whole seconds as an int that defaults to 0 when never set, so from this field alone an unset
     * entry looks the same as a zero wait.
     */
    private int WaitingTimeInSeconds;
    
    public String getSubjectId() {
        return this.SubjectId;
    }
    
    public int getWaitingTimeInSeconds() {
        return this.WaitingTimeInSeconds;
    }
    
    public void setSubjectId(String value) {
        this.SubjectId = value;
    }
    
    public void setWaitingTimeInSeconds(int value) {
        this.WaitingTimeInSeconds = value;
    }
    
    public EstimatedWaitingTimeEntry() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EstimatedWaitingTimeEntry: [");
        stringBuilder.append("SubjectId: ").append(this.SubjectId);
        stringBuilder.append(", WaitingTimeInSeconds: ").append(this.WaitingTimeInSeconds);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
