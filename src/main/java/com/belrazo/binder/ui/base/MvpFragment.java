/*
 * Base of the chat screens whose presenter type is fixed by the type parameter. The subclasses
 * create mPresenter and call its initialize and onViewCreate themselves; this class ends the
 * presenter's view in onDestroyView and cleans it up in onDestroy. Declared nowhere in the tree,
 * written from its subclasses and MvpPresenter.
 */
package com.belrazo.binder.ui.base;

public abstract class MvpFragment<P extends MvpPresenter> extends MXFragment {

    protected P mPresenter;

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.cleanup();
        }
        super.onDestroy();
    }
}
