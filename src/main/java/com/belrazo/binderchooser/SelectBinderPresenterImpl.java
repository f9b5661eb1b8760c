/*
 * Loads the user's binders and creates new ones through a UserBindersInteractor, reporting the
 * results and the progress state to the attached SelectBinderView. initialize must run first,
 * because it registers with the event bus and creates the interactor that createBinder and
 * loadBinders call without checking. cleanup releases the interactor and unregisters from the bus.
 */
package com.belrazo.binderchooser;

import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.chooser.binder.SelectBinderPresenter;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.Collection;

public class SelectBinderPresenterImpl extends MvpPresenterBase<SelectBinderView, Void> implements SelectBinderPresenter {
    private static final String logTag;

    private UserBindersInteractor interactor;

    @Override
    public void cleanup() {
        super.cleanup();
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void createBinder(String newBinderTitle) {
        // Shows progress itself and hides it before reporting either outcome to the view.
        showProgress();
        interactor.createBinder(newBinderTitle, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder binder) {
                Log.i(logTag, "onCompleted called with: response = {}", binder);
                hideProgress();
                mView.onNewBinderCreateSuccess(binder);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(logTag, "onError called with: errorCode = {}, message = {}", errCode, errMsg);
                hideProgress();
                mView.onNewBinderCreateFailed(errCode, errMsg);
            }
        });

    }

    /**
     * initialize gets its interactor from this method, so a subclass can override it to supply a
     * different interactor.
     */
    public UserBindersInteractor createInteractor() {
        return new UserBindersInteractorImpl();
    }

    @Override
    public void initialize(Void aVoid) {
        BusProvider.getInstance().register(this);
        this.interactor = createInteractor();
    }

    @Override
    public void loadBinders() {
        // On error, the failure is only logged and progress hidden; updateBinders is not called,
        // so the list keeps its previous contents.
        interactor.retrieveBinders(true, new Interactor.Callback<Collection<UserBinder>>() {
            @Override
            public void onCompleted(Collection<UserBinder> collection) {
                mView.hideProgress();
                mView.updateBinders(collection);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(logTag, "Error when retrieveBinders: errorCode = {}, message = {}", errCode, errMsg);
                mView.hideProgress();
            }
        });
    }

    @Override
    public void onBoardSelected(UserBinder selectFilesBinder, Bundle param) {
        // The event carries the binder and the bundle's "action_id" (0 if missing), with the whole
        // bundle attached as its tag.
        ActionEvent event = new ActionEvent(selectFilesBinder, param.getInt("action_id"));
        event.setTag(param);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onViewCreate(SelectBinderView view) {
        // The superclass call comes first so that mView is set before showProgress uses it.
        super.onViewCreate(view);
        mView.showProgress();
        loadBinders();
    }

    static {
        logTag = "d";
    }
}
