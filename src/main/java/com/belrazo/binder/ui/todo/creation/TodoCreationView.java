/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo6.TodoCreationFragment) and what TodoCreationPresenterImpl calls.
 */
package com.belrazo.binder.ui.todo.creation;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoCreationView extends MvpView {

    void reloadBinderMembers(List members);

    void reloadBots(List bots);

    void updateViews();

    void updateViewsAfterRoleChange();
}
