package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Maps chat entry codes 0 to 2 to constants, with 0 as Unknown. The SerializedName strings carry
 * the codes in JSON, and valueOf(int) maps integers back through the static index.
 */
public enum ChatEntryType {
    @SerializedName(value = "0")
    Unknown(0),
    @SerializedName(value = "1")
    ChatMessage(1),
    /**
     * Here RichContent is code 2, while ChatHistoryItemType.RichContent is code 3. Codes must
     * therefore not be converted between the two enums by number.
     */
    @SerializedName(value = "2")
    RichContent(2);

    private static SparseArrayCompat<ChatEntryType> map = new SparseArrayCompat<>(values().length);
    static {
        for(ChatEntryType value : ChatEntryType.values()) {
            map.put(value.getValue(), value);
        }
    }

    private final int value;

    ChatEntryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ChatEntryType valueOf(int i) {
        // Returns null for codes outside 0 to 2. An unknown code therefore gives null, not the
        // Unknown constant.
        return map.get(i, null);
    }
}
