/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.highlights.todo.FlowTodosFragment) and what FlowTodosPresenterImpl
 * and its open-binder/open-to-do callbacks call.
 */
package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowTodosView extends MvpView {
    void hideRefreshIndicator();

    void openBinder(UserBinder binder, BinderFeed feed);

    void openTodoDetail(BinderTodo todo);

    void setListData(List list);

    void showFeedDeletedAlert();
}
