/*
 * Describes one agent by display name, a direct-call flag and an AgentState. All fields are plain
 * mutable values with no checks: DisplayName and State stay null and IsDirectCall false until set,
 * and toString prints State by its constant name.
 */
package com.zennotor.vcc.android.rest;

public class AgentInfo {
	private boolean IsDirectCall;
	private String DisplayName;
	private AgentState State;

	public String getDisplayName() {
		return  DisplayName;
	} 

	public boolean getIsDirectCall() {
		return  IsDirectCall;
	} 

	public AgentState getState() {
		return  State;
	} 

	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	} 

	public void setIsDirectCall(boolean isDirectCall) {
		this.IsDirectCall = isDirectCall;
	} 

	public void setState(AgentState state) {
		this.State = state;
	} 

	@Override
	public String toString() {
		return "AgentInfo: [" +
			"IsDirectCall: " + IsDirectCall +
			", DisplayName: " + DisplayName +
			", State: " + State + "]";
		} 
	}
