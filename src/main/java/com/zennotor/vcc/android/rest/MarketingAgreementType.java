/*
 * Names whether a client gave a marketing agreement, giving the two choices the codes 0 and 1 that
 * are used in serialized form and by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MarketingAgreementType {

    @SerializedName("0")
    WithAgreement(0),
    @SerializedName("1")
    WithoutAgreement(1);

    private final int value;
    /**
     * Enum constants are initialized before this field and the static block, so values() is
     * complete here and the table is filled before any valueOf call.
     */
    private static SparseArrayCompat<MarketingAgreementType> map = new SparseArrayCompat<MarketingAgreementType>(values().length);

    static {
        for(MarketingAgreementType type : MarketingAgreementType.values()) {
            map.put(type.getValue(), type);
        }
    }

    MarketingAgreementType(final int newValue) {
        this.value = newValue;
    }

    public int getValue() {return value;}

    /**
     * Code 1 is the key under which the static block stored WithoutAgreement, and 0 is the key for
     * WithAgreement.
     */
    public static MarketingAgreementType valueOf(int value) {
        return map.get(value, null);
    }

}
