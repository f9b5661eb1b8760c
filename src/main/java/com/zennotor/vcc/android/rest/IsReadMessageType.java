/*
 * Enumerates the two kinds of message that a read state can refer to, each with an int code that
 * matches its serialized name and keys a static table.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum IsReadMessageType {

    @SerializedName("0")
    ChatMessage(0),
    @SerializedName("1")
    FileMessage(1);

    private final int value;
    private static SparseArrayCompat<IsReadMessageType> map = new SparseArrayCompat<IsReadMessageType>(values().length);

    static {
        for(IsReadMessageType type : IsReadMessageType.values()) {
            // Runs once when the enum class loads, passing every constant with its code to the
            // table.
            map.put(type.getValue(), type);
        }
    }

    IsReadMessageType(final int newValue) {
        this.value = newValue;
    }

    public int getValue() {return value;}

    /**
     * Overloads the compiler-made valueOf(String). This one takes the int code and answers through
     * the table, passing null as the second argument.
     */
    public static IsReadMessageType valueOf(int value) {
        return map.get(value, null);
    }

}
