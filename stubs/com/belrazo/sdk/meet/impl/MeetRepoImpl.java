/*
 * Stands in for the chat SDK's meets repository (MeetRepo, which ChatClientDelegate.createMeetRepo
 * hands the shell's meeting, ring, calendar and timeline screens); the tree has the interface and
 * no implementation. There is no meeting server: it holds no meets, no change ever comes, and
 * every request (fetch, join, accept, decline, start, delete) fails at once through its callback
 * with the network error, as the other engine stand-ins answer, converted as the SDK's
 * repositories convert an engine error (ErrorCodeUtils).
 */
package com.belrazo.sdk.meet.impl;

import androidx.annotation.NonNull;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.Collections;
import java.util.List;

public class MeetRepoImpl implements MeetRepo {

    private static void fail(ApiCallback<?> callback) {
        if (callback != null) {
            int code = ErrorCodeUtils.convertToSDKErrorCode(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode());
            callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
        }
    }

    @Override
    public List<Meet> getList() {
        return Collections.emptyList();
    }

    @Override
    public void setOnChangedListener(OnRepoChangedListener<Meet> listener) {
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void fetchMeets(@NonNull ApiCallback<List<Meet>> completionBlock) {
        fail(completionBlock);
    }

    @Override
    public void joinMeet(String meetId, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void acceptMeet(String meetId, ApiCallback<Meet> callback) {
        fail(callback);
    }

    @Override
    public void declineMeet(String meetId, ApiCallback<Void> callback) {
        fail(callback);
    }

    @Override
    public void startMeetWithTopic(String topic, Chat chat, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void startMeetWithTopic(String topic, Chat chat, String startTime, String endTime, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void startMeetWithTopic(String topic, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void startMeetWithTopic(String topic, String startTime, String endTime, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void startMeetWithMeetID(String meetID, ApiCallback<MeetSession> callback) {
        fail(callback);
    }

    @Override
    public void deleteMeet(Meet meet, ApiCallback<Void> callback) {
        fail(callback);
    }
}
