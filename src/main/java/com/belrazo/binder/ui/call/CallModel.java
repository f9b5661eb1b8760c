/*
 * The call model: starts, joins, rejects and cancels a call, each answered through its callback;
 * declared nowhere in the tree, written from its implementation
 * (binder.ui.call.mxaudio.AudioCallModel) and callers.
 */
package com.belrazo.binder.ui.call;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.call2.CallSession;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

public interface CallModel {

    void startCall(UserBinder defaultBinder, User user, String topic, CallConfig config, ApiCallback<CallSession> apiCallback);

    void cancelCall(int callbackHash);

    void rejectCall(Meet meet, ApiCallback<Void> apiCallback);

    void joinCall(Meet meet2, ApiCallback<CallSession> apiCallback);

    /**
     * What a call starts with: the binder it is started from (AudioCallModel hands its id to the
     * meeting as the original binder), and whether audio, video and recording are on.
     */
    class CallConfig {
        public UserBinder originalBinder;
        public boolean isAudioOn;
        public boolean isVideoOn;
        public boolean isRecordOn;
    }
}
