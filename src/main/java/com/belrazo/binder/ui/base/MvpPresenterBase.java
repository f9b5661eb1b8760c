/*
 * Base presenter that holds its view from onViewCreate until onViewDestroy or cleanup. It forwards
 * progress and error display only while that view is set, so results arriving after teardown are
 * dropped. getCallbackWithHideProgressOnly builds an interactor callback that logs the outcome
 * under the given tag, can hide progress, and on error also shows the message.
 */
package com.belrazo.binder.ui.base;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

public abstract class MvpPresenterBase<T extends MvpView, V> implements MvpPresenter<T, V> {

    public T mView;

    @Override
    public void onViewCreate(T v) {
        mView = v;
    }

    @Override
    public void onViewDestroy() {
        mView = null;
    }

    @Override
    public void cleanup() {
        mView = null;
    }

    public void showProgress() {
        if (mView != null) {
            mView.showProgress();
        }
    }

    public void hideProgress() {
        if (mView != null) {
            mView.hideProgress();
        }
    }

    public void showError(int errId) {
        if (mView != null) {
            // The resource id is turned into text through ApplicationDelegate before it reaches
            // the view.
            mView.showError(ApplicationDelegate.getString(errId));
        }

    }

    public void showError(String message) {
        if (mView != null) {
            mView.showError(message);
        }
    }

    public <M> Interactor.Callback<M> getCallbackWithHideProgressOnly(final Class<M> clazz, final String tag) {

        // hideProgress defaults to true.
        return getCallbackWithHideProgressOnly(clazz, tag, true);

    }

    public <M> Interactor.Callback<M> getCallbackWithHideProgressOnly(final Class<M> clazz, final String tag, final boolean hideProgress) {

        return new Interactor.Callback<M>() {
            @Override
            public void onCompleted(M response) {
                Log.i(tag, "onCompleted called with: response = {}", response);
                if (hideProgress) {
                    MvpPresenterBase.this.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(tag, "onError called with: errorCode = {}, message = {}", errorCode, errorMessage);
                if (hideProgress) {
                    MvpPresenterBase.this.hideProgress();
                }
                // The error is shown even when hideProgress is false, and still passes the null
                // view check in showError.
                MvpPresenterBase.this.showError(errorMessage);
            }
        };
    }
}
