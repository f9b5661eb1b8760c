/*
 * The adding conversations to a category: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.binder.ui.home2.CategoryAddBindersFragment) and what CategoryAddBindersPresenterImpl calls.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface CategoryAddBindersView extends MvpView {

    void close();

    void setItems(List items);
}
