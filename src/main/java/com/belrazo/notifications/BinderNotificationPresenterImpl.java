/*
 * Connects the per-binder notification view to UserBindersInteractor. initialize stores the binder
 * and creates the interactor, onViewCreate pushes the binder's stored level into the view, and
 * updateNotificationLevel sends a chosen level to the server. initialize must run before the other
 * calls, and cleanup releases the interactor, after which updates are dropped.
 */
package com.belrazo.notifications;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.conversation.settings.notifications.BinderNotificationPresenter;
import com.belrazo.binder.ui.conversation.settings.notifications.BinderNotificationView;
import com.belrazo.util.Log;

public class BinderNotificationPresenterImpl implements BinderNotificationPresenter {

    private static final String TAG = "a";

    private BinderNotificationView view;

    private UserBinder binder;

    private UserBindersInteractor bindersInteractor;

    @Override
    public void initialize(UserBinder binder) {
        this.binder = binder;
        bindersInteractor = new UserBindersInteractorImpl();
    }

    @Override
    public void cleanup() {
        if (bindersInteractor != null) {
            bindersInteractor.cleanup();
            bindersInteractor = null;
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void updateNotificationLevel(int level) {
        Log.i(TAG, "updateNotificationLevel: level={}", level);
        if(bindersInteractor != null) {
            bindersInteractor.setNotificationLevel(binder, level, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void ret) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onViewCreate(BinderNotificationView view) {
        this.view = view;
        // Passes notify=false so that showing the stored level does not send it back as an update.
        // binder must be non-null here.
        view.setNotificationLevel(binder.getNotificationLevel(), false);
    }
}
