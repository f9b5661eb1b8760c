/*
 * Callbacks that the out-of-office presenter uses to show user info, report that logout finished,
 * and push a selected status code and message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.status;

import com.belrazo.binder.ui.base.MvpView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public interface OutOfOfficeView extends MvpView {
    void showUserInfo(Users users);
    void onLogoutSuccess();
    void setStatusCode(String value);
    void setStatusMessage(String value);
}
