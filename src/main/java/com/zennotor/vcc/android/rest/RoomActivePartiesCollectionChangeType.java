/*
 * Enumerates the two ways the set of active parties can change, joined with code 0 and left with
 * code 1, and maps codes back to constants.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RoomActivePartiesCollectionChangeType
{
	@SerializedName("0")
	Joined(0),

	@SerializedName("1")
	Left(1);

	private final int value;
	/**
	 * Filled in the static block below, which must run after this declaration.
	 */
	private static SparseArrayCompat<RoomActivePartiesCollectionChangeType> map = new SparseArrayCompat<>(values().length);

	static
	{
		for (RoomActivePartiesCollectionChangeType c : RoomActivePartiesCollectionChangeType.values())
		{
			map.put(c.getValue(), c);
		}
	}

	RoomActivePartiesCollectionChangeType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * valueOf(1) gives Left; any code other than 0 or 1 gives null.
	 */
	public static RoomActivePartiesCollectionChangeType valueOf(int value)
	{
		return map.get(value, null);
	}
}
