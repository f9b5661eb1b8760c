/*
 * Enumerates rich-content kinds from 0 to 9, each with a fixed code that also serves as its
 * serialized name, and resolves codes back to constants through a table built once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RichContentType
{
	@SerializedName("0")
	Unknown(0),

	@SerializedName("1")
	Image(1),

	@SerializedName("2")
	Video(2),

	@SerializedName("3")
	QuickReplies(3),

	@SerializedName("4")
	Buttons(4),

	@SerializedName("5")
	Carousel(5),

	@SerializedName("6")
	Postback(6),

	@SerializedName("7")
	QuickReply(7),

	@SerializedName("8")
	Url(8),

	@SerializedName("9")
	DeepLink(9);

	private final int value;
	/**
	 * Sized to the number of constants and declared before the static block that fills it, so the
	 * block finds it already created.
	 */
	private static SparseArrayCompat<RichContentType> map = new SparseArrayCompat<>(values().length);

	static
	{
		for (RichContentType c : RichContentType.values())
		{
			map.put(c.getValue(), c);
		}
	}

	RichContentType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * Gives null for codes outside 0 to 9, so callers must handle a missing kind.
	 */
	public static RichContentType valueOf(int value)
	{
		return map.get(value, null);
	}
}
