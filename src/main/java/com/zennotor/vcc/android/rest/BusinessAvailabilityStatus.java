/*
 * Two availability states coded 0 Available and 1 CCOutOfWork. Each code is the constant's Gson
 * serialized name, so a JSON "1" reads as CCOutOfWork, and valueOf(int) resolves the same integer
 * through map.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum BusinessAvailabilityStatus {
	@SerializedName("0")
    Available(0),
	@SerializedName("1")
    CCOutOfWork(1);

    private final int value;
    private static SparseArrayCompat<BusinessAvailabilityStatus> map = new SparseArrayCompat<BusinessAvailabilityStatus>(values().length);
    BusinessAvailabilityStatus(int value) {
        this.value = value;
    }
    static {
        for (BusinessAvailabilityStatus type : BusinessAvailabilityStatus.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static BusinessAvailabilityStatus valueOf(int type) {
        return map.get(type, null);
    }

}
