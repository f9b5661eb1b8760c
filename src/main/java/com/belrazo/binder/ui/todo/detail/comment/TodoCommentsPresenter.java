/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo2.TodoCommentsPresenterImpl) and what TodoCommentsFragment calls.
 */
package com.belrazo.binder.ui.todo.detail.comment;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoCommentsPresenter extends MvpPresenter<TodoCommentsView, BinderTodo> {
    void createComment(String comment);

    void deleteComment(BinderComment msg);

    void updateComment(BinderComment msg, String summary);
}
