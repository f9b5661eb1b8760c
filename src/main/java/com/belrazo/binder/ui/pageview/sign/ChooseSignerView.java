/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.signer.ChooseSignerFragment) and what ChooseSignerPresenterImpl calls.
 */
package com.belrazo.binder.ui.pageview.sign;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ChooseSignerView extends MvpView {
    void showUsers(List<UserObject> list);
}
