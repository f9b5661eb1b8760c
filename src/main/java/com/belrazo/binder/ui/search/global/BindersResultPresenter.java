/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.globalsearch.BinderSearchPresenter2) and what GlobalSearchResultFragment, BindersResultPresenter calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BindersResultPresenter extends MvpPresenter<BindersResultView, Void> {

    void search(String keyword);

    void searchInBinder(UserBinder binder);

    void searchInBinder(UserBinder binder, long fromTime, long toTime, int searchScope);

    void startConversation(String email, String userId);

    void search(String keyword, long fromTime, long toTime, int searchScope);
}
