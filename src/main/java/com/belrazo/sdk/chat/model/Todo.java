/*
 * A to-do of the chat client's public model, as the search, to-do list and chat screens hand it to
 * the host's open-to-do listener; declared nowhere in the tree, written from its implementation
 * (TodoImpl, over the engine's to-do) and its callers: the to-do repository reads the chat it is
 * in.
 */
package com.belrazo.sdk.chat.model;

public interface Todo {

    Chat getChat();
}
