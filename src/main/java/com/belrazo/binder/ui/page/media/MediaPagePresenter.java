/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.media.MediaPagePresenterImpl) and what MediaPageContainer calls.
 */
package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.model.entity.BinderPage;

public interface MediaPagePresenter {

    void initialize(BinderPage page);

    void onViewCreate(MediaPageView view);

    void onViewDestroy();

    void cleanup();

    void playOnline();
}
