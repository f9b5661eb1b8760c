/*
 * Client feature codes 0 to 3, with Unknown at 0, serialized as their numbers in string form.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientFeature
{
	@SerializedName(value = "0")
	Unknown(0),
	@SerializedName(value = "1")
	PresentationBrush(1),
	@SerializedName(value = "2")
	Upgrade(2),
	@SerializedName(value = "3")
	Presentation(3);
	
	private final int value;
	private static SparseArrayCompat<ClientFeature> map = new SparseArrayCompat<ClientFeature>(ClientFeature.values().length);
	
	/**
	 * Runs after every constant and the map exist and registers each constant under its number.
	 * The constructor cannot do this, because static fields are not yet set while constants are
	 * being built.
	 */
	static
	{
		for (ClientFeature item : ClientFeature.values())
		{
			ClientFeature.map.put(item.getValue(), item);
		}
	}
	
	private ClientFeature(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public static ClientFeature valueOf(int value)
	{
		return ClientFeature.map.get(value, null);
	}
}
