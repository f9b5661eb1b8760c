/*
 * The presenter side of the chat screens' MVP pairs: initialize with the presenter's data, then
 * onViewCreate/onViewDestroy around the view's life, and cleanup when the screen goes.
 */
package com.belrazo.binder.ui.base;

public interface MvpPresenter<T extends MvpView, V> {

    void initialize(V data);

    void onViewCreate(T view);

    void onViewDestroy();

    void cleanup();
}
