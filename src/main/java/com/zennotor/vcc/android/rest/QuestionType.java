/*
 * Enumerates question kinds, each with a fixed integer code, and looks a kind up from its code
 * through a table filled once when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum QuestionType
{
	@SerializedName("0")
	Unknown(0),

	@SerializedName("1")
	OpenEnded(1),

	@SerializedName("2")
	ClosedEnded(2);

	private final int value;
	/**
	 * Declared before the static block so it already exists when that block fills it.
	 */
	private static SparseArrayCompat<QuestionType> map = new SparseArrayCompat<>(values().length);

	static
	{
		for (QuestionType c : QuestionType.values())
		{
			map.put(c.getValue(), c);
		}
	}

	QuestionType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * Returns null for any code with no constant, for example valueOf(5).
	 */
	public static QuestionType valueOf(int value)
	{
		return map.get(value, null);
	}
}
