/*
 * Changes the topic or agenda of one meet on the server and reports the refreshed meet back. Each
 * update first loads the meet's binder by id through binderInteractor, then, inside that load's
 * success callback, asks userMeetsInteractor to update the meet with only the one changed text
 * value, and on success wraps the returned UserBinder in a new MeetImpl. Both interactors come
 * from the InteractorFactory singleton when the object is built and are shared by every update
 * until cleanup releases them. Failures at either step reach the caller as SDK error codes and
 * messages.
 */
package com.belrazo.sdk.meet.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetDetail;
import com.belrazo.util.Log;

/**
 * This {@code MeetDetailImpl} updates the details of a meet.
 *
 */
public class MeetDetailImpl implements MeetDetail {
    private static final String TAG = "MeetDetailImpl";
    /**
     * Must be a MeetImpl: both update methods cast it to reach its UserBinder, and any other Meet
     * makes that cast throw ClassCastException.
     */
    private final Meet meet;
    private final UserMeetsInteractor userMeetsInteractor;
    private final BinderInteractor binderInteractor;

    public MeetDetailImpl(Meet meet) {
        this.meet = meet;
        userMeetsInteractor = InteractorFactory.getInstance().makeUserMeetsInteractor();
        binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
    }

    @Override
    public void cleanup() {
        // Releases both interactors made in the constructor; call it once no more updates are
        // needed from this object, since nothing recreates them.
        if (binderInteractor != null) binderInteractor.cleanup();
        if (userMeetsInteractor != null) userMeetsInteractor.cleanup();
    }

    @Override
    public void updateMeetAgenda(final String newAgenda, @NonNull final ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "updateMeetAgenda() called with: meetID = {}, new agenda = {}, apiCallback = {}",
                meet.getID(), newAgenda, apiCallback);
        // The binder id from the meet's UserBinder selects which binder loadBinder fetches; the
        // update itself is only sent after that load succeeds.
        UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
        UserBinderUtils.loadBinder(binderInteractor, userBinder.getBinderId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binderObject) {
                Log.i(TAG, "updateMeetAgenda() loadBinder() success!");
                if (userMeetsInteractor != null) {
                    // Only the agenda argument carries new data: the topic and the last argument
                    // are null and both times are 0L, while the auto-recording flag is read from
                    // binderInteractor after the binder with this meet's id has been loaded
                    // through it.
                    userMeetsInteractor.updateMeet(((MeetImpl)meet).getUserBinder(), null,
                            0L, 0L, newAgenda, binderInteractor.isMeetAutoRecordingEnabled(),
                            null, new Interactor.Callback<UserBinder>() {
                                @Override
                                public void onCompleted(UserBinder userBinder) {
                                    Log.i(TAG, "updateMeetAgenda() success!");
                                    // The caller gets a fresh MeetImpl built from the returned
                                    // binder; the original meet object keeps its old agenda, since
                                    // its fields are final.
                                    apiCallback.onCompleted(new MeetImpl(userBinder));
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    Log.e(TAG, "updateMeetAgenda() failed with errorCode = {}, error message = {}", errorCode, errorMessage);
                                    // The raw code is first converted to an SDK code, and the
                                    // message sent back is derived from that converted code; the
                                    // server's errorMessage is only logged.
                                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                                    apiCallback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
                                }
                            });
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "updateMeetAgenda() loadBinder() failed, errorCode={}, message={}", errorCode, errorMessage);
                // A failed load ends the call here: no update is sent, and the caller gets the
                // same code conversion as for a failed update.
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                apiCallback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
            }
        });
    }

    @Override
    public void updateMeetTopic(final String newTopic, @NonNull final ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "updateMeetTopic() called with: meetID = {}, new topic = {}, apiCallback = {}",
                meet.getID(), newTopic, apiCallback);
        UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
        UserBinderUtils.loadBinder(binderInteractor, userBinder.getBinderId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binderObject) {
                Log.i(TAG, "updateMeetTopic() loadBinder() success!");
                if (userMeetsInteractor != null) {
                    // Mirrors the agenda update with roles swapped: newTopic goes in the topic
                    // position and the agenda is null, with the same zero times and auto-recording
                    // flag.
                    userMeetsInteractor.updateMeet(((MeetImpl) meet).getUserBinder(), newTopic,
                            0L, 0L, null, binderInteractor.isMeetAutoRecordingEnabled(), null,
                            new Interactor.Callback<UserBinder>() {
                                @Override
                                public void onCompleted(UserBinder userBinder) {
                                    Log.i(TAG, "updateMeetTopic() success!");
                                    apiCallback.onCompleted(new MeetImpl(userBinder));
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    Log.e(TAG, "updateMeetTopic() failed with errorCode = {}, error message = {}", errorCode, errorMessage);
                                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                                    apiCallback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
                                }
                            });
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "updateMeetTopic() loadBinder() failed, errorCode={}, message={}", errorCode, errorMessage);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                apiCallback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
            }
        });
    }
}
