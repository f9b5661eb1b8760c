/*
 * Links the incoming-call screen to call events. initialize stores the call and registers on the
 * event bus, cleanup unregisters, and the view reference is held only between onViewCreate and
 * onViewDestroy. UPDATE events are delivered on the main thread and forwarded to the view as the
 * updated call's status. Declining asks CallManager to reject the stored call.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.call.CallManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class IncomingCallPresenterImpl implements IncomingCallPresenter {
    private static final String TAG = "IncomingCallPresenterImpl";
    private IncomingCallView view;
    private Call call;

    @Override
    public void initialize(Call call) {
        this.call = call;
        EventBus.getDefault().register(this);
    }

    @Override
    public void cleanup() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreate(IncomingCallView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void declineCall() {
        // A successful rejection only logs, and closing the screen is left to a later state
        // update. A failed rejection dismisses the view at once, if one is still attached.
        CallManager.getInstance().rejectCall(call, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void v) {
                Log.i(TAG, "rejectCall: completed");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "rejectCall: errorCode={}, errorMsg", errorCode, errorMsg);
                if (view != null) {
                    view.dismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallEvent event) {
        // Other event types are ignored. The status comes from the event's own call and is not
        // compared with the stored call.
        if (event.getEventType() == PBXCallManager.CallEventType.UPDATE) {
            Log.i(TAG, "onCallUpdated");
            if (view != null) {
                view.onCallStateChanged(event.getCall().getCallStatus());
            }
        }
    }
}
