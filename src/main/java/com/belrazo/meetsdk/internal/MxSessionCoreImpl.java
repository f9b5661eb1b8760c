/*
 * Runs one live meeting session on top of a LiveSessionInteractor built over the MxBinderSdk. Most
 * queries pass through to the interactor and return a default once it is gone. The join methods
 * create at most one provider each for voip audio, video, screen share, file presenting and chat,
 * and keep each provider in a shared components list. Interactor events come back through the
 * listener interfaces this class implements and are passed on to the app's listeners and
 * components. mSessionValid gates most operations, and the quitting and ending flags coordinate
 * leaving or ending the meeting with the server's own end event.
 */
package com.belrazo.meetsdk.internal;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belrazo.audio.AudioRoster;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.meet.SessionErrorLogger;
import com.belrazo.checklist.ErrorLogger;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.chat.ChatProviderImpl;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;
import com.belrazo.meetsdk.video.MxVideoProvider;
import com.belrazo.meetsdk.video.MxVideoProviderImp;
import com.belrazo.mxtracer.MXTracer;
import com.belrazo.mxtracer.OnServerLogListener;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself with the interactor for session events, roster events and component-start
 * notices. One object both issues session requests and passes their outcomes on to the app's
 * listeners and to every joined component.
 */
public class MxSessionCoreImpl extends MxSession implements MxSessionProvider, LiveSessionInteractor.OnLiveSessionEventListener,
        LiveSessionInteractor.OnSessionRosterEventsListener,
        LiveSessionInteractor.OnComponentStartedListener {

    private static final String TAG = "MxSessionCoreImpl";

    /**
     * Every provider created by a join call is added here so that reconnect, reconnecting and
     * timeout events reach it. The reset helpers remove one provider again, and quitComponents and
     * cleanup empty the list.
     */
    private ArrayList<MxComponent> components;
    /**
     * Each provider field is non-null only from the start of its join call until its reset. While
     * it is non-null a repeated join fails at once, and onComponentStarted reads a null field as
     * "not joined by this client".
     */
    private AudioProviderImpl audioProvider;
    private FilePresentingProviderImpl filePresentingProvider;
    private MxScreenShareProviderImpl screenShareProvider;
    private MxVideoProviderImp videoProvider;
    private ChatProviderImpl chatProvider;

    /**
     * lifeCycleEventListener receives end and end-failure notices. sessionEventListener is set by
     * joinSession and receives roster, reconnect, recording, lock and component events.
     * mxSessionEventListener gets up-to-date, elapsed-time and expiry events.
     * rosterRoleChangedListener gets host and presenter changes.
     */
    private OnLifeCycleEventListener lifeCycleEventListener;
    private OnSessionEventListener sessionEventListener;
    private MxSessionEventListener mxSessionEventListener;
    private OnRosterRoleChangedListener rosterRoleChangedListener;

    /**
     * Makes onSessionUpToDate fire at most once per interactor setup. initSdk sets it to false,
     * the first delivery sets it to true, and nothing else in this class resets it.
     */
    private boolean meetInfoUpdated;
    /**
     * Created in initSdk and set to null in cleanup. Almost every method checks it for null first,
     * so after cleanup the reads fall back to false, null, empty or STOPPED instead of failing.
     */
    private LiveSessionInteractor liveSessionInteractor;
    /**
     * Set to true when this client starts leaving or ending the meeting. From then on
     * onSessionEnded no longer forwards the server's end event. Nothing in this class sets it back
     * to false.
     */
    private boolean quitting = false;
    private MxBinderSdk binderSdk;
    /**
     * Changed only through setSessionValid and cleared by cleanup. While it is false, the guarded
     * operations log the invalid session and either fail their callback with error 259 or return
     * an empty or default value.
     */
    private boolean mSessionValid = false;
    private Context mContext;
    /**
     * True only while a leaveMeet or endMeet request is in flight. It is cleared in both the
     * success and error callbacks of those requests and in cleanup, and isEnding reads it.
     */
    private boolean ending;
    private String sessionKey;

    /**
     * The context is kept for the audio, video, file presenting and screen share providers created
     * later. The components list is created before initSdk, because cleanup and the reset helpers
     * rely on it being non-null.
     */
    public MxSessionCoreImpl(Context context, MxBinderSdk binderSdk, String sessionKey) {
        Log.i(TAG, "MxSessionCoreImpl context=" +context);
        this.components = new ArrayList<>();
        mContext = context;
        this.sessionKey = sessionKey;
        initSdk(binderSdk);
    }

    /**
     * Wires a fresh interactor with this object as its session and roster listener and as its
     * component-start listener.
     */
    private void initSdk(MxBinderSdk binderSdk) {
        Log.w(TAG, "init sdk=" + binderSdk);
        this.binderSdk = binderSdk;

        liveSessionInteractor = new LiveSessionInteractorImpl();
        liveSessionInteractor.init(binderSdk, MxSessionCoreImpl.this, this);
        liveSessionInteractor.setOnComponentStatusListener(this);
        meetInfoUpdated = false;

        // Every MXTracer server log is posted through the interactor. The anonymous listener reads
        // the field at the time each log arrives, not a copy taken here, and cleanup removes this
        // hook before it nulls the interactor.
        MXTracer.setServerLogListener(new OnServerLogListener() {
            @Override
            public void onOutputServerLog(String tag, int level, String message) {
                liveSessionInteractor.postServerLog(tag, message);
            }
        });
    }

    /**
     * Tears the session down locally without sending a leave or end request. The tracer hook is
     * removed first, then the interactor is cleaned up and dropped, then every provider is reset
     * and the list is emptied. Only the session and lifecycle listeners are cleared.
     * mxSessionEventListener and rosterRoleChangedListener stay set.
     */
    @Override
    public void cleanup() {
        logAtLevel(500, "cleanup");

        // Both flags drop here, so any getter called afterwards takes its invalid-session branch.
        ending = false;
        mSessionValid = false;

        MXTracer.setServerLogListener(null);

        if (liveSessionInteractor != null) {
            liveSessionInteractor.cleanup();
            liveSessionInteractor = null;
        }

        // Each provider is reached through its own field and cleaned up before components.clear
        // runs. The clear then empties the list even where a provider was already removed.
        clearComponentsBeforeFinish();
        components.clear();
        sessionEventListener = null;
        lifeCycleEventListener = null;

        binderSdk = null;
    }

    /**
     * When the interactor is gone nothing is sent, and the callback is never invoked.
     */
    @Override
    public void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.fetchMeetRecordingPublicViewUrl(callback);
        }
    }

    /**
     * While the session is flagged invalid this returns an empty string. When the session is valid
     * but the interactor has already been dropped it returns null, so callers have to handle both
     * values.
     */
    @Override
    public String getSessionId() {
        if (!mSessionValid) {
            Log.e(TAG, "Get Session Id failed because of invalid session");
            return "";
        }

        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getSessionKey();
        }

        return null;
    }

    /**
     * Returns an empty string rather than null once the interactor is gone.
     */
    @Override
    public String getSessionTopic() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getSessionTopic();
        }

        return "";
    }

    /**
     * Formats the three literal numbers as a dotted string, which gives "3.0.3". Session state
     * does not affect the result.
     */
    @Override
    public String getVersion() {
        return String.format("%d.%d.%d", 3, 0, 3);
    }

    @Override
    public boolean isHost() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isHost();
        }
    }

    /**
     * Returns null both for an invalid session and for a missing interactor. Otherwise it returns
     * the interactor's roster entry for the local user, which other methods here cast to
     * SessionRoster.
     */
    @Override
    public Participant getMyself() {
        if (!mSessionValid) {
            Log.e(TAG, "Get myself failed because of invalid session");
            return null;
        }

        if (liveSessionInteractor == null) {
            return null;

        } else {
            return liveSessionInteractor.getMyRoster();
        }
    }

    /**
     * Unlike getMyself, this does not check mSessionValid. It casts the interactor's presenter to
     * SessionRoster, so that object has to be a SessionRoster.
     */
    @Override
    public SessionRoster getPresenter() {
        if (liveSessionInteractor == null) {
            return null;

        } else {
            return (SessionRoster)liveSessionInteractor.getPresenter();
        }
    }

    /**
     * There are three outcomes. Off the main thread it returns null, with only a log line, because
     * no callback is passed. For an invalid session it returns an empty list. Without an
     * interactor it returns null.
     */
    @Override
    public List<Participant> getParticipants() {
        if (failIfNotMainThread("forceEndSession failed because of not in main thread", (ApiCallback<Void>) null)) {
            return null;
        }

        if (!mSessionValid) {
            Log.e(TAG, "Get participants failed because of invalid session");
            return new ArrayList<>();
        }

        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getParticipants();

        } else {
            return null;
        }
    }

    /**
     * Without an interactor the comparison is never requested and the callback is never called.
     */
    @Override
    public void IsSameUser(SessionRoster roster1, SessionRoster roster2, Interactor.Callback<Void> callback) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.sameUser(roster1, roster2, callback);
        }
    }

    /**
     * Maps the interactor's integer state through toSessionRecordingStatus. STARTED and RESUMED
     * both come out as Started, and an invalid session reads as None.
     */
    @Override
    public RecordingStatus getRecordingStatus() {
        if (!mSessionValid) {
            Log.e(TAG, "Get recording status failed because of invalid session");
            return RecordingStatus.None;
        }

        if (liveSessionInteractor == null) {
            return RecordingStatus.None;

        } else {
            return toSessionRecordingStatus(liveSessionInteractor.getRecordingState());
        }
    }

    /**
     * Asks the interactor whether the component is running in the meeting, not whether this client
     * has joined it. The provider fields are not consulted. Each answer is also written to the
     * server log.
     */
    @Override
    public boolean isComponentStarted(ComponentType type) {
        boolean started = false;
        if (!mSessionValid) {
            Log.e(TAG, "Get component status because of invalid session");
            return false;
        }

        if (liveSessionInteractor == null) {
            return started;
        }

        // A type outside the five listed cases leaves started at false.
        switch (type) {
            case Audio:
                started = liveSessionInteractor.isAudioStarted();
                break;
            case Video:
                started = liveSessionInteractor.isVideoStarted();
                break;
            case ScreenShare:
                started = liveSessionInteractor.isScreenShareStarted();
                break;
            case FilePresenting:
                started = liveSessionInteractor.isFileShareStarted();
                break;
            case Chat:
                started = liveSessionInteractor.isChatStarted();
                break;
            default:
                break;
        }
        postServerLog(TAG, "isComponentStarted type=" + type + "， isStarted=" + started);

        return started;
    }

    /**
     * This and the two ConfReady queries below report false once the interactor is gone. Otherwise
     * they return the interactor's answer unchanged.
     */
    @Override
    public boolean isAudioConfReady() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.isAudioConfReady();
        }
        return false;
    }

    @Override
    public boolean isVideoConfReady() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isVideoConfReady();
        }
    }

    @Override
    public boolean isScreenShareConfReady() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isScreenShareConfReady();
        }
    }

    /**
     * Reads the binder's telephone_numbers property, which is expected to be a JSON array holding
     * a numbers array first and a locations array second. Entries at the same index are paired.
     * For example, [["n1","n2"],["loc1","loc2"]] gives n1 at loc1 and n2 at loc2. An invalid
     * session or a missing interactor returns an empty list.
     */
    @Override
    public List<PhoneNumberInfo> getTelephonyCallinNumbers() {
        postServerLog(TAG, "getTelephonyCallinNumbers mSessionValid=" + mSessionValid);
        if (!mSessionValid) {
            Log.e(TAG, "Get phone number info failed because of invalid session");
            return new ArrayList<>();
        }

        ArrayList<PhoneNumberInfo> numbersInfo = new ArrayList<>();
        if(liveSessionInteractor == null) {
            Log.e(TAG, "getNumbersInfo: the mLiveSession is invalid!");
            return numbersInfo;
        }

        // This line uses binderSdk and the interactor's binder id directly. The property value is
        // then read as a string, and an empty value skips parsing.
        String jsonStringPhoneNumbers = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), null, "telephone_numbers");
        Log.i(TAG, "jsonStringPhoneNumbers = " + jsonStringPhoneNumbers);
        postServerLog(TAG, "getTelephonyCallinNumbers jsonStringPhoneNumbers=" + jsonStringPhoneNumbers);
        if (jsonStringPhoneNumbers.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStringPhoneNumbers);
                // Fewer than two elements in the outer array yields no entries, and so does a
                // length mismatch between the numbers and locations arrays. Pairs are added only
                // when both checks pass.
                if (jsonArray.length() > 1) {
                    JSONArray jsonNumbers = (JSONArray) jsonArray.get(0);
                    JSONArray jsonAddress = (JSONArray) jsonArray.get(1);
                    if (jsonNumbers.length() == jsonAddress.length()) {
                        for (int i = 0; i < jsonNumbers.length(); i++) {
                            PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo();
                            phoneNumberInfo.number = jsonNumbers.getString(i);
                            phoneNumberInfo.location = jsonAddress.getString(i);
                            numbersInfo.add(phoneNumberInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "getNumbersInfo: the mLiveSession is invalid!");
            }
        }

        return numbersInfo;
    }

    @Override
    public BinderObject getBinderObject() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getBinderObject();
        }

        return null;
    }

    /**
     * Hands out the interactor this session uses, so callers share its state. The result is null
     * after cleanup.
     */
    @Override
    public LiveSessionInteractor getLiveSessionInteractor() {
        return liveSessionInteractor;
    }

    /**
     * Returns null rather than an empty list when the interactor is gone.
     */
    @Override
    public List<EntityBase> getAllPages() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getAllPages();
        }

        return null;
    }

    @Override
    public UserBinder getUserBinder() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.getUserBinder();
        }

        return null;
    }

    /**
     * A single page counts only if it is not a screen-share page. With two or more pages the
     * answer is true whatever their kinds, and an empty list gives false. For example, one
     * screen-share page gives false, one normal page gives true, and a screen-share page plus a
     * normal page gives true.
     */
    @Override
    public boolean hasFilesToSave() {
        if (liveSessionInteractor == null) {
            return false;
        }

        // getAllPages is called again for each check, so every check reads the interactor's page
        // list as it is at that moment. The cast assumes the single entry is a BinderPage.
        if (liveSessionInteractor.getAllPages().size() == 1) {
            return !((BinderPage) liveSessionInteractor.getAllPages().get(0)).isScreenShare();
        }

        return liveSessionInteractor.getAllPages().size() > 0;
    }

    /**
     * Returns null unless file presenting has been joined and not yet reset.
     */
    public FilePresentingProviderImpl getFilePresentingProvider() {
        return filePresentingProvider;
    }

    public MxScreenShareProviderImpl getScreenShareProvider() {
        Log.i(TAG, "getScreenShareProvider mSShareProvider=" + screenShareProvider);
        return screenShareProvider;
    }

    /**
     * Unlike getRecordingStatus, this keeps STARTED, RESUMED and PAUSED apart by converting the
     * raw state with MxRecordingStatus.valueOf. An invalid session or a missing interactor reads
     * as STOPPED.
     */
    @Override
    public MxRecordingStatus getMxRecordingStatus() {
        if (!mSessionValid) {
            Log.e(TAG, "Get recording status failed because of invalid session");
            return MxRecordingStatus.STOPPED;
        }

        if (liveSessionInteractor == null) {
            return MxRecordingStatus.STOPPED;

        } else {
            return MxRecordingStatus.valueOf(liveSessionInteractor.getRecordingState());
        }
    }

    @Override
    public boolean isFlexible() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isFlexible();
        }
    }

    /**
     * Not part of the overridden interface. It reports false once the interactor is gone.
     */
    public boolean isMeetLocked() {
        if (liveSessionInteractor != null) {
            return liveSessionInteractor.isMeetLocked();
        }
        return false;
    }

    @Override
    public boolean isOtherVideoStarted() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isOtherVideoStarted();
        }
    }

    /**
     * Returns the page the interactor reports as shared, or null without an interactor.
     */
    @Override
    public BinderPage getSharingPage() {
        if (liveSessionInteractor == null) {
            return null;
        } else {
            return liveSessionInteractor.getSharingPage();
        }
    }

    /**
     * The interactor is used without a null check, so a live interactor is required. On success
     * the Boolean result is dropped and the caller's callback completes with null.
     */
    @Override
    public void reclaimHost(ApiCallback<Void> callback) {
        postServerLog(TAG, "reclaimHost ");
        liveSessionInteractor.reclaimHost(new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean data) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                } else {
                    ErrorLogger.logError("reclaimHost onError code=", errorCode, " message=", errorMsg, TAG);
                }
            }
        });
    }

    /**
     * The recipient lists, the email-to-groups map and the message are passed on unchanged.
     * Interactor errors become a SessionError through SessionErrorImp.getError with the same code
     * and message. Without an interactor nothing is sent and the callback is never called.
     */
    @Override
    public void inviteToMeet(List<String> emails, List<String> phones, List<String> contactIdList, List<String> groupIds, Map<String, List<String>> emailWithGroups, String indivMessage, ApiCallback<Void> callback) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.inviteToMeet(emails, phones, contactIdList, groupIds, emailWithGroups, indivMessage, new Interactor.Callback<Void>() {

                @Override
                public void onCompleted(Void data) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    }
                }

            });
        }
    }

    @Override
    public void setOnLifeCycleEventListener(OnLifeCycleEventListener listener) {
        lifeCycleEventListener = listener;
    }

    /**
     * All server logging in this class goes through here, as does the MXTracer hook set in
     * initSdk. Once the interactor is gone, messages are written only to the local error log.
     */
    @Override
    public void postServerLog(String tag, String log) {
        if(liveSessionInteractor != null) {
            liveSessionInteractor.postServerLog(tag, log);
        } else {
            Log.e(TAG, "postServerLog fail to post server log because of mLiveSessionInteractor is null!");
        }
    }

    /**
     * Sends SET_RECORDING_STATE for the session's binder with a fresh random request id, and sends
     * the status's value() as the state item. Both the interactor and binderSdk have to be
     * present.
     */
    private void setRecordingState(MxRecordingStatus status, final ApiCallback<Void> callback) {
        JsonRequest req = new JsonRequest("SET_RECORDING_STATE");
        req.setObjectId(liveSessionInteractor.getBinderId());
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("state", status.value());

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String action) {
                // Only a success or a finished failure is acted on, and any other response is
                // ignored. A failure reaches the callback as error 1795 with the server's
                // description in place of the server's own code.
                if (resp.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }

                } else if (resp.isRequestDone()) {
                    postServerLog(TAG, "setRecordingState failed with response=" + resp);
                    Log.e(TAG, "Failed to set recording status and error code is " + resp.getErrorCode() +
                            ", error message is " + resp.getErrorDescription());
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(1795, resp.getErrorDescription()));
                    } else {
                        Log.e(TAG, "setRecordingState failed. response=" + resp);
                    }
                }
            }
        });
    }

    /**
     * Wraps the public config in MxSessionConfig and delegates, so both overloads share one
     * start-or-join path.
     */
    @Override
    public void joinSession(SessionConfig config, @NonNull ApiCallback<String> callback, @NonNull OnSessionEventListener listener) {
        Log.w(TAG, "joinSession with SessionConfig");
        joinSession(new MxSessionConfig(config), callback, listener);
    }

    /**
     * The session listener is stored before any request, so events that arrive while the request
     * is pending already reach it. An empty sessionId starts a new meeting from the whole config.
     * Any other value joins that meeting with only sessionId and username.
     */
    @Override
    public void joinSession(MxSessionConfig config, final ApiCallback<String> callback, OnSessionEventListener sessionListener) {
        logAtLevel(500, "joinSession config=" + config + " callback=" + callback);
        this.sessionEventListener = sessionListener;
        if (TextUtils.isEmpty(config.sessionId)) {
            Log.i(TAG, "joinSession(), start Meet");
            postServerLog(TAG, "Try to Start Meet");
            // On success the local user's details are written to the server log before the caller
            // receives the returned session key.
            liveSessionInteractor.startMeet(config, new Interactor.Callback<String>() {
                @Override
                public void onCompleted(String data) {
                    postServerLog(TAG, "Meet is started.");
                    logUserInfo();
                    if (callback != null) {
                        callback.onCompleted(data);
                    }

                    logAtLevel(500, "Session is started sessionKey=" + data);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        // With no callback, the start error is logged through ErrorLogger instead
                        // of being dropped.
                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    } else {
                        ErrorLogger.logError("Session failed to start code", errorCode, " message=", errorMsg, TAG);
                    }
                }
            });

        } else {
            Log.i(TAG, "joinSession(), an existed session, sessionId=" + config.sessionId);
            postServerLog(TAG, "Try to Join Meet");
            // The join path mirrors the start path. Without a callback, a failure only produces a
            // warning log.
            liveSessionInteractor.joinMeet(config.sessionId, config.username, new Interactor.Callback<String>() {
                @Override
                public void onCompleted(String data) {
                    postServerLog(TAG, "Meet is joined.");
                    logUserInfo();
                    if (callback != null) {
                        callback.onCompleted(data);
                    }

                    logAtLevel(500, "Session is joined sessionKey=" + data);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    } else {
                        Log.w(TAG, "joinMeet failed code=" + errorCode + " message=" + errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Builds a single server log line from the local roster entry: time zone, binder id and
     * flexible flag, then the host or attendee name, the email and the presenter flag. Does
     * nothing when the interactor or the roster entry is missing.
     */
    private void logUserInfo() {
        if (liveSessionInteractor == null) {
            return;
        }

        SessionRoster myRoster = (SessionRoster)liveSessionInteractor.getMyRoster();
        if (myRoster == null) {
            return;
        }

        String logInfo;
        String timeZone = myRoster.getTimeZone();
        boolean isPresenter = myRoster.isPresenter();
        boolean isHost = myRoster.isHost();
        boolean isFlexible = liveSessionInteractor.isFlexible();
        // The pieces are joined without separators, so the text reads like
        // "isFlexible:falseHostName:First LastEmail:...isPresenter:true".
        logInfo = "TimeZone:" + timeZone + " boardId=" + liveSessionInteractor.getBinderId()
                + " isFlexible:" + isFlexible;
        if (isHost){
            logInfo += "HostName:" + myRoster.getFirstName() + " " + myRoster.getLastName();
        }else {
            logInfo += "AttendeeName:" + myRoster.getFirstName() + " " + myRoster.getLastName();
        }
        logInfo += "Email:" +myRoster.getEmail();
        logInfo += "isPresenter:" + isPresenter;
        postServerLog("[UserInfo]", logInfo);
    }

    /**
     * Runs the main-thread check, then the validity check, then quits and drops every component.
     * It sets quitting and ending before asking the interactor to leave through leaveMeet, whereas
     * forceEndSession goes through endMeet.
     */
    @Override
    public void quitSession(final ApiCallback<Void> callback) {
        if (failIfNotMainThread("quitSession failed because of not in main thread", callback)) {
            return;
        }

        postServerLog(TAG, "quitSession mSessionValid=" + mSessionValid);
        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Quit session failed because of invalid session");
            return;
        }

        Log.w(TAG, "quitSession callback=" + callback);
        // The components are quit before the leave request, so no provider is left in the list
        // even if leaving then fails.
        quitComponents();

        if (liveSessionInteractor != null) {
            postServerLog(TAG, "quitSession callback=" + callback);
            // With quitting set, the server's end event is ignored in onSessionEnded. The leave
            // callback then sends the only end notice, so listeners do not hear of the end twice.
            quitting = true;

            ending = true;
            Log.i(TAG, "quitSession: mIsEnding={}", ending);

            liveSessionInteractor.leaveMeet(new Interactor.Callback<Boolean>() {
                @Override
                public void onCompleted(Boolean data) {
                    Log.i(TAG, "leaveMeet: completed");

                    ending = false;
                    notifySessionEnded(callback);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On error code 3000, if the interactor is still present, a GhostSession built
                    // from false, the current time and the session key goes to onSessionEndFailed.
                    // Any other error is reported as a normal end. In every case the caller's
                    // callback then completes with null.
                    ErrorLogger.logError("onSessionLeaveFailed, code=", errorCode, " message=", errorMsg, TAG);

                    ending = false;

                    if (lifeCycleEventListener != null) {
                        if( liveSessionInteractor != null && errorCode == 3000) {
                            GhostSession ghostSession = new GhostSession(false,
                                    System.currentTimeMillis(),
                                    liveSessionInteractor.getSessionKey());
                            lifeCycleEventListener.onSessionEndFailed(ghostSession, errorCode, errorMsg);
                        } else {
                            lifeCycleEventListener.onSessionEnded();
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }
            });

        } else {
            // Without an interactor there is nothing to leave, so the lifecycle listener and the
            // callback hear of the end at once.
            notifySessionEnded(callback);
            Log.w(TAG, "quitSession, session isn't in progress, don't leave session!");
        }
    }

    /**
     * Uses the same thread and validity checks as quitSession but does not quit the components
     * first. endSession then sends endMeet through the interactor.
     */
    @Override
    public void forceEndSession(@NonNull ApiCallback<Void> callback) {
        if (failIfNotMainThread("forceEndSession failed because of not in main thread", callback)) {
            return;
        }

        postServerLog(TAG, "forceEndSession mSessionValid=" + mSessionValid);
        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Force end session failed because of invalid session");
            return;
        }

        Log.i(TAG, "forceEndSession start");
        endSession(callback);
    }

    /**
     * Must be called off the main thread, unlike quit, mute and the recording calls, which require
     * the main thread. A null callback or listener throws instead of being reported. An invalid
     * session fails with 259, and an audio provider that already exists fails with 1026.
     */
    @Override
    public void joinAudioWithVoip(boolean isMuted, VoipProvider.OnVoipEventListener listener, final ApiCallback<VoipProvider> callback)
            throws Exception {
        postServerLog(TAG, "joinAudioWithVoip isMuted=" + isMuted);
        MxSessionManager.assertNonMainThread();
        if (callback == null || listener == null) {
            throw new Exception("Callback and listen can not be null while join component!");
        }

        if (!mSessionValid) {
            callback.onFailed(SessionErrorImp.getError(259));

            Log.e(TAG, "Join audio with voip failed because of invalid session");
            return;
        }

        if (audioProvider != null) {
            callback.onFailed(SessionErrorImp.getError(1026));
            return;
        }

        logAtLevel(500, "joinAudioWithVoip start");
        // The provider is added to components and initialised before its listeners are set and
        // joinVoip is sent. That way session events reach it even while the join is still pending.
        audioProvider = new AudioProviderImpl(mContext);

        components.add(audioProvider);
        audioProvider.initWith(binderSdk, liveSessionInteractor);

        // When voip ends from the provider's side, the provider is dropped and the local roster
        // entry is published again. Because audioProvider is now null, updateVoipStatus clears the
        // local audio status. If the session is already invalid, getMyself returns null and
        // listeners receive an update with a null participant.
        audioProvider.setOnLeftListener(new MxVoipProvider.OnVoipLeftListener() {
            @Override
            public void onVoipLeft(VoipProvider provider) {
                postServerLog(TAG, "onVoipLeft");
                resetVoipProvider();

                onRosterUpdate(getMyself());
            }
        });
        // Each AudioRoster is matched by SSRC. The local user's own SSRC updates the local roster
        // entry's mute state directly, and any other SSRC is looked up among the participants.
        // Matched entries are published again through onRosterUpdate, which reads their audio
        // status from the provider once more.
        audioProvider.setOnRosterEventListener(new MxVoipProvider.OnVoipRosterEventListener() {
            @Override
            public void onVoipRostersUpdated(List<AudioRoster> rosters) {
                SessionRoster roster;
                if (liveSessionInteractor == null) {
                    return;
                }

                for (AudioRoster audioRoster : rosters) {

                    Participant.VoipStatus voipStatus = audioRoster.isMuted ? Participant.VoipStatus.Mute : Participant.VoipStatus.Unmute;

                    // The provider can be reset while a batch is being handled. In that case the
                    // loop stops instead of comparing SSRCs against a null provider.
                    if (audioProvider == null) {
                        break;
                    }

                    if (audioProvider.getSelfSSRC() == audioRoster.ssrc) {
                        roster = (SessionRoster) liveSessionInteractor.getMyRoster();
                        roster.updateAudioComponentStatus(voipStatus);
                    } else {
                        roster = (SessionRoster) liveSessionInteractor.getParticipantBySSRC(audioRoster.ssrc);
                    }

                    if (roster != null) {
                        onRosterUpdate(roster);
                        postServerLog(TAG, "onVoipRostersUpdated roster=" + roster);
                    } else {
                       // An SSRC that matches no participant only produces server log lines that
                       // include the current participant list.
                       postServerLog(TAG, "onVoipRostersUpdated: cannot find the user by " + audioRoster.ssrc);
                       List<Participant> testParticipants = liveSessionInteractor.getParticipants();
                       postServerLog(TAG, "onVoipRostersUpdated participants=" + testParticipants);
                    }
                }
            }

            // Mirrors the update handler, but the local user's audio status is cleared with null.
            // An SSRC that matches no participant is skipped without any log line.
            @Override
            public void onVoipRostersLeft(List<AudioRoster> rosters) {
                SessionRoster roster;
                postServerLog(TAG, "onVoipRostersLeft roster=");
                if (liveSessionInteractor == null) {
                    return;
                }

                for (AudioRoster audioRoster : rosters) {

                    Log.d(TAG, "mAudioProvider==" + audioProvider);
                    if (audioProvider == null) {
                        break;
                    }

                    if (audioProvider.getSelfSSRC() == audioRoster.ssrc) {
                        roster = (SessionRoster) liveSessionInteractor.getMyRoster();
                        roster.updateAudioComponentStatus(null);
                    } else {
                        roster = (SessionRoster) liveSessionInteractor.getParticipantBySSRC(audioRoster.ssrc);
                    }

                    if (roster != null) {
                        onRosterUpdate(roster);
                        postServerLog(TAG, "onVoipRostersLeft roster=" + roster);
                    }
                }
            }
        });

        MxVoipProvider.VoipConfig config = new MxVoipProvider.VoipConfig();
        config.isMuted = isMuted;

        // On success the local roster entry is published again, so its audio status is recomputed
        // from the newly joined provider. The provider itself is then handed back to the caller.
        audioProvider.joinVoip(config, listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                if (liveSessionInteractor != null) {
                    SessionRoster roster = (SessionRoster) liveSessionInteractor.getMyRoster();
                    Participant.VoipStatus voipStatus = Participant.VoipStatus.None;
                    onRosterUpdate(roster);
                }

                callback.onCompleted(audioProvider);
                logAtLevel(500, "Join audio with voip successfully");
            }

            @Override
            public void onFailed(SessionError error) {
                // The provider is reset before the caller hears of the failure, so a retry from
                // the failure callback does not fail with 1026.
                resetVoipProvider();
                callback.onFailed(error);
                logAtLevel(200, "Join audio failed and error code is " + error.getErrorCode() + ", error message is " + error.getErrorMessage());
            }
        });
    }

    /**
     * Uses the same guards as the audio join, with 769 for an existing provider. The provider
     * receives the sdk and the interactor in its constructor, gets its lifecycle listener, and
     * then init and joinShare run in that order.
     */
    @Override
    public void joinFilePresenting(FilePresentingProvider.OnFilePresentingEventListener listener, final ApiCallback<FilePresentingProvider> apiCallback) throws Exception {
        postServerLog(TAG, "joinFilePresenting mSessionValid=" + mSessionValid);
        MxSessionManager.assertNonMainThread();
        Log.i(TAG, "joinFilePresenting listener=" + listener);
        if (apiCallback == null || listener == null) {
            throw new Exception("Callback and listen can not be null while join component!");
        }

        if (!mSessionValid) {
            apiCallback.onFailed(SessionErrorImp.getError(259));

            Log.e(TAG, "Join file presenting failed because of invalid session");
            return;
        }

        if (filePresentingProvider != null) {
            apiCallback.onFailed(SessionErrorImp.getError(769));
            return;
        }

        filePresentingProvider = new FilePresentingProviderImpl(mContext, binderSdk, liveSessionInteractor);

        components.add(filePresentingProvider);

        // A stop reported by the provider resets the field and removes the provider from
        // components, so the next join can create a fresh one.
        filePresentingProvider.setLifecycleListener(new MxFilePresentingProvider.OnLifecycleEventListener() {
            @Override
            public void onFilePresentingStopped() {
                Log.w(TAG, "onFilePresentingStopped");
                resetFilePresentingProvider();
            }
        });

        filePresentingProvider.init();
        filePresentingProvider.joinShare(listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                apiCallback.onCompleted(filePresentingProvider);
                Log.i(TAG, "JoinFilePresenting successfully");
                postServerLog(TAG, "JoinFilePresenting successfully");
            }

            @Override
            public void onFailed(SessionError error) {
                // A failed join resets the provider first, then informs the caller, then logs to
                // the server and through SessionErrorLogger.
                resetFilePresentingProvider();
                apiCallback.onFailed(error);
                postServerLog(TAG, "Failed to join File presenting and error code is "
                        + error.getErrorCode() + ", error message is " + error.getErrorMessage());
                SessionErrorLogger.appendErrorAndLog(error, new StringBuilder("Failed to join File presenting and error code is "), ", error message is ", TAG);
            }
        });
    }

    /**
     * joinScreenShare and startScreenShare share the screenShareProvider field and error 514, so
     * only one of them can be in progress at a time. They differ only in which provider method
     * runs after init.
     */
    @Override
    public void joinScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, final ApiCallback<ScreenShareProvider> apiCallback) throws Exception {
        postServerLog(TAG, "joinScreenShare mSessionValid=" + mSessionValid);
        MxSessionManager.assertNonMainThread();
        if (apiCallback == null || listener == null) {
            throw new Exception("Callback and listen can not be null while join component!");
        }

        if (!mSessionValid) {
            apiCallback.onFailed(SessionErrorImp.getError(259));

            Log.e(TAG, "Join screen share failed because of invalid session");
            return;
        }

        if (screenShareProvider != null) {
            apiCallback.onFailed(SessionErrorImp.getError(514));
            return;
        }

        postServerLog(TAG, "joinScreenShare create Provider");
        screenShareProvider = new MxScreenShareProviderImpl(mContext, binderSdk, liveSessionInteractor);

        components.add(screenShareProvider);

        // When the provider reports that sharing stopped, the field is reset and the provider
        // leaves components, which lets a later join or start succeed.
        screenShareProvider.setOnLifeCycleEventListener(new MxScreenShareProvider.OnLifeCycleEventListener() {
            @Override
            public void onScreenShareStopped() {
                Log.w(TAG, "onScreenShareStopped");
                postServerLog(TAG, "onScreenShareStopped");
                resetScreenShareProvider();
            }
        });

        screenShareProvider.init();
        screenShareProvider.joinScreenShare(listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                apiCallback.onCompleted(screenShareProvider);
                postServerLog(TAG, "Join screen share successfully");
                Log.i(TAG, "JoinScreenShare successfully");
            }

            @Override
            public void onFailed(SessionError error) {
                resetScreenShareProvider();
                apiCallback.onFailed(error);
                postServerLog(TAG, "Failed to join screen share and error code is "
                        + error.getErrorCode() + ", error message is " + error.getErrorMessage());
                SessionErrorLogger.appendErrorAndLog(error, new StringBuilder("Failed to join screen share and error code is "), ", error message is ", TAG);
            }
        });
    }

    /**
     * Follows the same sequence as joinScreenShare but calls the provider's startScreenShare. A
     * failure resets the provider, so the field is null again when the caller is told.
     */
    @Override
    public void startScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, final ApiCallback<ScreenShareProvider> apiCallback) throws Exception {
        postServerLog(TAG, "startScreenShare mSessionValid=" + mSessionValid);
        MxSessionManager.assertNonMainThread();
        if (apiCallback == null || listener == null) {
            throw new Exception("Callback and listen can not be null while start component!");
        }

        if (!mSessionValid) {
            apiCallback.onFailed(SessionErrorImp.getError(259));

            Log.e(TAG, "Start screen share failed because of invalid session");
            return;
        }

        if (screenShareProvider != null) {
            apiCallback.onFailed(SessionErrorImp.getError(514));
            return;
        }

        postServerLog(TAG, "startScreenShare create Provider");
        screenShareProvider = new MxScreenShareProviderImpl(mContext, binderSdk, liveSessionInteractor);

        components.add(screenShareProvider);

        screenShareProvider.setOnLifeCycleEventListener(new MxScreenShareProvider.OnLifeCycleEventListener() {
            @Override
            public void onScreenShareStopped() {
                Log.w(TAG, "onScreenShareStopped");
                postServerLog(TAG, "onScreenShareStopped");
                resetScreenShareProvider();
            }
        });

        screenShareProvider.init();
        screenShareProvider.startScreenShare(listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                apiCallback.onCompleted(screenShareProvider);
                postServerLog(TAG, "Start screen share successfully");
                Log.i(TAG, "StartScreenShare successfully");
            }

            @Override
            public void onFailed(SessionError error) {
                resetScreenShareProvider();
                apiCallback.onFailed(error);
                postServerLog(TAG, "Failed to start screen share and error code is "
                        + error.getErrorCode() + ", error message is " + error.getErrorMessage());
                SessionErrorLogger.appendErrorAndLog(error, new StringBuilder("Failed to start screen share and error code is "), ", error message is ", TAG);
            }
        });
    }

    /**
     * Error 1282 is returned when a video provider already exists. Unlike audio, the left listener
     * only resets the provider and does not publish any roster entries again.
     */
    @Override
    public void joinVideo(VideoProvider.OnVideoEventListener listener, final ApiCallback<VideoProvider> apiCallback) throws Exception {
        postServerLog(TAG, "joinAudioWithVoip mSessionValid=" + mSessionValid);
        MxSessionManager.assertNonMainThread();
        if (apiCallback == null || listener == null) {
            throw new Exception("Callback and listen can not be null while join component!");
        }

        if (!mSessionValid) {
            apiCallback.onFailed(SessionErrorImp.getError(259));

            Log.e(TAG, "Join video failed because of invalid session");
            return;
        }

        if (videoProvider != null) {
            apiCallback.onFailed(SessionErrorImp.getError(1282));
            return;
        }

        logAtLevel(500, "joinVideo start");
        // The provider is added to components before initWith and joinVideo, so reconnect events
        // reach it while the join is pending.
        videoProvider = new MxVideoProviderImp(mContext);

        components.add(videoProvider);
        videoProvider.initWith(binderSdk, liveSessionInteractor);

        videoProvider.setOnLeftListener(new MxVideoProvider.OnVideoLeftListener() {
            @Override
            public void onVideoLeft(VideoProvider provider) {
                postServerLog(TAG, "onVideoLeft");
                resetVideoProvider();
            }
        });
        videoProvider.joinVideo(listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                apiCallback.onCompleted(videoProvider);
                logAtLevel(500, "joinVideo successfully");
            }

            @Override
            public void onFailed(SessionError error) {
                resetVideoProvider();
                apiCallback.onFailed(error);
                logAtLevel(200, "Failed to joinVideo and error code is "
                        + error.getErrorCode() + ", error message is " + error.getErrorMessage());
            }
        });
    }

    /**
     * Uses the same guards as the other joins. A null callback or listener is also written to the
     * server log before the exception is thrown. An existing chat provider fails with 1537.
     */
    @Override
    public void joinChat(ChatProvider.OnChatEventListener listener, final ApiCallback<ChatProvider> apiCallback) throws Exception {
        postServerLog(TAG, "joinChat mSessionValid=" + mSessionValid);
        MxSessionManager.assertNonMainThread();
        if (apiCallback == null || listener == null) {
            String errorStr = "Callback and listen can not be null while join component!";
            postServerLog(TAG, "joinChat " + errorStr);
            throw new Exception(errorStr);
        }

        if (!mSessionValid) {
            apiCallback.onFailed(SessionErrorImp.getError(259));
            Log.e(TAG, "Join chat failed because of invalid session");
            return;
        }

        if (chatProvider != null) {
            apiCallback.onFailed(SessionErrorImp.getError(1537));
            logAtLevel(200, "joinChat chat_already_in_progress");
            return;
        }

        logAtLevel(500, "joinChat start");
        // The chat provider is built from the sdk and the interactor only and needs no context.
        // Its left listener resets the field so chat can be joined again.
        chatProvider = new ChatProviderImpl(binderSdk, liveSessionInteractor);
        components.add(chatProvider);

        chatProvider.setChatLeftListener(new ChatProviderImpl.OnChatLeftListener() {
            @Override
            public void onChatLeft() {
                resetChatProvider();
            }
        });

        chatProvider.joinChat(listener, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                apiCallback.onCompleted(chatProvider);
                logAtLevel(500, "joinChat completed");
            }

            @Override
            public void onFailed(SessionError error) {
                resetChatProvider();
                apiCallback.onFailed(error);
                logAtLevel(200, "joinChat failed");
            }
        });
    }

    /**
     * Runs only on the main thread with a valid session. A null or empty list fails with error 2.
     * With voip joined, each participant is muted through the audio provider by participant id.
     * Otherwise a single MUTE_V2 request lists every participant's roster id for the binder.
     */
    @Override
    public void mutePeers(List<Participant> participants, final ApiCallback<Void> callback) {
        if (failIfNotMainThread("Mute peers failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Mute peers failed because of invalid session");
            return;
        }

        if (participants == null || participants.size() == 0) {
            Log.e(TAG, "Mute peers failed because of participant list is empty");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(2));
            }
            return;
        }

        if (audioProvider != null) {
            Log.d(TAG, "mutePeers going through Audio Server");
            // With voip joined, one audio-server request is sent per participant, and each request
            // has its own callback.
            final int[] pending = {participants.size()};
            final boolean[] failed = {false};
            for (Participant p : participants) {
                postServerLog(TAG, "mutePeers going through Audio Server p=" + p);
                audioProvider.mutePeer(p.getParticipantId(), new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean aBoolean) {
                        pending[0]--;
                        if (pending[0] == 0 && !failed[0] && callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        pending[0]--;
                        if (!failed[0]) {
                            failed[0] = true;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                    }
                });
            }
        } else {
            JsonRequest req = new JsonRequest("MUTE_V2");
            req.setObjectId(liveSessionInteractor.getBinderId());
            req.setRequestId(UUID.randomUUID().toString());

            ArrayList<String> participantIds = new ArrayList<>();
            for (Participant p : participants) {
                // Each participant is cast to SessionRoster to read its roster id, so only
                // SessionRoster instances can go through this path.
                participantIds.add(((SessionRoster) p).getId());
            }

            req.addDataItem("roster_ids", participantIds);

            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse resp, String action) {
                    // Only a success or a finished failure is acted on. A failure passes the
                    // server's own code and description through to the caller.
                    if (resp.isRequestSuccess()) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        } else {
                            Log.i(TAG, "Mute peers successfully");
                        }

                    } else if (resp.isRequestDone()) {
                        if (callback != null) {
                            callback.onFailed(SessionErrorImp.getError(resp.getErrorCode(), resp.getErrorDescription()));
                        } else {
                            Log.e(TAG, "Failed to mute peers and error code is" + resp.getErrorCode() +
                                    ", error message is " + resp.getErrorDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs no participant list. With voip joined the audio provider's muteAll is used. Otherwise
     * a MUTE_ALL_V2 request is sent for the binder, and the interactor has to be present there.
     */
    @Override
    public void muteAllPeers(final ApiCallback<Void> callback) {
        if (failIfNotMainThread("mute all peers failed because of not in main thread", callback)) {
            return;
        }

        Log.i(TAG, "muteOthers()");
        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Mute all failed because of invalid session");
            return;
        }

        if (audioProvider != null) {
            postServerLog(TAG, "muteAllPeers going through Audio Server ");
            // The audio-server result goes straight to the callback, and failures keep the
            // provider's SessionError.
            audioProvider.muteAll(new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean aBoolean) {
                    Log.i(TAG, "muteAllPeers successfully!");
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }

                @Override
                public void onFailed(SessionError error) {
                    Log.e(TAG, "muteAllPeers, fail to muteAllPeers...");
                    postServerLog(TAG, "muteAllPeers going through Audio Server error=" + error);
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }
            });
        } else {
            postServerLog(TAG, "muteAllPeers going through BIZ Server ");
            JsonRequest req = new JsonRequest("MUTE_ALL_V2");
            req.setObjectId(liveSessionInteractor.getBinderId());
            req.setRequestId(UUID.randomUUID().toString());

            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse resp, String action) {
                    if (resp.isRequestSuccess()) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        } else {
                            Log.i(TAG, "muteAllPeers successfully");
                        }
                        postServerLog(TAG, "muteAllPeers successfully going through BIZ Server ");
                    } else if (resp.isRequestDone()) {
                        Log.e(TAG, "onResponse, fail to muteAllPeers...");
                        postServerLog(TAG, "muteAllPeers going through BIZ Server error=" + resp.getErrorCode());
                        if (callback != null) {
                            callback.onFailed(SessionErrorImp.getError(resp.getErrorCode(), resp.getErrorDescription()));
                        } else {
                            Log.e(TAG, "Failed to mute all peers and error code is " +
                                    resp.getErrorCode() + ", error message is " + resp.getErrorDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Mirrors mutePeers with the same checks and error 2 for an empty list. It uses the audio
     * provider's unmutePeer per participant when voip is joined, and a single UNMUTE_V2 request
     * with roster ids otherwise.
     */
    @Override
    public void unmutePeers(List<Participant> participants, final ApiCallback<Void> callback) {
        if (failIfNotMainThread("unmute peers failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "unmute peers failed because of invalid session");
            return;
        }

        if (participants == null || participants.size() == 0) {
            Log.e(TAG, "Unmute peers failed because of invalid participant list");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(2));
            }
            return;
        }

        if (audioProvider != null) {
            final int[] pending = {participants.size()};
            final boolean[] failed = {false};
            for (Participant p : participants) {
                postServerLog(TAG, "unmutePeer going through Audio Server p=" + p);
                audioProvider.unmutePeer(p.getParticipantId(), new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean aBoolean) {
                        Log.i(TAG, "unmutePeers onCompleted");
                        pending[0]--;
                        if (pending[0] == 0 && !failed[0] && callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        pending[0]--;
                        if (!failed[0]) {
                            failed[0] = true;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                    }
                });
            }
        } else {
            JsonRequest req = new JsonRequest("UNMUTE_V2");
            req.setObjectId(liveSessionInteractor.getBinderId());
            req.setRequestId(UUID.randomUUID().toString());

            // Each participant is cast to SessionRoster to collect its roster id for the request.
            ArrayList<String> participantIds = new ArrayList<>();
            for (Participant p : participants) {
                participantIds.add(((SessionRoster) p).getId());
            }
            req.addDataItem("roster_ids", participantIds);

            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse resp, String action) {
                    if (resp.isRequestSuccess()) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        } else {
                            Log.i(TAG, "unmutePeers successfully");
                        }

                    } else if (resp.isRequestDone()) {
                        if (callback != null) {
                            callback.onFailed(SessionErrorImp.getError(resp.getErrorCode(), resp.getErrorDescription()));
                        } else {
                            Log.e(TAG, "Failed to unmute peers and error code is "
                                    + resp.getErrorCode() + ", error message is " + resp.getErrorDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * expelUser, lockMeet and unlockMeet pass straight through without thread or validity checks.
     * With no interactor the callback is never invoked.
     */
    public void expelUser(SessionRoster roster, Interactor.Callback<Void> callback) {
        if(liveSessionInteractor != null) {
            liveSessionInteractor.expelUser(roster, callback);
        }
    }

    public void lockMeet(Interactor.Callback<Void> callback) {
        if(liveSessionInteractor != null) {
            liveSessionInteractor.lockMeet(callback);
        }
    }

    public void unlockMeet(Interactor.Callback<Void> callback) {
        if(liveSessionInteractor != null) {
            liveSessionInteractor.unlockMeet(callback);
        }
    }

    /**
     * Defined as not being host. After cleanup isHost returns false, so every caller then reads as
     * an attendee.
     */
    @Override
    public boolean isAttendee() {
        return !isHost();
    }

    @Override
    public boolean isPresenter() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isPresenter();
        }
    }

    /**
     * Requires a live interactor. Both interactor callbacks are empty, so the outcome is not
     * reported through this method.
     */
    @Override
    public void setHostTo(Participant participant) {
        postServerLog(TAG, "setHostTo participant=" + participant);
        liveSessionInteractor.setHostTo(participant, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean data) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Same pattern as setHostTo. The request goes out only if the interactor exists, and its
     * result is not passed back.
     */
    @Override
    public void setPresenterTo(Participant participant) {
        postServerLog(TAG, "setPresenterTo participant=" + participant);
        liveSessionInteractor.setPresenterTo(participant, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean data) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Returns null unless a screen share provider is currently held.
     */
    @Override
    public Bitmap getMonitorBitmap() {
        if (screenShareProvider != null) {
            return screenShareProvider.getMonitorBitmap();
        }
        return null;
    }

    /**
     * This and isScreenSharing report the meeting's state from the interactor, not whether this
     * client holds a provider.
     */
    @Override
    public boolean isFilePresenting() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isFileShareStarted();
        }
    }

    @Override
    public boolean isScreenSharing() {
        if (liveSessionInteractor == null) {
            return false;
        } else {
            return liveSessionInteractor.isScreenShareStarted();
        }
    }

    /**
     * True only while a leave or end request from this object is pending.
     */
    public boolean isEnding() {
        return ending;
    }

    /**
     * The main-thread check is written out here but returns the same error 5 that
     * failIfNotMainThread uses. After the state check it sends SET_RECORDING_STATE with STARTED.
     * On success a second request fetches the recording URL, and that URL is what the caller
     * receives.
     */
    @Override
    public void startRecording(ApiCallback<String> apiCallback) {
        postServerLog(TAG, "startRecording mSessionValid=" + mSessionValid);

        if (!MxSessionManager.isInMainThread()) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(5));
            }
            Log.e(TAG, "startRecording failed not in main thread");
            return;
        }

        if (!mSessionValid) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Start recording failed because of invalid session");
            return;
        }

        Log.w(TAG, "startRecording callback=" + apiCallback);
        // The interactor is used here without a null check, so this step needs a live interactor.
        MxRecordingStatus recordingStatus = MxRecordingStatus.valueOf(liveSessionInteractor.getRecordingState());
        if(recordingStatus != MxRecordingStatus.STOPPED) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(1793));
            }
            return;
        }

        setRecordingState(MxRecordingStatus.STARTED, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                Log.i(TAG, "Start recording successfully!");
                liveSessionInteractor.fetchRecordingUrl(new Interactor.Callback<String>() {
                    @Override
                    public void onCompleted(final String recordUrl) {
                        Log.i(TAG, "Get recording url successfully and url is " + recordUrl);
                        if (apiCallback != null) {
                            apiCallback.onCompleted(recordUrl);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ErrorLogger.logError("Fail to get the recording url and error code is ", errorCode, ", error message is ", errorMsg, TAG);
                        if (apiCallback != null) {
                            apiCallback.onFailed(SessionErrorImp.getError(1794, errorMsg));
                        }
                    }
                });
            }

            @Override
            public void onFailed(SessionError error) {
                SessionErrorLogger.appendErrorAndLog(error, new StringBuilder("Fail to start recording and error code is "), ", error message is ", TAG);
                if (apiCallback != null) {
                    apiCallback.onFailed(error);
                }
            }
        });
    }

    /**
     * Unlike startRecording, stop, pause and resume pass the caller's callback straight to
     * setRecordingState. Success completes with null, and a server failure arrives as error 1795.
     */
    public void stopRecording(ApiCallback<Void> callback) {
        postServerLog(TAG, "stopRecording mSessionValid=" + mSessionValid);
        if (failIfNotMainThread("stopRecording failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Stop recording failed because of invalid session");
            return;
        }

        Log.w(TAG, "stopRecording callback=" + callback);
        setRecordingState(MxRecordingStatus.STOPPED, callback);
    }

    /**
     * Runs the main-thread and validity checks, then sends PAUSED through setRecordingState.
     */
    @Override
    public void pauseRecording(ApiCallback<Void> callback) {
        postServerLog(TAG, "pauseRecording mSessionValid=" + mSessionValid);
        if (failIfNotMainThread("pauseRecording failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Pause recording failed because of invalid session");
            return;
        }

        Log.w(TAG, "pauseRecording callback=" + callback);
        setRecordingState(MxRecordingStatus.PAUSED, callback);
    }

    /**
     * Runs the main-thread and validity checks, then sends RESUMED. The session status mapping
     * turns RESUMED into Started.
     */
    @Override
    public void resumeRecording(ApiCallback<Void> callback) {
        postServerLog(TAG, "resumeRecording mSessionValid=" + mSessionValid);
        if (failIfNotMainThread("resumeRecording failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "Resume recording failed because of invalid session");
            return;
        }

        Log.w(TAG, "resumeRecording callback=" + callback);
        setRecordingState(MxRecordingStatus.RESUMED, callback);
    }

    @Override
    public void setMxSessionEventListener(MxSessionEventListener sessionListener) {
        mxSessionEventListener = sessionListener;
    }

    /**
     * Runs on the main thread with a valid session. A null participant fails with error 2. The
     * participant is cast to SessionRoster so that its object id and roster id can address the
     * request.
     */
    @Override
    public void setParticipantTag(Participant p, int tag, final ApiCallback<Void> callback) {
        if (failIfNotMainThread("setParticipantTag failed because of not in main thread", callback)) {
            return;
        }

        if (!mSessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(259));
            }
            Log.e(TAG, "set participant tag failed because of invalid session");
            return;
        }

        if (p == null) {
            Log.e(TAG, "set participant tag failed because of null participant");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(2));
            }
            return;
        }

        JsonRequest req = new JsonRequest("ROSTER_SET_TAG");
        RequestIdHelper.setRandomRequestId(req);
        SessionRoster roster = (SessionRoster)p;
        req.setObjectId(roster.getObjectId());
        req.setItemId(roster.getId());
        // The tag is sent as a decimal string, so tag 3 goes out as "3".
        req.addDataItem("tag", String.valueOf(tag));

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String action) {
            }
        });
    }

    /**
     * Works only while voip is joined. The outcome is logged and nothing is reported to the
     * caller, and without an audio provider only a warning is written.
     */
    public void sendDtmfCode(char code) {
        Log.i(TAG, "sendDtmfCode: code={}", code);
        if(audioProvider != null) {
            audioProvider.sendDTMF(code, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean result) {
                    Log.i(TAG, "sendDTMF: completed");
                }

                @Override
                public void onFailed(SessionError error) {
                    Log.e(TAG, "sendDTMF: error={}", error);
                }
            });

        } else {
            Log.w(TAG, "sendDtmfCode: audio provider is invalid");
        }
    }

    @Override
    public void setOnRosterRoleChangedListener(OnRosterRoleChangedListener roleChangedListener) {
        this.rosterRoleChangedListener = roleChangedListener;
    }

    /**
     * Tells the lifecycle listener first and then completes the callback with null. Both success
     * paths of leave and end use it, and so do their shortcuts when there is no interactor.
     */
    private void notifySessionEnded(final ApiCallback<Void> callback) {
        if (lifeCycleEventListener != null) {
            lifeCycleEventListener.onSessionEnded();
        }
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    /**
     * The session listener hears of the reconnect before the components do. Every provider still
     * in the list is told, including one whose join is still pending.
     */
    @Override
    public void onSessionReconnected() {
        postServerLog(TAG, "onSessionReconnected ");

        if (sessionEventListener != null) {
            sessionEventListener.onSessionReconnected(this);
        }

        for (MxComponent comp : components) {
            comp.onSessionReconnected();
        }
    }

    /**
     * For example, if a remote user starts video while videoProvider is null, the listener gets
     * onComponentStarted for Video. Once this client has joined video, the same event is dropped.
     * Types outside the five cases are never reported.
     */
    @Override
    public void onComponentStarted(ComponentType type) {
        // Only report components this session has not joined yet.
        boolean notJoined = true;
        switch (type) {
            case Audio:
                notJoined = audioProvider == null;
                break;
            case Video:
                notJoined = videoProvider == null;
                break;
            case ScreenShare:
                notJoined = screenShareProvider == null;
                break;
            case FilePresenting:
                notJoined = filePresentingProvider == null;
                break;
            case Chat:
                notJoined = chatProvider == null;
                break;
            default:
                notJoined = false;
                break;
        }

        if (sessionEventListener != null && notJoined) {
            sessionEventListener.onComponentStarted(this, type);
        }
    }

    /**
     * A disconnect is passed on as the start of reconnecting, both to the listener and to each
     * component. Components stay in the list so they can later be told of the reconnect or the
     * timeout.
     */
    @Override
    public void onSessionDisconnected() {
        postServerLog(TAG, "onSessionDisconnected ");

        if (sessionEventListener != null) {
            sessionEventListener.onSessionStartReconnecting(this);
        }
        for (MxComponent comp : components) {
            comp.onSessionReconnecting();
        }
    }

    /**
     * Passes on a server-side end only while this client is not leaving or ending the meeting
     * itself. In that case the leave or end callback calls notifySessionEnded instead, and doing
     * both would report the end twice.
     */
    @Override
    public void onSessionEnded() {
        Log.w(TAG, "onSessionEnded");

        postServerLog(TAG, "onSessionEnded ");
        if (!quitting) {
            if (sessionEventListener != null) {
                sessionEventListener.onSessionEnded(this);
            }
            if (lifeCycleEventListener != null) {
                lifeCycleEventListener.onSessionEnded();
            }
        }
    }

    /**
     * Only the first update after initSdk reaches onSessionUpToDate. If no listener is set at that
     * moment, the flag stays false and a later update can still deliver the event.
     */
    @Override
    public void onSessionUpdated() {
        postServerLog(TAG, "onSessionUpdated mIsMeetInfoUpdated=" + meetInfoUpdated);
        Log.w(TAG, "onSessionUpdated");
        if (mxSessionEventListener != null && !meetInfoUpdated) {
            mxSessionEventListener.onSessionUpToDate(this);
            meetInfoUpdated = true;
        }
    }

    /**
     * Treated as a final end. After the listener and the components are told, the lifecycle
     * listener receives onSessionEnded. The components are not removed from the list here.
     */
    @Override
    public void onSessionReconnectingTimeout() {
        postServerLog(TAG, "onSessionReconnectingTimeout ");

        if (sessionEventListener != null) {
            sessionEventListener.onSessionReconnectTimeout(this);
        }
        for (MxComponent comp : components) {
            comp.onSessionReconnectingTimeout();
        }

        if (lifeCycleEventListener != null) {
            lifeCycleEventListener.onSessionEnded();
        }
    }

    /**
     * The raw state is converted, so listeners see Started for both STARTED and RESUMED.
     */
    @Override
    public void onSessionRecordStateChanged(int state) {
        postServerLog(TAG, "onSessionRecordStateChanged state=" + state);
        if (sessionEventListener != null) {
            sessionEventListener.onRecordingStatusChanged(this, toSessionRecordingStatus(state));
        }
    }

    /**
     * Passes the elapsed seconds on unchanged. The time only goes to the server log and to
     * mxSessionEventListener.
     */
    @Override
    public void onSessionTimeElapsed(long timeInSeconds) {
        postServerLog(TAG, "onSessionTimeElapsed timeInSeconds=" + timeInSeconds);
        if (mxSessionEventListener != null) {
            mxSessionEventListener.onSessionTimeElapsed(this, timeInSeconds);
        }
    }

    /**
     * Reads the current lock state from the interactor when the event arrives and passes that
     * boolean on. The interactor has to be present if a listener is set.
     */
    @Override
    public void onSessionLockStateChange() {
        if(sessionEventListener != null) {
            sessionEventListener.onSessionLockStateChange(liveSessionInteractor.isMeetLocked());
        }
    }

    /**
     * Only mxSessionEventListener is told. No flag is changed and no component is touched.
     */
    @Override
    public void onSessionExpired() {
        Log.w(TAG, "onSessionExpired");
        postServerLog(TAG, "onSessionExpired ");
        if (mxSessionEventListener != null) {
            mxSessionEventListener.onSessionExpired(this);
        }
    }

    /**
     * Nothing else in this class sets mSessionValid to true. Until this setter is called with
     * true, the guarded operations fail with 259 or return their empty defaults.
     */
    @Override
    public void setSessionValid(boolean valid) {
        mSessionValid = valid;
    }

    /**
     * Before listeners see a new participant, its audio status is refreshed from the voip provider
     * by SSRC, or cleared when voip is not joined. The cast requires a SessionRoster.
     */
    @Override
    public void onRosterEnter(Participant roster) {
        logAtLevel(500, "onRosterEnter participant=" + roster);
        Log.d(TAG, "onRosterEnter participant=" + roster);

        if (roster != null) {
            updateVoipStatus((SessionRoster) roster);
        }

        if (sessionEventListener != null) {
            sessionEventListener.onParticipantJoined(this, roster);
        }
    }

    /**
     * Also called from the voip listeners in this class, so every roster update from the audio
     * side passes through the same status refresh before it reaches the session listener.
     */
    @Override
    public void onRosterUpdate(Participant roster) {
        logAtLevel(500, "onRosterUpdate participant=" + roster);
        Log.d(TAG, "onRosterUpdate participant=" + roster);

        if (roster != null) {
            updateVoipStatus((SessionRoster) roster);
        }
        if (sessionEventListener != null) {
            sessionEventListener.onParticipantUpdated(this, roster);
        }
    }

    /**
     * A departing participant's audio status is not changed here. The event is only logged and
     * passed on.
     */
    @Override
    public void onRosterLeft(Participant roster) {
        postServerLog(TAG, "onRosterLeft participant=" + roster);

        if (sessionEventListener != null) {
            sessionEventListener.onParticipantLeft(this, roster);
        }
    }

    /**
     * Host changes go only to the role listener. The provider fields are not affected.
     */
    @Override
    public void onHostChanged() {
        postServerLog(TAG, "onPresenterChanged ");
        if (rosterRoleChangedListener != null) {
            rosterRoleChangedListener.onHostChanged();
        }
    }

    /**
     * Besides the role listener, the file presenting provider is told about the new presenter if
     * it has been joined.
     */
    @Override
    public void onPresenterChanged() {
        postServerLog(TAG, "onPresenterChanged ");
        if (rosterRoleChangedListener != null) {
            rosterRoleChangedListener.onPresenterChanged();
        }

        if (filePresentingProvider != null) {
            filePresentingProvider.onPresenterChanged();
        }
    }

    /**
     * Asks each provider to quit with a null callback, so the results are not awaited, then drops
     * all references and empties the list. Unlike the reset helpers, it calls the quit methods and
     * not cleanup.
     */
    private void quitComponents() {
        postServerLog(TAG, "quitComponents");
        if (chatProvider != null) {
            chatProvider.quitChat(null);
            chatProvider = null;
        }
        if (audioProvider != null) {
            audioProvider.quitVoip(null);
            audioProvider = null;
        }
        if (videoProvider != null) {
            videoProvider.quitVideo(null);
            videoProvider = null;
        }
        if (screenShareProvider != null) {
            screenShareProvider.quitShare(null);
            screenShareProvider = null;
        }
        if (filePresentingProvider != null) {
            filePresentingProvider.quitShare(null);
            filePresentingProvider = null;
        }
        components.clear();
        chatProvider = null;
        audioProvider = null;
        videoProvider = null;
        screenShareProvider = null;
        filePresentingProvider = null;
    }

    /**
     * Each reset helper does nothing when its field is already null. Otherwise it removes the
     * provider from components, calls its cleanup and nulls the field. This lets the provider's
     * own stop callbacks and cleanup both call it.
     */
    private void resetChatProvider() {
        if (chatProvider != null) {
            components.remove(chatProvider);
            chatProvider.cleanup();
            chatProvider = null;
        }
    }

    private void resetVideoProvider() {
        Log.i(TAG, "resetVideoProvider mVideoProvider=" + videoProvider);
        if (videoProvider != null) {
            components.remove(videoProvider);
            videoProvider.cleanup();
            videoProvider = null;
        }
    }

    private void resetFilePresentingProvider() {
        Log.i(TAG, "resetFileShareProvider mFilePresentingProvider=" + filePresentingProvider);
        if (filePresentingProvider != null) {
            components.remove(filePresentingProvider);
            filePresentingProvider.cleanup();
            filePresentingProvider = null;
        }
    }

    private void resetScreenShareProvider() {
        Log.i(TAG, "resetScreenShareProvider mSShareProvider=" + screenShareProvider);
        if (screenShareProvider != null) {
            components.remove(screenShareProvider);
            screenShareProvider.cleanup();
            screenShareProvider = null;
        }
    }

    /**
     * Also writes to the server log, because the voip provider can be dropped from several places:
     * a failed join, a left event and cleanup.
     */
    private void resetVoipProvider() {
        Log.w(TAG, "resetVoipProvider mAudioProvider=" + audioProvider);
        postServerLog(TAG, "resetVoipProvider mAudioProvider=" + audioProvider);
        if (audioProvider != null) {
            components.remove(audioProvider);
            audioProvider.cleanup();
            audioProvider = null;
        }
    }

    /**
     * Resets the providers in a fixed order: video, chat, voip, screen share, file presenting.
     * Each reset is skipped when its field is already null.
     */
    private void clearComponentsBeforeFinish() {
        Log.w(TAG, "clearComponentsBeforeFinish");
        postServerLog(TAG, "clearComponentsBeforeFinish ");

        resetVideoProvider();
        resetChatProvider();
        resetVoipProvider();
        resetScreenShareProvider();
        resetFilePresentingProvider();
    }

    /**
     * STOPPED maps to None, STARTED and RESUMED map to Started, PAUSED maps to Paused, and any
     * other value falls through to None. For example, a state equal to RESUMED's value returns
     * Started.
     */
    private MxSession.RecordingStatus toSessionRecordingStatus(int state) {
        if (MxRecordingStatus.valueOf(state) == MxRecordingStatus.STOPPED) {
            return MxSession.RecordingStatus.None;

        } else if (MxRecordingStatus.valueOf(state) == MxRecordingStatus.RESUMED ||
                MxRecordingStatus.valueOf(state) == MxRecordingStatus.STARTED) {
            return MxSession.RecordingStatus.Started;

        } else if (MxRecordingStatus.valueOf(state) == MxRecordingStatus.PAUSED) {
            return MxSession.RecordingStatus.Paused;
        }

        return MxSession.RecordingStatus.None;
    }

    /**
     * With voip joined, the status is looked up in the audio provider by the roster's SSRC.
     * Without voip the status is cleared with null, so participants carry no stale audio state.
     */
    private void updateVoipStatus(SessionRoster roster) {
        Log.d(TAG, "updateVoipStatusFromComponent according to mAudioProvider=" + audioProvider);
        if (audioProvider != null) {
            Participant.VoipStatus currStatus = audioProvider.getAudioStatusBySSRC(roster.getSsrc());
            postServerLog(TAG, "updateVoipStatusFromComponent newStatus=" + currStatus);
            roster.updateAudioComponentStatus(currStatus);
        } else {
            roster.updateAudioComponentStatus(null);
        }
    }

    /**
     * Returns true when the caller must stop. Error 5 goes to the callback if there is one. The
     * raw ApiCallback type lets callbacks with any result type use it.
     */
    private boolean failIfNotMainThread(String errorMessage, ApiCallback callback) {
        if (!MxSessionManager.isInMainThread()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(5));
            }
            Log.e(TAG, errorMessage);
            return true;
        }
        return false;
    }

    // Levels: 200 error, 300 warning, 400 info, 500 debug.
    private void logAtLevel(int level, String str) {
        // Every message goes to the server log first. The level then picks the local log method,
        // and a level outside the four cases, such as 100, is sent only to the server.
        postServerLog(TAG, str);
        switch (level) {
            case 500: {
                Log.d(TAG, str);
                break;
            }
            case 400: {
                Log.i(TAG, str);
                break;
            }
            case 300: {
                Log.w(TAG, str);
                break;
            }
            case 200:
                Log.e(TAG, str);
                break;
        }
    }

    /**
     * Sets quitting and ending before endMeet, in the same way the leave path does, so the
     * server's end event is not forwarded twice. Without an interactor the end is reported at once
     * through notifySessionEnded.
     */
    private void endSession(final ApiCallback callback) {
        if (liveSessionInteractor != null) {
            postServerLog(TAG, "endSession callback=" + callback);
            quitting = true;

            ending = true;
            Log.i(TAG, "endSession: mIsEnding={}", ending);

            liveSessionInteractor.endMeet(new Interactor.Callback<Boolean>() {
                @Override
                public void onCompleted(Boolean result) {
                    Log.i(TAG, "endMeet: completed");

                    ending = false;
                    notifySessionEnded(callback);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On any error a GhostSession built from true, the current time and the
                    // session key goes to onSessionEndFailed. The callback then receives onFailed
                    // with the interactor's code and message, whereas quitSession completes in
                    // that case.
                    ErrorLogger.logError("onSessionLeaveFailed, code=", errorCode, " message=", errorMsg, TAG);

                    ending = false;
                    if (lifeCycleEventListener != null) {
                        GhostSession session = new GhostSession(true,
                                System.currentTimeMillis(),
                                liveSessionInteractor.getSessionKey());
                        lifeCycleEventListener.onSessionEndFailed(session, errorCode, errorMsg);
                    }

                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    }
                }
            });

        } else {
            notifySessionEnded(callback);
            Log.w(TAG, "endSession, session isn't in progress!");
        }
    }
}
