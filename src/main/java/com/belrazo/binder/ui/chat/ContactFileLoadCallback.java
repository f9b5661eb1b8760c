/*
 * Binds the loaded vCard into the chat row through ChatListViewAdapter.bindContactCard, then drops
 * the pending task from itemCache under the key the listener stored it with.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.ui.task.ContactFileLoadTask;

import ezvcard.VCard;

class ContactFileLoadCallback implements ContactFileLoadTask.CallBack{
    public final String key;
    public final ContactFileDownloadListener outer;

    public ContactFileLoadCallback(ContactFileDownloadListener outer, String key) {
        this.outer = outer; this.key = key;
    }

    @Override
    public void onLoadSuccess(final VCard vCard) {
        ChatListViewAdapter.bindContactCard(outer.adapter, outer.holder, outer.decorated, vCard);
        // The card is bound even when itemCache is null.
        if(outer .adapter.itemCache != null) {
            outer.adapter.itemCache.remove(key);
        }
    }
}
