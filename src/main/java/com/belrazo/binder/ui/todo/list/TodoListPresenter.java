/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todolist.MyTodoListPresenter) and what TodoListFragment, TodoListPresenter calls.
 */
package com.belrazo.binder.ui.todo.list;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoListPresenter extends MvpPresenter<TodoListView, UserBinder> {

    void reorderTodo(AbsTodo moveTodo, AbsTodo nextTodo);

    void completeTodo(AbsTodo binderTodo, boolean isCompleted);

    void flagTodo(AbsTodo binderTodo, boolean isFlag);

    void onTodoClicked(AbsTodo binderTodo);

    boolean canWrite();
}
