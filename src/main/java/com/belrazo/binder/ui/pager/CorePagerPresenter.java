/*
 * What a pager screen asks of its presenter (CorePagerPresenterImpl, MeetPagerPresenterImpl):
 * the MVP lifecycle over a CorePagerVO, reload of the pager's items and switching the automatic
 * reload off. Declared nowhere in the tree; written from its implementations.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface CorePagerPresenter extends MvpPresenter<CorePagerView, CorePagerVO> {

    void reload(Interactor.Callback<List<EntityBase>> callback);

    void disableAutoReload();
}
