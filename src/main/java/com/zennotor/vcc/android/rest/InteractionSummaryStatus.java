/*
 * Encodes a two-valued summary status, OK as 0 and Error as 1, which Gson serializes as the
 * strings "0" and "1". A static table filled at class load backs valueOf(int), which returns null
 * for any other number such as 2.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionSummaryStatus {
    @SerializedName("0")
    OK(0),

    @SerializedName("1")
    Error(1),
    ;

    private final int value;
    private InteractionSummaryStatus(int value) {
        this.value = value;
    }

    private static SparseArrayCompat<InteractionSummaryStatus> map
            = new SparseArrayCompat<>(values().length);

    static {
        for (InteractionSummaryStatus type : values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return this.value;
    }

    public static InteractionSummaryStatus valueOf(int value) {
        return map.get(value, null);
    }
}
