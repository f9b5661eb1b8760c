/*
 * Shows the signed-in user's completed call history and voicemail state on a CallLogsView, and
 * starts outgoing PBX calls from a log entry. initialize connects this object to the call-log
 * interactor, the profile interactor and the event bus. retry re-reads the SIP registration and
 * calls refreshView, which checks the SIP configuration and the PBX connection before it loads
 * logs. Load results and the later create, update and delete callbacks all pass through
 * callLogsById, a cache keyed by call id that holds one Call per log and is locked by
 * synchronizing on the map itself. cleanup undoes what initialize registered, and onViewDestroy
 * only drops the view, so later callbacks do nothing.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.model.interactor.UserCallLogsInteractorImpl;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.SipConfig;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.call.CallManager;
import com.belrazo.call2.CallSession;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.sdk2.meet.model.CallUtils;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogsPresenterImpl implements CallLogsPresenter, UserCallLogsInteractor.OnUserCallLogCallback,
        MyProfileInteractor.OnMyProfileCallback {
    private static final String TAG = "CallLogsPresenterImpl";
    private UserCallLogsInteractor callLogsInteractor;
    private CallLogsView view;
    /**
     * False until the first load subscribes; after that, loads only retrieve, so one subscription
     * is made per initialize/cleanup cycle, and cleanup resets it.
     */
    private boolean isSubscribed = false;
    /**
     * SIP registration state read in initialize and again in retry; it picks between the retry
     * screen and loading logs, and between the blank and no-logs empty states.
     */
    private boolean isPbxConnected;
    /**
     * Raw map from call id to Call; values are cast back to Call when read, and the map is also
     * the lock for every cache change.
     */
    private Map callLogsById = new HashMap();

    @Override
    public void onViewCreate(CallLogsView callLogsView) {
        this.view = callLogsView;
    }

    @Override
    public void initialize(Void aVoid) {
        // With no current user no interactor is created, so callLogsInteractor stays null; the
        // remove and cleanup paths check for that.
        Me user = MyProfileInteractorImpl.getInstance().getCurrentUser();
        if (user != null) {
            callLogsInteractor = new UserCallLogsInteractorImpl();
            callLogsInteractor.init(user, this);
        }
        isPbxConnected = MyProfileInteractorImpl.getInstance().isSipRegistered();
        MyProfileInteractorImpl.getInstance().addMyProfileCallback(this);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onProfileUpdated() {
        // Availability needs both a configured SIP voicemail and unread voicemail, and the count
        // is pushed only when the entry is shown.
        if (view != null) {
            view.showVoiceMail(isVoiceMailAvailable());
            if (isVoiceMailAvailable()) {
                view.setVoiceMailCount(MyProfileInteractorImpl.getInstance().getUnreadVoiceMailCount());
            }
        }
    }

    @Override
    public void onUserCallLogsCreated(List<UserCallLog> list) {
        // Locking the map keeps these callbacks and handleCallLogs from editing the cache at the
        // same time.
        synchronized (callLogsById) {
            if (view == null || list == null) {
                return;
            }
            List<Call> calls = new ArrayList<>();
            for (UserCallLog callLog : list) {
                // Not display the uncompleted call logs;
                if (!callLog.isCallCompleted()) {
                    continue;
                }

                // Entries with a peer user but no SIP address are never cached or shown.
                if (isPeerSipOnly(callLog)) {
                    continue;
                }

                // An existing Call for the id is reused, so a log that is created and then updated
                // reaches the view as the same Call object.
                Call call = (Call) callLogsById.get(callLog.getCallId());
                if (call == null) {
                    call = new Call(callLog);
                    callLogsById.put(callLog.getCallId(), call);
                }
                calls.add(call);
            }
            // The view gets only the filtered entries, which can be an empty list if every log was
            // skipped.
            view.notifyItemsAdded(calls);
        }
    }

    @Override
    public void onUserCallLogsUpdated(List<UserCallLog> list) {
        synchronized (callLogsById) {
            if (view == null || list == null) {
                return;
            }

            List<Call> calls = new ArrayList<>();
            for (UserCallLog callLog : list) {
                // Not display the uncompleted call logs;
                if (!callLog.isCallCompleted()) {
                    continue;
                }

                if (isPeerSipOnly(callLog)) {
                    continue;
                }

                // An updated id that is not cached yet gets a new Call here, and it is still
                // reported through notifyItemsUpdated.
                Call call = (Call) callLogsById.get(callLog.getCallId());
                if (call == null) {
                    call = new Call(callLog);
                    callLogsById.put(callLog.getCallId(), call);
                }
                calls.add(call);
            }
            view.notifyItemsUpdated(calls);
        }
    }

    @Override
    public void onUserCallLogsDeleted(List<UserCallLog> list) {
        synchronized (callLogsById) {
            if (view == null || list == null) {
                return;
            }

            List<Call> calls = new ArrayList<>();
            for (UserCallLog callLog : list) {
                // Only ids that were cached are reported; deletes for unknown or filtered-out ids
                // are ignored.
                Call call = (Call) callLogsById.remove(callLog.getCallId());
                if (call != null) {
                    calls.add(call);
                }
            }
            view.notifyItemsRemoved(calls);
            // Removing the last cached entry switches the view to the empty state.
            if (callLogsById.isEmpty()) {
                showNoCallLogsState();
            }
        }
    }

    @Override
    public void retry() {
        // Logs the old value before it is refreshed from the profile interactor.
        Log.i(TAG, "retry: mIsPBXConnected={}", isPbxConnected);
        isPbxConnected = MyProfileInteractorImpl.getInstance().isSipRegistered();
        refreshView();
    }

    @Override
    public void makeCall(final Call call) {
        if (call == null) {
            Log.w(TAG, "makeCall: no call object");
            return;
        }
        // The branch is chosen from these two values: a peer user id with no number calls the
        // user; otherwise any number is dialled; with neither, only a warning is logged. For
        // example, id "u1" with number "" takes the user branch, and id "u1" with number "555"
        // takes the number branch.
        final String peerUserId = call.getPeerUserId();
        final String number = call.getSipUserName();
        Log.i(TAG, "makeCall: peerUserId={}", peerUserId);
        Log.i(TAG, "makeCall: number={}", number);
        final User targetUser;
        if (!StringUtils2.isEmpty(peerUserId)) {
            targetUser = CallManager.getInstance().getUserById(peerUserId);
        } else {
            targetUser = CallManager.getInstance().getUserByPhoneNum(number);
        }
        Log.i(TAG, "makeCall: contact={}", targetUser);

        if (!StringUtils2.isEmpty(peerUserId) && TextUtils.isEmpty(number)) {
            if (view != null) {
                view.showProgress();
            }
            // Progress is shown before the call starts asynchronously and is hidden on both
            // outcomes. On success the session is stored in PBXCallManager before the view
            // navigates to the call screen.
            LiveMeetManager.getInst().startPBXCall(targetUser, null, new ApiCallback<CallSession>() {
                @Override
                public void onCompleted(CallSession result) {
                    onCallSessionReady(result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (view != null) {
                        view.showCallFailedAlert();
                        view.hideProgress();
                    }
                }

                public void onCallSessionReady(CallSession callSession) {
                    PBXCallManager.getInstance().setCallSession(callSession);
                    if (view != null) {
                        view.navigateToPBXCall(targetUser);
                        view.hideProgress();

                    }
                }
            });
        } else if (!StringUtils2.isEmpty(number)) {
            if (view != null) {
                view.showProgress();
            }
            LiveMeetManager.getInst().startPBXCall(null, number, new ApiCallback<CallSession>() {
                @Override
                public void onCompleted(CallSession result) {
                    onCallSessionReady(result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (view != null) {
                        view.showCallFailedAlert();
                        view.hideProgress();
                    }
                }

                public void onCallSessionReady(CallSession callSession) {
                    PBXCallManager.getInstance().setCallSession(callSession);
                    if (view != null) {
                        view.navigateToPBXCall(number);
                        view.hideProgress();

                    }
                }
            });
        } else {
            Log.w(TAG, "makeCall: call failed!");
        }
    }

    @Override
    public void leaveVoiceMessage() {
        if (view == null) {
            return;
        }
        // The voicemail target comes from the SIP configuration; if the config or its voicemail
        // value is missing, nothing happens.
        final SipConfig config = SipConfig.build(MyProfileInteractorImpl.getInstance().getSIPConfiguration());
        Log.i(TAG, "leaveVoiceMessage: config={}", config);
        if (config != null && !StringUtils2.isEmpty(config.getSipVoiceMail())) {
            view.navigateToPBXCall(config.getSipVoiceMail());
        }
    }

    @Override
    public void removeCallLog(Call call) {
        // Deletes the given call, then also deletes every cached call that isSamePeer matches. The
        // cache itself is not changed here; entries leave it only when onUserCallLogsDeleted
        // reports them.
        if (callLogsInteractor != null) {
            callLogsInteractor.deleteCallLog(CallUtils.getCallLog(call), null);
        }
        synchronized (callLogsById) {
            for (Object key : callLogsById.keySet()) {
                Call cachedCall = (Call) callLogsById.get(key);
                if (cachedCall != null && cachedCall.isSamePeer(call)) {
                    if (callLogsInteractor != null) {
                        callLogsInteractor.deleteCallLog(CallUtils.getCallLog(cachedCall), null);
                    }
                }
            }
        }
    }

    @Override
    public void removeAllCallLogs() {
        // The cache is cleared and the empty state is shown at once, without waiting for
        // interactor callbacks.
        synchronized (callLogsById) {
            callLogsById.clear();
        }
        if (callLogsInteractor != null) {
            callLogsInteractor.clearLogs();
        }
        showNoCallLogsState();
    }

    /**
     * The remaining profile callbacks are intentionally empty; only onProfileUpdated affects this
     * screen.
     */
    @Override
    public void onEmailVerified() {

    }

    @Override
    public void onMeetRoomUpdated(BinderObject binderObject) {

    }

    @Override
    public void onUserUpgrading() {

    }

    @Override
    public void onUserUpgradeCompleted() {

    }

    @Override
    public void onUserOrgUpdated() {

    }

    @Override
    public void onOrgUpToDate() {

    }

    @Override
    public void onTagUpdated(MxTag tag) {

    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void cleanup() {
        // Reverses every registration made in initialize, so calling initialize again afterwards
        // starts a fresh subscription.
        BusProvider.getInstance().unregister(this);
        MyProfileInteractorImpl.getInstance().removeMyProfileCallback(this);
        if (callLogsInteractor != null) {
            callLogsInteractor.cleanup();
            callLogsInteractor = null;
        }
        isSubscribed = false;
    }

    private void loadCallLogs() {
        Log.i(TAG, "loadCallLogs: mIsSubscribed={}", isSubscribed);
        // The cache is cleared before every load, so the list is rebuilt from the response. The
        // first load subscribes and later loads retrieve once; both send their result to
        // handleCallLogs, and errors are only logged.
        if (callLogsInteractor == null) {
            return;
        }
        synchronized (callLogsById) {
            callLogsById.clear();
        }
        if (!isSubscribed) {
            callLogsInteractor.subscribeCallLogs(new Interactor.Callback() {

                public void onCallLogsLoaded(List objectList) {
                    handleCallLogs(objectList);
                }

                @Override
                public void onCompleted(Object result) {
                    onCallLogsLoaded((List) result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "subscribeCallLogs: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
            isSubscribed = true;
        } else {
            callLogsInteractor.retrieveCallLogs(new Interactor.Callback() {

                public void onCallLogsLoaded(List objectList) {
                    handleCallLogs(objectList);
                }

                @Override
                public void onCompleted(Object result) {
                    onCallLogsLoaded((List) result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "retrieveCallLogs: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    private void handleCallLogs(List objectList) {
        Log.i(TAG, "handleCallLogsResponse");
        // A null or empty response goes straight to the empty state without taking the lock.
        if (objectList == null || objectList.isEmpty()) {
            showNoCallLogsState();
            return;
        }
        synchronized (callLogsById) {

            for (Object obj : objectList) {
                final UserCallLog callLog = (UserCallLog) obj;
                // Not display the uncompleted call logs;
                if (!callLog.isCallCompleted()) {
                    continue;
                }

                if (isPeerSipOnly(callLog)) {
                    continue;
                }

                Call call = (Call) callLogsById.get(callLog.getCallId());
                if (call == null) {
                    call = new Call(callLog);
                    callLogsById.put(callLog.getCallId(), call);
                }
            }
            // If every entry was filtered out, the empty state is shown as well.
            if (callLogsById.isEmpty()) {
                showNoCallLogsState();
            } else {
                // The view receives a copy of the cached values in HashMap iteration order, not in
                // response order.
                if (view != null)
                    view.showCallLogs(new ArrayList(callLogsById.values()));
            }
        }
    }

    private void showNoCallLogsState() {
        // The PBX state picks blank versus no-call-logs, and voicemail visibility is refreshed in
        // both cases.
        if (isPbxConnected) {
            if (view != null)
                view.showBlank();
        } else {
            if (view != null)
                view.showNoCallLogs();
        }
        Log.i(TAG, "processNoCallLogs: mIsVoiceMailConfigured={}", isVoiceMailAvailable());
        if (view != null)
            view.showVoiceMail(isVoiceMailAvailable());
    }

    private boolean isVoiceMailAvailable() {
        return MyProfileInteractorImpl.getInstance().isSIPVoiceMailConfigured()
                && MyProfileInteractorImpl.getInstance().hasUnreadVoiceMail();
    }

    private boolean isPeerSipOnly(UserCallLog callLog) {
        // True only when the log has a peer user id but no SIP address; for example ("u1", "")
        // gives true, ("", "") gives false, and ("u1", "sip") gives false.
        return !StringUtils2.isEmpty(callLog.getPeerUserId()) && StringUtils2.isEmpty(callLog.getPeerSipAddress());
    }

    private void refreshView() {
        if (view == null) {
            return;
        }
        // Checks run in order: SIP configured, then PBX connected, then the voicemail header, then
        // the load; the first failing check shows its screen and stops.
        if (!MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
            Log.w(TAG, "refreshView: no sip configuration!");
            view.showNoUCConfiguration();
            return;
        }
        if (!isPbxConnected) {
            Log.w(TAG, "refreshView: failed to connect PBX!");
            view.showRetry();
            return;
        }
        Log.i(TAG, "refreshView: show call logs");
        view.showVoiceMail(isVoiceMailAvailable());
        if (isVoiceMailAvailable()) {
            view.setVoiceMailCount(MyProfileInteractorImpl.getInstance().getUnreadVoiceMailCount());
        }
        loadCallLogs();
    }

}
