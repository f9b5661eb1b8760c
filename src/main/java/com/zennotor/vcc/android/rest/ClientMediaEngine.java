/*
 * Numbers the media engine kinds 0 to 8, with None at 0, serialized as those numbers in string
 * form; a number-to-constant table is built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientMediaEngine
{
	@SerializedName(value = "0")
	None(0),
	@SerializedName(value = "1")
	SilverlightHttp(1),
	@SerializedName(value = "2")
	SilverlightTcp(2),
	@SerializedName(value = "3")
	Vp8Http(3),
	@SerializedName(value = "4")
	Vp8Wss(4),
	@SerializedName(value = "5")
	Vp8Tcp(5),
	@SerializedName(value = "6")
	WebRtcTcp(6),
	@SerializedName(value = "7")
	WebRtcTls(7),
	@SerializedName(value = "8")
	WebRtcUdp(8);
	
	private final int value;
	/**
	 * Created with the count of constants before the static block fills it.
	 */
	private static SparseArrayCompat<ClientMediaEngine> map = new SparseArrayCompat<ClientMediaEngine>(ClientMediaEngine.values().length);
	
	static
	{
		for (ClientMediaEngine item : ClientMediaEngine.values())
		{
			ClientMediaEngine.map.put(item.getValue(), item);
		}
	}
	
	private ClientMediaEngine(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Looks up by number through map.f with null as the second argument; use valueOf(String) to
	 * look up by constant name.
	 */
	public static ClientMediaEngine valueOf(int value)
	{
		return ClientMediaEngine.map.get(value, null);
	}
}
