/*
 * The view side of the chat screens' MVP pairs: what every presenter may ask of its view.
 */
package com.belrazo.binder.ui.base;

public interface MvpView {

    void showProgress();

    void hideProgress();

    void showError(String message);
}
