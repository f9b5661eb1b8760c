/*
 * Adds an AgentState to the base queue information; toString prints State first, then the base
 * class's full string wrapped in brackets.
 */
package com.zennotor.vcc.android.rest;

public class AgentQueueInformationSlim extends AgentQueueInformationBase {

	private AgentState State;

	public AgentState getState() {
		return  State;
	} 

	public void setState(AgentState state) {
		this.State = state;
	} 

	@Override
	public String toString() {
		return "AgentQueueInformationSlim: [" +
			"State: " + State +
			", [" + super.toString() + "]]";
		} 
	}
