/*
 * Runs one live meeting session by sending JSON requests through MxBinderSdk and turning its
 * replies and pushes into local state and listener calls. init must run first, since it stores the
 * sdk and listeners that almost every method uses. startMeet, or joinMeet after queryMeet looks up
 * the user board, sends a request. On success parseAndSubscribeSession records the meet board id
 * and meet key, then subscribes session events and chat comments. When the session reports ready,
 * roster and page subscriptions start and the caller gets the meet key. Roster, page and file
 * caches and several started/ready flags are shared by the handlers and the query methods, and
 * cleanup unsubscribes everything and drops the listeners.
 */
package com.belrazo.binder.model.interactor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.checklist.ErrorLogger;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost every request targets binderId as its object id, so the methods below only work after a
 * start or join has succeeded. Caches are filled by subscription callbacks rather than by the
 * query methods, which read them or read properties from the sdk.
 */
public class LiveSessionInteractorImpl implements LiveSessionInteractor {
    private static final String TAG = "LiveSessionInteractorImpl";
    /**
     * Set from board_id by parseAndSubscribeSession; null before that, and getMyRoster returns
     * null and several property readers return defaults while it is unset.
     */
    private String binderId;
    /**
     * Set from meet_key by parseAndSubscribeSession; leaveMeet and endMeet send it, and when it is
     * empty leaveMeet completes at once and endMeet sends nothing.
     */
    private String sessionKey;
    /**
     * Cached presenter that getPresenter replaces whenever the presenter_roster item read from the
     * sdk no longer matches its participant id.
     */
    private Participant presenter;
    /**
     * Holds the result of the latest getMyRoster call; each call looks it up again.
     */
    private SessionRoster myRoster;
    /**
     * Created once in init and reused as the request id of the comments subscription;
     * unsubscribeEvents unregisters it but keeps the value.
     */
    private String commentsSubscribeId;
    private BinderObject binderObject;
    /**
     * Built lazily by subscribeEvents, which attaches all event listeners only when it creates it;
     * cleanup tears it down and nulls it so the next subscribeEvents builds it again with
     * listeners bound to the new callback.
     */
    private LiveSessionEvents sessionEvents;

    /**
     * The three listeners below are nulled by cleanup, and every event handler reads them at event
     * time and skips delivery when they are null.
     */
    private OnLiveSessionEventListener liveSessionListener;
    private OnSessionRosterEventsListener rosterListener;
    private OnComponentStartedListener componentListener;
    /**
     * Ordered list of known pages, rebuilt by handlePagesResponse2 and adjusted by
     * handlePagesCreated and handlePagesDeleted; getAllPages hands out this same list, so callers
     * see later changes.
     */
    private List pageList = new ArrayList();
    /**
     * LinkedHashMap from file id to BinderFile, so getAllFiles returns files in the order they
     * were first stored.
     */
    private Map files;
    /**
     * Map from page id to BinderPage; besides pages from the page subscription, getSharingPage may
     * add placeholder pages here that never enter pageList.
     */
    private Map pagesById;
    /**
     * Request and subscribe id of the current page subscription; null when none is active.
     */
    private String pagesSubscribeId;
    /**
     * Latched to true by the first non-empty comments result and never reset here, so the Chat
     * component event fires at most once.
     */
    private boolean chatStarted;
    /**
     * Hold the last result of checkVideoAudioStatus so the Video and Audio component events fire
     * only on a change from false to true.
     */
    private boolean videoStarted;
    private boolean audioStarted;
    /**
     * Set and cleared only by the conference events registered in subscribeEvents; started and
     * updated both count as ready.
     */
    private boolean videoConfReady;
    private boolean audioConfReady;
    private boolean screenShareConfReady;
    private MxBinderSdk sdk;
    /**
     * Listeners for file and page events; most handlers iterate this list directly, while
     * handlePagesDeleted iterates a copy.
     */
    private List filePageListeners = new ArrayList();
    /**
     * Request and subscribe id of the current roster subscription; unsubscribeRosters nulls it.
     */
    private String rosterSubscribeId;
    /**
     * A Handler made with no Looper argument binds to the looper of the thread that constructs
     * this object; postServerLog posts here when called off the main thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Participants keyed by participant id, where ids come from SessionRoster.itemId2ParticipantId
     * or getParticipantId; entries are SessionRoster instances, which several methods cast to.
     */
    private HashMap rosters = new HashMap();

    /**
     * Only sets up the caches; sdk stays null until init, so request methods must not be called
     * before init.
     */
    public LiveSessionInteractorImpl() {
        Log.w(TAG, "LiveSessionInteractorImpl constructor");

        files = new LinkedHashMap();
        pagesById = new HashMap();
    }

    /**
     * Sends START_MEET built from the config; on success parseAndSubscribeSession takes over and
     * completes callback with the meet key only once the session reports ready, not when this
     * response arrives. A finished failure goes to callback.onError, and a response that is
     * neither success nor done is only logged, leaving the callback to a later response.
     */
    @Override
    public void startMeet(final MxSessionProvider.MxSessionConfig sessionConfig,
            final Interactor.Callback<String> callback) {
        Log.d(TAG, "startMeet topic=" + sessionConfig.topic + " meetBinderId="
                + sessionConfig.meetBinderId + " originalBinderId=" + sessionConfig.originalBinderId);
        JsonRequest request = new JsonRequest("START_MEET");
        RequestIdHelper.setRandomRequestId(request);
        // Empty topic and board ids are left out of the request rather than sent as empty values.
        if (!StringUtils2.isEmpty(sessionConfig.topic)) {
            request.addDataItem("topic", sessionConfig.topic);
        }
        if (!StringUtils2.isEmpty(sessionConfig.originalBinderId)) {
            request.addDataItem("original_board_id", sessionConfig.originalBinderId);
        }
        if (!StringUtils2.isEmpty(sessionConfig.meetBinderId)) {
            request.addDataItem("board_id", sessionConfig.meetBinderId);
        }
        // auto_recording is always sent, and is_flexible is always true for meets started here.
        request.addDataItem("auto_recording", sessionConfig.autoRecordEnabled);
        request.addDataItem("is_flexible", Boolean.TRUE);
        // Audio and UC calls carry a single tag with key API_MXCallFlag and value "true", the same
        // pair isUCMeet looks for; if building the JSONObject throws, the exception is printed and
        // the request goes out without tags.
        if (sessionConfig.isAudioCall || sessionConfig.isUCCall) {
            ArrayList tags = new ArrayList();
            JSONObject tagObj = new JSONObject();
            try {
                tagObj.put("key", "API_MXCallFlag");
                tagObj.put("value", Boolean.TRUE.toString());
                tags.add(tagObj);
                request.addDataItem("tags", tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A personal room supplies an existing meet key to the request.
        if (sessionConfig.personalRoom != null) {
            request.addDataItem("meet_key", sessionConfig.personalRoom.getSessionKey());
        }
        // iscall is sent as the UC flag only; an audio call that is not a UC call gets the tag
        // above but iscall false.
        request.addDataItem("iscall", sessionConfig.isUCCall);
        Log.i(TAG, "startMeet(), request=" + request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    parseAndSubscribeSession(response.getDatas(), callback);
                } else if (response.isRequestDone()) {
                    int errorCode = response.getErrorCode();
                    String desc = response.getErrorDescription();
                    ErrorLogger.logError("startMeet, OnResponse = ", errorCode, " desc=", desc,
                            TAG);
                    callback.onError(errorCode, desc);
                } else {
                    Log.e(TAG, "startMeet, OnResponse, the request is pending, waiting for success");
                }
            }
        });
    }

    /**
     * Must run before any other call: it stores the sdk used unguarded by most methods and the two
     * listeners events are forwarded to. A new comments subscribe id is generated on every init.
     */
    @Override
    public void init(MxBinderSdk sdk, OnLiveSessionEventListener listener,
            OnSessionRosterEventsListener rosterListener) {
        Log.w(TAG, "init");

        this.sdk = sdk;
        this.liveSessionListener = listener;
        this.rosterListener = rosterListener;
        this.commentsSubscribeId = UUID.randomUUID().toString();
    }

    /**
     * Order matters: session events are torn down first, then the comments, roster and page
     * subscriptions are unregistered through sdk, and only then are the listeners dropped, so any
     * event arriving late finds null listeners and is discarded. sdk, binderId and caches are
     * kept.
     */
    @Override
    public void cleanup() {
        Log.w(TAG, "cleanup");

        if (sessionEvents != null) {
            sessionEvents.cleanup();
            sessionEvents = null;
        }
        unsubscribeEvents();
        unsubscribeRosters();
        unsubscribePages();
        rosterListener = null;
        liveSessionListener = null;
        componentListener = null;
        presenter = null;
    }

    /**
     * Builds the JOIN_MEET request but does not send it here; queryMeet first looks up the user
     * board for the meet key and JoinMeetCallback receives that result together with the prepared
     * request and the caller's callback. With an empty sessionId queryMeet returns without sending
     * anything and without calling back.
     */
    @Override
    public void joinMeet(final String sessionId, final String rosterAlias,
            final Interactor.Callback<String> callback) {
        Log.d(TAG, "joinMeet sessionId=" + sessionId);
        final JsonRequest request = new JsonRequest("JOIN_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        // An empty meet key or roster alias is left out of the request.
        if (!TextUtils.isEmpty(sessionId)) {
            request.addDataItem("meet_key", sessionId);
        }
        if (!TextUtils.isEmpty(rosterAlias)) {
            request.addDataItem("my_roster_name", rosterAlias);
        }
        queryMeet(sessionId, new JoinMeetCallback(this, request, callback));
    }

    /**
     * Sends UPDATE_BOARD with iscall false for the current board. Without a binder id it returns
     * without calling the callback; otherwise success is judged by a SUCCESS code type and both
     * outcomes are also posted to the server log.
     */
    @Override
    public void switchToMeet(final Interactor.Callback<Void> callback) {
        if (StringUtils2.isEmpty(binderId)) {
            Log.w(TAG, "switchToMeet: no binder id!");
            return;
        }
        postLog("switchToMeet()");
        JsonRequest request = new JsonRequest("UPDATE_BOARD");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        request.addDataItem("iscall", Boolean.FALSE);
        Log.i(TAG, "switchToMeet(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    logMessage("switchToMeet() success!");
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    logMessage("switchToMeet() failed!");
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * A pending response is treated like success, so the caller is released without waiting for a
     * final reply. With no meet key nothing is sent and the callback, when present, completes with
     * true.
     */
    @Override
    public void leaveMeet(final Interactor.Callback<Boolean> callback) {
        postServerLog(TAG, "leaveMeet mSessionId=" + sessionKey);
        if (!TextUtils.isEmpty(sessionKey)) {
            JsonRequest request = new JsonRequest("LEAVE_MEET");
            RequestIdHelper.setRandomRequestId(request);
            request.addDataItem("meet_key", sessionKey);
            sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {

                @Override
                public void onResponse(JsonResponse resp, String requestId) {
                    if (resp.isRequestSuccess() || resp.isRequestPending()) {
                        callback.onCompleted(true);
                    } else {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onCompleted(true);
            } else {
                Log.w(TAG, "leaveMeet mSessionId is null!");
            }
        }
    }

    /**
     * Ignores responses that are not yet done, so the callback fires once on the final reply. With
     * no meet key no request is sent and the callback is not called.
     */
    @Override
    public void endMeet(final Interactor.Callback<Boolean> callback) {
        if (!TextUtils.isEmpty(sessionKey)) {
            JsonRequest request = new JsonRequest("END_MEET");
            RequestIdHelper.setRandomRequestId(request);
            request.addDataItem("meet_key", sessionKey);
            sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {

                @Override
                public void onResponse(JsonResponse resp, String requestId) {
                    // Pending replies return early here, so only a finished response can complete
                    // or fail the callback.
                    if (!resp.isRequestDone()) return;

                    if (resp.isRequestSuccess()) {
                        callback.onCompleted(true);
                    } else {
                        Log.w(TAG, "endMeet response=" + resp.toString());
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            });
        }
    }

    /**
     * binderId must be set before subscribeEvents, because LiveSessionEvents is built with it, and
     * before subscribeChatMessages, which reads it through getBinderId. The callback is passed on
     * and completed later from onSessionReady.
     */
    private void parseAndSubscribeSession(JsonResponseData datas, final Interactor.Callback callback) {
        binderId = datas.stringValueWithKey("board_id");
        binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        sessionKey = datas.stringValueWithKey("meet_key");
        Log.w(TAG, "parseAndSubscribeSession mBinderId=" + binderId + " mSessionId=" + sessionKey);

        subscribeEvents(callback);
        subscribeChatMessages();
    }

    /**
     * Creates LiveSessionEvents once and registers one listener per event group; each forwarder
     * reads the current listener through an accessor at event time. subscribeEvents on the events
     * object runs on every call, even when the object already existed and no new listeners were
     * attached.
     */
    private void subscribeEvents(final Interactor.Callback callback) {
        Log.w(TAG, "subscribeEvents");

        if (sessionEvents == null) {
            sessionEvents = new LiveSessionEvents(sdk, binderId);
            sessionEvents.setOnSessionEventCallback(new LiveSessionEvents.OnSessionEventListener() {

                // Presenter and host changes go to the roster listener, the other session events
                // to the live session listener.
                @Override
                public void onPresenterChange() {
                    postServerLog(TAG, "onPresenterChange");

                    if (rosterEventsListener() != null) {
                        rosterEventsListener().onPresenterChanged();
                    }
                }

                @Override
                public void onSessionLockStateChange() {
                    postServerLog(TAG, "onSessionLockStateChange");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionLockStateChange();
                    }
                }

                @Override
                public void onHostChange() {
                    postServerLog(TAG, "onPresenterChange");

                    if (rosterEventsListener() != null) {
                        rosterEventsListener().onHostChanged();
                    }
                }

                @Override
                public void onSessionEnded() {
                    Log.w(TAG, "onSessionEnded ");
                    postServerLog(TAG, "onSessionEnded");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionEnded();
                    }
                }

                // Roster and page subscriptions start only after the session is ready.
                // retrievePages gets no callback, so its first result only fills the caches; the
                // start or join callback then completes with the meet key.
                @Override
                public void onSessionReady() {
                    Log.w(TAG, "subscribeEvents->onSessionReady");
                    postServerLog(TAG, "onSessionReady retrieve pages");

                    subscribeRosterList();
                    retrievePages(null);

                    if (callback != null) {
                        callback.onCompleted(sessionKeyOf(LiveSessionInteractorImpl.this));
                    }
                }

                @Override
                public void onSessionExpired() {
                    Log.w(TAG, "onSessionExpired ");
                    postServerLog(TAG, "onSessionExpired");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionExpired();
                    }
                }

                @Override
                public void onSessionTimeEasped(long timeInSeconds) {
                    Log.w(TAG, "onSessionTimeElapsed timeInSeconds=" + timeInSeconds);
                    postServerLog(TAG, "onSessionTimeEasped timeInSeconds=" + timeInSeconds);

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionTimeElapsed(timeInSeconds);
                    }
                }

                @Override
                public void onSessionUpdated() {
                    Log.w(TAG, "onSessionUpdated ");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionUpdated();
                    }
                }
            });
            // disconnected lives in this listener instance: onReconnected is forwarded only after
            // at least one onDisconnected, and since the flag is never cleared, every later
            // reconnect is forwarded too.
            sessionEvents.setOnConnectionEventCallback(new LiveSessionEvents.OnConnectionEventListener() {
                private boolean disconnected = false;

                @Override
                public void onDisconnected() {
                    Log.d(TAG, "onDisconnected ");
                    postServerLog(TAG, "onDisconnected");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionDisconnected();
                    }

                    disconnected = true;
                }

                @Override
                public void onReconnected() {
                    Log.d(TAG, "onReconnected ");
                    postServerLog(TAG, "onReconnected isDisconnected=" + disconnected);

                    if (liveSessionListener() != null && disconnected) {
                        liveSessionListener().onSessionReconnected();
                    }
                }

                @Override
                public void onReconnectingTimeout() {
                    Log.d(TAG, "onReconnectingTimeout");
                    postServerLog(TAG, "onReconnectingTimeout");

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionReconnectingTimeout();
                    }
                }
            });
            // Voice conference readiness: updated and started set audioConfReady, ended clears it;
            // host mute and unmute are only logged.
            sessionEvents.setOnVoiceEventCallback(new LiveSessionEvents.OnVoiceEventListener() {
                @Override
                public void onAudioConfUpdated() {
                    postServerLog(TAG, "onAudioConfUpdated");
                    audioConfReady = true;
                }

                @Override
                public void onAudioConfStarted() {
                    postServerLog(TAG, "onAudioConfStarted");
                    audioConfReady = true;
                }

                @Override
                public void onAudioConfEnded() {
                    postServerLog(TAG, "onAudioConfEnded");
                    audioConfReady = false;
                }

                @Override
                public void onAudioMutedByHost() {
                    postServerLog(TAG, "onAudioMutedByHost");
                }

                @Override
                public void onAudioUnmutedByHost() {
                    postServerLog(TAG, "onAudioUnmutedByHost");
                }
            });
            // Video conference readiness follows the same rule as the voice conference: updated or
            // started sets it, ended clears it.
            sessionEvents.setOnVideoEventCallback(new LiveSessionEvents.OnVideoEventListener() {
                @Override
                public void onVideoConfUpdated() {
                    postServerLog(TAG, "onVideoConfUpdated");
                    videoConfReady = true;
                }

                @Override
                public void onVideoConfStarted() {
                    postServerLog(TAG, "onVideoConfStarted");
                    videoConfReady = true;
                }

                @Override
                public void onVideoConfEnded() {
                    postServerLog(TAG, "onVideoConfEnded");
                    videoConfReady = false;
                }
            });
            // Screen share conference readiness follows the same rule; a started screen share also
            // raises the ScreenShare component event, while pause, resume and stop are only
            // logged.
            sessionEvents.setOnScreenShareEventCallback(new LiveSessionEvents.OnScreenShareEventListener() {
                @Override
                public void onScreenShareConfEnded() {
                    postServerLog(TAG, "onScreenShareConfEnded");
                    screenShareConfReady = false;
                }

                @Override
                public void onScreenShareConfUpdated() {
                    postServerLog(TAG, "onScreenShareConfUpdated");
                    screenShareConfReady = true;
                }

                @Override
                public void onScreenShareConfStarted() {
                    postServerLog(TAG, "onScreenShareConfStarted");
                    screenShareConfReady = true;
                }

                @Override
                public void onScreenShareStarted(String pageItemId) {
                    postServerLog(TAG, "onScreenShareStarted pageItemId=" + pageItemId);

                    if (componentListenerOf(LiveSessionInteractorImpl.this) != null) {
                        componentListenerOf(LiveSessionInteractorImpl.this).onComponentStarted(
                                MxSession.ComponentType.ScreenShare);
                    }
                }

                @Override
                public void onScreenSharePaused() {
                    postServerLog(TAG, "onScreenSharePaused");
                }

                @Override
                public void onScreenShareResumed() {
                    postServerLog(TAG, "onScreenShareResumed");
                }

                @Override
                public void onScreenShareStopped(String pageItemId) {
                    postServerLog(TAG, "onScreenShareStopped pageItemId=" + pageItemId);
                }
            });
            // Laser pointer events are ignored. A page switch raises FilePresenting only when
            // isFileShareStarted holds, meaning page sharing is on and the shared page is not a
            // screen share page; otherwise the switch is just logged.
            sessionEvents.setOnDocumentShareEventCallback(new LiveSessionEvents.OnDocumentShareEventListener() {

                @Override
                public void onLaserPointerMoved(String fromRosterId, long page, long position) {
                }

                @Override
                public void onLaserPointerCleared(String fromRosterId) {
                }

                @Override
                public void onPageSharingStopped() {
                    postServerLog(TAG, "onPageSharingStopped");
                }

                @Override
                public void onPageSharingSwitched() {
                    if (isFileShareStarted()) {
                        Log.d(TAG, "onPageSharingSwitched fileShareStarted");
                        postServerLog(TAG, "onPageSharingSwitched fileShareStarted");

                        if (componentListenerOf(LiveSessionInteractorImpl.this) != null) {
                            componentListenerOf(LiveSessionInteractorImpl.this).onComponentStarted(
                                    MxSession.ComponentType.FilePresenting);
                        }
                    } else {
                        postServerLog(TAG, "onPageSharingSwitched there isn't sharing Page");
                        Log.e(TAG, "onPageSharingSwitched there isn't sharing page!!!");
                    }

                }
            });

            // Recording state changes are logged and passed through unchanged to the live session
            // listener.
            sessionEvents.setOnRecordEventListener(new LiveSessionEvents.OnRecordEventListener() {
                @Override
                public void onRecordStateChanged(int state) {
                    Log.i(TAG, "onRecordStateChanged state=" + state);
                    postServerLog(TAG, "onRecordStateChanged state=" + state);

                    if (liveSessionListener() != null) {
                        liveSessionListener().onSessionRecordStateChanged(state);
                    }
                }
            });
        }

        // Also runs when sessionEvents already existed, so a repeat subscribe reuses the listeners
        // registered the first time.
        sessionEvents.subscribeEvents();
    }

    @Override
    public String getBinderId() {
        return binderId;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public BinderObject getBinderObject() {
        return binderObject;
    }

    /**
     * participant must be a SessionRoster, since it is cast to read the roster id, and callback
     * must not be null, because both outcomes call it directly. Any non-success response, pending
     * included, is reported as an error.
     */
    @Override
    public void setPresenterTo(Participant participant, final Interactor.Callback<Boolean> callback) {
        postLog("setPresenterTo participant=" + participant);

        JsonRequest request = new JsonRequest("SET_PRESENTER");
        request.setObjectId(binderId);
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("roster_id", ((SessionRoster) participant).getId());

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    callback.onCompleted(true);
                } else {
                    Log.e(TAG, "setPresenterTo failed to set presenter to "
                            + ((SessionRoster) participant).getEmail());
                    logMessage("setPresenterTo error=" + response.getErrorDescription());
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Same contract as setPresenterTo, using SET_HOST: SessionRoster cast, non-null callback, and
     * any non-success reply reported as an error.
     */
    @Override
    public void setHostTo(Participant participant, final Interactor.Callback<Boolean> callback) {
        postLog("setHostTo participant=" + participant);
        JsonRequest request = new JsonRequest("SET_HOST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        request.addDataItem("roster_id", ((SessionRoster) participant).getId());

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    callback.onCompleted(true);
                } else {
                    Log.e(TAG,
                            "setHostTo failed to set host to "
                                    + ((SessionRoster) participant).getEmail());
                    logMessage("setHostTo failed error=" + response.getErrorDescription());
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Returns the cache list itself, not a copy, so it changes as page events arrive and is
     * cleared when the page subscription result is rebuilt.
     */
    @Override
    public List<EntityBase> getAllPages() {
        return pageList;
    }

    /**
     * Null ids return null; otherwise the cached page, which may be a placeholder added by
     * getSharingPage, or null when unknown.
     */
    @Override
    public BinderPage getPageById(String pageId) {
        if (pageId == null) return null;

        return (BinderPage) pagesById.get(pageId);
    }

    /**
     * A new list each call, in the LinkedHashMap's insertion order, so callers may change it
     * freely.
     */
    @Override
    public List<BinderFile> getAllFiles() {
        return new ArrayList<>(files.values());
    }

    /**
     * Drops any earlier page subscription, then registers a listener under a fresh id before
     * sending, so no reply can arrive unrouted. onExecute results go to handlePagesResponse2,
     * which rebuilds all caches and completes callback; onResponse results go to
     * handlePagesUpdate, which applies per-item operations.
     */
    @Override
    public void retrievePages(final Interactor.Callback<List<EntityBase>> callback) {
        postServerLog(TAG, "retrievePages");
        unsubscribePages();

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        pagesSubscribeId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(pagesSubscribeId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                handlePagesUpdate(resp);
            }

            @Override
            public void onExecute(JsonResponse resp, String requestId) {
                handlePagesResponse2(resp, callback);
            }
        });

        // The request id equals the subscribe id, which is how the sdk routes replies to the
        // listener registered above.
        request.setRequestId(pagesSubscribeId);
        request.setObjectId(binderId);
        request.setSubscribe(true);
        request.addFilter("is_load_pages");
        request.addDataItem("property", "files");
        Log.d(TAG, "retrievePages(), req=" + request);
        sdk.sendLongRequest(request);
    }

    /**
     * Sends MATCH_ROSTER with the first roster as item and the second as roster_id. When either
     * roster is null no request is sent and the callback gets error code 0 with a null message.
     */
    @Override
    public void sameUser(SessionRoster roster, SessionRoster otherRoster, final Interactor.Callback<Void> callback) {
        if (roster == null || otherRoster == null) {
            if (callback != null) {
                callback.onError(0, null);
            }
            return;
        }
        JsonRequest request = new JsonRequest("MATCH_ROSTER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        request.setItemId(roster.getId());
        request.addDataItem("roster_id", otherRoster.getId());
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends MEET_LOCK for the current board; only a SUCCESS code type completes, anything else
     * goes to onError, and a null callback is allowed.
     */
    @Override
    public void lockMeet(final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("MEET_LOCK");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        Log.i(TAG, "lockMeet: req={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Mirror of lockMeet with MEET_UNLOCK.
     */
    @Override
    public void unlockMeet(final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("MEET_UNLOCK");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        Log.i(TAG, "unlockMeet: req={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Reads recording_status from the sdk's board properties; returns 0 when init has not run.
     */
    @Override
    public int getRecordingState() {
        if (sdk == null) return 0;

        return sdk.getPropertyIntValue(binderId, null, "recording_status");
    }

    /**
     * Reads the is_presenter board property; false when init has not run.
     */
    @Override
    public boolean isPresenter() {
        if (sdk == null) {
            return false;
        }
        boolean isPresenter = sdk.getPropertyBoolValue(binderId, null, "is_presenter");
        Log.d(TAG, "isPresenter() isPresenter=" + isPresenter);
        return isPresenter;
    }

    /**
     * Reads the is_host board property; false when init has not run.
     */
    @Override
    public boolean isHost() {
        if (sdk == null) {
            return false;
        }
        return sdk.getPropertyBoolValue(binderId, null, "is_host");
    }

    /**
     * Reads the is_flexible board property, which startMeet always sends as true; false when init
     * has not run.
     */
    @Override
    public boolean isFlexible() {
        if (sdk == null) {
            return false;
        }
        return sdk.getPropertyBoolValue(binderId, null, "is_flexible");
    }

    /**
     * Requests the board's tags and returns whatever isCall holds when sendRequest returns; the
     * listener sets it to true when a tag built from the reply matches the API_MXCallFlag and
     * "true" pair that startMeet writes.
     */
    @Override
    public boolean isUCMeet() {
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        request.addDataItem("property", "tags");
        final AtomicBoolean isCall = new AtomicBoolean(false);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.isRequestSuccess()) {
                    JsonResponseData datas = resp.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> items = datas.datasWithKey("tags");
                        if (items != null) {
                            for (JsonResponseData tagData : items) {
                                BinderTag tag = new BinderTag();
                                String id = tagData.stringValueWithKey("id");
                                tag.setId(id);
                                tag.setObjectId(binderIdOf(LiveSessionInteractorImpl.this));
                                if ("API_MXCallFlag".equals(tag.getName())
                                        && Boolean.TRUE.toString().equals(tag.getValue())) {
                                    isCall.set(true);
                                }
                            }
                        }
                    }
                }
            }
        });
        return isCall.get();
    }

    /**
     * True once any comments have been seen by the comments subscription.
     */
    @Override
    public boolean isChatStarted() {
        return chatStarted;
    }

    /**
     * Scans every participant, including the local one, and returns true as soon as one has its
     * camera on; unlike checkVideoAudioStatus it does not skip myself.
     */
    @Override
    public boolean isVideoStarted() {
        Collection<Participant> rostersColl = rosters.values();
        boolean isStarted = false;
        for (Participant roster : rostersColl) {
            if (roster.getVideoStatus() == Participant.VideoStatus.InCameraOn) {
                isStarted = true;
                break;
            }
        }
        return isStarted;
    }

    /**
     * A participant counts as having audio when either its VoIP status or its call-in status is
     * anything other than None; the local participant is included.
     */
    @Override
    public boolean isAudioStarted() {
        Collection<Participant> rostersColl = rosters.values();
        boolean isStarted = false;
        for (Participant roster : rostersColl) {
            if (roster.getVoipStatus() != Participant.VoipStatus.None
                    || roster.getCallInStatus() != Participant.CallInStatus.None) {
                isStarted = true;
                break;
            }
        }
        return isStarted;
    }

    /**
     * True only when page sharing is on and the shared page exists and is not a screen share page.
     * Example: page_share_is_started true and page_share_sharing_page naming a document page gives
     * true; the same with a screen share page gives false.
     */
    @Override
    public boolean isFileShareStarted() {
        if (!isPageSwitched()) {
            return false;
        } else {
            BinderPage mDSPage = getSharingPage();
            if (mDSPage != null) {
                return !mDSPage.isScreenShare();
            }
        }

        return false;
    }

    /**
     * The three ready getters return flags set only by conference events from subscribeEvents.
     */
    @Override
    public boolean isVideoConfReady() {
        return videoConfReady;
    }

    @Override
    public boolean isAudioConfReady() {
        return audioConfReady;
    }

    @Override
    public boolean isScreenShareConfReady() {
        return screenShareConfReady;
    }

    /**
     * Mirror of isFileShareStarted: true only when page sharing is on and the shared page is a
     * screen share page.
     */
    @Override
    public boolean isScreenShareStarted() {
        if (!isPageSwitched()) {
            return false;
        } else {
            BinderPage mDSPage = getSharingPage();
            if (mDSPage != null) {
                return mDSPage.isScreenShare();
            }
        }

        return false;
    }

    /**
     * Returns an empty string rather than null when init has not run or no board is set.
     */
    @Override
    public String getSessionTopic() {
        if (sdk == null || TextUtils.isEmpty(binderId)) return "";

        return sdk.getPropertyStringValue(binderId, "", "topic");
    }

    @Override
    public boolean isMeetLocked() {
        return sdk.getPropertyBoolValue(binderId, "", "is_locked");
    }

    /**
     * Reads the presenter's roster item id and keeps the cached presenter only while its
     * participant id equals that value; otherwise a new SessionRoster is built for the item. The
     * result is built apart from the rosters map, so it may be a different object from the roster
     * entry for the same person.
     */
    @Override
    public Participant getPresenter() {
        if (sdk == null) {
            return null;
        }
        String itemid = sdk.getPropertyStringValue(binderId, null, "presenter_roster");
        if (presenter == null || !StringUtils2.isEqual(presenter.getParticipantId(), itemid)) {
            presenter = new SessionRoster(sdk, binderId, itemid);
        }
        return presenter;
    }

    /**
     * Looks for a participant other than the local one whose video is broadcasting.
     */
    @Override
    public boolean isOtherVideoStarted() {
        Collection<Participant> rostersColl = rosters.values();
        if (rostersColl != null) {
            for (Participant roster : rostersColl) {
                if (((SessionRoster) roster).isVideoBroadcasting() && !roster.isMyself()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the user board named by the user_board property, with the current user id as object
     * id; null when the property is empty.
     */
    @Override
    public UserBinder getUserBinder() {
        String id = sdk.getPropertyStringValue(binderId, "", "user_board");
        if (!StringUtils2.isEmpty(id)) {
            UserBinder ub = BinderUtils.createBinder(id);
            ub.setObjectId(sdk.getUserId());
            return ub;
        }
        return null;
    }

    /**
     * Sends REMOVE_ROSTER for the roster's id. A null roster returns without a request and without
     * calling back; a null callback is allowed.
     */
    @Override
    public void expelUser(SessionRoster roster, final Interactor.Callback<Void> callback) {
        if (roster == null) {
            Log.w(TAG, "expelUser: no target roster!");
            return;
        }
        JsonRequest request = new JsonRequest("REMOVE_ROSTER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        request.addDataItem("roster_id", roster.getId());
        Log.i(TAG, "expelUser: req={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Each id list is added only when non-null and non-empty, so the request carries only the
     * kinds of invitees given. The callback may be null, and failures are also written to the
     * server log.
     */
    @Override
    public void inviteToMeet(List<String> emails, List<String> userIds, List<String> uIds,
            List<String> teamIds, Map<String, List<String>> crossOrg, String message,
            final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("MEET_INVITE_IN_MEET");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        if (emails != null && !emails.isEmpty()) {
            request.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("user_ids", userIds);
        }
        if (uIds != null && !uIds.isEmpty()) {
            request.addDataItem("unique_ids", uIds);
        }
        if (teamIds != null && !teamIds.isEmpty()) {
            request.addDataItem("team_ids", teamIds);
        }
        if (crossOrg != null && !crossOrg.isEmpty()) {
            // Each org id becomes one entry whose unique_ids are that org's list; all entries go
            // out together as cross_org_unique_ids.
            ArrayList<Object> items = new ArrayList<Object>();
            for (String orgId : crossOrg.keySet()) {
                HashMap item = new HashMap();
                item.put("org_id", orgId);
                item.put("unique_ids", crossOrg.get(orgId));
                items.add(item);
            }
            request.addDataItem("cross_org_unique_ids", items);
        }
        Log.d(TAG, "inviteToMeet(), req=" + request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response,
                    String requestId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    logMessage("inviteToMeet failed with error="
                            + response.getErrorDescription() + " errorCode="
                            + response.getErrorCode());
                    if (callback != null) {
                        callback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * With no sdk there is nothing to stop, so the callback completes at once. Otherwise
     * STOP_PAGE_SHARING is sent and failures are also logged to the server.
     */
    @Override
    public void stopPageSharing(final Interactor.Callback<Void> callback) {
        postLog("stopPageSharing mSdk=" + sdk);
        if (sdk == null) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }

        JsonRequest request = new JsonRequest("STOP_PAGE_SHARING");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    logMessage("stopPageSharing failed with error="
                            + response.getErrorDescription() + " errorCode="
                            + response.getErrorCode());
                    if (callback != null) {
                        callback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Completes with the url field of the reply, or null when the reply has no data; errors go to
     * onError.
     */
    @Override
    public void fetchRecordingUrl(final Interactor.Callback<String> callback) {
        postLog("fetchRecordingUrl");
        JsonRequest request = new JsonRequest("GET_MEET_RECORDING_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    String url = null;
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        url = datas.stringValueWithKey("url");
                    }
                    if (callback != null) {
                        callback.onCompleted(url);
                    }
                } else {
                    logMessage("fetchRecordingUrl failed with error="
                            + response.getErrorDescription());
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Only one component listener is kept; a new one replaces the old, and cleanup clears it.
     */
    @Override
    public void setOnComponentStatusListener(OnComponentStartedListener componentListener) {
        this.componentListener = componentListener;
    }

    /**
     * Adding the same listener twice registers it twice, since the list does not check for
     * duplicates; remove drops one occurrence.
     */
    @Override
    public void addOnFilePageEventListener(OnFilePageEventListener listener) {
        filePageListeners.add(listener);
    }

    @Override
    public void removeOnFilePageEventListener(OnFilePageEventListener listener) {
        filePageListeners.remove(listener);
    }

    /**
     * Deletes every cached file in one DELETE_FILE request built from a snapshot of the cache.
     * With no cached files it completes at once without a request; the cache itself changes only
     * when the page subscription later reports the deletions.
     */
    @Override
    public void deleteAllFiles(final Interactor.Callback<Void> callback) {
        final List<BinderFile> files = getAllFiles();
        if (files == null || files.size() == 0) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }
        JsonRequest request = new JsonRequest("DELETE_FILE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        // The request is marked silent when notifications are off for this board.
        if (sdk.isSendNotificationOff(binderId)) {
            request.setSilent(true);
        }
        final ArrayList<String> fileIds = new ArrayList<>();
        for (BinderFile file : files) {
            fileIds.add(file.getId());
        }
        request.addDataItem("files", fileIds);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Deletes a single page by id; a null page returns without a request and without calling back.
     * Like deleteAllFiles, it is marked silent when notifications are off, and the cache changes
     * only through later page events.
     */
    @Override
    public void deletePage(BinderPage page, final Interactor.Callback<Void> callback) {
        postServerLog(TAG, "deletePage page=" + page);
        if (page == null) {
            Log.w(TAG, "deletePage(), <page> cannot be null!");
            return;
        }
        JsonRequest request = new JsonRequest("BOARD_DELETE_PAEG");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        List<String> pages = Arrays.asList(page.getId());
        request.addDataItem("pages", pages);
        if (sdk.isSendNotificationOff(binderId)) {
            request.setSilent(true);
        }
        Log.d(TAG, "deletePage(), req=" + request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    postServerLog(TAG, "deletePage with error=" + response);
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        }) ;
    }

    /**
     * Sends SWITCH_PAGE with the given page id; the id is not checked against the cache, and
     * failures are logged locally and to the server.
     */
    @Override
    public void switchToPage(final String pageId, final Interactor.Callback<Void> callback) {
        postLog("switchToPage pageId=" + pageId);

        JsonRequest request = new JsonRequest("SWITCH_PAGE");
        request.setObjectId(binderId);
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("page_id", pageId);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    Log.e(TAG, "switchToPage to " + pageId + " failed");
                    logMessage("switchToPage failed pageId=" + pageId + " error="
                            + response.getErrorDescription());
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Keeps commentsSubscribeId, so a later subscribeChatMessages reuses the same id; needs sdk,
     * so init must have run.
     */
    private void unsubscribeEvents() {
        if (commentsSubscribeId != null) {
            sdk.unregisterSubscribeListener(commentsSubscribeId);
        }
    }

    /**
     * The roster and page unsubscribes null their ids, so calling them again is a no-op.
     */
    private void unsubscribeRosters() {
        if (rosterSubscribeId != null) {
            sdk.unregisterSubscribeListener(rosterSubscribeId);
            rosterSubscribeId = null;
        }
    }

    private void unsubscribePages() {
        if (!StringUtils2.isEmpty(pagesSubscribeId)) {
            sdk.unregisterSubscribeListener(pagesSubscribeId);
            pagesSubscribeId = null;
        }
    }

    /**
     * Registers the listener before sending, under the id made in init, and sends a long subscribe
     * request for the board's comments. Both the first result and later pushes are passed to
     * handleChatMessages when successful.
     */
    private void subscribeChatMessages() {
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(commentsSubscribeId);
        request.setObjectId(getBinderId());
        request.setSubscribe(true);
        request.addDataItem("property", "comments");
        sdk.registerSubscribeListener(commentsSubscribeId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.isRequestSuccess()) {
                    handleChatMessages(resp.getDatas());
                } else {
                    Log.w(TAG, "subscribeChatMessages onResponse invalid response!");
                }
            }

            @Override
            public void onExecute(JsonResponse resp, String requestId) {
                if (resp.isRequestSuccess()) {
                    handleChatMessages(resp.getDatas());
                } else {
                    Log.w(TAG, "subscribeChatMessages onExecute error!");
                }
            }
        });
        sdk.sendLongRequest(request);
    }

    /**
     * The first reply with a non-empty comments list raises the Chat component event and latches
     * chatStarted. The flag is set even when no component listener is attached, so that event is
     * not sent later; datas must not be null.
     */
    private void handleChatMessages(JsonResponseData datas) {
        List<JsonResponseData> items = datas.datasWithKey("comments");
        if (!chatStarted && items != null && items.size() != 0) {
            if (componentListener != null) {
                componentListener.onComponentStarted(MxSession.ComponentType.Chat);
            }
            chatStarted = true;
        }
    }

    /**
     * Each page is stored in both caches before listeners are told, so a listener calling
     * getPageById or getAllPages already sees it.
     */
    private void handlePagesCreated(List files) {
        Iterator<BinderPage> iter = files.iterator();
        while (iter.hasNext()) {
            BinderPage page = iter.next();
            Log.w(TAG, "onBinderPagesCreated page=" + page);

            postServerLog(TAG, "onBinderPagesCreated page=" + page);
            pagesById.put(page.getId(), page);
            pageList.add(page);
            Iterator<OnFilePageEventListener> listenerIter = filePageListeners.iterator();
            while (listenerIter.hasNext()) {
                OnFilePageEventListener listener = listenerIter.next();
                listener.onPageCreated(page);
            }
        }
    }

    /**
     * put replaces any cached file with the same id; listeners get onFileCreated after the file is
     * stored.
     */
    private void handleFilesCreated(List files) {
        Iterator<BinderFile> iter = files.iterator();
        while (iter.hasNext()) {
            BinderFile file = iter.next();
            this.files.put(file.getId(), file);
            Iterator<OnFilePageEventListener> listenerIter = filePageListeners.iterator();
            while (listenerIter.hasNext()) {
                OnFilePageEventListener listener = listenerIter.next();
                listener.onFileCreated(file);
            }
        }
    }

    /**
     * Removes each file from the cache by id, then tells every listener; files already removed are
     * still announced.
     */
    private void handleFilesDeleted(List files) {
        Iterator<BinderFile> iter = files.iterator();
        while (iter.hasNext()) {
            BinderFile file = iter.next();
            this.files.remove(file.getId());
            Iterator<OnFilePageEventListener> listenerIter = filePageListeners.iterator();
            while (listenerIter.hasNext()) {
                OnFilePageEventListener listener = listenerIter.next();
                listener.onFileDeleted(file);
            }
        }
    }

    /**
     * Listeners are copied first, so a listener may remove itself inside onPageDeleted without
     * disturbing the loop. The page objects come from pagesById, so removing them from pageList
     * matches the cached instances.
     */
    private void handlePagesDeleted(List pages) {
        Log.w(TAG, "onBinderPagesDeleted pages=" +  pages.size());
        ArrayList listeners = new ArrayList();
        listeners.addAll(filePageListeners);
        Iterator<BinderPage> iter = pages.iterator();
        while (iter.hasNext()) {
            BinderPage page = iter.next();
            Log.w(TAG, "onBinderPagesDeleted page=" + page);
            postServerLog(TAG, "onBinderPagesDeleted page=" + page);
            pagesById.remove(page.getId());
            pageList.remove(page);

            for (Iterator<OnFilePageEventListener> listenerIter = listeners.iterator();
                 listenerIter.hasNext() ; ) {
                OnFilePageEventListener listener = listenerIter.next();
                listener.onPageDeleted(page);
            }
        }
    }

    /**
     * Scans every cached page, placeholders from getSharingPage included, for the type noted
     * below.
     */
    @Override
    public boolean hasDSPage() {
        Collection<BinderPage> pages = pagesById.values();

        for (BinderPage page : pages) {
            // 80 is the desktop share page type
            if (page.getType() == 80) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads page_share_is_started from the board properties; false when init has not run or no
     * board is set.
     */
    @Override
    public boolean isPageSwitched() {
        if (sdk == null || TextUtils.isEmpty(binderId)) return false;

        boolean isSwitched = sdk.getPropertyBoolValue(binderId, null, "page_share_is_started");
        Log.d(TAG, "isPageSwitched switched=" + isSwitched);
        return isSwitched;
    }

    /**
     * Reads the shared page id and returns the cached page, or creates a placeholder with that id
     * and board and stores it in pagesById but not pageList, so later calls return the same
     * object. Returns null when the id is empty or sdk or binderId is unset.
     */
    @Override
    public BinderPage getSharingPage() {
        if (sdk != null && binderId != null) {
            BinderPage dsPage = null;
            String sharingPageId = sdk.getPropertyStringValue(binderId, null, "page_share_sharing_page");
            if (StringUtils2.isNotEmpty(sharingPageId)) {
                if (null == (dsPage = (BinderPage) pagesById.get(sharingPageId))) {
                    dsPage = new BinderPage();
                    dsPage.setObjectId(binderId);
                    dsPage.setId(sharingPageId);
                    pagesById.put(sharingPageId, dsPage);
                }
            }

            return dsPage;
        }

        return null;
    }

    /**
     * Works only while the current shared page is a screen share page; otherwise it logs and
     * returns without calling back. Replies that are not done are ignored; a failed reply goes to
     * the callback, or is only logged when there is none.
     */
    @Override
    public void setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus status,
            final Interactor.Callback<Void> callback) {
        Log.w(TAG, "setDesktopShareStatus state=" + status);
        postLog("setDesktopShareStatus state=" + status);
        if (getSharingPage() == null || !getSharingPage().isScreenShare()) {
            Log.e(TAG, "setDesktopShareStatus mDSPage is null!");
            postLog("setDesktopShareStatus there isn't screenshare page");
            return;
        }
        JsonRequest request = new JsonRequest("SET_DESKTOP_SHARING_STATE");
        request.setObjectId(getBinderId());
        request.setRequestId(UUID.randomUUID().toString());
        // getSharingPage is read again here, so the page id sent is whatever the properties name
        // at this moment.
        request.addDataItem("page_id", getSharingPage().getId());
        request.addDataItem("state", status.getValue());
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else if (response.isRequestDone()) {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    } else {
                        logMessage("setDesktopShareStatus fail to set state=" + response);
                        Log.e(TAG, "setDesktopShareStatus fail to set state=" + response);
                    }
                }
            }
        });
    }

    /**
     * Runs three steps in order: set the screen share state to Stopped, delete the shared screen
     * share page, then stop page sharing; the callback completes after the last step. Any error
     * ends the chain and goes to the callback. With no screen share page it completes at once.
     */
    @Override
    public void stopScreenSharing(final Interactor.Callback<Void> callback) {
        Log.w(TAG, "stopScreenSharing isPresetner=" + isPresenter());
        postServerLog(TAG, "stopScreenSharing isPresetner=" + isPresenter());
        if (getSharingPage() == null || !getSharingPage().isScreenShare()) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            postServerLog(TAG, "stopScreenSharing not sharing page");
            return;
        }
        setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus.Stopped, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void result) {
                onDone(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            // Rechecks after the state change: if the shared page is gone or is no longer a screen
            // share page, it completes without deleting or stopping page sharing.
            private void onDone(Void result) {
                if (getSharingPage() == null || !(getSharingPage().isScreenShare())) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                    return;
                }
                // Deletes whichever page is shared at this moment, then moves on to
                // stopPageSharing only if the delete succeeds.
                deletePage(getSharingPage(), new Interactor.Callback<Void>() {

                    @Override
                    public void onCompleted(Void result) {
                        onDone(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }

                    private void onDone(Void result) {
                        stopPageSharing(new Interactor.Callback<Void>() {

                            @Override
                            public void onCompleted(Void result) {
                                onDone(result);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                if (callback != null) {
                                    callback.onError(errorCode, errorMessage);
                                }
                            }

                            private void onDone(Void result) {
                                if (callback != null) {
                                    callback.onCompleted(null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends RECLAIM_HOST for the current board; callback must not be null, and any non-success
     * reply, pending included, is reported as an error.
     */
    @Override
    public void reclaimHost(final Interactor.Callback<Boolean> callback) {
        postLog("reclaimHost ");
        JsonRequest request = new JsonRequest("RECLAIM_HOST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    callback.onCompleted(true);
                } else {
                    Log.e(TAG,
                            "reclaimHost: failed with error="
                                    + response.getErrorDescription());
                    logMessage("reclaimHost failed with error="
                            + response.getErrorDescription());
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Sends the same recording url request as fetchRecordingUrl but reports through the public
     * view url callback, passing the url, which may be null, and two nulls.
     */
    @Override
    public void fetchMeetRecordingPublicViewUrl(final OnRequestPublicViewUrlCallback callback) {
        JsonRequest request = new JsonRequest("GET_MEET_RECORDING_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    String url = null;
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        url = datas.stringValueWithKey("url");
                    }
                    if (callback != null) {
                        callback.onRequestPublicViewUrlSuccess(url, null, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onRequestPublicViewUrlFailed(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Like setPresenterTo but for the local participant, read through getMyRoster, which needs
     * binderId set. GRAB_ON_IDLE is added only when requested, and callback must not be null.
     */
    @Override
    public void setPresenterToSelf(boolean isGrabWhenIdle, final Interactor.Callback<Boolean> callback) {
        postLog("setPresenterTo participant=" + getMyRoster());

        JsonRequest request = new JsonRequest("SET_PRESENTER");
        request.setObjectId(binderId);
        request.setRequestId(UUID.randomUUID().toString());
        if (isGrabWhenIdle) {
            request.addDataItem("GRAB_ON_IDLE", Boolean.TRUE);
        }
        request.addDataItem("roster_id", ((SessionRoster) getMyRoster()).getId());

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    callback.onCompleted(true);
                } else {
                    Log.e(TAG, "setPresenterTo failed to set presenter to "
                            + ((SessionRoster) getMyRoster()).getEmail());
                    logMessage("setPresenterTo error=" + response.getErrorDescription());
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Reads the myself_roster item id, then that item's id property, and uses it as the rosters
     * key. If no entry exists, a SessionRoster is created for the item and stored, so later calls
     * return the same object.
     */
    @Override
    public Participant getMyRoster() {
        if (binderId == null) {
            Log.e(TAG, "getMyRoster, Meet isn't initialized!");
            return null;
        }

        String id = sdk.getPropertyStringValue(binderId, "", "myself_roster");
        String rosterId = sdk.getPropertyStringValue(binderId, id, "id");
        myRoster = (SessionRoster) rosters.get(rosterId);
        if (myRoster == null) {
            Log.w(TAG, "getMyRoster, don't find the roster, create new one!");

            myRoster = new SessionRoster(sdk, binderId, id);
            rosters.put(rosterId, myRoster);
        }
        return myRoster;
    }

    /**
     * Plain lookup by participant id; null when the participant is not in the map.
     */
    @Override
    public Participant getParticipantByRosterId(String id) {
        return (Participant) rosters.get(id);
    }

    /**
     * Linear scan over all participants, casting each to SessionRoster. Returns the first whose
     * SSRC equals id, or null once the iterator runs out; for example, with no participant using
     * SSRC 7 the loop ends and returns null.
     */
    @Override
    public Participant getParticipantBySSRC(long id) {
        Iterator iter = rosters.values().iterator();

        Participant participant;
        do {
            if (!iter.hasNext()) return null;
            participant = (Participant) iter.next();
        } while (((SessionRoster) participant).getSsrc() != id);

        return participant;
    }

    /**
     * A new list each call, so callers may change it without affecting the map.
     */
    @Override
    public List<Participant> getParticipants() {
        return new ArrayList(rosters.values());
    }

    /**
     * Drops any earlier roster subscription, then registers the listener under a fresh id before
     * sending. The first full roster list arrives in onExecute and later changes in onResponse;
     * unsuccessful replies are ignored by both.
     */
    private void subscribeRosterList() {
        postLog("subscribeRosterList");

        unsubscribeRosters();

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        rosterSubscribeId = UUID.randomUUID().toString();
        request.setRequestId(rosterSubscribeId);
        request.setObjectId(binderId);
        request.addDataItem("property", "rosters");
        request.setSubscribe(true);
        sdk.registerSubscribeListener(rosterSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    onRostersUpdated(response.getDatas());
                }
            }

            @Override
            public void onExecute(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    onRostersResponse(response.getDatas());
                }
            }
        });
        sdk.sendLongRequest(request);
    }

    /**
     * Adds every roster not yet known, keyed by participant id, and rechecks audio and video after
     * each addition. Known rosters are kept as they are, no enter events are sent from the full
     * list, and items with an empty id are skipped.
     */
    private void onRostersResponse(JsonResponseData datas) {
        List<JsonResponseData> items = datas.datasWithKey("rosters");
        Iterator<JsonResponseData> iter = items.iterator();
        while (iter.hasNext()) {
            JsonResponseData data = iter.next();
            String id = data.stringValueWithKey("id");
            if (TextUtils.isEmpty(id)) {
                Log.e(TAG, "handleRostersResponse, invalid RosterId");
                continue;
            }
            String rosterId = SessionRoster.itemId2ParticipantId(sdk, binderId, id);
            Participant roster = (Participant) rosters.get(rosterId);
            if (roster == null) {
                roster = new SessionRoster(sdk, binderId, id);
                rosters.put(roster.getParticipantId(), roster);
                checkVideoAudioStatus();
            }
        }
    }

    /**
     * Dispatches each changed roster by its operation: UPDATE, DELETE and ADD map to the three
     * handlers below, and other operations are ignored. Items with an empty id are skipped.
     */
    private void onRostersUpdated(JsonResponseData datas) {
        List<JsonResponseData> items = datas.datasWithKey("rosters");
        Iterator<JsonResponseData> iter = items.iterator();
        while (iter.hasNext()) {
            JsonResponseData data = iter.next();
            String id = data.stringValueWithKey("id");
            if (TextUtils.isEmpty(id)) {
                Log.e(TAG, "handleRostersUpdated, invalid RosterId");
                continue;
            }
            String operation = data.stringValueWithKey("operation");
            Log.d(TAG, "handleRostersUpdated rosterId=" + id + " operation=" + operation);
            switch (operation) {
                case "UPDATE":
                    handleRosterUpdated(id);
                    break;
                case "DELETE":
                    handleRosterLeft(id);
                    break;
                case "ADD":
                    handleRosterEnter(id);
                    break;
            }
        }
    }

    /**
     * A roster already in the map is ignored, so a repeated ADD raises no second enter event.
     * Otherwise it is stored, audio and video are rechecked, and the roster listener is told.
     */
    private void handleRosterEnter(String rosterId) {
        Log.d(TAG, "onRosterEnter rosterId= " + rosterId);
        String id = SessionRoster.itemId2ParticipantId(sdk, binderId, rosterId);
        Participant participant = (Participant) rosters.get(id);
        if (participant != null) return;

        participant = new SessionRoster(sdk, binderId, rosterId);
        rosters.put(participant.getParticipantId(), participant);
        checkVideoAudioStatus();
        if (rosterEventsListener() != null) {
            rosterEventsListener().onRosterEnter(participant);
        }
        postServerLog(TAG, "onRosterEnter participant=" + participant + " rosterId=" + rosterId + " participant count=" + rosters.size());
    }

    /**
     * Removes the participant and tells the roster listener; an unknown id is only logged. The
     * count in the server log is taken before removal.
     */
    private void handleRosterLeft(String rosterId) {
        String participantId = SessionRoster.itemId2ParticipantId(sdk, binderId, rosterId);
        Participant participant = (Participant) rosters.get(participantId);
        postServerLog(TAG, "onRosterLeft participant=" + participant + " rosterItemId=" + rosterId
                + " participant count=" + rosters.size() + " participantId=" + participantId);
        if (participant != null) {
            rosters.remove(participant.getParticipantId());
            if (rosterEventsListener() != null) {
                rosterEventsListener().onRosterLeft(participant);
            }
        }
    }

    /**
     * An unknown roster gets a new SessionRoster that is passed to the listener but not stored in
     * the map. getMyRoster, called for the log line, may itself add the local roster to the map.
     */
    private void handleRosterUpdated(String rosterId) {
        Log.d(TAG, "onRosterUpdated rosterId= " + rosterId);
        String id = SessionRoster.itemId2ParticipantId(sdk, binderId, rosterId);
        Participant participant = (Participant) rosters.get(id);
        if (participant != null) {
            Log.d(TAG, "onRosterUpdate, find the roster!!!");
        } else {
            Log.e(TAG, "onRosterUpdated can't find participant with Id=" + rosterId);
            participant = new SessionRoster(sdk, binderId, rosterId);
        }
        Log.d(TAG, "onRosterUpdated myRosterId=" + getMyRoster().getParticipantId());
        checkVideoAudioStatus();
        if (rosterEventsListener() != null) {
            rosterEventsListener().onRosterUpdate(participant);
        }
        postServerLog(TAG, "onRosterUpdated participant=" + participant + " participant count=" + rosters.size());
    }

    /**
     * Counts only remote participants. Example: with videoStarted false and one remote camera at
     * InCameraOn, Video fires once and videoStarted becomes true; when every remote camera goes
     * off it drops back to false, so a later camera-on fires Video again. Audio follows the same
     * rule using VoIP or call-in status.
     */
    private void checkVideoAudioStatus() {
        postServerLog(TAG, "checkVideoAudioStatus");

        boolean isVideoStarted = false;
        boolean isAudioStarted = false;
        Iterator<Participant> iter = rosters.values().iterator();
        while (iter.hasNext()) {
            Participant participant = iter.next();
            if (participant.isMyself()) continue;

            if (participant.getVideoStatus() == Participant.VideoStatus.InCameraOn) {
                isVideoStarted = true;
            }
            if (participant.getVoipStatus() == Participant.VoipStatus.None
                    && participant.getCallInStatus() == Participant.CallInStatus.None) {
                continue;
            } else {
                isAudioStarted = true;
            }
        }
        if (!videoStarted && isVideoStarted) {
            postServerLog(TAG, "checkVideoAudioStatus video component started");
            if (componentListener != null) {
                componentListener.onComponentStarted(MxSession.ComponentType.Video);
            }
        }
        videoStarted = isVideoStarted;
        if (!audioStarted && isAudioStarted) {
            postServerLog(TAG, "checkVideoAudioStatus audio component started");
            if (componentListener != null) {
                componentListener.onComponentStarted(MxSession.ComponentType.Audio);
            }
        }
        audioStarted = isAudioStarted;
    }

    /**
     * With an empty meet key it returns without a request or callback. Otherwise it asks for the
     * user board by meet key plus user id; success completes with a user board whose object id is
     * the current user id, or with null when the reply has no data.
     */
    private void queryMeet(String sessionId, final Interactor.Callback callback) {
        if (StringUtils2.isEmpty(sessionId)) {
            Log.w(TAG, "queryMeet(), <meetId> cannot be empty!");
            return;
        }

        final JsonRequest request = new JsonRequest("USER_QUERY_USERBOARD_BY_MEET_KEY");
        RequestIdHelper.setRandomRequestId(request);
        RequestUtils.addDataWithUserId(sdk, request, "meet_key", sessionId);
        Log.i(TAG, "queryMeet(), req={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    EntityBase binder = null;
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        String id = datas.stringValueWithKey("id");
                        binder = BinderUtils.createBinder(id);
                        binder.setObjectId(sdkOf(LiveSessionInteractorImpl.this).getUserId());
                    }

                    if (callback != null) {
                        callback.onCompleted(binder);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends a prepared join request with the same three-way handling as startMeet: success goes to
     * parseAndSubscribeSession, a finished failure to onError, and a pending reply is only logged.
     */
    public void joinMeet(JsonRequest request, final Interactor.Callback<String> callback) {
        Log.i(TAG, "request==" + request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    parseAndSubscribeSession(response.getDatas(), callback);
                } else if (response.isRequestDone()) {
                    int errorCode = response.getErrorCode();
                    String desc = response.getErrorDescription();
                    ErrorLogger.logError("joinMeet OnResponse = ", errorCode, " desc=", desc, TAG);
                    callback.onError(errorCode, desc);
                } else {
                    Log.e(TAG, "joinMeet OnResponse, the request is pending, waiting for success");
                }
            }
        });
    }

    private void postLog(String string) {
        postServerLog(TAG, string);
    }

    /**
     * Drops the message with only a local log line when init has not run or no board is set. On
     * the main thread the log is sent directly; from other threads it is posted to mainHandler.
     */
    @Override
    @MainThread
    public synchronized void postServerLog(final String tag, final String message) {
        if (sdk == null || TextUtils.isEmpty(binderId)) {
            Log.e(TAG, "postServerLog isdk is invalid!");
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            sendServerLog(tag, message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendServerLog(tag, message);
                }
            });
        }
    }

    /**
     * Sends POST_LOG with an array holding one object of platform and message, the message being
     * the ServerLogObject's string form. If building the object throws, the array goes out empty;
     * failed replies are only logged locally and not retried.
     */
    private void sendServerLog(String tag, String message) {
        JsonRequest request = new JsonRequest("POST_LOG");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderId);
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("platform", "Android");
            ServerLogObject logObject = new ServerLogObject(tag, message);
            obj.put("message", logObject.toString());
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.addDataItem("log", array);

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (!response.isRequestSuccess()) {
                    Log.e(TAG, "postServerLog->onResponse error=" + response.getErrorDescription());
                }
            }
        });
    }

    /**
     * The accessors below read fields at call time, so the anonymous listeners see values changed
     * later, such as listeners nulled by cleanup.
     */
    private OnLiveSessionEventListener liveSessionListener() {
        return liveSessionListener;
    }

    private OnSessionRosterEventsListener rosterEventsListener() {
        return rosterListener;
    }

    private OnComponentStartedListener componentListenerOf(LiveSessionInteractorImpl interactorImpl) {
        return interactorImpl.componentListener;
    }

    private String binderIdOf(LiveSessionInteractorImpl interactorImpl) {
        return interactorImpl.binderId;
    }

    private MxBinderSdk sdkOf(LiveSessionInteractorImpl interactorImpl) {
        return interactorImpl.sdk;
    }

    private String sessionKeyOf(LiveSessionInteractorImpl interactorImpl) {
        return interactorImpl.sessionKey;
    }

    private void logMessage(String s) {
        postLog(s);
    }

    /**
     * Clears all three caches before checking the result, so an error reply leaves them empty.
     * Each file is stored; a file without pages adds itself to the result list, otherwise its
     * pages are stored once and each added to the result. Example: file A with no pages and file B
     * with pages p1 and p2 give result [A, p1, p2], pageList [p1, p2] and files {A, B}.
     */
    private void handlePagesResponse2(JsonResponse response, Interactor.Callback callback) {
        Log.w(TAG, "handlePagesResponse response=" + response);
        postLog("handlePagesResponse response=" + response);
        if (response == null) {
            Log.w(TAG, "handlePagesResponse(), no response content!");
            return;
        }

        pageList.clear();
        pagesById.clear();
        files.clear();
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList pages = new ArrayList();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("files");
                if (items != null) {
                    Iterator<JsonResponseData> iter = items.iterator();
                    while (iter.hasNext()) {
                        JsonResponseData data = iter.next();
                        String id = data.stringValueWithKey("id");
                        BinderFile file = (BinderFile) files.get(id);
                        if (file == null) {
                            file = new BinderFile();
                            file.setId(id);
                            file.setObjectId(binderId);
                            files.put(id, file);
                        }

                        List<JsonResponseData> pagesData = data.datasWithKey("pages");
                        if (pagesData == null || pagesData.isEmpty()) {
                            pages.add(file);
                        } else {
                            Iterator<JsonResponseData> pageIter = pagesData.iterator();
                            while (pageIter.hasNext()) {
                                data = pageIter.next();
                                id = data.stringValueWithKey("id");
                                BinderPage page = (BinderPage) pagesById.get(id);
                                if (page == null) {
                                    page = new BinderPage();
                                    page.setId(id);
                                    page.setObjectId(binderId);
                                    pagesById.put(id, page);
                                    pageList.add(page);
                                }
                                pages.add(page);
                            }
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(pages);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Sorts each changed item by operation, then applies created files, removed files, created
     * pages and removed pages, in that order, each through its handler. Only successful replies
     * with data are processed.
     */
    private void handlePagesUpdate(JsonResponse response) {
        Log.w(TAG, "handlePagesUpdate response=" + response);
        if (response == null) {
            Log.w(TAG, "handlePagesResponse(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList fileCreated = new ArrayList();
            ArrayList fileRemoved = new ArrayList();
            ArrayList fileUpdated = new ArrayList();
            ArrayList pageUpdated = new ArrayList();
            ArrayList pageCreated = new ArrayList();
            ArrayList pageRemoved = new ArrayList();

            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("files");
                if (items != null) {
                    Iterator<JsonResponseData> iter = items.iterator();
                    while (iter.hasNext()) {
                        JsonResponseData data = iter.next();
                        String id = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");
                        JsonResponseData event = data.dataWithKey("event");
                        // ADD reuses a cached file when present; the file is stored in the cache
                        // by handleFilesCreated, not here.
                        if ("ADD".equals(operation)) {
                            BinderFile file = (BinderFile) files
                                    .get(id);
                            if (file == null) {
                                file = new BinderFile();
                                file.setId(id);
                                file.setObjectId(binderId);
                            }
                            fileCreated.add(file);
                        } else if ("UPDATE".equals(operation)) {
                            BinderFile file = (BinderFile) files
                                    .get(id);
                            if (file != null) {
                                if (event != null
                                        && "FILE_UPLOAD".equals(event.stringValueWithKey("name"))) {
                                    String convertStatus = event.stringValueWithKey("upload_status");
                                    if (!"UPLOADING".equals(convertStatus) && !"DONE".equals(convertStatus) && !"ERROR".equals(convertStatus)) {
                                        if ("CONVERT_FAILED".equals(convertStatus)) {
                                            markFileConvertFailed(file);
                                        } else if ("CONVERT_INVALID_PASSWORD".equals(convertStatus)) {
                                            markFileConvertFailed(file);
                                        }
                                    }
                                }
                                fileUpdated.add(file);
                            }
                        } else if ("DELETE".equals(operation)) {
                            BinderFile file = (BinderFile) files
                                    .remove(id);
                            if (file != null) {
                                fileRemoved.add(file);
                            }
                        } else if ("PAGE_CREATE".equals(operation)) {
                            String pageId = data.stringValueWithKey("page_id");
                            BinderPage page = (BinderPage) pagesById
                                    .get(pageId);
                            if (page == null) {
                                page = new BinderPage();
                                page.setId(pageId);
                                page.setObjectId(binderId);
                                pageCreated.add(page);
                            }
                        } else if ("PAGE_UPDATE".equals(operation)) {
                            String pageId = data.stringValueWithKey("page_id");
                            final BinderPage page = (BinderPage) pagesById
                                    .get(pageId);
                            if (page != null) {
                                pageUpdated.add(page);
                            }
                        } else if ("PAGE_DELETE".equals(operation)) {
                            String pageId = data.stringValueWithKey("page_id");
                            final BinderPage page = (BinderPage) pagesById
                                    .get(pageId);
                            if (page != null) {
                                pageRemoved.add(page);
                            }
                        }
                        data.hasKey("file_thumbnail_changed");
                        data.hasKey("page_thumbnail_changed");
                    }
                }

                if (!fileCreated.isEmpty()) {
                    handleFilesCreated(fileCreated);
                }
                if (!fileRemoved.isEmpty()) {
                    handleFilesDeleted(fileRemoved);
                }

                if (!pageCreated.isEmpty()) {
                    handlePagesCreated(pageCreated);
                }
                if (!pageRemoved.isEmpty()) {
                    handlePagesDeleted(pageRemoved);
                }
            }
        }
    }

    /**
     * Sets the failed status on the file and then tells every file and page listener, passing the
     * same file.
     */
    private void markFileConvertFailed(BinderFile file) {
        if (file != null) {
            // 40 marks the file conversion as failed
            file.setConvertStatus(40);
        }

        Iterator<OnFilePageEventListener> listenerIter = filePageListeners.iterator();
        while (listenerIter.hasNext()) {
            OnFilePageEventListener listener = listenerIter.next();
            listener.onFileConvertFailed(file);
        }
    }
}
