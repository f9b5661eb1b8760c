/*
 * Groups the view and presenter contracts for the own-profile screen; the presenter adds nothing
 * to its base, and the view receives the Me entity, a units string and a UserObject from which to
 * show the org name.
 */
package com.belrazo.binder.ui.settings;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface MyProfileContract {

    interface View extends MvpView {

        void showUserInfo(Me user);

        void showUnits(String units);

        void setOrgName(UserObject userObject);
    }

    interface Presenter extends MvpPresenter<View, Void> {

    }
}
