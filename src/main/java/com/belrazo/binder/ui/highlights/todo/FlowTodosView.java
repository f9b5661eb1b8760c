/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.highlights.todo.FlowTodosFragment) and what FlowTodosPresenterImpl calls.
 */
package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowTodosView extends MvpView {
    void hideRefreshIndicator();

    void setListData(List list);

    void showFeedDeletedAlert();
}
