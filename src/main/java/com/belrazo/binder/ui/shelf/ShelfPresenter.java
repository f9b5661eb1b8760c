/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.home2.ShelfPresenterImpl) and what ShelfFragment calls.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ShelfPresenter extends MvpPresenter<ShelfView, Void> {

    void setTargetBinder(UserBinder binder);
}
