/*
 * Wraps one AgentInfo; toString embeds that object's own toString, or prints null when none was
 * set.
 */
package com.zennotor.vcc.android.rest;

public class AgentInfoResponse {
	private AgentInfo AgentInfo;

	public AgentInfo getAgentInfo() {
		return  AgentInfo;
	} 

	public void setAgentInfo(AgentInfo agentInfo) {
		this.AgentInfo = agentInfo;
	} 

	@Override
	public String toString() {
		return "AgentInfoResponse: [" +
			"AgentInfo: " + AgentInfo + "]";
		} 
	}
