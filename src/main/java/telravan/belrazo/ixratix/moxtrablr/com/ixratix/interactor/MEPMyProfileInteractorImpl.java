/*
 * Declared nowhere in the tree; written from the caller that the sign-in needs
 * (MEPLoginInteractorImpl.updateLanguage hands it the stored ISO code, with false as the second
 * argument, whose use is named nowhere). The code is stored and handed to the chat client, as
 * BaseActivity does with the locale it applies. The screens' members, from their callers: hideX
 * closes the shell's screen (the close button), the logouts sign the chat client out with or
 * without unlinking it, updateUserInfo reloads the signed-in user's details into the shell, and
 * showCalendarView opens the device calendar at a meet's start.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

public class MEPMyProfileInteractorImpl {

    private final Context context;

    public MEPMyProfileInteractorImpl(Context context) {
        this.context = context;
    }

    public void changeLanguage(String iso, boolean fromLogin) {
        PreferenceManager.setISO(context, iso);
        if (!StringUtils2.isEmpty(iso)) {
            ChatClient.setLanguage(context, iso);
        }
    }

    public void hideX() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void logoutMEPWithUnlink(MEPInteractor.Callback<Object> callback) {
        ChatClient.unlink(toApiCallback(callback));
    }

    public void logoutMEPWithoutUnlink(MEPInteractor.Callback<Object> callback) {
        ChatClient.logout(toApiCallback(callback));
    }

    public void updateUserInfo(final MEPInteractor.Callback<Void> callback) {
        ApiClientProvider.getDefaultApi(context).getUserDetails().enqueue(new AppFailureCallback<UserDetailsResponse>() {
            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
                super.onResponse(call, response);
                UserDetailsResponse body = response.body();
                if (body == null || !body.isResponseSuccess()) {
                    callback.onError(MEPErrorCode.MEPGetUserInfoFailedError, MEPErrorCode.getErrorMsg(MEPErrorCode.MEPGetUserInfoFailedError));
                    return;
                }
                new MEPLoginInteractorImpl(context).setUserInfo(body.getUSER_RES());
                callback.onCompleted(null);
            }

            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(MEPErrorCode.MEPNoNetworkError, MEPErrorCode.getErrorMsg(MEPErrorCode.MEPNoNetworkError));
            }
        });
    }

    public void showCalendarView(long startTime) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(), startTime));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static ApiCallback<Void> toApiCallback(final MEPInteractor.Callback<Object> callback) {
        return new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                callback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        };
    }
}
