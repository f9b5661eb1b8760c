/*
 * The category manager: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.binder.ui.home2.CategoryMgrFragment) and what CategoryMgrPresenterImpl calls.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface CategoryMgrView extends MvpView {

    void setListItems(List items);
}
