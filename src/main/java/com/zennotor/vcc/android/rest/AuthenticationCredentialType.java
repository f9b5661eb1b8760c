/*
 * Codes the kind of credential supplied during authentication, from 0 Unknown to 6 Token. Each
 * code is the constant's Gson serialized name, and the static block passes every constant with its
 * code to map once the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationCredentialType {
	@SerializedName("0")
    Unknown(0),
	@SerializedName("1")
    Login(1),
	@SerializedName("2")
    Password(2),
	@SerializedName("3")
    Challenge(3),
	@SerializedName("4")
    SMS(4),
	@SerializedName("5")
    PasswordWithUsername(5),
	@SerializedName("6")
    Token(6);

    private final int value;
    private static SparseArrayCompat<AuthenticationCredentialType> map = new SparseArrayCompat<AuthenticationCredentialType>(values().length);
    AuthenticationCredentialType(int value) {
        this.value = value;
    }
    static {
        for (AuthenticationCredentialType type : AuthenticationCredentialType.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Takes the numeric code, for example 5 for PasswordWithUsername, whereas the implicit
     * valueOf(String) takes the constant name; this method passes the code to map with null as the
     * second argument.
     */
    public static AuthenticationCredentialType valueOf(int type) {
        return map.get(type, null);
    }

}
