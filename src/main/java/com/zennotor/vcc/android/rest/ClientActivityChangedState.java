/*
 * Lists client activity states with fixed numbers 0 to 2, written as those numbers in string form,
 * and a static table built at class load turns a number back into its constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.j_2;

import com.google.gson.annotations.SerializedName;

public enum ClientActivityChangedState
{
	@SerializedName(value = "0")
	Active(0),
	@SerializedName(value = "1")
	InactivityWarning(1),
	@SerializedName(value = "2")
	Inactive(2);
	
	private final int value;
	/**
	 * Declared before the static block, so it already exists when the loop registers each
	 * constant.
	 */
	private static j_2<ClientActivityChangedState> map = new j_2<ClientActivityChangedState>(ClientActivityChangedState.values().length);
	
	static
	{
		for (ClientActivityChangedState item : ClientActivityChangedState.values())
		{
			ClientActivityChangedState.map.i(item.getValue(), item);
		}
	}
	
	private ClientActivityChangedState(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public static ClientActivityChangedState valueOf(int value)
	{
		return ClientActivityChangedState.map.f(value, null);
	}
}
