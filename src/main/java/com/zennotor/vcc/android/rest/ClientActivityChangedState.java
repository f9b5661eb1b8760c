/*
 * Lists client activity states with fixed numbers 0 to 2, written as those numbers in string form,
 * and a static table built at class load turns a number back into its constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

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
	private static SparseArrayCompat<ClientActivityChangedState> map = new SparseArrayCompat<ClientActivityChangedState>(ClientActivityChangedState.values().length);
	
	static
	{
		for (ClientActivityChangedState item : ClientActivityChangedState.values())
		{
			ClientActivityChangedState.map.put(item.getValue(), item);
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
		return ClientActivityChangedState.map.get(value, null);
	}
}
