/*
 * Fetches the binders shared with one user through a MemberProfileInteractor and pushes the result
 * to the attached view. initialize must run before onViewCreate, because loading throws
 * IllegalStateException when there is no interactor, including after cleanup. The view is held
 * only between onViewCreate and onViewDestroy; results that arrive outside that window are logged
 * and dropped.
 */
package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.util.Log;

import java.util.List;

public class SharedBindersPresenter implements SharedBindersContract.Presenter {

    private static final String TAG = "b";

    private SharedBindersContract.View view;
    private MemberProfileInteractor interactor;
    private UserObject userObject;

    @Override
    public void cleanup() {
        if (null != interactor) {
            // Lets the interactor release its resources, then nulls the reference so any later
            // load fails fast.
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void initialize(UserObject object) {
        this.userObject = object;
        interactor = new MemberProfileInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), userObject);
    }

    @Override
    public void onViewCreate(SharedBindersContract.View view) {
        this.view = view;
        loadSharedBinders();
    }

    private void loadSharedBinders() {
        if (this.interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        this.interactor.fetchSharedBinders(new Interactor.Callback<List<UserBinder>>() {
            @Override
            public void onCompleted(List<UserBinder> result) {
                onSharedBindersLoaded(result);
            }

            public void onSharedBindersLoaded(List binderData) {
                Log.i(TAG, "onCompleted()");
                if (view != null) {
                    view.showSharedBinders(binderData);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.w(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                if (view != null) {
                    // On error the view receives null, which the fragment treats as nothing to
                    // add.
                    view.showSharedBinders(null);
                }
            }
        });
    }
}
