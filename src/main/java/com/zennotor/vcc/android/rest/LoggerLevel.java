/*
 * Lists log severities in rising order from Verbose (0) to None (6). Each constant has an int code
 * that matches its serialized name and keys a lookup table built when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum LoggerLevel {

    /**
     * Codes are contiguous and follow declaration order, so getValue equals ordinal() for every
     * constant; reordering or inserting a level would break that match.
     */
    @SerializedName("0")
    Verbose(0),
    @SerializedName("1")
    Debug(1),
    @SerializedName("2")
    Info(2),
    @SerializedName("3")
    Warn(3),
    @SerializedName("4")
    Error(4),
    @SerializedName("5")
    Fatal(5),
    @SerializedName("6")
    None(6);

    private final int value;
    /**
     * Sized to the number of constants, which is seven here.
     */
    private static SparseArrayCompat<LoggerLevel> map = new SparseArrayCompat<LoggerLevel>(values().length);

    static {
        for(LoggerLevel type : LoggerLevel.values()) {
            map.put(type.getValue(), type);
        }
    }

    LoggerLevel(final int newValue) {
        this.value = newValue;
    }

    public int getValue() {return value;}

    /**
     * Takes the numeric code, for example 3 for Warn, and answers from the table filled in the
     * static block.
     */
    public static LoggerLevel valueOf(int value) {
        return map.get(value, null);
    }

}
