/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meet.dialin.SelectRegionPresenterImpl) and what SelectRegionFragment, SelectRegionPresenter calls.
 */
package com.belrazo.binder.ui.meet.telephony;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface SelectRegionPresenter extends MvpPresenter<SelectRegionView, Void> {
}
