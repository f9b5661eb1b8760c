/*
 * Sends a password-change request through the MEPApiInterface obtained from ApiClientProvider and
 * reports the outcome to the bound ChangePasswordView. The view arrives through onViewCreate and
 * must be set before changePassword for any feedback to appear. Every callback checks the view for
 * null because the reply comes back asynchronously through Retrofit's enqueue.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PasswordInfo;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

  /**
   * Set by onViewCreate and cleared by onViewDestroy. While it is null, the request still runs but
   * no result is shown.
   */
  public ChangePasswordView view;
  @Override
  public void changePassword(String oldPassword, String newPassword, String confirmNewPassword) {
    if (view != null) {
      view.showProgress();
    }

    MEPApiInterface mepApiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());

    // The old password goes into the password field, alongside the new password and its
    // confirmation; all three are sent as given.
    PasswordInfo passwordInfo = new PasswordInfo();
    passwordInfo.setPassword(oldPassword);
    passwordInfo.setNewpassword(newPassword);
    passwordInfo.setConfpassword(confirmNewPassword);

    Call<BaseResponse> call = mepApiInterface.updatePassword(passwordInfo);
    // enqueue returns at once, and the result arrives later in one of the two callbacks below.
    call.enqueue(new AppFailureCallback<BaseResponse>() {
      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        // AppFailureCallback's own handling runs first, before the view is touched.
        super.onFailure(call, t);

        if (view != null) {
          view.hideProgress();
          view.showToast(t.getMessage());
        }
      }

      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);

        // Progress is hidden before branching, so it ends in every outcome: success, error body or
        // missing body.
        if (view != null) {
          view.hideProgress();
        }

        // Retrofit gives a null body for a non-2xx HTTP response, so that case ends in showToast
        // with an empty string. When a body exists, isResponseSuccess decides between
        // onPasswordUpdated and showToast with the body's error.
        if (response.body() != null) {
          if (response.body().isResponseSuccess()) {
            if (view !=null) {
              view.onPasswordUpdated();
            }
          } else {
            if (view != null) {
              view.showToast(response.body().getError());
            }
          }
        } else {
          if (view != null) {
            view.showToast("");
          }
        }
      }
    });
  }

  @Override
  public void initialize(Context context) {

  }

  @Override
  public void cleanup() {

  }

  @Override
  public void onViewCreate(ChangePasswordView view) {
    this.view = view;
  }

  @Override
  public void onViewDestroy() {
    this.view = null;
  }
}
