/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.search.BinderSearchPresenter2) and what BinderSearchFragment2, SearchResultPresenter calls.
 */
package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface SearchResultPresenter extends MvpPresenter<ResultView, Void> {
}
