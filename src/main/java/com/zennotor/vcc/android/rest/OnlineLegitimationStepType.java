/*
 * Enumerates online legitimation step types with fixed integer codes: 0 through 5, then 100 for
 * AdditionalVerification and -1 for None. The codes travel as the SerializedName strings.
 * valueOf(int) turns a code back into a constant through a map that the static block fills from
 * getValue() once the constants exist.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OnlineLegitimationStepType {
    @SerializedName("0")
    IdentityFrontVerification(0),
    @SerializedName("1")
    IdentityBackVerification(1),
    @SerializedName("2")
    FaceVerification(2),
    @SerializedName("3")
    HorizontalSwayVerification(3),
    @SerializedName("4")
    VerticalSwayVerification(4),
    @SerializedName("5")
    Signature(5),
    @SerializedName("100")
    AdditionalVerification(100),
    @SerializedName("-1")
    None(-1);

    private final int value;
    private OnlineLegitimationStepType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This is declared ahead of the static block so that it is initialized before the loop writes
     * into it.
     */
    private static SparseArrayCompat<OnlineLegitimationStepType> map = new SparseArrayCompat<OnlineLegitimationStepType>(OnlineLegitimationStepType.values().length);

    static {
        for (OnlineLegitimationStepType enums : OnlineLegitimationStepType.values()) {
            map.put(enums.getValue(), enums);
        }
    }

    /**
     * The codes are not contiguous (…4, 5, 100, -1), so lookup goes through the map keyed by
     * getValue() rather than indexing values() by code.
     */
    public static OnlineLegitimationStepType valueOf(int value) {
        return map.get(value, null);
    }
}
