/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo.assignee.AssigneeListFragment) and what TodoAssigneePresenter calls.
 */
package com.belrazo.binder.ui.todo.detail.assignee;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoAssigneeListView extends MvpView {

    void showUsers(List userObjectList);
}
