/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo.assignee.TodoAssigneePresenter) and what AssignTodoFragment, AssigneeListFragment call.
 */
package com.belrazo.binder.ui.todo.detail.assignee;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoAssigneeListPresenter extends MvpPresenter<TodoAssigneeListView, BinderObject> {
    void assignTo(BinderTodo todo, UserObject usrObj);

    void setTeamId(String teamId);
}
