/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.web.WebPagePresenterImpl) and what WebPageContainer calls.
 */
package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.model.entity.BinderPage;

public interface WebPagePresenter {

    void initialize(BinderPage page);

    void onViewCreate(WebPageView view);

    void onViewDestroy();
}
