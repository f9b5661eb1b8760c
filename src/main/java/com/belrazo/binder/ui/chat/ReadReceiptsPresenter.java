/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.chat.ReadReceiptsPresenterImpl) and what ReadReceiptsFragment calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ReadReceiptsPresenter extends MvpPresenter<com.belrazo.binder.ui.chat.ReadReceiptsView, BinderObject> {
    void fetchReadReceipts(BinderFeed feed);
}
