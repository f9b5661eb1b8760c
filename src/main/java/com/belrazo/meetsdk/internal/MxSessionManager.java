/*
 * Keeps one process-wide manager that joins a meeting session and forwards its events to a single
 * application listener. The standalone joins build a new binder SDK and login module from a domain
 * URL and arm a 30-second timeout on the handler. They then wait for the SDK to report CONNECTED,
 * when a ConnectedAction logs in and calls joinSession. The ForApp variants reuse an SDK the
 * caller passes in and tear down only the session core. The pending ApiCallback field is shared by
 * each join, its timeout and the connector callbacks: whichever finishes first reports and clears
 * it. Sessions whose end request failed are parked in a small queue, so checkGhostMeets can later
 * leave or end them.
 */
package com.belrazo.meetsdk.internal;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.RequestUtils;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.util.PreferenceSetting;
import com.belrazo.util.Log;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import text.AccountTextFormatter;
import util.StringUtils2;

/**
 * Implements the session event listener itself, so the session core reports to the manager, which
 * forwards each event to whatever listener is stored at that moment.
 */
public class MxSessionManager implements MxSession.OnSessionEventListener {

    private static final String TAG = MxSessionManager.class.getSimpleName();

    /**
     * Built with the no-argument constructor during construction of the static instance, so it
     * binds to the Looper of the thread that first initialises this class; that thread must have a
     * Looper, and every timeout task runs on it.
     */
    private Handler handler = new Handler();

    /**
     * Holds at most 5 sessions; offer on a full queue returns false, so a sixth distinct session
     * is not kept. The queue is raw, so polled items are cast back to GhostSession.
     */
    private BlockingQueue ghostMeets = new ArrayBlockingQueue(5);

    /**
     * Non-null while a session exists or is being joined; every join entry point refuses with
     * error 258 while it is set, and only cleanup or cleanupForApp resets it.
     */
    private MxSessionCoreImpl sessionCore;

    private MxBinderSdk binderSdk;

    /**
     * The application's event listener; the forwarding methods check it for null because both
     * cleanup paths clear it while session events can still arrive.
     */
    private MxSession.OnSessionEventListener listener;

    private Application appContext;

    private MxLoginImpl loginModule;

    private String domainUrl;

    /**
     * The pending join result: non-null means a standalone join is still waiting. The success,
     * failure and timeout paths each test it, use it and then null it, so the caller hears exactly
     * one outcome.
     */
    private ApiCallback callback = null;

    /**
     * Work to run once the SDK reports CONNECTED; the connection listeners null it after running
     * it, so a later reconnect does not repeat the login or join.
     */
    private ConnectedAction connectedAction = null;

    /**
     * Updated only by the listener added in joinSessionWithAccountForApp and read there to choose
     * the error when the user is not online.
     */
    private MxBinderSdk.ConnectionState connectionState = MxBinderSdk.ConnectionState.DISCONNECTED;

    /**
     * Changed only by that same listener, and only for non-null states; isOnline reads it, so a
     * standalone join never changes it.
     */
    private MxBinderSdk.UserState userState = MxBinderSdk.UserState.NONE;

    /**
     * The SDK that already carries the state listeners added in joinSessionWithAccountForApp.
     */
    private MxBinderSdk stateListenerSdk;

    /**
     * Created eagerly when the class is initialised, which also creates the handler above on that
     * thread.
     */
    private static MxSessionManager instance = new MxSessionManager();

    private MxSessionManager() {
        Log.w(TAG, "MxSessionManager");
    }

    /**
     * Deferred step run on the first CONNECTED notification; the connectors implement it by
     * logging in or out and then calling joinSession.
     */
    public interface ConnectedAction {
        void onConnected();
    }

    /**
     * Handles at most one ghost session per call, and only while the SDK is connected. An empty
     * queue makes poll return null, which leaveGhostSession ignores. The session is removed before
     * its request completes, so an error is only logged and the session is not queued again.
     */
    public void checkGhostMeets() {
        Log.i(TAG, "checkGhostMeets");
        if (binderSdk != null && MxBinderSdk.ConnectionState.CONNECTED == binderSdk.getConnectionState()) {
            leaveGhostSession((MxSession.GhostSession) ghostMeets.poll(), new Interactor.Callback<Void>() {
                @Override
                public void onError(int errorCode, String msg) {
                    Log.e(MxSessionManager.getTag(), "leaveOrEndGhostSession: errorCode={}, message={}", errorCode, msg);
                }

                @Override
                public void onCompleted(Void result) {
                    Log.i(MxSessionManager.getTag(), "leaveOrEndGhostSession: completed");
                }
            });
        }
    }

    public void clearGhostMeets() {
        ghostMeets.clear();
    }

    /**
     * Returns null until a join creates the core, and null again after either cleanup.
     */
    public MxSessionCoreImpl getSessionProvider() {
        return sessionCore;
    }

    /**
     * Initializes the session manager with the application context.
     */
    public void initialize(Application ctx) throws Exception {
        // Must run before any standalone join, because initBinderSdk and getBinderDataPath read
        // appContext.
        Log.i(TAG, "initialize appContext=" + ctx);
        appContext  = ctx;
        MxActivityMonitor.getInstance().initialize(ctx);
        PreferenceSetting.getInstance().initWithContext(ctx);
    }

    /**
     * True only once the user-state listener from joinSessionWithAccountForApp has stored ONLINE.
     */
    public boolean isOnline() {
        return userState == MxBinderSdk.UserState.ONLINE;
    }

    /**
     * Full teardown for the standalone joins: releases the session core, starts an asynchronous
     * disconnect and nulls the shared fields at once, without waiting for the disconnect to
     * finish.
     */
    void cleanup() {
        Log.w(TAG, "cleanup start");
        if (sessionCore != null) {
            sessionCore.cleanup();
            sessionCore = null;
        }

        if (loginModule != null) {
            // The login module and SDK are copied to locals because the fields are nulled below
            // before the disconnect completes; the callback must clean the instances that were in
            // use, not ones a later join stores.
            final MxLoginImpl login = loginModule;
            final MxBinderSdk sdk = binderSdk;
            // Success and failure do the same work, so both instances are released whatever the
            // disconnect result.
            loginModule.disconnect(new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean aBoolean) {
                    if (login != null) {
                        login.cleanup();
                    }

                    if (sdk != null) {
                        sdk.cleanup();
                    }
                }

                @Override
                public void onFailed(SessionError sessionError) {
                    if (login != null) {
                        login.cleanup();
                    }

                    if (sdk != null) {
                        sdk.cleanup();
                    }
                }
            });
            loginModule = null;
        }

        // callback is left untouched, because the timeout and failure paths call cleanup first and
        // still report through it afterwards.
        binderSdk = null;
        listener = null;
        connectedAction = null;
        Log.i(TAG, "cleanup end");
    }


    /**
     * Teardown for the ForApp joins: drops only the session core, listener and pending action.
     * binderSdk, loginModule and callback stay in place, since the SDK was supplied by the caller
     * and the caller's result is reported after this runs.
     */
    private void cleanupForApp() {
        Log.w(TAG, "cleanupForApp start");
        if (sessionCore != null) {
            sessionCore.cleanup();
            sessionCore = null;
        }
        listener = null;
        connectedAction = null;
        Log.i(TAG, "cleanupForApp end");
    }

    /**
     * Joins without logging in, on an SDK the caller passes in, once that SDK reports CONNECTED.
     * Unlike the other standalone joins it validates no arguments; like them, it refuses with 258
     * while another join's callback is still pending.
     */
    public void joinSessionAsAnonymousForApp(Application application, final String domainUrl,
                                             final MxBinderSdk binderSdk,
                                             final MxSessionProvider.MxSessionConfig config,
                                             MxSession.OnSessionEventListener listener,
                                             ApiCallback<MxSession> callback) {
        Log.i(TAG, "joinSession config=" + config);
        if (sessionCore != null) {
            callback.onFailed(SessionErrorImp.getError(258));
            return;
        }

        if (this.callback != null) {
            callback.onFailed(SessionErrorImp.getError(258));
            return;
        }

        this.domainUrl = domainUrl;
        this.binderSdk = binderSdk;
        this.appContext = application;
        this.listener = listener;
        this.callback = callback;

        // Runs 30000 ms (30 s) after posting unless removed. If no outcome has been reported yet,
        // it drops the core with cleanupForApp and reports error 4.
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (MxSessionManager.this.callback != null) {
                    cleanupForApp();
                    MxSessionManager.this.callback.onFailed(SessionErrorImp.getError(4));
                    MxSessionManager.this.callback = null;
                }
            }
        };

        connectedAction = new ConnectedAction() {
            @Override
            public void onConnected() {
                // The manager passes itself as the session listener so that it can forward events
                // to the stored listener.
                joinSessionForApp(config, MxSessionManager.this, new ApiCallback<MxSessionCoreImpl>() {
                    @Override
                    public void onCompleted(MxSessionCoreImpl mxSessionCore) {
                        // Removing the timeout first keeps it from reporting a second outcome
                        // after this success.
                        handler.removeCallbacks(timeoutTask);
                        mxSessionCore.setSessionValid(true);
                        Log.i(MxSessionManager.getTag(), "Join session as anonymous user successfully");
                        if (MxSessionManager.this.callback != null) {
                            MxSessionManager.this.callback.onCompleted(mxSessionCore);
                            MxSessionManager.this.callback = null;
                        }
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        Log.e(MxSessionManager.getTag(), "Join session as anonymous user failed and error code is " + sessionError.getErrorCode() +
                                ", error message is " + sessionError.getErrorMessage());
                        handler.removeCallbacks(timeoutTask);
                        // cleanupForApp nulls sessionCore, so a new join can start while the
                        // caller's SDK stays connected.
                        cleanupForApp();
                        if (MxSessionManager.this.callback != null) {
                            MxSessionManager.this.callback.onFailed(sessionError);
                            MxSessionManager.this.callback = null;
                        }
                    }
                });
            }
        };
        handler.postDelayed(timeoutTask, 30000L);

        binderSdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
            @Override
            public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
                Log.i(MxSessionManager.getTag(), "connectionState is " + connectionState);
                // connectedAction is read from the field when the event arrives and nulled after
                // it runs, so only the first CONNECTED notification starts the join. The listener
                // then leaves the caller's SDK, so repeated joins do not pile listeners up on it.
                if (connectionState == MxBinderSdk.ConnectionState.CONNECTED) {
                    binderSdk.removeConnectionStateListener(this);
                    if (connectedAction != null) {
                        connectedAction.onConnected();
                        connectedAction = null;
                    }
                }
            }
        });
    }

    /**
     * Standalone join that uses an access token: builds a fresh SDK and login module for
     * domainUrl, then logs in and joins once connected. sessionId is not checked for emptiness
     * here.
     */
    public void joinSessionWithAccessToken(final String sessionId, final String accessToken,
                                           final String domainUrl,
                                           MxSession.OnSessionEventListener listener, ApiCallback<MxSession> callback) {
        Log.i(TAG, "joinSessionWithAccessToken sessionId=" + sessionId + " domainUrl=" + domainUrl);
        if (sessionCore != null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(258));
            }
            return;
        }

        // An empty token or domain fails at once with error 2, before any field is touched.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(domainUrl)) {
            callback.onFailed(SessionErrorImp.getError(2));
        } else {
            // A non-null callback means another standalone join is still waiting, so the new
            // request is refused with 258 instead of replacing it.
            if (this.callback != null) {
                callback.onFailed(SessionErrorImp.getError(258));
                return;
            }

            this.domainUrl = domainUrl;
            // initLoginModule wraps whatever binderSdk holds at that moment and creates a module
            // only when none exists, so the SDK must be built first.
            initBinderSdk(domainUrl);
            initLoginModule();
            this.listener = listener;
            this.callback = callback;

            // Uses the full cleanup, so a timed-out join also disconnects and releases the SDK and
            // login module built above.
            final Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (MxSessionManager.this.callback != null) {
                        cleanup();
                        MxSessionManager.this.callback.onFailed(SessionErrorImp.getError(4));
                        MxSessionManager.this.callback = null;
                    }
                }
            };

            // The connector carries the timeout task so that the login and join callbacks can
            // cancel it.
            connectedAction = new AccessTokenConnector(this, accessToken, sessionId, timeoutTask);
            // One 30-second budget covers connection, login and join together; example: connected
            // after 10 s and logged in after 25 s, a join that has not finished by 30 s is
            // reported as error 4.
            handler.postDelayed(timeoutTask, 30000L);

            binderSdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
                    Log.i(MxSessionManager.getTag(), "connectionState is " + connectionState);
                    if (connectionState == MxBinderSdk.ConnectionState.CONNECTED && connectedAction != null) {
                        connectedAction.onConnected();
                        connectedAction = null;
                    }
                }
            });
        }
    }

    /**
     * Same flow as the access-token join, but it requires a non-empty sessionId and, once
     * connected, logs out any current user before joining without credentials.
     */
    public void joinSessionAsAnonymousUser(final String sessionId,
                                           final String domainUrl,
                                           MxSession.OnSessionEventListener listener, ApiCallback<MxSession> callback) {
        Log.i(TAG, "joinSessionAsAnonymousUser domainUrl=" + domainUrl + " sessionId=" + sessionId);
        if (sessionCore != null) {
            callback.onFailed(SessionErrorImp.getError(258));
            return;
        }

        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(domainUrl)) {
            callback.onFailed(SessionErrorImp.getError(2));
        } else {
            if (this.callback != null) {
                callback.onFailed(SessionErrorImp.getError(258));
                return;
            }

            this.domainUrl = domainUrl;
            initBinderSdk(domainUrl);
            initLoginModule();
            this.listener = listener;
            this.callback = callback;

            final Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (MxSessionManager.this.callback != null) {
                        cleanup();
                        MxSessionManager.this.callback.onFailed(SessionErrorImp.getError(4));
                        MxSessionManager.this.callback = null;
                    }
                }
            };

            connectedAction = new AnonymousUserConnector(this, sessionId, timeoutTask);
            handler.postDelayed(timeoutTask, 30000L);

            binderSdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
                    Log.i(MxSessionManager.getTag(), "connectionState is " + connectionState);
                    if (connectionState == MxBinderSdk.ConnectionState.CONNECTED && connectedAction != null) {
                        connectedAction.onConnected();
                        connectedAction = null;
                    }
                }
            });
        }
    }

    /**
     * Same flow again, logging in with client credentials and a unique id. clientId, clientSecret,
     * uniqueId and domainUrl must be non-empty, while orgId and sessionId are passed on unchecked.
     */
    public void joinWithUniqueId(final String sessionId, final String clientId, final String clientSecret,
                                 final String orgId, final String uniqueId, final String domainUrl,
                                 MxSession.OnSessionEventListener listener,
                                 ApiCallback<MxSession> callback) {
        Log.i(TAG, "joinWithUniqueId clientId=" + clientId + " orgId=" + orgId +
                " uniqueId=" + uniqueId + "domainUrl=" + domainUrl + " sessionId=" + sessionId);
        if (sessionCore != null) {
            callback.onFailed(SessionErrorImp.getError(258));
            return;
        }

        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret) ||
                TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(domainUrl)) {
            callback.onFailed(SessionErrorImp.getError(2));
        } else {
            if (this.callback != null) {
                callback.onFailed(SessionErrorImp.getError(258));
                return;
            }

            this.domainUrl = domainUrl;
            initBinderSdk(domainUrl);
            initLoginModule();
            this.listener = listener;
            this.callback = callback;

            final Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (MxSessionManager.this.callback != null) {
                        cleanup();
                        MxSessionManager.this.callback.onFailed(SessionErrorImp.getError(4));
                        MxSessionManager.this.callback = null;
                    }
                }
            };

            connectedAction = new UniqueIdConnector(this, clientId, clientSecret, orgId,
                    uniqueId, sessionId, timeoutTask);
            handler.postDelayed(timeoutTask, 30000L);

            binderSdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
                    Log.i(MxSessionManager.getTag(), "connectionState is " + connectionState);
                    if (connectionState == MxBinderSdk.ConnectionState.CONNECTED && connectedAction != null) {
                        connectedAction.onConnected();
                        connectedAction = null;
                    }
                }
            });
        }
    }

    /**
     * Joins on an SDK the caller has already connected and logged in. The core is returned
     * straight to the given callback rather than through the callback field, and no timeout is
     * armed.
     */
    public void joinSessionWithAccountForApp(Application application, final String domainUrl,
                                             final MxBinderSdk binderSdk,
                                             MxSessionProvider.MxSessionConfig config,
                                             final MxSession.OnSessionEventListener listener,
                                             final ApiCallback<MxSessionCoreImpl> callback) {
        Log.i(TAG, "joinSession config=" + config);
        if (sessionCore != null) {
            callback.onFailed(SessionErrorImp.getError(258));
            return;
        }

        this.domainUrl = domainUrl;
        this.binderSdk = binderSdk;
        this.appContext = application;
        // These listeners keep connectionState and userState current for later calls; the pair
        // is added once per SDK instance.
        if (stateListenerSdk != binderSdk) {
            stateListenerSdk = binderSdk;
            binderSdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState,
                                                     MxBinderSdk.ConnectionErrorReason connectionErrorReason,
                                                     MxBinderSdk.ConnectionErrorType connectionErrorType) {
                    MxSessionManager.this.connectionState = connectionState;
                    Log.w(TAG, "onConnectionStateChanged state=" + connectionState);
                }
            });

            binderSdk.addUserStateListener(new MxBinderSdk.OnUserStateListener() {
                @Override
                public void onUserStateChanged(MxBinderSdk.UserState userState, int i) {
                    Log.w(TAG, "onUserStateChanged state=" + userState);
                    if (userState != null) {
                        MxSessionManager.this.userState = userState;
                    }
                }
            });
        }

        // Decides from the cached fields as they stand now. Not online and not connected gives
        // 272; connected but not online gives 273.
        if (!isOnline()) {
            if (connectionState != MxBinderSdk.ConnectionState.CONNECTED) {
                callback.onFailed(SessionErrorImp.getError(272, "Client doesn't connect to Server!"));
            } else {
                callback.onFailed(SessionErrorImp.getError(273, "Client doesn't login to Server"));
            }
        } else {
            this.listener = listener;
            // The listener is stored only on this online path, so a refusal above leaves any
            // earlier listener in place.
            joinSessionForApp(config, this, new ApiCallback<MxSessionCoreImpl>() {
                @Override
                public void onCompleted(MxSessionCoreImpl sessionCore) {
                    sessionCore.setSessionValid(true);
                    if (callback != null) {
                        callback.onCompleted(sessionCore);
                    }
                }

                @Override
                public void onFailed(SessionError error) {
                    cleanupForApp();
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }
            });
        }
    }

    /**
     * Creates the session core and joins it; when the session ends or fails to end, it tears down
     * with cleanupForApp, which leaves the caller's SDK alone. sessionCore is set before the join
     * completes, so other join attempts are refused with 258 while this one is in flight.
     */
    private void joinSessionForApp(MxSessionProvider.MxSessionConfig config, MxSession.OnSessionEventListener listener, final ApiCallback<MxSessionCoreImpl> callback) {
        Log.i(TAG, "joinSessionForApp config=" + config);
        sessionCore = new MxSessionCoreImpl(this.appContext, this.binderSdk, this.domainUrl);
        sessionCore.setOnLifeCycleEventListener(new MxSessionProvider.OnLifeCycleEventListener() {
            @Override
            public void onSessionEnded() {
                Log.w(MxSessionManager.getTag(), "joinSession OnLifeCycleListener.onSessionEnded");
                cleanupForApp();
            }

            @Override
            public void onSessionEndFailed(MxSession.GhostSession session, int responseCode, String responseMessage) {
                Log.e(MxSessionManager.getTag(), "onSessionEndFailed: code={}, message={}", responseCode, responseMessage);
                // contains compares with equals, so a session that is already queued is not added
                // twice.
                if (!ghostMeets.contains(session)) {
                    Log.i(MxSessionManager.getTag(), "onSessionEndFailed: ghost session found, session={}", session);
                    // Parked for checkGhostMeets to leave or end later, once the SDK is connected.
                    ghostMeets.offer(session);
                }

                cleanupForApp();
            }
        });

        // The String result is discarded; callers receive the core itself.
        sessionCore.joinSession(config, new ApiCallback<String>() {
            @Override
            public void onCompleted(String s) {
                callback.onCompleted(sessionCore);
            }

            @Override
            public void onFailed(SessionError sessionError) {
                Log.e(MxSessionManager.getTag(), "joinSession onFailed error=" + sessionError.toString());
                callback.onFailed(sessionError);
            }
        }, listener);
    }

    /**
     * Standalone counterpart used by the connector callbacks. It matches joinSessionForApp except
     * that the end and end-failure paths run the full cleanup, which also disconnects and releases
     * the SDK and login module.
     */
    void joinSession(MxSessionProvider.SessionConfig config, MxSession.OnSessionEventListener listener, final ApiCallback<MxSessionCoreImpl> callback) {
        Log.i(TAG, "joinSession config=" + config);
        sessionCore = new MxSessionCoreImpl(this.appContext, this.binderSdk, this.domainUrl);
        sessionCore.setOnLifeCycleEventListener(new MxSessionProvider.OnLifeCycleEventListener() {
            @Override
            public void onSessionEnded() {
                Log.w(MxSessionManager.getTag(), "joinSession OnLifeCycleListener.onSessionEnded");
                cleanup();
            }

            @Override
            public void onSessionEndFailed(MxSession.GhostSession session, int responseCode, String responseMessage) {
                Log.e(MxSessionManager.getTag(), "onSessionEndFailed: code={}, message={}", responseCode, responseMessage);
                if (!ghostMeets.contains(session)) {
                    Log.i(MxSessionManager.getTag(), "onSessionEndFailed: ghost session found, session={}", session);
                    ghostMeets.offer(session);
                }

                cleanup();
            }
        });

        sessionCore.joinSession(config, new ApiCallback<String>() {
            @Override
            public void onCompleted(String s) {
                callback.onCompleted(sessionCore);
            }

            @Override
            public void onFailed(SessionError sessionError) {
                Log.e(MxSessionManager.getTag(), "joinSession onFailed error=" + sessionError.toString());
                callback.onFailed(sessionError);
            }
        }, listener);
    }

    private void initLoginModule() {
        Log.i(TAG, "initLoginModule mLoginModule=" + loginModule);
        if (loginModule == null)
            loginModule = new MxLoginImpl(binderSdk);
    }

    /**
     * Builds a new SDK on every call from the application's process name, https and wss endpoints
     * formatted from domainUrl, a cache directory and the native library directory; appContext
     * must already be set.
     */
    private void initBinderSdk(String domainUrl) {
        BinderSdkConfig binderSdkConfig = new BinderSdkConfig();
        binderSdkConfig.appName = appContext.getApplicationInfo().processName;
        binderSdkConfig.domainUrl = AccountTextFormatter.format("https://", domainUrl);
        binderSdkConfig.domainWss = AccountTextFormatter.format("wss://", domainUrl);
        binderSdkConfig.cachePath = getBinderDataPath();
        binderSdkConfig.nativeLibraryDir = appContext.getApplicationInfo().nativeLibraryDir;
        binderSdk = SdkFactory.createBinderSdk(binderSdkConfig);
        Log.i(TAG, "initBinderSDK mBinderSdk=" + binderSdk);
    }

    /**
     * Prefers the external files directory and falls back to internal storage when that is
     * unavailable. It creates binder.data as a directory on first use and does not check the
     * mkdirs result.
     */
    private String getBinderDataPath() {
        File file = appContext.getExternalFilesDir(null) == null ? new File(appContext.getFilesDir(), "binder.data") : new File(appContext.getExternalFilesDir(null), "binder.data");
        if(!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /**
     * Compares the current thread's Looper with the main Looper; a thread without a Looper gets
     * null and so counts as not main.
     */
    public static boolean isInMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Throws when called off the main thread, as its message says, and returns normally on the
     * main thread.
     */
    public static void assertNonMainThread() throws Exception {
        boolean isInMainThread = isInMainThread();
        if (!isInMainThread) {
            throw new Exception("The API must be called in Main Thread!");
        }
    }

    public static MxSessionManager getInstance() {
        return instance;
    }

    /**
     * The event methods below forward to the stored listener when one is set; after either cleanup
     * it is null and events are dropped.
     */
    @Override
    public void onComponentStarted(MxSession session, MxSession.ComponentType componentType) {
        Log.w(TAG, "onComponentStarted type=" + componentType);
        if (listener != null) {
            listener.onComponentStarted(session, componentType);
        }
    }

    @Override
    public void onParticipantJoined(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterEnter participant=" + participant);
        if (listener != null) {
            listener.onParticipantJoined(session, participant);
        }
    }

    @Override
    public void onParticipantLeft(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterLeft participant=" + participant);
        if (listener != null) {
            listener.onParticipantLeft(session, participant);
        }
    }

    @Override
    public void onParticipantUpdated(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterUpdate participant=" + participant);
        if (listener != null) {
            listener.onParticipantUpdated(session, participant);
        }
    }

    @Override
    public void onRecordingStatusChanged(MxSession session, MxSession.RecordingStatus recordingStatus) {
        Log.w(TAG, "onRecordingStatusChanged");
        if (listener != null) {
            listener.onRecordingStatusChanged(session, recordingStatus);
        }
    }

    @Override
    public void onSessionEnded(MxSession session) {
        Log.w(TAG, "onSessionEnded ");
        // Clears the pending callback first, so a join outcome or timeout that arrives after the
        // end reports nothing.
        callback = null;
        if (listener != null) {
            listener.onSessionEnded(session);
        }
    }

    @Override
    public void onSessionStartReconnecting(MxSession mxSession) {
        Log.w(TAG, "onSessionStartReconnecting");
        if (listener != null) {
            listener.onSessionStartReconnecting(mxSession);
        }
    }

    @Override
    public void onSessionReconnected(MxSession mxSession) {
        Log.w(TAG, "onSessionReconnected");
        if (listener != null) {
            listener.onSessionReconnected(mxSession);
        }
    }

    @Override
    public void onSessionReconnectTimeout(MxSession mxSession) {
        Log.w(TAG, "onSessionReconnectTimeout");
        if (listener != null) {
            listener.onSessionReconnectTimeout(mxSession);
        }
    }

    @Override
    public void onSessionLockStateChange(boolean isLocked) {
        if (listener != null) {
            listener.onSessionLockStateChange(isLocked);
        }
    }

    /**
     * Ends or leaves a parked session. It looks up the session's meet binder, and only when that
     * binder exists and carries the call flag does it send END_MEET for a host or LEAVE_MEET
     * otherwise. A null session or an empty session id returns without sending anything.
     */
    private void leaveGhostSession(final MxSession.GhostSession session, final Interactor.Callback<Void> callback) {
        if (session == null) {
            return;
        }
        Log.i(TAG, "leaveGhostSession: session={}", session);
        if (!StringUtils2.isEmpty(session.mSessionId)) {
            retrieveMeetBinder(session.mSessionId, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder userBinder) {
                    if (userBinder != null && userBinder.hasCallFlag()) {
                        boolean isHost = session.mIsHost;
                        JsonRequest req = isHost ? new JsonRequest("END_MEET") : new JsonRequest("LEAVE_MEET");
                        // Each request gets a random request id before it is sent.
                        RequestIdHelper.setRandomRequestId(req);
                        req.addDataItem("meet_key", session.mSessionId);
                        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                            @Override
                            public void onResponse(JsonResponse jsonResponse, String s) {
                                // A pending response counts as completion; only a response that is
                                // neither successful nor pending reports its error code and
                                // description.
                                if (!jsonResponse.isRequestSuccess() && !jsonResponse.isRequestPending()) {
                                    callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                                } else {
                                    callback.onCompleted(null);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * Asks the server for the user's binder tied to a meet key. On SUCCESS it passes a UserBinder
     * built from the response data, or null when there is no data; any other code goes to onError.
     * An empty key or a null SDK returns without a request or a callback.
     */
    private void retrieveMeetBinder(String sessionKey, final Interactor.Callback<UserBinder> callback) {
        if (StringUtils2.isEmpty(sessionKey)) {
            Log.w(TAG, "retrieveMeetBinder(), <sessionKey> cannot be empty!");
            return;
        }

        if (binderSdk != null) {
            JsonRequest req = new JsonRequest("USER_QUERY_USERBOARD_BY_MEET_KEY");
            RequestIdHelper.setRandomRequestId(req);
            RequestUtils.addDataWithUserId(binderSdk, req, "meet_key", sessionKey);
            Log.i(TAG, "retrieveMeetBinder(), req={}", req);
            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse jsonResponse, String s) {
                    if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        UserBinder userBinder = null;
                        JsonResponseData obj = jsonResponse.getDatas();
                        if (obj != null) {
                            userBinder = new UserBinder();
                            userBinder.setId(obj.stringValueWithKey("id"));
                            // The object id comes from the SDK's current user id, not from the
                            // response.
                            userBinder.setObjectId(binderSdk.getUserId());
                        }

                        if (callback != null) {
                            callback.onCompleted(userBinder);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                        }
                    }

                }
            });
        }
    }
    public static String getTag() {
        return TAG;
    }

    public Handler getHandler() {
        return handler;
    }

    public MxLoginImpl getLoginModule() {
        return loginModule;
    }

    /**
     * The connector callbacks read and clear the same pending callback that the manager's guards
     * test, and setCallback(null) marks the join as finished.
     */
    public ApiCallback getCallback() {
        return callback;
    }

    void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

}
