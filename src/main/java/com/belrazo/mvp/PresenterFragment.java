/*
 * Fragment that holds a presenter and ties it to the lifecycle: onDestroyView notifies it, and
 * onDestroy cleans it up and drops the reference.
 */
package com.belrazo.mvp;

import com.belrazo.binder.ui.base.MvpPresenter;

public class PresenterFragment<P extends MvpPresenter> extends MvpFragment2 {

    public P presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

}
