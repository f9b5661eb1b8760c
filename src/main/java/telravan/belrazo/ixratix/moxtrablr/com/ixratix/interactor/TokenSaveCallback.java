/*
 * Runs after the interactor has completed a token login. It resets chat state and caches, sets the
 * user info from the user details held by ChatClientCallback, syncs data and loads the profile,
 * and UserInfoSetCallback delivers the final result. Errors go to the original caller with the
 * framework's message for the code, not the message received.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import org.json.JSONObject;

public class TokenSaveCallback implements MEPInteractor.Callback<Void> {
    public final ChatClientCallback chatClientCallback;
    public final JSONObject response;

    public TokenSaveCallback(ChatClientCallback chatClientCallback, JSONObject response) {
        this.chatClientCallback = chatClientCallback;
        this.response = response;
    }

    @Override
    public void onCompleted(Void agrs) {
        chatClientCallback.interactor.updateLastActive();
        chatClientCallback.interactor.fetchDesignations();
        chatClientCallback.interactor.setUserInfo(chatClientCallback.userDetails.getUSER_RES());

        chatClientCallback.interactor.updateLanguage();

        chatClientCallback.interactor.fetchMasterData(new UserInfoSetCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        chatClientCallback.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
