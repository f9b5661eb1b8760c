package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Maps the reason codes 0 and 1 to constants, in the same way as the other enums in this package.
 * The SerializedName strings carry the codes in JSON, and a static SparseArrayCompat built from
 * the constructor values lets valueOf(int) go from integer back to constant.
 */
public enum ChangeInteractionTypeReason {
    @SerializedName(value = "0")
    Upgrade(0),
    @SerializedName(value = "1")
    Transfer(1);

    private static SparseArrayCompat<ChangeInteractionTypeReason> map = new SparseArrayCompat<>(values().length);
    static {
        for(ChangeInteractionTypeReason value : ChangeInteractionTypeReason.values()) {
            map.put(value.getValue(), value);
        }
    }

    private final int value;

    ChangeInteractionTypeReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ChangeInteractionTypeReason valueOf(int i) {
        // Returns null for any code other than 0 or 1; for example, valueOf(2) gives null.
        return map.get(i, null);
    }
}
