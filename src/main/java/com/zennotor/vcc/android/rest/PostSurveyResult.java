/*
 * Defines a two-valued result: SurveyRejected is code 0 and Success is code 1, each with a
 * matching SerializedName string.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PostSurveyResult {
    @SerializedName("0")
    SurveyRejected(0),
    @SerializedName("1")
    Success(1);

    private final int value;
    private PostSurveyResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<PostSurveyResult> map = new SparseArrayCompat<PostSurveyResult>(PostSurveyResult.values().length);

    static {
        for (PostSurveyResult enums : PostSurveyResult.values()) {
            map.put(enums.getValue(), enums);
        }
    }

    /**
     * Only codes 0 and 1 have a constant. The lookup goes through the map that the static block
     * built from getValue().
     */
    public static PostSurveyResult valueOf(int value) {
        return map.get(value, null);
    }
}
