/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meet.dialin.SelectRegionFragment) and what SelectRegionPresenterImpl calls.
 */
package com.belrazo.binder.ui.meet.telephony;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface SelectRegionView extends MvpView {

    void setListItems(List items);
}
