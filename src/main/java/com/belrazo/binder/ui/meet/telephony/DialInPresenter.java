/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meet.dialin.DialInPresenterImpl) and what DialInFragment, DialInPresenter calls.
 */
package com.belrazo.binder.ui.meet.telephony;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface DialInPresenter extends MvpPresenter<DialInView, Void> {

    void onSelectPhoneNumber(String dialNumber);
}
