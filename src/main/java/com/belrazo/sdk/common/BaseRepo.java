/*
 * A repository of the chat client's public model (chats, categories, meets, files, folders): the
 * list it holds, a listener told of the entries created, updated and deleted, and its cleanup.
 * Written from its implementations (ChatRepoImpl, CategoryRepoImpl, ...) and MeetRepo.
 */
package com.belrazo.sdk.common;

import java.util.List;

public interface BaseRepo<T> {

    List<T> getList();

    void setOnChangedListener(OnRepoChangedListener<T> listener);

    void cleanup();

    interface OnRepoChangedListener<T> {

        void onCreated(List<T> created);

        void onUpdated(List<T> updated);

        void onDeleted(List<T> deleted);
    }
}
