/*
 * The presenter end of the dial pad's contract, declared nowhere in the tree; written from what
 * DialpadFragment calls: the contacts whose numbers hold the typed digits, and a PBX call to a
 * number (with the contact it was picked from, null when typed).
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface DialpadPresenter extends MvpPresenter<DialpadMvpView, Void> {

    void search(String query, Interactor.Callback callback);

    void makeCall(String number, UserObject user);
}
