/*
 * The contract of the screen that lists the binders a member shares with the user; declared
 * nowhere in the tree, written from SharedBindersFragment (the view) and SharedBindersPresenter
 * (the presenter, initialized with the member) and what each calls on the other.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface SharedBindersContract {

    interface View extends MvpView {

        void showSharedBinders(List binderData);
    }

    interface Presenter extends MvpPresenter<View, UserObject> {
    }
}
