package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Maps chat history author roles, codes 0 to 4, to constants, with 0 as Unknown and 4 as
 * SystemInformation. The SerializedName strings carry the codes in JSON, while valueOf(int) uses a
 * static SparseArrayCompat filled from the constructor values.
 */
public enum ChatHistoryItemRole {
    @SerializedName(value = "0")
    Unknown(0),
    @SerializedName(value = "1")
    Customer(1),
    @SerializedName(value = "2")
    Agent(2),
    @SerializedName(value = "3")
    Inquirer(3),
    @SerializedName(value = "4")
    SystemInformation(4);

    private static SparseArrayCompat<ChatHistoryItemRole> map = new SparseArrayCompat<>(values().length);
    static {
        for(ChatHistoryItemRole value : ChatHistoryItemRole.values()) {
            map.put(value.getValue(), value);
        }
    }

    private final int value;

    ChatHistoryItemRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ChatHistoryItemRole valueOf(int i) {
        // Any code above 4 or below 0, for example 5, returns null rather than Unknown.
        return map.get(i, null);
    }
}
