/*
 * CallManager is a lazily created singleton that turns live meets from LiveMeetManager into call
 * sessions and tracks call logs pushed by UserCallLogsInteractor. Its public methods each start an
 * asynchronous chain: start or join a meet, wait for audio auto-join, query the meet's binder,
 * sometimes create a call log, and finally store a CallSessionController and return it through the
 * caller's ApiCallback. At each step tryCancelCall checks whether that callback was marked
 * canceled, and if so it leaves the meet and stops the chain. The chains share callSession (at
 * most one live session), lastIncomingCall (which gates ringing) and the incoming and outgoing
 * Call maps that log events reuse. setCallListener with a non-null listener must come first, since
 * it creates the log subscription that feeds onUserCallLogsCreated and onUserCallLogsUpdated;
 * passing null tears that state down.
 */
package com.belrazo.call;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.call3.CallSessionController;
import com.belrazo.call4.CallState;
import com.belrazo.calls.CallsListener;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CallManager implements UserCallLogsInteractor.OnUserCallLogCallback {
    /**
     * getTag returns this value, so the helper callbacks in this package log under the same tag.
     */
    private static final String TAG = "a";
    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile CallManager sInstance;
    /**
     * The single active call session. ensureCallSessionNull drops it once its meet is no longer in
     * progress, and onUserCallLogsUpdated drops it when its call reaches a terminal state.
     */
    private CallSessionController callSession;
    // Calls keyed by call id: call type 20 (handled as incoming) and call type 10
    private Map<String, Call> incomingCalls = new HashMap();
    /**
     * Holds Call objects built from logs with call type 10, keyed by call id, so repeated log
     * events for one id reuse the same Call.
     */
    private Map<String, Call> outgoingCalls = new HashMap();
    // Callbacks of canceled calls, keyed by the callback's hash code
    private SparseBooleanArray canceledCallbacks = new SparseBooleanArray();
    /**
     * It is created and subscribed in setCallListener(non-null) and cleaned up and nulled by
     * setCallListener(null). MeetQueryCallback creates no call log while it is null.
     */
    private UserCallLogsInteractor callLogsInteractor;
    private CallsListener callsListener;
    /**
     * The incoming call currently offered to the listener; while it is set, handleIncomingCall
     * rings for no other call. It is cleared when that call's log turns CANCELED, DECLINED,
     * NO_ANSWER, ENDED or FAILED, when its stale session is dropped, or on teardown.
     */
    private Call lastIncomingCall;

    /**
     * The unsynchronized check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static CallManager getInstance() {
        if (sInstance == null) {
            synchronized (CallManager.class) {
                if (sInstance == null) {
                    sInstance = new CallManager();
                }
            }
        }
        return sInstance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors give MeetQueryCallback and CallLogCreateCallback, in the same
     * package, access to private state and to tryCancelCall.
     */
    public static UserCallLogsInteractor getCallLogsInteractor(CallManager callManager) {
        return callManager.callLogsInteractor;
    }

    public static CallSessionController getCallSession(CallManager callManager) {
        return callManager.callSession;
    }

    public static CallSessionController setCallSession(CallManager callManager, CallSessionController callSession) {
        callManager.callSession = callSession;
        return callSession;
    }

    public static boolean tryCancelCallFor(CallManager callManager, ApiCallback apiCallback, UserCallLog userCallLog) {
        return callManager.tryCancelCall(apiCallback, userCallLog);
    }

    public User getUserById(String userId) {
        UserObject userObject = ContactsSearchApi.getInstance().getContactByUserId(userId);
        return userObject != null ? new UserImpl(userObject) : null;
    }

    public User getUserByPhoneNum(String phoneNumber) {
        UserObject userObject = ContactsSearchApi.getInstance().getContactByPhoneNum(phoneNumber);
        return userObject != null ? new UserImpl(userObject) : null;
    }

    /**
     * PhoneNumberUtils.compare matches loosely, so formatting characters such as spaces or dashes
     * do not make two numbers differ. A null contact never matches.
     */
    public boolean isSamePhoneNumber(String phoneNumber, UserObject userObject) {
        return userObject != null && PhoneNumberUtils.compare(phoneNumber, userObject.getPhoneNum());
    }

    /**
     * An empty user id does nothing and calls neither callback. A completion with a null contact
     * is only logged and is not forwarded.
     */
    public void addContact(String userId, final ApiCallback<User> apiCallback) {
        if (!StringUtils2.isEmpty(userId)) {
            ContactsSearchApi.getInstance().addContactWithUserId(userId, new Interactor.Callback<UserContact>() {
                @Override
                public void onCompleted(UserContact userContact) {
                    Log.i(TAG, "addContactWithUserId: completed");
                    if (apiCallback != null && userContact != null) {
                        apiCallback.onCompleted(new UserImpl(userContact));
                    }
                }

                @Override
                public void onError(int i, String str) {
                    Log.e(TAG, "onError: errorCode={}, message={}", Integer.valueOf(i), str);
                    if (apiCallback != null) {
                        apiCallback.onError(i, str);
                    }
                }
            });
        }
    }

    /**
     * Every step of the start and join chains calls this, and it returns false without side
     * effects unless the callback is marked canceled. On a canceled callback it sends status 200
     * for the given call log, if there is one, leaves or ends the current meet and removes the
     * mark, so one cancel acts only once. Callers stop their chain when it returns true.
     */
    private boolean tryCancelCall(ApiCallback apiCallback, UserCallLog userCallLog) {
        if (!isCallCanceled(apiCallback)) {
            return false;
        }
        Log.i(TAG, "tryCancelCall: cancel -> {}", apiCallback);
        if (userCallLog != null) {
            Log.i(TAG, "tryCancelCall: update call status to CANCELED. calllog={}", userCallLog);
            // The result of the log update is only logged; cancellation goes on without waiting
            // for it.
            InteractorFactory.getInstance().makeUserCallLogsInteractor().updateCallLog(userCallLog, 200, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "tryCancelCall: completed");
                }

                @Override
                public void onError(int i, String str) {
                    Log.e(TAG, "tryCancelCall: errorCode={}, message={}", Integer.valueOf(i), str);
                }
            });
        }
        LiveMeetManager.getInst().leaveOrEndMeet(null);
        removeCanceledCallback(apiCallback);
        return true;
    }

    private boolean isCallCanceled(ApiCallback apiCallback) {
        // Marks are keyed by hashCode, so two distinct callbacks with equal hash codes share one
        // mark. A null callback is never canceled.
        return apiCallback != null && this.canceledCallbacks.get(apiCallback.hashCode());
    }

    private void removeCanceledCallback(ApiCallback apiCallback) {
        if (apiCallback != null) {
            Log.i(TAG, "removeCanceledCallback: apiCallback={}", apiCallback);
            this.canceledCallbacks.delete(apiCallback.hashCode());
        }
    }

    /**
     * An empty number throws. A number with no dialable characters left after filtering only logs
     * a warning and calls neither callback. Otherwise a PBX meet starts if no live session exists,
     * and a live session is reported as error -3000.
     */
    public void startPBXCall(User user, String number, ApiCallback<CallSessionController> apiCallback) {
        UserObject userObject;
        Log.i(TAG, "startPBXCall: user={}, number={}", user, number);
        if (!StringUtils2.isEmpty(number)) {
            // Only digits, '*', '#' and '+' are kept; for example "+1 (555) 010-9999" becomes
            // "+15550109999". Here the result only serves the empty check. The raw string is
            // passed on and filtered again in MeetQueryCallback.
            String dialString = number.replaceAll("[^0-9*#+]", "");
            Log.i(TAG, "startPBXCall: dialString={}", dialString);
            if (StringUtils2.isEmpty(dialString)) {
                Log.w(TAG, "startPBXCall: empty number");
            } else if (ensureCallSessionNull()) {
                MxSessionProvider.MxSessionConfig mxSessionConfig = new MxSessionProvider.MxSessionConfig();
                mxSessionConfig.topic = ApplicationDelegate.getString(R.string._s_Call, UserNameUtil.getFirstName(MyProfileInteractorImpl.getInstance().getCurrentUser()));
                mxSessionConfig.isUCCall = true;
                LiveMeetManager.getInst().setMeetFlags(true, false);
                if (user != null) {
                    // The cast assumes that any non-null User passed in is a UserImpl.
                    userObject = ((UserImpl) user).getUserObject();
                } else {
                    userObject = null;
                }
                startPbxMeet(mxSessionConfig, userObject, number, apiCallback);
            } else if (apiCallback != null) {
                apiCallback.onError(-3000, "Existing call session");
            }
        } else {
            throw new IllegalArgumentException("The number must not be empty!");
        }
    }

    /**
     * No session is built when the meet starts. Only after audio auto-join does makeUserCallLog
     * query the meet and create the outgoing log, which CallLogCreateCallback then turns into the
     * session. If audio join fails, the caller gets the error and the meet is left, so no meet
     * stays open without a call.
     */
    private void startPbxMeet(MxSessionProvider.MxSessionConfig mxSessionConfig, final UserObject userObject, final String number, final ApiCallback<CallSessionController> apiCallback) {
        LiveMeetManager.getInst().startMeet(mxSessionConfig, null, false, new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStartFailed(int i, String str) {
                if (apiCallback != null) {
                    apiCallback.onError(i, str);
                }
            }

            @Override
            public void onMeetStarted(String str) {
                // The result is ignored; the meet-started event is only a point where a cancel can
                // take effect.
                CallManager.this.tryCancelCall(apiCallback, null);
            }
        }, new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override
            public void onAudioAutoJoinFailed(SessionError sessionError) {
                if (apiCallback != null) {
                    apiCallback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
                }
                LiveMeetManager.getInst().leaveOrEndMeet(null);
            }

            @Override
            public void onAudioAutoJoined() {
                if (!CallManager.this.tryCancelCall(apiCallback, null)) {
                    CallManager.this.makeUserCallLog(LiveMeetManager.getInst().getMeetId(), userObject, number, apiCallback);
                }
            }
        });
    }

    /**
     * Returns true when a new call may start. A session whose meet is missing or not in progress
     * is stale and is discarded. If it held lastIncomingCall, that is cleared as well, so a
     * finished call does not keep blocking new incoming calls. The method returns false only while
     * the session's meet is actually in progress.
     */
    private boolean ensureCallSessionNull() {
        if (this.callSession == null) {
            return true;
        }
        MeetSession meetSession = this.callSession.getMeetSession();
        if (meetSession == null || meetSession.getMeet() == null || !meetSession.getMeet().isInProgress()) {
            Log.i(TAG, "ensureCallSessionNull: the last call session is invalid");
            Call call = this.lastIncomingCall;
            if (call != null && call.equals(this.callSession.getCall())) {
                Log.i(TAG, "ensureCallSessionNull: reset last incoming call");
                this.lastIncomingCall = null;
            }
            this.callSession = null;
            return true;
        }
        Log.w(TAG, "ensureCallSessionNull: a session is in-progress");
        return false;
    }

    /**
     * The call takes one of two paths. Without a meet id, a new meet is started when no live
     * session exists; on start the log is marked CONNECTING with the new meet and binder ids, then
     * the session is built. With a meet id, CONNECTING is written first, the existing meet is
     * joined only after that write succeeds, and audio join writes CONNECTED. A null call returns
     * without calling the callback.
     */
    public void joinCall(final Call call, final ApiCallback<CallSessionController> apiCallback) {
        Log.i(TAG, "joinCall() called with: call = {}, apiCallback = {}", call, apiCallback);
        if (call == null) {
            Log.w(TAG, "joinCall: <call> cannot be null!");
            return;
        }
        LiveMeetManager.getInst().setMeetFlags(true, false);
        // This join callback is used only on the path with an existing meet id. Personal room
        // joins are ignored.
        final LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback = new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {
            }

            @Override
            public void onMeetJoinFailed(int i, String str) {
                Log.e(TAG, "joinCall() called with: call = {}, apiCallback = {}", call, apiCallback);
                if (apiCallback != null) {
                    apiCallback.onError(i, str);
                }
            }

            @Override
            public void onMeetJoined(String str) {
                Log.i(TAG, "joinCall() success.");
                if (!CallManager.this.tryCancelCall(apiCallback, null)) {
                    CallManager.this.makeCallSession(call, str, apiCallback);
                }
            }
        };
        if (StringUtils2.isEmpty(call.getMeetId())) {
            // When a live session already exists, this path does nothing further and neither
            // callback fires.
            if (ensureCallSessionNull()) {
                MxSessionProvider.MxSessionConfig mxSessionConfig = new MxSessionProvider.MxSessionConfig();
                mxSessionConfig.topic = ApplicationDelegate.getString(R.string._s_Call, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
                mxSessionConfig.isUCCall = true;
                LiveMeetManager.getInst().setMeetFlags(true, false);
                LiveMeetManager.getInst().startMeet(mxSessionConfig, null, false, new LiveMeetManager.OnMeetStartCallback() {
                    @Override
                    public void onMeetStartFailed(int i, String str) {
                        Log.i(TAG, "onMeetStartFailed: errCode={}, errMsg={}", Integer.valueOf(i), str);
                        if (apiCallback != null) {
                            apiCallback.onError(i, str);
                        }
                    }

                    @Override
                    public void onMeetStarted(String str) {
                        Log.i(TAG, "joinCall() success.");
                        if (!CallManager.this.tryCancelCall(apiCallback, null)) {
                            // The meet id and binder id are written to the call log before the
                            // session is built, so the log points at the meet that was just
                            // started.
                            CallSessionController.updateCallLogDetails(call, CallState.CONNECTING, LiveMeetManager.getInst().getMeetId(), LiveMeetManager.getInst().getMeetBinderId(), null);
                            CallManager.this.makeCallSession(call, str, apiCallback);
                        }
                    }
                }, new LiveMeetManager.OnAudioAutoJoinCallback() {
                    @Override
                    public void onAudioAutoJoined() {
                        Log.i(TAG, "onAudioAutoJoined");
                        // On this path the session was already built in onMeetStarted, so audio
                        // auto-join is only a cancel point.
                        CallManager.this.tryCancelCall(apiCallback, null);
                    }

                    @Override
                    public void onAudioAutoJoinFailed(SessionError sessionError) {
                        Log.e(TAG, "onAudioAutoJoinFailed: errorCode={}, errorMessage={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
                        // A failed audio join marks the call log FAILED and leaves the meet that
                        // was just started.
                        CallSessionController.updateCallLog2(call, CallState.FAILED, null);
                        LiveMeetManager.getInst().leaveOrEndMeet(null);
                    }
                });
            }
        } else {
            final LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback = new LiveMeetManager.OnAudioAutoJoinCallback() {
                @Override
                public void onAudioAutoJoinFailed(SessionError sessionError) {
                    Log.e(TAG, "onAudioAutoJoinFailed: errorCode={}, errorMessage={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
                    CallSessionController.updateCallLog2(call, CallState.FAILED, null);
                    LiveMeetManager.getInst().leaveOrEndMeet(null);
                }

                @Override
                public void onAudioAutoJoined() {
                    Log.i(TAG, "onAudioAutoJoined");
                    // CONNECTED is written only if the call was not canceled and still has a meet
                    // id. If that write fails, the caller gets the error and the meet is left.
                    if (!CallManager.this.tryCancelCall(apiCallback, null) && !StringUtils2.isEmpty(call.getMeetId())) {
                        CallSessionController.updateCallLog2(call, CallState.CONNECTED, new Interactor.Callback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                            }

                            @Override
                            public void onError(int i, String str) {
                                if (apiCallback != null) {
                                    apiCallback.onError(i, str);
                                }
                                LiveMeetManager.getInst().leaveOrEndMeet(null);
                            }
                        });
                    }
                }
            };
            // Joining waits for CONNECTING to be stored, so a failed update reports the error and
            // never joins the meet.
            CallSessionController.updateCallLog2(call, CallState.CONNECTING, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    LiveMeetManager.getInst().joinMeet(call.getMeetId(), false, onMeetJoinCallback, onAudioAutoJoinCallback);
                }

                @Override
                public void onError(int i, String str) {
                    if (apiCallback != null) {
                        apiCallback.onError(i, str);
                    }
                }
            });
        }
    }

    /**
     * A non-null listener starts contact search and subscribes to the current user's call logs
     * with this manager as the receiver, so later log events reach onUserCallLogsCreated and
     * onUserCallLogsUpdated. Null cleans up contacts and drops the session, the pending incoming
     * call, both call maps and the interactor.
     */
    public void setCallListener(CallsListener callsListener) {
        this.callsListener = callsListener;
        if (callsListener != null) {
            ContactsSearchApi.getInstance().initialize();
            this.callLogsInteractor = InteractorFactory.getInstance().makeUserCallLogsInteractor();
            this.callLogsInteractor.init(MyProfileInteractorImpl.getInstance().getCurrentUser(), this);
            // Both result callbacks are empty; the log data itself arrives through the
            // OnUserCallLogCallback methods this class implements.
            this.callLogsInteractor.subscribeCallLogs(new Interactor.Callback<List<UserCallLog>>() {
                @Override
                public void onCompleted(List<UserCallLog> list) {
                }

                @Override
                public void onError(int i, String str) {
                }
            });
            return;
        }
        ContactsSearchApi.getInstance().cleanup();
        this.callSession = null;
        this.lastIncomingCall = null;
        this.incomingCalls.clear();
        this.outgoingCalls.clear();
        UserCallLogsInteractor interactor = this.callLogsInteractor;
        if (interactor != null) {
            interactor.cleanup();
            this.callLogsInteractor = null;
        }
    }

    /**
     * Looks up the meet's binder by meet id, wraps it in a MeetSessionImpl, stores the new
     * CallSessionController as callSession and returns it. apiCallback must be non-null here,
     * since it is called without a check.
     */
    private void makeCallSession(final Call call, final String str, final ApiCallback<CallSessionController> apiCallback) {
        InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(str, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                Log.i(TAG, "queryMeet: completed");
                if (!CallManager.this.tryCancelCall(apiCallback, null)) {
                    CallManager.this.callSession = new CallSessionController(call, new MeetSessionImpl(userBinder));
                    apiCallback.onCompleted(CallManager.this.callSession);
                }
            }

            @Override
            public void onError(int i, String str) {
                Log.i(TAG, "makeCallSession error with errorCode = {}, errorMessage = {}.", Integer.valueOf(i), str);
                apiCallback.onError(i, str);
            }
        });
    }

    /**
     * The MeetQueryCallback creates the outgoing call log after the query, and its
     * CallLogCreateCallback then sets the session and completes apiCallback.
     */
    private void makeUserCallLog(String meetId, UserObject userObject, String number, ApiCallback<CallSessionController> apiCallback) {
        InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new MeetQueryCallback(this, apiCallback, meetId, number, userObject));
    }

    /**
     * Each new log becomes a Call in the map for its type, and an existing entry is reused. Only
     * the first type 20 call in the batch may ring, and only if it is INITIALIZED or RINGING. Type
     * 10 calls are only recorded. Example: batch [type 10 A, type 20 B RINGING, type 20 C] stores
     * all three and passes only B to handleIncomingCall.
     */
    @Override
    public void onUserCallLogsCreated(List<UserCallLog> list) {
        Call call;
        if (list != null && !list.isEmpty()) {
            ArrayList incomingBatch = new ArrayList();
            for (UserCallLog userCallLog : list) {
                if (userCallLog != null) {
                    int callType = userCallLog.getCallType();
                    if (callType == 20) {
                        Call knownCall = this.incomingCalls.get(userCallLog.getCallId());
                        if (knownCall == null) {
                            call = new Call(userCallLog);
                            this.incomingCalls.put(userCallLog.getCallId(), call);
                        } else {
                            call = knownCall;
                        }
                        incomingBatch.add(call);
                    } else if (callType == 10) {
                        Call knownOutgoing = this.outgoingCalls.get(userCallLog.getCallId());
                        if (knownOutgoing == null) {
                            Call newOutgoing = new Call(userCallLog);
                            this.outgoingCalls.put(userCallLog.getCallId(), newOutgoing);
                        }
                    }
                }
            }
            if (!incomingBatch.isEmpty()) {
                Call firstIncoming = (Call) incomingBatch.get(0);
                Log.i(TAG, "onUserCallLogsCreated: call={}", firstIncoming);
                if (firstIncoming != null && (firstIncoming.getCallStatus() == CallState.INITIALIZED || firstIncoming.getCallStatus() == CallState.RINGING)) {
                    handleIncomingCall(firstIncoming);
                }
            }
        }
    }

    /**
     * The call is ignored while a live session or any meet is in progress, or while another call
     * is pending in lastIncomingCall. Otherwise it becomes the pending call, its log is set to
     * RINGING, and the listener gets onCallsReceived after that update. If the update fails but
     * the call already shows RINGING, the listener is still notified.
     */
    private void handleIncomingCall(final Call call) {
        Log.i(TAG, "handleIncomingCall: begin");
        if (!ensureCallSessionNull() || LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "handleIncomingCall: already in a call/meet!");
            return;
        }
        boolean isNewCall = true;
        // Only one incoming call may be pending at a time; another call rings only after this slot
        // is freed.
        if (this.lastIncomingCall == null) {
            Log.i(TAG, "handleIncomingCall: received a new call");
            this.lastIncomingCall = call;
        } else {
            Log.w(TAG, "handleIncomingCall: call existing");
            isNewCall = false;
        }
        if (isNewCall) {
            CallSessionController.updateCallLog2(call, CallState.RINGING, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "handleIncomingCall: completed");
                    if (CallManager.this.callsListener != null) {
                        CallManager.this.callsListener.onCallsReceived(Arrays.asList(call));
                    }
                }

                @Override
                public void onError(int i, String str) {
                    Log.e(TAG, "handleIncomingCall: errorCode={}, message={}", Integer.valueOf(i), str);
                    if (call != null && call.getCallStatus() == CallState.RINGING) {
                        Log.i(TAG, "handleIncomingCall: already in ring");
                        if (CallManager.this.callsListener != null) {
                            CallManager.this.callsListener.onCallsReceived(Arrays.asList(call));
                        }
                    }
                }
            });
        }
        Log.i(TAG, "handleIncomingCall: end");
    }

    /**
     * Each type 20 or type 10 log is matched to its Call, which is created if missing; other types
     * are skipped. Matching calls may free the pending incoming slot and, when they belong to the
     * current session, update or end it. All matched calls are passed to onCallsUpdated in input
     * order, and that list can be empty when no log has one of those types.
     */
    @Override
    public void onUserCallLogsUpdated(List<UserCallLog> list) {
        Call call;
        if (list != null && !list.isEmpty()) {
            ArrayList updatedCalls = new ArrayList();
            for (UserCallLog userCallLog : list) {
                if (userCallLog != null) {
                    int callType = userCallLog.getCallType();
                    if (callType == 20) {
                        Call incomingCall = this.incomingCalls.get(userCallLog.getCallId());
                        if (incomingCall == null) {
                            incomingCall = new Call(userCallLog);
                            this.incomingCalls.put(userCallLog.getCallId(), incomingCall);
                        }
                        call = incomingCall;
                    } else if (callType == 10) {
                        call = this.outgoingCalls.get(userCallLog.getCallId());
                        if (call == null) {
                            call = new Call(userCallLog);
                            this.outgoingCalls.put(userCallLog.getCallId(), call);
                        }
                    } else {
                        call = null;
                    }
                    if (call != null) {
                        CallState callStatus = call.getCallStatus();
                        Call pendingCall = this.lastIncomingCall;
                        // These five statuses free the pending incoming slot so that the next call
                        // can ring.
                        if (pendingCall != null && pendingCall.equals(call) && (callStatus == CallState.CANCELED || callStatus == CallState.DECLINED || callStatus == CallState.NO_ANSWER || callStatus == CallState.ENDED || callStatus == CallState.FAILED)) {
                            this.lastIncomingCall = null;
                        }
                        CallSessionController callSessionController = this.callSession;
                        boolean isLastCallSession = callSessionController != null && call.equals(callSessionController.getCall());
                        Log.i(TAG, "onUserCallLogsUpdated: call={}, isLastCallSession={}", call, Boolean.valueOf(isLastCallSession));
                        if (isLastCallSession) {
                            // For PSTN calls only ENDED, DECLINED, CANCELED and NO_ANSWER are
                            // forwarded to the session's call through updateCallStatus; other
                            // statuses are not.
                            if (call.isPstnCall()) {
                                if (callStatus == CallState.ENDED) {
                                    CallSessionController.updateCallStatus(call, CallState.ENDED);
                                } else if (callStatus == CallState.DECLINED) {
                                    CallSessionController.updateCallStatus(call, CallState.DECLINED);
                                } else if (callStatus == CallState.CANCELED) {
                                    CallSessionController.updateCallStatus(call, CallState.CANCELED);
                                } else if (callStatus == CallState.NO_ANSWER) {
                                    CallSessionController.updateCallStatus(call, CallState.NO_ANSWER);
                                }
                            }
                            // Only the host ends the background meet here. A non-host stays in the
                            // meet, yet the session reference is still dropped below on a terminal
                            // status.
                            if (callStatus.isTerminal() && LiveMeetManager.getInst().isHost()) {
                                Log.i(TAG, "onUserCallLogsUpdated: end background meet");
                                LiveMeetManager.getInst().leaveOrEndMeet(null);
                            }
                            if (callStatus.isTerminal()) {
                                this.callSession = null;
                            }
                        }
                        updatedCalls.add(call);
                    }
                }
            }
            CallsListener callsListener = this.callsListener;
            if (callsListener != null) {
                callsListener.onCallsUpdated(updatedCalls);
            }
        }
    }

    /**
     * Deleted logs are ignored; the call maps keep their entries.
     */
    @Override
    public void onUserCallLogsDeleted(List<UserCallLog> list) {
    }

    /**
     * Subscribes a short-lived contacts interactor and looks for the first contact whose unique id
     * and org id both match; TextUtils.equals counts two nulls as equal. The interactor is then
     * cleaned up and the match, or null, is returned. apiCallback must be non-null.
     */
    public void getContactWithUniqueId(final String uniqueId, final String orgId, final ApiCallback<User> apiCallback) {
        Log.i(TAG, "getContactWithUniqueId() called() with uniqueId = {}, orgId = {}, callback = {}", uniqueId, orgId, apiCallback);
        final UserContactsInteractor contactsInteractor = InteractorFactory.getInstance().makeUserContactsInteractor();
        contactsInteractor.init(SdkFactory.getBinderSdk(), null);
        contactsInteractor.subscribe(new Interactor.Callback<Collection<UserContact>>() {
            @Override
            public void onCompleted(Collection<UserContact> collection) {
                Log.i(TAG, "getContactWithUniqueId() subscribe contacts success with contact size = {}", Integer.valueOf(collection.size()));
                UserImpl userImpl = null;
                Iterator it = collection.iterator();
                while (true) {
                    if (it.hasNext()) {
                        UserContact userContact = (UserContact) it.next();
                        if (userContact != null && TextUtils.equals(uniqueId, userContact.getUniqueId()) && TextUtils.equals(orgId, userContact.getOrgId())) {
                            userImpl = new UserImpl(userContact);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                contactsInteractor.cleanup();
                apiCallback.onCompleted(userImpl);
            }

            @Override
            public void onError(int i, String str) {
                Log.e(TAG, "getContactWithUniqueId() subscribe failed with errorCode = {}, errorMsg = {}", Integer.valueOf(i), str);
                contactsInteractor.cleanup();
                apiCallback.onError(i, str);
            }
        });
    }

    /**
     * Only the server log is set to DECLINED. Local state such as lastIncomingCall changes only
     * when that DECLINED update arrives through onUserCallLogsUpdated.
     */
    public void rejectCall(Call call, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "rejectCall() called with: call = {}, apiCallback = {}", call, apiCallback);
        CallSessionController.updateCallLog2(call, CallState.DECLINED, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (apiCallback != null) {
                    apiCallback.onCompleted(null);
                }
            }

            @Override
            public void onError(int i, String str) {
                if (apiCallback != null) {
                    apiCallback.onError(i, str);
                }
            }
        });
    }
}
