/*
 * Window states NotChanged, Maximized and Minimized numbered 0 to 2, serialized as those numbers
 * in string form.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.j_2;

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
	private static j_2<ClientWindowState> map = new j_2<ClientWindowState>(ClientWindowState.values().length);
	
	static
	{
		for (ClientWindowState item : ClientWindowState.values())
		{
			ClientWindowState.map.i(item.getValue(), item);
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
		return ClientWindowState.map.f(value, null);
	}
}
