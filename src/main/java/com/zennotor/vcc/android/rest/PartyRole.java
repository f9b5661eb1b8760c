/*
 * Lists party roles with codes 0 to 4, where Unknown is 0, and the SerializedName strings mirror
 * those codes. valueOf(int) maps a code back through a static map that is filled after the
 * constants exist.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PartyRole {
    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    Customer(1),
    @SerializedName("2")
    Agent(2),
    @SerializedName("3")
    Inquirer(3),
    @SerializedName("4")
    AgentGuest(4);

    private final int value;
    private PartyRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<PartyRole> map = new SparseArrayCompat<PartyRole>(PartyRole.values().length);

    static {
        for (PartyRole enums : PartyRole.values()) {
            map.put(enums.getValue(), enums);
        }
    }

    /**
     * The map is keyed by getValue() rather than by ordinal, so the lookup keeps working if
     * constants are reordered without changing their codes.
     */
    public static PartyRole valueOf(int value) {
        return map.get(value, null);
    }
}
