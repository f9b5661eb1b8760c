/*
 * Codes the stages of authentication from 0 Unknown to 5 ClientSideAuthenticationFailure. Gson
 * reads and writes each stage as its code string, and valueOf(int) looks up an integer code
 * through map.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationStep {
	@SerializedName("0")
    Unknown(0),
	@SerializedName("1")
    Login(1),
	@SerializedName("2")
    MainPassword(2),
	@SerializedName("3")
    SecondPassword(3),
	@SerializedName("4")
    Token(4),
	@SerializedName("5")
    ClientSideAuthenticationFailure(5);

    private final int value;
    /**
     * Declared after the constants and before the static block; that textual order guarantees the
     * constants exist and map is set before the loop uses it.
     */
    private static SparseArrayCompat<AuthenticationStep> map = new SparseArrayCompat<AuthenticationStep>(values().length);
    AuthenticationStep(int value) {
        this.value = value;
    }
    static {
        for (AuthenticationStep type : AuthenticationStep.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AuthenticationStep valueOf(int type) {
        return map.get(type, null);
    }

}
