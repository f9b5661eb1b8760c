/*
 * Window states NotChanged, Maximized and Minimized numbered 0 to 2, serialized as those numbers
 * in string form.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientWindowState
{
	@SerializedName(value = "0")
	NotChanged(0),
	@SerializedName(value = "1")
	Maximized(1),
	@SerializedName(value = "2")
	Minimized(2);
	
	private final int value;
	/**
	 * Initialized before the static block runs, which is why the loop below can register constants
	 * into it.
	 */
	private static SparseArrayCompat<ClientWindowState> map = new SparseArrayCompat<ClientWindowState>(ClientWindowState.values().length);
	
	static
	{
		for (ClientWindowState item : ClientWindowState.values())
		{
			ClientWindowState.map.put(item.getValue(), item);
		}
	}
	
	private ClientWindowState(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public static ClientWindowState valueOf(int value)
	{
		return ClientWindowState.map.get(value, null);
	}
}
