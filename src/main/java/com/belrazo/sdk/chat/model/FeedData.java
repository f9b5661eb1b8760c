/*
 * A feed that a search result opens: the chat it is in and its id, handed to the host's
 * open-feed listener (MEPSearchActivity opens the chat at that feed). Declared nowhere in the
 * tree; written from its callers.
 */
package com.belrazo.sdk.chat.model;

public class FeedData {
    private final Chat chat;
    private final String feedID;

    public FeedData(Chat chat, String feedID) {
        this.chat = chat;
        this.feedID = feedID;
    }

    public Chat getChat() {
        return chat;
    }

    public String getFeedID() {
        return feedID;
    }
}
