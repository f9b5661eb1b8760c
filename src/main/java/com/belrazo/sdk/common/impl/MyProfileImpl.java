/*
 * Adds profile-editing operations on top of UserImpl. Each update goes through one
 * MyProfileInteractor taken from InteractorFactory when the object is built. The asynchronous
 * result is relayed to the ApiCallback, and internal error codes are converted to SDK codes and
 * messages by ErrorCodeUtils before the caller sees them.
 */
package com.belrazo.sdk.common.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.util.Log;

public class MyProfileImpl extends UserImpl implements MyProfile {
    private final static String TAG = "MyProfileImpl";

    /**
     * Created once per instance at construction, so every update made through this object shares
     * the same interactor.
     */
    private final MyProfileInteractor profileInteractor = InteractorFactory.getInstance().makeMyProfileInteractor();

    public MyProfileImpl(UserObject user) {
        super(user);
    }

    @Override
    public void updateMyAvatar(Bitmap avatar, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "updateMyAvatar() called with: avatar = {}, apiCallback = {}", avatar, callback);
        // A non-null bitmap is rendered at three sizes by BitmapHelper, and the three resulting
        // strings are sent together in a single update call.
        if (avatar != null) {
            String avatar1x = BitmapHelper.create1xAvatar(avatar);
            String avatar2x = BitmapHelper.create2xAvatar(avatar);
            String avatar4x = BitmapHelper.create4xAvatar(avatar);
            profileInteractor.updateUserProfilePicture(avatar1x, avatar2x, avatar4x, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "updateMyAvatar: success");
                    callback.onCompleted(null);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "updateMyAvatar: onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    // The raw code and message appear only in the log; the callback gets the
                    // converted code and its SDK message.
                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                    callback.onError(sdkErrorCode, sdkErrorMessage);
                }
            });
        } else {
            Log.e(TAG, "updateMyAvatar: avatar is null!");
            // A null bitmap fails right away with code 7 and its SDK message, and the interactor
            // is never called.
            callback.onError(7, ErrorCodeUtils.convertToSDKErrorMessage(7));
        }
    }

    @Override
    public void updateMyProfile(String firstName, String lastName, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "updateMyProfile() called with: firstName = {}, lastName = {}, apiCallback = {}",
                firstName, lastName, callback);
        // Null names are replaced by empty strings, so the interactor never receives null for
        // either name.
        firstName = firstName == null ? "" : firstName;
        lastName = lastName == null ? "" : lastName;
        // Only the two names are supplied; the third argument is always null here.
        profileInteractor.updateUserInfo(firstName, lastName, null, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "updateMyProfile: success without avatar");
                callback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "updateMyProfile: onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkErrorMessage);
            }
        });
    }
}
