/*
 * Holds the arguments of an outgoing PBX call between the meet query and the creation of its call
 * log. After a successful query, unless the call was canceled, it builds the log with the meet id,
 * the binder id and a SIP address for the dialed number at the configured gateway, then passes
 * control to CallLogCreateCallback. A failed query reports the error and leaves the meet.
 */
package com.belrazo.call;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.ui.call.uc.SipConfig;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.call3.CallSessionController;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import util.StringUtils2;

// Creates the outgoing PBX call log once the meet has been queried.
class MeetQueryCallback implements Interactor.Callback<UserBinder> {
    /**
     * These fields are package-visible because CallLogCreateCallback reads callManager and
     * callback to finish the call.
     */
    final CallManager callManager;
    final ApiCallback<CallSessionController> callback;
    final String meetId;
    final String number;
    final UserObject contact;

    MeetQueryCallback(CallManager callManager, ApiCallback<CallSessionController> apiCallback, String meetId, String number, UserObject userObject) {
        this.callManager = callManager;
        this.callback = apiCallback;
        this.meetId = meetId;
        this.number = number;
        this.contact = userObject;
    }

    @Override
    public void onCompleted(UserBinder userBinder) {
        Log.i(CallManager.getTag(), "queryMeet: completed");
        if (!CallManager.tryCancelCallFor(this.callManager, this.callback, null)) {
            // Once the listener has been cleared the interactor is null, and nothing further
            // happens: neither callback is called.
            if (CallManager.getCallLogsInteractor(this.callManager) != null) {
                UserCallLogsInteractor.CallLogParam newCallLogParam = new UserCallLogsInteractor.CallLogParam();
                // The values 100, 10 and 10 are passed as they are. Call type 10 is the type that
                // the log events in CallManager store in outgoingCalls.
                newCallLogParam.callStatus = 100;
                newCallLogParam.callType = 10;
                newCallLogParam.clientType = 10;
                newCallLogParam.meetId = this.meetId;
                newCallLogParam.meetBinderId = userBinder.getBinderId();
                SipConfig sipConfig = SipConfig.build(MyProfileInteractorImpl.getInstance().getSIPConfiguration());
                Log.i(CallManager.getTag(), "makeUserCallLog: sip address={}", newCallLogParam.peerSipAddress);
                String dialString = this.number.replaceAll("[^0-9*#+]", "");
                Log.i(CallManager.getTag(), "makeUserCallLog: dialString={}", dialString);
                // The display name is the first name if set, else the last name, else it is left
                // out. For example, first name F, dial string "+15550109999" and gateway G give
                // "\"F\" <sip:+15550109999@G>".
                if (this.contact != null) {
                    if (!StringUtils2.isEmpty(this.contact.getFirstName())) {
                        newCallLogParam.peerSipAddress = String.format("\"%s\" <sip:%s@%s>", this.contact.getFirstName(), dialString, sipConfig.getSipGtwyAddr());
                    } else if (!StringUtils2.isEmpty(this.contact.getLastName())) {
                        newCallLogParam.peerSipAddress = String.format("\"%s\" <sip:%s@%s>", this.contact.getLastName(), dialString, sipConfig.getSipGtwyAddr());
                    } else {
                        newCallLogParam.peerSipAddress = String.format("<sip:%s@%s>", dialString, sipConfig.getSipGtwyAddr());
                    }
                } else {
                    newCallLogParam.peerSipAddress = String.format("<sip:%s@%s>", dialString, sipConfig.getSipGtwyAddr());
                }
                CallManager.getCallLogsInteractor(this.callManager).createCallLog(newCallLogParam, new CallLogCreateCallback(this, userBinder));
            }
        }
    }

    @Override
    public void onError(int i, String str) {
        Log.i(CallManager.getTag(), "queryMeet: error with errorCode = {}, errorMessage = {}.", Integer.valueOf(i), str);
        // The caller hears of the failure, and the meet started for this call is left so it does
        // not stay open.
        this.callback.onError(i, str);
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
