/*
 * App window states numbered 0 to 2, with NotChanged at 0, serialized as those numbers in string
 * form; a table filled once at class load maps each number back to its constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientWindowAppState
{
	@SerializedName(value = "0")
	NotChanged(0),
	@SerializedName(value = "1")
	Foreground(1),
	@SerializedName(value = "2")
	Background(2);
	
	private final int value;
	private static SparseArrayCompat<ClientWindowAppState> map = new SparseArrayCompat<ClientWindowAppState>(ClientWindowAppState.values().length);
	
	static
	{
		for (ClientWindowAppState item : ClientWindowAppState.values())
		{
			ClientWindowAppState.map.put(item.getValue(), item);
		}
	}
	
	private ClientWindowAppState(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Hands the number and null to map.f.
	 */
	public static ClientWindowAppState valueOf(int value)
	{
		return ClientWindowAppState.map.get(value, null);
	}
}
