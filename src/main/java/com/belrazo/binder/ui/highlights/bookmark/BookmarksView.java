/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.highlights.bookmark.BookmarksFragment) and what
 * com.belrazo.bookmarks.BookmarkListPresenter calls.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface BookmarksView extends MvpView {
    void hideRefreshIndicator();

    void notifyItemsCreated(List<BinderFeed> list);

    void notifyItemsDeleted(List<BinderFeed> delItems, boolean deleted);

    void notifyItemsUpdated(List<BinderFeed> items);

    void openBinder(UserBinder binder, BinderFeed feed);

    void openFlow(BinderFlow flow);

    void openTodoDetail(BinderTodo todo);

    void setListData(List<BinderFeed> feeds);

    void showFeedDeletedAlert(BinderFeed feed, boolean dismiss);
}
