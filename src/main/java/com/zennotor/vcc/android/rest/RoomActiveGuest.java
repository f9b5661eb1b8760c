/*
 * Describes one active guest by party public id and display name, plus a separate agent public id.
 */
package com.zennotor.vcc.android.rest;

public class RoomActiveGuest
{
	/**
	 * Set and read independently of the party id; nothing links the two.
	 */
	private String AgentPublicId;

	/**
	 * Display name to present this party.
	 */
	private String DisplayName;

	/**
	 * Public Id of this party.
	 */
	private String PartyPublicId;

	public String getAgentPublicId()
	{
		return AgentPublicId;
	}

	public String getDisplayName()
	{
		return DisplayName;
	}

	public String getPartyPublicId()
	{
		return PartyPublicId;
	}

	public void setAgentPublicId(String AgentPublicId)
	{
		this.AgentPublicId = AgentPublicId;
	}

	public void setDisplayName(String DisplayName)
	{
		this.DisplayName = DisplayName;
	}

	public void setPartyPublicId(String PartyPublicId)
	{
		this.PartyPublicId = PartyPublicId;
	}

	@Override
	public String toString()
	{
		// Prints the party id first, then the display name, then the agent id, which is not the
		// order the fields are declared in.
		return "RoomActiveGuest: [PartyPublicId: " + PartyPublicId + ", DisplayName: " + DisplayName + ", AgentPublicId: " + AgentPublicId + "]";
	}
}
