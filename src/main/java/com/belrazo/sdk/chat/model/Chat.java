/*
 * A chat of the chat client's public model (a binder seen by the app): its id, whether it is a
 * one-to-one chat, and the access a member has in it.
 */
package com.belrazo.sdk.chat.model;

public interface Chat {

    enum MemberAccessType {
        NONE,
        OWNER,
        EDITOR,
        VIEWER
    }

    String getId();

    boolean isIndividualChat();
}
