/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binderchooser.SelectBinderPresenterImpl) and what SelectBinderFragment, SelectBinderPresenter calls.
 */
package com.belrazo.binder.ui.chooser.binder;

import android.os.Bundle;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface SelectBinderPresenter extends MvpPresenter<SelectBinderView, Void> {

    void createBinder(String newBinderTitle);

    void loadBinders();

    void onBoardSelected(UserBinder selectFilesBinder, Bundle param);
}
