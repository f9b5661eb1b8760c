/*
 * Contract for a presenter that takes the three entered password strings and starts a password
 * change.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface ChangePasswordPresenter extends MvpPresenter<ChangePasswordView, Context> {
    void changePassword(String oldPassword, String newPassword, String confirmNewPassword);
}
