/*
 * Callbacks a password-change screen receives: success, or a message to show.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import com.belrazo.binder.ui.base.MvpView;

public interface ChangePasswordView extends MvpView {
    void onPasswordUpdated();
    void showToast(String message);
}
