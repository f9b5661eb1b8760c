/*
 * The search in a conversation: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.search.BinderSearchFragment) and what BinderSearchPresenterImpl calls.
 */
package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.ui.base.MvpView;

public interface BinderSearchView extends MvpView {

    void showMentionsCount(int count);

    void showMessagesResultCount(int count);

    void showPagesResultCount(int count);

    void showStarredItemsCount(int count);

    void showTodoResultCount(int count);
}
