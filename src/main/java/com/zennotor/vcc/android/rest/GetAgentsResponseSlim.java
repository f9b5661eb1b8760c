/*
 * Wraps an array of AgentQueueInformationSlim items; the getter returns the same array the setter
 * stored.
 */
package com.zennotor.vcc.android.rest;

public class GetAgentsResponseSlim {
    
    private AgentQueueInformationSlim[] Agents;
    
    public AgentQueueInformationSlim[] getAgents() {
        return this.Agents;
    }
    
    public void setAgents(AgentQueueInformationSlim[] value) {
        this.Agents = value;
    }
    
    public GetAgentsResponseSlim() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetAgentsResponseSlim: [");
        // Arrays.toString renders each agent through its own toString, and it prints "null" for an
        // unset array and "[]" for an empty one.
        stringBuilder.append("Agents: ").append(java.util.Arrays.toString(this.Agents));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
