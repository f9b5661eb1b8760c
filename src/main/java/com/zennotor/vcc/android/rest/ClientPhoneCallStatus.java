/*
 * Phone call statuses numbered 0 to 2, with Unknown at 0, serialized as those numbers in string
 * form.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientPhoneCallStatus
{
	@SerializedName(value = "0")
	Unknown(0),
	@SerializedName(value = "1")
	PhoneCallStarted(1),
	@SerializedName(value = "2")
	PhoneCallEnded(2);
	
	private final int value;
	private static SparseArrayCompat<ClientPhoneCallStatus> map = new SparseArrayCompat<ClientPhoneCallStatus>(ClientPhoneCallStatus.values().length);
	
	static
	{
		for (ClientPhoneCallStatus item : ClientPhoneCallStatus.values())
		{
			ClientPhoneCallStatus.map.put(item.getValue(), item);
		}
	}
	
	private ClientPhoneCallStatus(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Numbers come from getValue, not ordinal, so reordering the constants keeps this lookup and
	 * the serialized numbers stable.
	 */
	public static ClientPhoneCallStatus valueOf(int value)
	{
		return ClientPhoneCallStatus.map.get(value, null);
	}
}
