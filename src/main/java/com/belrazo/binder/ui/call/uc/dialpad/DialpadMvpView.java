/*
 * The view end of the dial pad's contract, declared nowhere in the tree; written from what
 * DialpadFragment implements and its presenter reports: the call screen for a dialled number (and
 * the contact it belongs to, when known), or the failed-call alert.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;

public interface DialpadMvpView extends MvpView {

    void navigateToCall(UserObject user, String number);

    void showCallFailedAlert();
}
