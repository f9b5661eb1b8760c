/*
 * A change of one member of a chat, handed in a list to the host's members-changed listener
 * (BinderPresenterImpl: members who joined, were updated or left). Declared nowhere in the tree;
 * written from its caller.
 */
package com.belrazo.sdk.chat.model;

public class ChangedChatMemberInfo {

    public enum ChangedStatus {
        JOINED,
        UPDATED,
        LEFT
    }

    private final ChangedStatus changedStatus;
    private final ChatMember chatMember;

    public ChangedChatMemberInfo(ChangedStatus changedStatus, ChatMember chatMember) {
        this.changedStatus = changedStatus;
        this.chatMember = chatMember;
    }

    public ChangedStatus getChangedStatus() {
        return changedStatus;
    }

    public ChatMember getChatMember() {
        return chatMember;
    }
}
