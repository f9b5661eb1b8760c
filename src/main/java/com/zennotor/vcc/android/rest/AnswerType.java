/*
 * Lists four answer kinds coded 0 to 3, SingleChoice through Open. Gson writes and reads each one
 * as its code string, such as "2" for Rating, and valueOf(int) resolves an integer code through
 * map.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AnswerType {
	@SerializedName("0")
    SingleChoice(0),
	@SerializedName("1")
    MultipleChoice(1),
	@SerializedName("2")
    Rating(2),
	@SerializedName("3")
    Open(3);

    private final int value;
    private static SparseArrayCompat<AnswerType> map = new SparseArrayCompat<AnswerType>(values().length);
    AnswerType(int value) {
        this.value = value;
    }
    static {
        for (AnswerType type : AnswerType.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AnswerType valueOf(int type) {
        return map.get(type, null);
    }

}
