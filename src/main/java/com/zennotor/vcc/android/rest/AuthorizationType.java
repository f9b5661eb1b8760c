/*
 * Three authorization kinds coded 0 Default, 1 TermsApplication and 2 TermsAECB. Gson uses each
 * code string as the constant's name, and valueOf(int) looks codes up through map, which the
 * static block populates once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthorizationType {
	@SerializedName("0")
    Default(0),
	@SerializedName("1")
    TermsApplication(1),
	@SerializedName("2")
    TermsAECB(2);

    private final int value;
    private static SparseArrayCompat<AuthorizationType> map = new SparseArrayCompat<AuthorizationType>(values().length);
    AuthorizationType(int value) {
        this.value = value;
    }
    static {
        for (AuthorizationType type : AuthorizationType.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AuthorizationType valueOf(int type) {
        return map.get(type, null);
    }

}
