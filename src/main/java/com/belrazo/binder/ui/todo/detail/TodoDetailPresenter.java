/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo.TodoDetailPresenterImpl) and what TodoDetailFragment calls.
 */
package com.belrazo.binder.ui.todo.detail;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoDetailPresenter extends MvpPresenter<TodoDetailView, BinderTodo> {

    void setStartFromTag(int tag);

    void completeTodo(boolean completed);

    void flagTodo(boolean flag);

    void deleteAttachment(BinderReference attachment);

    void setRemindMe(long time);

    void onDeleteClick();

    void onCopyOrMove(boolean move);

    void updateName(String name);

    void deleteTodo();

    void setDueDate(long time);
}
