/*
 * Lists the three media stream kinds, audio, video and screen. Their int codes 0 to 2 double as
 * their serialized names and as the keys of a table filled when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MediaType {

    @SerializedName("0")
    Audio(0),
    @SerializedName("1")
    Video(1),
    @SerializedName("2")
    Screen(2);

    private final int value;
    private static SparseArrayCompat<MediaType> map = new SparseArrayCompat<MediaType>(values().length);

    static {
        for(MediaType type : MediaType.values()) {
            map.put(type.getValue(), type);
        }
    }

    MediaType(final int newValue) {
        this.value = newValue;
    }

    public int getValue() {return value;}

    /**
     * Resolves a numeric code through that table rather than by name; for example, 2 is the key
     * stored for Screen.
     */
    public static MediaType valueOf(int value) {
        return map.get(value, null);
    }

}
