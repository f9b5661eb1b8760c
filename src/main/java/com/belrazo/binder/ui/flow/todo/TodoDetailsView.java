/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo4.TodoDetailsFragment) and what TodoDetailsPresenter calls.
 */
package com.belrazo.binder.ui.flow.todo;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.flow.FlowDetailsView;

public interface TodoDetailsView extends FlowDetailsView {

    void closeView();

    void selectTargetBinder(boolean fromMove);

    void setReminderDate(long time);

    void updateUI();

    void onBinderDataReady(BinderTodo binderTodo);

    void showCopySuccessMessage();

    void showMoveSuccessMessage();
}
