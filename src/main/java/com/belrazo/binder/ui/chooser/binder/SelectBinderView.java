/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binderchooser.SelectBinderFragment) and what SelectBinderPresenterImpl calls.
 */
package com.belrazo.binder.ui.chooser.binder;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.Collection;

public interface SelectBinderView extends MvpView {

    void onNewBinderCreateSuccess(UserBinder binder);

    void onNewBinderCreateFailed(int errCode, String errMsg);

    void updateBinders(Collection binders);
}
