/*
 * Handles the HTTP reply to the user details request. A successful body whose ACL data passes the
 * interactor's access check leads to three steps: building a success JSON, saving the unread chat
 * message count and completing the login. ProfileSetupCallback takes over after that. Any other
 * reply, or a network failure, wipes the stored token and unique id, and the caller gets error 101
 * or 107 with the framework's message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class UserDetailsCallback extends AppFailureCallback<UserDetailsResponse> {
    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;

    public UserDetailsCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable throwable) {
        super.onFailure(call, throwable);
        // on error remove the access token and unique id
        PreferenceManager.setToken(interactor.context,
                null);
        PreferenceManager.setUniqueId(
                interactor.context,
                null);
        String error = throwable.getMessage();
        // Every transport failure is reported as 107 with the framework's message; the throwable's
        // text is not passed on.
        callback.onError(
                107,
                MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> httpResponse) {
        super.onResponse(call, httpResponse);
        UserDetailsResponse response = httpResponse.body();
        // All four tests must pass. A null body, a failed response flag, missing ACL data or a
        // failed access check all fall to the else branch. The null checks come first, so the
        // later calls never run on null.
        if(null != response
                && response.isResponseSuccess()
                && response.getACL_RES() != null
                && interactor.saveAclData(response.getACL_RES().getData())) {
            // create a jsonobject
            JSONObject loginResponse = new JSONObject();
            try {
                loginResponse.put("Response", interactor.context.getResources()
                        .getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                loginResponse
                        .put("code",
                                interactor.context
                                        .getResources()
                                        .getString(
                                                R.string.LGN_RETURN_CODE_SUCCESS));
                // The unread count is read from a new chat interactor and saved before the login
                // completes. A JSON error on either put above skips this step.
                MEPChatInteractorImpl impl = new MEPChatInteractorImpl(interactor.context);
                int unreadMessageCount = impl.getUnreadMessageCount();
                interactor.broadcastUnreadCount(unreadMessageCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even if building the JSON failed, so the caller may receive a response missing
            // keys.
            interactor.finishLogin(new ProfileSetupCallback(this, response, loginResponse));
        } else {
            // clear the preferences
            // on error remove the access token and unique id
            PreferenceManager.setToken(interactor.context,
                    null);
            PreferenceManager.setUniqueId(
                    interactor.context,
                    null);
            callback.onError(
                    101,
                    MEPErrorCode
                            .getErrorMsg(101));
        }
    }
}
