/*
 * Presenter contract for the out-of-office view: bound to a Context, it logs out, refreshes user
 * info and loads status options.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.status;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface OutOfOfficePresenter extends MvpPresenter<OutOfOfficeView, Context> {
    void logout();
    void refreshUserInfo(boolean showLoading);
    void loadStatusOptions(String msg);
}
