/*
 * Enumerates file readiness states from 0 to 8, covering download, queueing, transfer and failure,
 * each with a fixed integer code that also serves as its serialized name. A table built once at
 * class load resolves codes back to states.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SecureFileReadyState {

    @SerializedName("0")
    Ready(0),

    @SerializedName("1")
    Downloading(1),

    @SerializedName("2")
    DownloadedForOpen(2),

    @SerializedName("3")
    DownloadedForSend(3),

    @SerializedName("4")
    Queued(4),

    @SerializedName("5")
    InProgress(5),

    @SerializedName("6")
    Succeed(6),

    @SerializedName("7")
    ErrorFetching(7),

    @SerializedName("8")
    TransferFailed(8);

    private final int value;
    /**
     * Created before the static block runs and sized to the nine constants.
     */
    private static SparseArrayCompat<SecureFileReadyState> map = new SparseArrayCompat<>(values().length);

    static {
        for (SecureFileReadyState c : SecureFileReadyState.values()) {
            map.put(c.getValue(), c);
        }
    }

    SecureFileReadyState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(7) gives ErrorFetching; a code above 8 or below 0 gives null.
     */
    public static SecureFileReadyState valueOf(int value) {
        return map.get(value, null);
    }
}
