/*
 * Asks for a list of history files, giving a starting Date and an int amount. From is a mutable
 * Date stored by reference, and Amount defaults to 0 when unset; neither value is range-checked
 * here.
 */
package com.zennotor.vcc.android.rest;

public class GetHistoryFileListRequest {
    
    private java.util.Date From;
    
    private int Amount;
    
    public int getAmount() {
        return this.Amount;
    }
    
    public java.util.Date getFrom() {
        return this.From;
    }
    
    public void setAmount(int value) {
        this.Amount = value;
    }
    
    public void setFrom(java.util.Date value) {
        this.From = value;
    }
    
    public GetHistoryFileListRequest() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetHistoryFileListRequest: [");
        stringBuilder.append("From: ").append(this.From);
        stringBuilder.append(", Amount: ").append(this.Amount);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
