/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.todo.detail.TodoDetailFragment) and what TodoDetailPresenterImpl calls.
 */
package com.belrazo.binder.ui.todo.detail;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoDetailView extends MvpView {

    void onViewClosed();

    void hideTodoDetails();

    void showActivities(BinderFeed feed, int totalCount);

    void showBinderSelectView();

    void showCopySuccessMessage();

    void showDeleteConfirmDialog();

    void showMoveSuccessMessage();

    void showReferences(List references);

    void showTodoDetails(BinderTodo todo);
}
