/*
 * Lists the reasons an interaction can close, and ties each reason to a fixed integer code. The
 * Gson annotations make each constant serialize as its code in string form, for example Timeout as
 * "4". A static table is built once at class load so that valueOf(int) can turn a received number
 * back into a constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionClosingReason {
    @SerializedName("0")
    ClientForced(0),

    @SerializedName("1")
    ClientInactivity(1),

    @SerializedName("2")
    Consultant(2),

    @SerializedName("3")
    Technical(3),

    @SerializedName("4")
    Timeout(4),

    @SerializedName("5")
    InitializationFailed(5),

    @SerializedName("6")
    SourceInteractionDisconnected(6),

    @SerializedName("7")
    ConsultantInactivity(7),

    @SerializedName("8")
    VideoInactivity(8),

    @SerializedName("9")
    SessionManagementTimeout(9),

    @SerializedName("10")
    SecondInteraction(10),

    @SerializedName("11")
    SessionExpiration(11),

    @SerializedName("12")
    SwitchToSecureBankChannel(12),
    ;

    private final int value;
    private InteractionClosingReason(int value) {
        this.value = value;
    }

    private static SparseArrayCompat<InteractionClosingReason> map
            = new SparseArrayCompat<>(values().length);

    static {
        for (InteractionClosingReason type : values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null instead of throwing when no constant has the code, for example 13, so callers
     * must check the result. This overload sits beside the implicit valueOf(String).
     */
    public static InteractionClosingReason valueOf(int value) {
        return map.get(value, null);
    }
}
