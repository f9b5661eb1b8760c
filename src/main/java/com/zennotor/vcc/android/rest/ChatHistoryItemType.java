package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Maps chat history item kinds, codes 0 to 3, to constants: a chat message, a sent file, a welcome
 * message and rich content. It follows the same pattern as the other enums, with a SerializedName
 * string for JSON and valueOf(int) for lookup through the static index.
 */
public enum ChatHistoryItemType {
    @SerializedName(value = "0")
    ChatMessage(0),
    @SerializedName(value = "1")
    SentFile(1),
    @SerializedName(value = "2")
    WelcomeMessage(2),
    @SerializedName(value = "3")
    RichContent(3);

    private static SparseArrayCompat<ChatHistoryItemType> map = new SparseArrayCompat<>(values().length);
    static {
        for(ChatHistoryItemType value : ChatHistoryItemType.values()) {
            map.put(value.getValue(), value);
        }
    }

    private final int value;

    ChatHistoryItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ChatHistoryItemType valueOf(int i) {
        // Returns null for codes outside 0 to 3, so a newer item kind arrives as a null ItemType.
        return map.get(i, null);
    }
}
