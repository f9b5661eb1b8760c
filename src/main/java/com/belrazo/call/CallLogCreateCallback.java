/*
 * Runs the last step of an outgoing PBX call once its call log has been created. Unless the call
 * was canceled, it wraps the log as a Call, joins it with the queried binder into a new
 * CallSessionController, stores that as CallManager's session and returns it to the caller. If
 * creating the log fails, it reports the error and leaves the meet.
 */
package com.belrazo.call;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.call3.CallSessionController;
import com.belrazo.util.Log;

class CallLogCreateCallback implements Interactor.Callback<UserCallLog> {
    final UserBinder userBinder;
    final MeetQueryCallback queryCallback;

    CallLogCreateCallback(MeetQueryCallback queryCallback, UserBinder userBinder) {
        this.queryCallback = queryCallback;
        this.userBinder = userBinder;
    }

    @Override
    public void onCompleted(UserCallLog userCallLog) {
        Log.i(CallManager.getTag(), "createCallLog: completed");
        // The new log is passed along so that a call canceled at this point also gets its log
        // updated by tryCancelCall.
        if (!CallManager.tryCancelCallFor(this.queryCallback.callManager, this.queryCallback.callback, userCallLog)) {
            Call call = new Call(userCallLog);
            CallManager.setCallSession(this.queryCallback.callManager, new CallSessionController(call, new MeetSessionImpl(this.userBinder)));
            this.queryCallback.callback.onCompleted(CallManager.getCallSession(this.queryCallback.callManager));
        }
    }

    @Override
    public void onError(int i, String str) {
        Log.e(CallManager.getTag(), "createCallLog: errorCode={}, message={}", Integer.valueOf(i), str);
        this.queryCallback.callback.onError(i, str);
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
