/*
 * Adds one workgroup string to SafeExternalRestRequest; the workgroup is null until set and is not
 * checked.
 */
package com.zennotor.vcc.android.rest;

public class GetAgentsRequest extends SafeExternalRestRequest {
    
    private String Workgroup;
    
    public String getWorkgroup() {
        return this.Workgroup;
    }
    
    public void setWorkgroup(String value) {
        this.Workgroup = value;
    }
    
    public GetAgentsRequest() {
    }
    
    @Override
    public String toString() {
        // Prints the workgroup, then nests the superclass text in a second pair of brackets.
        StringBuilder stringBuilder = new StringBuilder("GetAgentsRequest: [");
        stringBuilder.append("Workgroup: ").append(this.Workgroup);
        stringBuilder.append(", [").append(super.toString()).append("]");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
