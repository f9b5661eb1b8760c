/*
 * A single int count that is 0 until set, so an absent value and a real zero look the same here.
 */
package com.zennotor.vcc.android.rest;

public class GetAgentsCountResponse {
    
    private int Count;
    
    public int getCount() {
        return this.Count;
    }
    
    public void setCount(int value) {
        this.Count = value;
    }
    
    public GetAgentsCountResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetAgentsCountResponse: [");
        stringBuilder.append("Count: ").append(this.Count);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
