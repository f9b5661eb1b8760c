/*
 * A chat message of a meeting: who sent it, when, and its text. Declared nowhere in the tree;
 * written from its implementation (binder.model.entity.MxChatMessage) and the meeting chat's
 * readers.
 */
package com.belrazo.meetsdk;

public interface ChatMessage {

    Participant getSender();

    long getCreatedTime();

    String getMessage();
}
