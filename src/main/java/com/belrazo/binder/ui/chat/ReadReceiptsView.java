/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.chat.ReadReceiptsFragment) and what ReadReceiptsPresenterImpl calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ReadReceiptsView extends MvpView {
    void onUserEnterBinder(BinderInteractor.ReadStatus status);

    void setReadStatus(List statusList);
}
