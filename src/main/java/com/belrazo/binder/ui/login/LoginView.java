/*
 * The sign-in screen's view, as LoginPresenter drives it; SignUpView adds the sign-up results.
 */
package com.belrazo.binder.ui.login;

import com.belrazo.binder.ui.base.MvpView;

public interface LoginView extends MvpView {
}
