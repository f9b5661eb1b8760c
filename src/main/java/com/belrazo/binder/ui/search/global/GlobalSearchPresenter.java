/*
 * The global search screen: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.globalsearch.GlobalSearchPresenterImpl) and what GlobalSearchFragment calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface GlobalSearchPresenter extends MvpPresenter<GlobalSearchView, Void> {

    void search(String keyword);

    void search(String keyword, long cursorTime, long cursorID, int queryScope);
}
