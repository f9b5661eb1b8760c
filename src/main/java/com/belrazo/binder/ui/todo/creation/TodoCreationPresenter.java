/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo6.TodoCreationPresenterImpl) and what TodoCreationFragment calls.
 */
package com.belrazo.binder.ui.todo.creation;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface TodoCreationPresenter extends MvpPresenter<TodoCreationView, UserBinder> {
    void addTodo(String s, List list);

    boolean canWrite();
}
