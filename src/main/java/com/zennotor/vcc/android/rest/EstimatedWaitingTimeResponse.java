/*
 * Wraps an array of EstimatedWaitingTimeEntry items, kept and returned as the same reference the
 * setter received.
 */
package com.zennotor.vcc.android.rest;

public class EstimatedWaitingTimeResponse {
    
    private EstimatedWaitingTimeEntry[] Entries;
    
    public EstimatedWaitingTimeEntry[] getEntries() {
        return this.Entries;
    }
    
    public void setEntries(EstimatedWaitingTimeEntry[] value) {
        this.Entries = value;
    }
    
    public EstimatedWaitingTimeResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EstimatedWaitingTimeResponse: [");
        // Arrays.toString calls each entry's toString, and it prints "null" when Entries was never
        // set and "[]" for an empty array.
        stringBuilder.append("Entries: ").append(java.util.Arrays.toString(this.Entries));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
