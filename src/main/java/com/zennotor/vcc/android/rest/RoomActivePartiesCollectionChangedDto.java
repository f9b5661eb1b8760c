/*
 * Reports one change to the active parties: the kind of change, the party it concerns, and the
 * array of parties.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class RoomActivePartiesCollectionChangedDto
{
	private RoomActivePartiesCollectionChangeType ChangeType;
	private RoomPartyInfo ChangedParty;
	/**
	 * Returned as the same array instance by the getter, so element changes are shared with every
	 * caller.
	 */
	private RoomPartyInfo[] Parties;

	public RoomActivePartiesCollectionChangeType getChangeType()
	{
		return ChangeType;
	}

	public RoomPartyInfo getChangedParty()
	{
		return ChangedParty;
	}

	public RoomPartyInfo[] getParties()
	{
		return Parties;
	}

	public void setChangeType(RoomActivePartiesCollectionChangeType ChangeType)
	{
		this.ChangeType = ChangeType;
	}

	public void setChangedParty(RoomPartyInfo ChangedParty)
	{
		this.ChangedParty = ChangedParty;
	}

	public void setParties(RoomPartyInfo[] Parties)
	{
		this.Parties = Parties;
	}

	@Override
	public String toString()
	{
		// Prints the changed party and each listed party through RoomPartyInfo.toString, and
		// "null" for an unset array.
		return "RoomActivePartiesCollectionChangedDto: [ChangeType: " + ChangeType + ", ChangedParty: " + ChangedParty + ", Parties: " + Arrays.toString(Parties) + "]";
	}
}
