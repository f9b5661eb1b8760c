/*
 * Told about a chat screen's feed edits: an edit that was cancelled, with the feed that was being
 * edited (ChatFragment calls it before it clears the edit). Declared nowhere in the tree; written
 * from its caller.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;

public interface ChatFeedListener {
    void onEditCancelled(BinderFeed feed);
}
