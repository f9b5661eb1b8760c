/*
 * Gives each agent state a fixed integer code, 0 SignedOff to 3 Away. The same code is the Gson
 * serialized name, so JSON carries "2" for AutoIn, and it is also the key that valueOf(int) passes
 * to map.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AgentState {
	@SerializedName("0")
    SignedOff(0),
	@SerializedName("1")
    Busy(1),
	@SerializedName("2")
    AutoIn(2),
	@SerializedName("3")
    Away(3);

    private final int value;
    private static SparseArrayCompat<AgentState> map = new SparseArrayCompat<AgentState>(values().length);
    AgentState(int value) {
        this.value = value;
    }
    static {
        for (AgentState type : AgentState.values()) {
            map.put(type.getValue(), type);
        }
    }

    public int getValue() {
        return value;
    }

    public static AgentState valueOf(int type) {
        return map.get(type, null);
    }

}
