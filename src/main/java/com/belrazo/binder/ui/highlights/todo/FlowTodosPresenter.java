/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.flowtodos.FlowTodosPresenterImpl) and what FlowTodosFragment calls.
 */
package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface FlowTodosPresenter extends MvpPresenter<FlowTodosView, Void> {
    void cleanupBinderInteractor();

    void preOpenBinder(AbsTodo todo);

    void preOpenTodoDetail(BinderTodo todo);

    void reload();
}
