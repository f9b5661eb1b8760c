/*
 * Maps outcome codes 0, 1 and 2 to enum constants in two ways. The SerializedName strings give
 * each constant the text form of its code, and valueOf(int) turns a code back into a constant
 * through a static map filled once from getValue().
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OnlineLegitimationResult {
    @SerializedName("0")
    Finished(0),
    @SerializedName("1")
    Canceled(1),
    @SerializedName("2")
    CanceledByGetProposalFailed(2);

    private final int value;
    private OnlineLegitimationResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This field is declared before the static block because Java runs static initializers in
     * source order, so the map already exists when the loop fills it.
     */
    private static SparseArrayCompat<OnlineLegitimationResult> map = new SparseArrayCompat<OnlineLegitimationResult>(OnlineLegitimationResult.values().length);

    static {
        for (OnlineLegitimationResult enums : OnlineLegitimationResult.values()) {
            map.put(enums.getValue(), enums);
        }
    }

    /**
     * This overloads the compiler-generated valueOf(String), which matches constant names such as
     * "Finished" rather than codes such as 0.
     */
    public static OnlineLegitimationResult valueOf(int value) {
        return map.get(value, null);
    }
}
