/*
 * Holds an array of party roles whose elements are printed by Arrays.toString.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class RoomActivePartiesDto
{
	private PartyRole[] Parties;

	public PartyRole[] getParties()
	{
		return Parties;
	}

	public void setParties(PartyRole[] Parties)
	{
		this.Parties = Parties;
	}

	@Override
	public String toString()
	{
		return "RoomActivePartiesDto: [Parties: " + Arrays.toString(Parties) + "]";
	}
}
