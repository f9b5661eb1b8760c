/*
 * Runs one desktop screen share inside a live session, either as the presenter who captures this
 * app's window or as an attendee who views someone else's share. Presenters go startScreenShare →
 * startShare → forceToBePresenter → createAndSwitchPage. Attendees go joinScreenShare → joinShare
 * → initAttendeeView. Both paths end in checkScreenShareState, which builds the MXDSProvider and
 * starts or joins the conference. Session events from LiveSessionEvents and conference events from
 * OnDSEventListener both lead to stopScreenShareComponent. All paths share one pending start
 * callback, one pending stop callback and the nullable dsProvider, which marks a running
 * conference; init must run before any share call, and cleanup drops the sdk and interactor.
 */
package com.belrazo.meetsdk.screenshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.checklist.ErrorLogger;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxActivityMonitor;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.meetsdk.share.Size;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxds.MXDSConfConfig;
import com.belrazo.mxds.MXDSProvider;
import com.belrazo.mxds.OnDSEventListener;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all share state in plain fields that are changed from SDK response and conference
 * callbacks, with no locking in the shown code.
 */
public class MxScreenShareProviderImpl implements MxScreenShareProvider, MxComponent {
    private static final String logTag = "MxScreenShareProviderImpl";
    public Context context;
    private MxBinderSdk sdk;
    public static final boolean NEWDS_MODE = true;
    /**
     * Non-null only from a successful construction in checkScreenShareState until
     * stopScreenShareComponent or cleanup; many methods treat null as "no conference running".
     */
    private MXDSProvider dsProvider;
    /**
     * Set true only in OnDSStarted, so quit, pause, resume, forceEndShare and view creation are
     * refused until the conference has actually started; only cleanup sets it back to false.
     */
    private boolean componentValid = false;
    private ScreenShareProvider.OnScreenShareEventListener screenShareListener;
    private BinderPage page;
    private MxScreenShareProvider.OnLifeCycleEventListener lifeCycleListener;
    private MxScreenShareProvider.MxOnScreenShareEventListener mxScreenShareListener;
    /**
     * Id of the page this provider shares or views; session stop events whose page id differs from
     * it are ignored.
     */
    private String dsPageId;
    private LiveSessionEvents liveSessionEvents;
    private LiveSessionInteractor liveSessionInteractor;
    private Activity activity;
    /**
     * Set true by joinShare and false by startShare, init and cleanup.
     */
    private boolean joining;
    /**
     * Only one start request can be pending, and a new start or join overwrites it. Every path
     * that reports on it sets it to null, so it fires at most once.
     */
    private ApiCallback startCallback;
    /**
     * Pending quit or force-end request. It is completed only by the stop paths that find
     * dsProvider already null, or failed when the stop broadcast fails.
     */
    private ApiCallback stopCallback;
    /**
     * Becomes Started only after the Started status is published, moves between Paused and Resumed
     * only when pause/resume are asked to broadcast, and becomes Stopped after stopScreenSharing
     * succeeds.
     */
    private MxScreenShareProvider.ScreenShareStatus status = MxScreenShareProvider.ScreenShareStatus.Stopped;
    private IMxScreenShareAnnotator annotator = null;
    /**
     * Kept so that it can be handed to the provider when capture begins, because setIgnoreViews
     * may be called before any conference exists.
     */
    private List ignoredViews;
    /**
     * Receives attendee frame sizes from OnDSAttendeeSize and is the required target for
     * annotations in annoElement.
     */
    private MxDSPageContainerView pageContainerView;

    /**
     * Only stores the dependencies; no events are subscribed and no activity is tracked until init
     * runs.
     */
    public MxScreenShareProviderImpl(Context context, MxBinderSdk sdk, LiveSessionInteractor liveSessionInteractor) {
        this.context = context;
        this.sdk = sdk;
        this.liveSessionInteractor = liveSessionInteractor;
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public void postLogToServer(String text) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.postServerLog("ScreenShareProviderImpl", text);
        } else {
            Log.w("ScreenShareProviderImpl", text);
        }
    }

    @Override
    public void init() {
        if (MxActivityMonitor.getInstance() != null) {
            MxActivityMonitor.getInstance().setOnActivityChangeListener(new MxActivityMonitor.OnActivityChangeListener() {
                @Override
                public void onAppStateChanged(boolean isBackground, Activity activity) {

                }

                @Override
                public void onActivityChanged(boolean isBackground, Activity activity) {
                    Log.w(getLogTag(), "onActivityChanged isAppBackground=" + isBackground + " topActivity=" + activity);
                    postLogToServer("onActivityChanged isAppBackground=" + isBackground + " topActivity=" + activity);
                    MxScreenShareProviderImpl.this.activity = activity;
                }
            });
            // The change listener fires only on later changes, so the current top activity is read
            // once here to seed the field.
            activity = MxActivityMonitor.getInstance().getTopActivity();
        }
        joining = false;
        // Because of this guard, a second init does not create a second subscription, although the
        // activity listener is registered again.
        if (liveSessionEvents == null) {
            liveSessionEvents = new LiveSessionEvents(sdk, liveSessionInteractor.getBinderId());
            liveSessionEvents.setOnScreenShareEventCallback(new LiveSessionEvents.OnScreenShareEventListener() {
                @Override
                public void onScreenShareConfStarted() {
                    postLogToServer("ScreenShareProvider");
                }

                @Override
                public void onScreenShareStarted(String pageItemId) {
                    postLogToServer("onScreenShareStarted pageItemId= " + pageItemId + " mDsPageId=" + dsPageId);
                    // A mismatch is only logged, and nothing else changes state.
                    if (!pageItemId.equals(dsPageId)) {
                        postLogToServer("onScreenShareStarted pageId is different!!!");
                    }
                }

                @Override
                public void onScreenShareStopped(String pageItemId) {
                    Log.i(getLogTag(), "onScreenShareStopped pageItemId=" + pageItemId);
                    postLogToServer("onScreenShareStopped pageItemId=" + pageItemId);

                    // A null page id stops only attendees, a mismatched id is ignored, and a
                    // matching id stops the share. For example, with dsPageId "A", an event for
                    // "B" returns at the second branch, while an event for "A" falls through to
                    // the stop.
                    if (pageItemId == null) {
                        if (liveSessionInteractor.isPresenter()) {
                            // A presenter ignores a stop event without a page id
                            return;
                        }
                    } else if (!TextUtils.equals(dsPageId, pageItemId)) {
                        Log.i(getLogTag(), "onScreenShareStopped current pageItemId is " + dsPageId + "! just ignore it!");
                        postLogToServer("onScreenShareStopped current pageItemId is " + dsPageId + "! just ignore it!");
                        return;
                    }

                    // When a conference was running, stopScreenShareComponent has already notified
                    // screenShareListener, so in that case the listener also receives the call
                    // below.
                    stopScreenShareComponent();
                    if (screenShareListener != null) {
                        screenShareListener.onScreenShareStopped(MxScreenShareProviderImpl.this);
                    }
                }

                @Override
                public void onScreenShareResumed() {
                    postLogToServer("onScreenShareResumed");
                    if (mxScreenShareListener != null) {
                        mxScreenShareListener.onScreenShareResumed(MxScreenShareProviderImpl.this);
                    }
                }

                @Override
                public void onScreenSharePaused() {
                    postLogToServer("onScreenSharePaused");
                    if (mxScreenShareListener != null) {
                        mxScreenShareListener.onScreenSharePaused(MxScreenShareProviderImpl.this);
                    }
                }

                @Override
                public void onScreenShareConfEnded() {
                    postLogToServer("onScreenShareConfEnded");
                    // A conference-ended event stops the share no matter which page is current,
                    // unlike onScreenShareStopped.
                    stopScreenShareComponent();
                    if (screenShareListener != null) {
                        screenShareListener.onScreenShareStopped(MxScreenShareProviderImpl.this);
                    }
                }

                @Override
                public void onScreenShareConfUpdated() {
                    postLogToServer("onScreenShareConfUpdated");
                }
            });
            // Subscribing comes after the listener is registered, so no early event arrives before
            // a handler exists.
            liveSessionEvents.subscribeEvents();
        }
    }

    @Override
    public void cleanup() {
        Log.i(logTag, "cleanup");
        postLogToServer("cleanup");
        componentValid = false;
        page = null;
        dsPageId = null;
        activity = null;
        joining = false;

        if (liveSessionEvents != null) {
            liveSessionEvents.cleanup();
            liveSessionEvents = null;
        }

        if (dsProvider != null) {
            dsProvider.StopDSConference();
            dsProvider = null;
        }

        ignoredViews = null;
        liveSessionInteractor = null;
        sdk = null;
        pageContainerView = null;
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    @Override
    public void setScreenShareEventListener(MxScreenShareProvider.MxOnScreenShareEventListener screenShareEventListener) {
        this.mxScreenShareListener = screenShareEventListener;
    }

    @Override
    public void setOnLifeCycleEventListener(MxScreenShareProvider.OnLifeCycleEventListener listener) {
        this.lifeCycleListener = listener;
    }

    /**
     * Attendee entry point. It succeeds only when the session property already reports a share in
     * progress; otherwise the callback fails with error 515 before any conference work begins.
     */
    public void joinScreenShare(final ScreenShareProvider.OnScreenShareEventListener listener, final ApiCallback<Void> result) {
        postLogToServer("joinScreenShare listener=" + listener);
        // Listener and callback are stored before the check, so the failure branch reports through
        // the same field that the success path later uses.
        this.screenShareListener = listener;
        this.startCallback = result;
        if (!isScreenShareInProgress()) {
            if (startCallback != null) {
                startCallback.onFailed(SessionErrorImp.getError(515));
                startCallback = null;
            }
            Log.e(logTag, "Join screen share failed because of no screen share in progress!");
            postLogToServer("Join screen share failed because of no screen share in progress!");
            return;
        }

        joinShare();
    }

    /**
     * Presenter entry point and the mirror of joinScreenShare. A share already in progress fails
     * with 514, otherwise startShare begins the presenter chain.
     */
    public void startScreenShare(final ScreenShareProvider.OnScreenShareEventListener listener, final ApiCallback<Void> result) {
        postLogToServer("startScreenShare listener=" + listener);
        this.screenShareListener = listener;
        this.startCallback = result;
        if (isScreenShareInProgress()) {
            if (startCallback != null) {
                startCallback.onFailed(SessionErrorImp.getError(514));
                startCallback = null;
            }
            postLogToServer("Start screen share failed because another screen share already in progress!");
            Log.e(logTag, "Start screen share failed because another screen share already in progress!");
            return;
        }

        startShare();
    }

    @Override
    public void quitShare(final ApiCallback<Void> result) {
        Log.w(logTag, "stopShare result=" + result);
        postLogToServer("quitShare");
        if (!componentValid) {
            if (result != null) {
                result.onFailed(SessionErrorImp.getError(260));
            }
            return;
        }

        stopCallback = result;
        stopScreenShareSession2();
    }

    /**
     * Asks the server to create the desktop sharing page for this binder. On success it builds a
     * local BinderPage from the returned page_id and continues with checkScreenShareState; on
     * failure the pending start fails with 517 and the response text.
     */
    private void createAndSwitchPage() {
        if (liveSessionInteractor == null) {
            Log.w(logTag, "createAndSwitchPage return for mLiveSessionInteractor is null!");
            return;
        }
        Log.w(logTag, "createAndSwitchPage");
        postLogToServer("createAndSwitchPage");

        JsonRequest jsonRequest = new JsonRequest("CREATE_AND_START_DESKTOP_SHARING");
        RequestIdHelper.setRandomRequestId(jsonRequest);
        jsonRequest.setObjectId(liveSessionInteractor.getBinderId());
        sdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String s) {
                if (jsonResponse.isRequestSuccess()) {
                    // Guards against cleanup having run while the request was in flight.
                    if (liveSessionInteractor == null || sdk == null) return;

                    page = new BinderPage();
                    page.setObjectId(liveSessionInteractor.getBinderId());
                    page.setId(jsonResponse.getDatas().stringValueWithKey("page_id"));
                    // Recorded so that later session stop events for this page pass the page id
                    // filter.
                    dsPageId = page.getId();

                    checkScreenShareState();
                } else {
                    if (startCallback != null) {
                        startCallback.onFailed(SessionErrorImp.getError(517, jsonResponse.toString()));
                        startCallback = null;
                    }

                    postLogToServer("createAndSwitchPage failed to start DesktopShare response=" + jsonResponse);
                }
            }
        });
    }

    /**
     * Takes the session's current sharing page as the page to view and adopts its id as dsPageId.
     * It returns false when there is no interactor or no sharing page.
     */
    private boolean initAttendeeView() {
        if (liveSessionInteractor == null) {
            return false;
        }

        page = liveSessionInteractor.getSharingPage();
        if (page == null) {
            Log.e(logTag, "initAttendeeView there isn't sharing page!");
            return false;
        }
        if (!TextUtils.equals(dsPageId, page.getId())) {
            dsPageId = page.getId();
        }

        return true;
    }

    /**
     * Reads the session property for the binder and returns false after cleanup, so both entry
     * points treat a cleaned-up provider as "nothing in progress".
     */
    private boolean isScreenShareInProgress() {
        if (sdk == null || liveSessionInteractor == null) {
            return false;
        }
        return sdk.getPropertyBoolValue(liveSessionInteractor.getBinderId(), "", "desktop_share_is_in_progress");
    }

    /**
     * Any failure to find the sharing page is reported through the pending start callback with
     * 513.
     */
    private void joinShare() {
        Log.w(logTag, "joinShare");
        joining = true;
        if (!initAttendeeView()) {
            if (startCallback != null) {
                startCallback.onFailed(SessionErrorImp.getError(513, "There isn't sharing page!"));
                startCallback = null;
            }
            Log.e(logTag, "joinShare fail to init attendee View");
            return;
        }

        checkScreenShareState();
    }

    /**
     * Becomes presenter first, then checks again for a share in progress, because the state can
     * change between the check in startScreenShare and this callback; a share found now fails the
     * start with 514.
     */
    private void startShare() {
        postLogToServer("startShare");
        joining = false;
        forceToBePresenter(true, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                if (!isScreenShareInProgress()) {
                    createAndSwitchPage();
                } else {
                    if (startCallback != null) {
                        startCallback.onFailed(SessionErrorImp.getError(514));
                        startCallback = null;
                    }
                    Log.w(getLogTag(), "startShare, Sharing already started");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (startCallback != null) {
                    startCallback.onFailed(SessionErrorImp.getError(516));
                    startCallback = null;
                }
                ErrorLogger.logError("startShare onError errorCode=", errorCode, " message=", errorMessage, getLogTag());
            }
        });
    }

    @Override
    public void refreshSharingInfo() {
        postLogToServer("refreshSharingInfo mDSModel= " + dsProvider);
        if (dsProvider != null) {
            dsProvider.refreshSharing();
        }
    }

    @Override
    public void pauseShare(boolean shouldBroadcast, final ApiCallback<Void> callback) {
        Log.w(logTag, "pauseShare callback=" + callback);
        postLogToServer("pauseShare mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            return;
        }
        if (!liveSessionInteractor.isPresenter()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(516));
            }
            return;
        }
        if (dsProvider != null) {
            dsProvider.PauseCapture(true);
            if (callback != null) {
                callback.onCompleted(null);
            }
            if (shouldBroadcast && (ScreenShareStatus.Started == status || ScreenShareStatus.Resumed == status)) {
                status = ScreenShareStatus.Paused;
                liveSessionInteractor.setDesktopShareStatus(this.status, null);
            }
        } else {
            postLogToServer(SessionErrorImp.getError(261).toString());
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(261));
            }
        }

    }

    @Override
    public void resumeShare(boolean notifyReason, final ApiCallback<Void> callback) {
        Log.w(logTag, "resumeShare callback=" + callback);
        postLogToServer("resumeShare mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            return;
        }
        if (!liveSessionInteractor.isPresenter()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(516));
            }
            return;
        }
        if (dsProvider != null) {
            dsProvider.PauseCapture(false);
            if (callback != null) {
                callback.onCompleted(null);
            }
            if (notifyReason && ScreenShareStatus.Paused == status) {
                status = ScreenShareStatus.Resumed;
                liveSessionInteractor.setDesktopShareStatus(this.status, null);
            }
        } else {
            postLogToServer(SessionErrorImp.getError(261).toString());
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(261));
            }
        }
    }

    public MxScreenShareProvider.ScreenShareStatus getScreenShareStatus() {
        return status;
    }

    @Override
    public Fragment createScreenShareFragment() {
        postLogToServer("createScreenShareFragment mComponentValid = " + componentValid);
        if (!componentValid) {
            Log.e(logTag, "Component invalid return null fragment!");
            return null;
        }

        SharingPageFragment sharingPageFragment = new SharingPageFragment();
        sharingPageFragment.setIsFileShare(false);
        BinderPage page = liveSessionInteractor.getSharingPage();
        if (page != null) {
            sharingPageFragment.setObjectId(page.getObjectId());
            sharingPageFragment.setSharingPageId(page.getId());
        } else {
            Log.e(logTag, "createScreenShareFragment sharing Page is null!");
            postLogToServer("createScreenShareFragment sharing Page is null!");
        }

        return sharingPageFragment;
    }

    @Override
    public ViewGroup createScreenShareView(Context context) {
        if (!componentValid) {
            return null;
        }

        MxDSPageContainerView pageContainerView = new MxDSPageContainerView(context);
        setAttendeeViewContainer(pageContainerView);

        return pageContainerView;
    }

    @Override
    public void setAttendeeViewContainer(ViewGroup view) {
        pageContainerView = (MxDSPageContainerView)view;

        if (dsProvider != null) {
            if (pageContainerView != null) {
                dsProvider.SetViewContainer(pageContainerView);
                dsProvider.refreshSharing();
            }
        }
    }

    @Override
    public IMxScreenShareAnnotator getAnnotator() {
        return annotator;
    }

    @Override
    public void setAnnotator(IMxScreenShareAnnotator annoProvider) {
        annotator = annoProvider;
    }

    @Override
    public void forceEndShare(final ApiCallback<Void> callback) {
        Log.i(logTag, "forceEndShare mComponentValid=" + componentValid);
        postLogToServer("forceEndShare");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            return;
        }

        stopCallback = callback;
        forceToBePresenter(false, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                stopScreenShareSession2();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(516));
                }
            }
        });

        page = null;
    }

    @Override
    public void setIgnoreViews(List<String> views) {
        postLogToServer("setIgnoreViews views = " + views);
        ignoredViews = views;
        if (dsProvider != null) {
            dsProvider.setIgnoredViews(views);
        }
    }

    @Override
    public void onSessionReconnecting() {
        postLogToServer("onSessionReconnecting");
    }

    @Override
    public void onSessionReconnected() {
        postLogToServer("onSessionReconnected");
    }

    @Override
    public void onSessionReconnectingTimeout() {
        postLogToServer("onSessionReconnectingTimeout");
    }

    /**
     * Builds and starts the desktop share conference for the current page. It reads the conference
     * address, url, port, token and ids from binder properties, and chooses start or join by the
     * session presenter flag. Pages whose type is not 80 return silently, with the start callback
     * still pending.
     */
    private void checkScreenShareState() {
        if (page == null) {
            Log.w(logTag, "checkScreenShareState failed for mDSPage is null");
            return;
        }

        if (page.getType() == 80) {
            if (liveSessionInteractor == null) {
                Log.w(logTag, "checkScreenShareState failed for mLiveSessionInteractor is null");
                return;
            }

            OnDSEventListener listener = new OnDSEventListener() {
                @Override
                public void OnDSStarting() {
                    Log.w(getLogTag(), "******************** ds starting **********************");
                }

                // The presenter branch must publish the Started status before the component counts
                // as valid and capture begins. An attendee is valid as soon as the conference
                // reports started.
                @Override
                public void OnDSStarted() {
                    if (dsProvider != null) {
                        if (dsProvider.IsPresenter()) {
                            Log.w(getLogTag(), "******************** OnConnected, setDesktopShare Status Started **********************");
                            if (liveSessionInteractor == null) return;

                            // The conference may think we present while the session has moved the
                            // presenter role elsewhere; in that case the start fails with 517 and
                            // the conference is torn down.
                            if (!liveSessionInteractor.isPresenter()) {
                                Log.e(getLogTag(), "OnConnected, presenter changed!");
                                if (startCallback != null) {
                                    startCallback.onFailed(SessionErrorImp.getError(517));
                                    startCallback = null;
                                }
                                stopScreenShareComponent();
                                return;
                            }

                            liveSessionInteractor.setDesktopShareStatus(ScreenShareStatus.Started, new Interactor.Callback() {
                                @Override
                                public void onCompleted(Object result) {
                                    postLogToServer("OnConnected setDesktopShareStatus onCompleted");
                                    status = ScreenShareStatus.Started;
                                    componentValid = true;
                                    // Capture starts only when a top activity is known, yet the
                                    // start callback still completes when there is none.
                                    if (activity != null && dsProvider != null) {
                                        dsProvider.StartCaptureView(activity.getWindow().getDecorView());
                                        // Applies the list saved by setIgnoreViews, because it
                                        // could not reach the provider before it existed.
                                        dsProvider.setIgnoredViews(ignoredViews);
                                    }
                                    if (startCallback != null) {
                                        startCallback.onCompleted(null);
                                        startCallback = null;
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    postLogToServer("OnConnected errorCode =" + errorCode + " message=" + errorMessage);
                                    if (startCallback != null) {
                                        // set start session failed
                                        startCallback.onFailed(SessionErrorImp.getError(1, "Publish screen share status failed!"));
                                        startCallback = null;
                                    }
                                    stopScreenShareComponent();
                                }
                            });
                        } else {
                            componentValid = true;
                            if (startCallback != null) {
                                startCallback.onCompleted(null);
                                startCallback = null;
                            }
                        }
                    }
                }

                @Override
                public void OnDSStopped() {
                    Log.w(getLogTag(), "******************** ds stopped **********************");
                    stopScreenShareComponent();
                    Log.e(getLogTag(), "onDSStopped");
                    postLogToServer("onDSStopped");
                }

                @Override
                public void OnDSError(int errorCode, int type) {
                    Log.w(getLogTag(), "******************** ds error code[" + errorCode + "] type[" + type + "]**********************");
                    stopScreenShareComponent();
                    if (errorCode == 13) {
                        Log.e(getLogTag(), "OnProxyFailed need set proxy");
                        postLogToServer("OnProxyFailed mStartSharingCallback=" + startCallback);
                        if (startCallback != null) {
                            startCallback.onFailed(SessionErrorImp.getError(3));
                            startCallback = null;
                        } else if (screenShareListener != null) {
                            screenShareListener.onScreenShareDisconnected(MxScreenShareProviderImpl.this, SessionErrorImp.getError(3));
                        }
                    } else {
                        postLogToServer("OnConnected errorCode =" + errorCode + " type=" + type);
                        if (startCallback != null) {
                            // set start session failed
                            startCallback.onFailed(SessionErrorImp.getError(1, "Publish screen share status failed!"));
                            startCallback = null;
                        }
                    }
                }

                @Override
                public void OnDSAttendeeSize(int w, int h) {
                    Log.e(getLogTag(), "attendee size width:" + w + " height:" + h);
                    if (pageContainerView != null) {
                        pageContainerView.OnPageSize(new Size(w, h));
                    }
                }
            };

            try {
                dsProvider = new MXDSProvider(context, listener);
            } catch (Exception e)  {
                e.printStackTrace();
                if (startCallback != null) {
                    startCallback.onFailed(SessionErrorImp.getError(1, "Create screen share conference failed!"));
                    startCallback = null;
                }
                return;
            }

            String ip = sdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_address");
            String url = sdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_url");
            int port = (int)sdk.getPropertyLongValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_port");
            String sessionKey = sdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_token");
            MXDSConfConfig dsConfigEx = new MXDSConfConfig();
            dsConfigEx.IsPresenter = liveSessionInteractor.isPresenter();
            dsConfigEx.DsId = sdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_id");
            dsConfigEx.tpConfig.meetId = sdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_id");
            dsConfigEx.tpConfig.rosterId = liveSessionInteractor.getMyRoster().getParticipantId();
            dsConfigEx.tpConfig.serverAddr = String.format("wss://%s/ds", ip);
            dsConfigEx.tpConfig.serverUrl = url;
            dsConfigEx.tpConfig.token = "MDS " + dsConfigEx.tpConfig.meetId + ":" + sessionKey;
            dsConfigEx.tpConfig.tcpPort = port;
            final String presenterId = liveSessionInteractor.getPresenter().getParticipantId();

            // A proxy is passed only when one is set with a non-empty host; otherwise null goes to
            // the conference, and the provider decides how to connect.
            NetworkProxy np = null;
            if (MXProxyInfoUtil.getInstance().getProxy() != null
                    && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
                np = new NetworkProxy();
                np.proxy = MXProxyInfoUtil.getInstance().getProxy().proxy;
                np.port = MXProxyInfoUtil.getInstance().getProxy().port;
                np.authorization = MXProxyInfoUtil.getInstance().getProxy().authorization;
                np.name = MXProxyInfoUtil.getInstance().getProxy().name;
                np.pass = MXProxyInfoUtil.getInstance().getProxy().pass;
                np.httpEnabled = MXProxyInfoUtil.getInstance().getProxy().httpEnabled;
                np.httpsEnabled = MXProxyInfoUtil.getInstance().getProxy().httpsEnabled;
                np.socket5Enabled = MXProxyInfoUtil.getInstance().getProxy().socket5Enabled;
            }

            // The role at config time decides whether this side hosts the conference or joins it,
            // with the presenter id passed in both cases.
            if (dsConfigEx.IsPresenter) {
                dsProvider.StartDSConference(dsConfigEx, np, presenterId);
            } else {
                dsProvider.JoinDSConference(dsConfigEx, np, presenterId);
            }
        }
    }

    /**
     * If we are already presenter, the callback completes at once with true; otherwise the
     * interactor decides asynchronously. A missing interactor reports error 260 through onError.
     */
    private void forceToBePresenter(boolean toBePresenter, Interactor.Callback callback) {
        postLogToServer("forceToBePresenter");
        if (liveSessionInteractor == null) {
            if (callback != null) {
                callback.onError(SessionErrorImp.getError(260).getErrorCode(),
                        SessionErrorImp.getError(260).getErrorMessage());
            }
            return;
        }

        if (!liveSessionInteractor.isPresenter()) {
            liveSessionInteractor.setPresenterToSelf(toBePresenter, callback);
        } else {
            callback.onCompleted(true);
        }
    }

    /**
     * True only when the session's current sharing page exists and reports itself as a screen
     * share.
     */
    public boolean isScreenSharePageCreated() {
        if (liveSessionInteractor == null) {
            return false;
        }
        if (liveSessionInteractor.getSharingPage() == null) {
            return false;
        }
        return liveSessionInteractor.getSharingPage().isScreenShare();
    }

    /**
     * Tears down the conference and notifies listeners. lifeCycleListener is one-shot and is set
     * to null after it fires. When no conference exists, it completes the pending stop callback
     * instead of notifying screenShareListener. componentValid and status are left unchanged here.
     */
    public void stopScreenShareComponent() {
        Log.i(logTag, "stopScreenShareComponent()");
        postLogToServer("stopScreenShareComponent mDSModel=" + dsProvider);
        if (dsProvider == null) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onScreenShareStopped();
                lifeCycleListener = null;
            }
            if (stopCallback != null) {
                stopCallback.onCompleted(null);
                stopCallback = null;
            }
            return;
        }
        dsProvider.StopDSConference();
        dsProvider = null;

        if (screenShareListener != null) {
            screenShareListener.onScreenShareStopped(MxScreenShareProviderImpl.this);
        }
        if (lifeCycleListener != null) {
            lifeCycleListener.onScreenShareStopped();
            lifeCycleListener = null;
        }
        page = null;
    }

    /**
     * Chooses how to stop. With no conference it just completes. A presenter with a share page
     * stops page sharing, then screen sharing on the server, and tears down only after the server
     * succeeds. An attendee, or a presenter with no share page, tears down locally at once.
     */
    private void stopScreenShareSession2() {
        Log.w(logTag, "stopScreenShareSession()");
        if (dsProvider == null) {
            Log.e(logTag, "stopScreenShareSession(), mDSModel is null");
            postLogToServer("stopScreenShareSession mDSModel is already null!");
            if (lifeCycleListener != null) {
                lifeCycleListener.onScreenShareStopped();
                lifeCycleListener = null;
            }
            if (stopCallback != null) {
                stopCallback.onCompleted(null);
                stopCallback = null;
            }
            return;
        }
        if (isScreenSharePageCreated()) {
            if (liveSessionInteractor.isPresenter()) {
                if (liveSessionInteractor == null) return;
                postLogToServer("stopScreenShareSession there is ScreenShare Page,need deletePage for presenter");

                // The result of stopping page sharing is not awaited; only stopScreenSharing's
                // callback decides success or failure.
                liveSessionInteractor.stopPageSharing(null);

                liveSessionInteractor.stopScreenSharing(new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        postLogToServer("Stop screen sharing successfully");
                        page = null;
                        status = ScreenShareStatus.Stopped;
                        stopScreenShareComponent();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        postLogToServer("stopScreenShareSession fail to stopPageSharing errorCode=" + errorCode + " message=" + errorMessage);
                        // On failure the conference keeps running, and only the stop callback
                        // hears of it.
                        if (stopCallback != null) {
                            stopCallback.onFailed(SessionErrorImp.getError(1, "Delete screen share page or broadcast screen share stopping status failed!"));
                            stopCallback = null;
                        }
                    }
                });
            } else {
                Log.w(logTag, "stopScreenShareSession(), called by Attendee");
                postLogToServer("stopScreenShareSession for attendee, just stop ScreenShare Core");
                stopScreenShareComponent();
            }
        } else {
            postLogToServer("stopScreenShareSession no ScreenShare Page, just stop ScreenShare Core");
            if (dsProvider != null) {
                Log.w(logTag, "stopScreenShareSession(), called by Presenter");
                stopScreenShareComponent();
            }
        }
    }

    @Override
    public Bitmap getMonitorBitmap() {
        if (dsProvider != null) {
            return dsProvider.getAttendeeBitmap();
        }

        return null;
    }

    @Override
    public void annoEraser(Point point) {
        List<Point> points = new ArrayList<>();
        points.add(point);
        annoElement(MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_ERASER, 0, 0, points);
    }

    @Override
    public void annoClear() {
        annoElement(MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_CLEAR, 0, 0, new ArrayList<Point>());
    }

    @Override
    public void annoUndo() {
        annoElement(MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_UNDO, 0, 0, new ArrayList<Point>());
    }

    @Override
    public void annoRedo() {
        annoElement(MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_REDO, 0, 0, new ArrayList<Point>());
    }

    @Override
    public void annoIndicator(Point point, int indicatorStyle) {
        List<Point> points = new ArrayList<>();
        points.add(point);
        annoElement(MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_INDICATOR, indicatorStyle, 0, points);
    }

    @Override
    public void annoElement(MxScreenShareProvider.DSAnnotationType type, int anno, int weight, List<Point> points) {
        Log.d(logTag, "annoElement: " + type + ", argb=" + Integer.toHexString(anno) + ", weight=" + weight + ", " + points);
        if (dsProvider != null && pageContainerView != null) {
            // swap the red and blue channels
            anno = (anno&0xFF)<<16 | (anno&0xFF0000) >> 16 | anno&0xFF00FF00;
            dsProvider.sendAnnotationCommand(type.value(), anno, weight, points);
        }
    }
}
