/*
 * Names the channel of an interaction, Chat 0, Audio 1 or Video 2, and maps those integers back to
 * constants. Gson uses the quoted code for each constant. valueOf(int) looks codes up in a table
 * filled once at class load and returns null for unknown codes such as 3.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionType {
    @SerializedName("0")
    Chat(0),

    @SerializedName("1")
    Audio(1),

    @SerializedName("2")
    Video(2),
    ;

    private final int value;
    private InteractionType(int value) {
        this.value = value;
    }

    private static SparseArrayCompat<InteractionType> map
            = new SparseArrayCompat<>(values().length);

    static {
        for (InteractionType type : values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return this.value;
    }

    public static InteractionType valueOf(int value) {
        return map.get(value, null);
    }
}
