/*
 * Pairs a party's public id with its role.
 */
package com.zennotor.vcc.android.rest;

public class RoomPartyInfo
{
	private String PartyPublicId;
	/**
	 * Shares its type's name, so uses of the name as a value in this class refer to the field.
	 */
	private PartyRole PartyRole;

	public String getPartyPublicId()
	{
		return PartyPublicId;
	}

	public PartyRole getPartyRole()
	{
		return PartyRole;
	}

	public void setPartyPublicId(String PartyPublicId)
	{
		this.PartyPublicId = PartyPublicId;
	}

	public void setPartyRole(PartyRole PartyRole)
	{
		this.PartyRole = PartyRole;
	}

	@Override
	public String toString()
	{
		return "RoomPartyInfo: [PartyPublicId: " + PartyPublicId + ", PartyRole: " + PartyRole + "]";
	}
}
