/*
 * When a contact-card resource finishes downloading, this listener starts a ContactFileLoadTask on
 * the shared thread pool to read the file as a vCard. It records the running task in the adapter's
 * itemCache under the download key. ContactFileLoadCallback later binds the card into this
 * listener's row holder and removes that entry. The progress and error callbacks do nothing.
 */
package com.belrazo.binder.ui.chat;

import android.os.AsyncTask;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.task.ContactFileLoadTask;
import com.belrazo.feed.DecoratedFeed;

class ContactFileDownloadListener implements EntityBase.OnDownloadListener {
    public final ChatListViewAdapter adapter;
    public final BinderResource resource;
    public final ChatListViewAdapter.ChatItemViewHolder holder;
    public final DecoratedFeed decorated;

    public ContactFileDownloadListener(ChatListViewAdapter adapter, BinderResource resource, ChatListViewAdapter.ChatItemViewHolder holder, DecoratedFeed decorated) {
        this.adapter = adapter; this.resource = resource; this.holder = holder; this.decorated = decorated;
    }

    @Override
    public void onProgressUpdate(final String filePath, final long done, final long total) {
    }

    @Override
    public void onComplete(final String filePath, final String key) {
        // the task is told whether the file is larger than 64000 bytes
        ContactFileLoadTask task = new ContactFileLoadTask(this.resource.getContentLength() > 64000L, new ContactFileLoadCallback(this, key));
        // The key is both the task's input and the cache key that the callback later removes.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
        ChatListViewAdapter chatListViewAdapter = this.adapter;
        chatListViewAdapter.itemCache.put(key, task);
    }

    @Override
    public void onError(final String filePath, final int errCode, final String errMsg) {
    }
}
