/*
 * Two answer layouts coded 0 Horizontal and 1 Vertical. Each code is also the constant's Gson
 * serialized name, and the static block passes every constant with its code to map, which
 * valueOf(int) then queries.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AnswerOrientation {
	@SerializedName("0")
    Horizontal(0),
	@SerializedName("1")
    Vertical(1);

    private final int value;
    private static SparseArrayCompat<AnswerOrientation> map = new SparseArrayCompat<AnswerOrientation>(values().length);
    AnswerOrientation(int value) {
        this.value = value;
    }
    static {
        for (AnswerOrientation type : AnswerOrientation.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AnswerOrientation valueOf(int type) {
        return map.get(type, null);
    }

}
