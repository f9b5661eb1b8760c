/*
 * Two execution modes numbered 0 and 1, serialized as those numbers in string form; a static table
 * filled once at class load lets valueOf(int) find a constant by its number.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientExecutionMode
{
	@SerializedName(value = "0")
	Default(0),
	@SerializedName(value = "1")
	Private(1);
	
	private final int value;
	private static SparseArrayCompat<ClientExecutionMode> map = new SparseArrayCompat<ClientExecutionMode>(ClientExecutionMode.values().length);
	
	static
	{
		for (ClientExecutionMode item : ClientExecutionMode.values())
		{
			ClientExecutionMode.map.put(item.getValue(), item);
		}
	}
	
	private ClientExecutionMode(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Overloads the implicit valueOf(String), which matches constant names instead of numbers.
	 */
	public static ClientExecutionMode valueOf(int value)
	{
		return ClientExecutionMode.map.get(value, null);
	}
}
