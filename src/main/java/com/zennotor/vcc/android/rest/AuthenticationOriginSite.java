/*
 * Marks where authentication originated, coded 0 IntegratedSystem and 1 Internal; each code is
 * both the Gson serialized name and what valueOf(int) passes to map.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationOriginSite {
	@SerializedName("0")
    IntegratedSystem(0),
	@SerializedName("1")
    Internal(1);

    private final int value;
    /**
     * values().length already works here because enum constants are created before any other
     * static field.
     */
    private static SparseArrayCompat<AuthenticationOriginSite> map = new SparseArrayCompat<AuthenticationOriginSite>(values().length);
    AuthenticationOriginSite(int value) {
        this.value = value;
    }
    static {
        for (AuthenticationOriginSite type : AuthenticationOriginSite.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AuthenticationOriginSite valueOf(int type) {
        return map.get(type, null);
    }

}
