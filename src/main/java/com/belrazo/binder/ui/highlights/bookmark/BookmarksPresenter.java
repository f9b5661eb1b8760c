/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.bookmarks.BookmarkListPresenter) and what BookmarksFragment calls.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BookmarksPresenter extends MvpPresenter<BookmarksView, Void> {
    void cleanupBinderInteractor();

    void preOpenBinder(BinderFeed feed);

    void preOpenFlow(BinderFeed feed);

    void reload();

    void removeBookmark(BinderFeed feed);
}
