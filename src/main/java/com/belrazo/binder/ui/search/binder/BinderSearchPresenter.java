/*
 * The search in a conversation: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.search.BinderSearchPresenterImpl) and what BinderSearchFragment calls.
 */
package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BinderSearchPresenter extends MvpPresenter<BinderSearchView, BinderObject> {

    void search(String query);

    void search(String query, long beginTime, long endTime, int type);
}
