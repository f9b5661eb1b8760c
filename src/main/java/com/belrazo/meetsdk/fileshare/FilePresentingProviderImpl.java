/*
 * Acts as the file-sharing part of a live session. It turns a local file, a whiteboard, a web
 * note, a location, a URL, a video, a copy from another binder or an agent entry into a file in
 * the session binder, then makes that file's first page the shared page. When the new file has no
 * first page yet, the caller's callback waits in pendingFileCallbacks, keyed by the file;
 * onPageCreated later completes it and onFileConvertFailed fails it. Public actions work only
 * after joinShare sets componentValid; resetSharingState and cleanup clear it again. init
 * subscribes to remote laser pointer and page sharing events. A SharingPageFragment that registers
 * through onSharingFragmentCreated gets the presenter state and sends its UI events back here,
 * where they are passed on to the internal listener or the annotation tool provider.
 */
package com.belrazo.meetsdk.fileshare;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.checklist.ErrorLogger;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.share.OnSharingViewEventListener;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ListIndexHelpers;

import org.json.JSONArray;
import org.json.JSONException;

public class FilePresentingProviderImpl implements MxFilePresentingProvider,
        LiveSessionInteractor.OnFilePageEventListener,
        OnSharingViewEventListener,
        MxComponent {

    private static final String TAG = "FilePresentingProviderImpl";

    /**
     * Created once by init with the session binder id. It delivers laser pointer moves and clears,
     * and page sharing stop and switch events, from the server. cleanup tears it down and nulls
     * it, so init can subscribe again afterwards.
     */
    private LiveSessionEvents liveSessionEvents;

    /**
     * Receives UI requests raised by the sharing fragment, such as text style panels, context
     * menus, audio bubbles, image picking and signatures, plus remote page switch notices. It may
     * be null, so every forward checks it first.
     */
    private OnInternalFilePresentingEventListener internalPresentingListener;

    /**
     * Set by joinShare. It is told only when a remote stop arrives through onPageSharingStopped;
     * local stops go to the lifecycle listener instead.
     */
    private FilePresentingProvider.OnFilePresentingEventListener filePresentingListener;

    /**
     * The fragment now showing the shared page. Only onSharingFragmentCreated sets it;
     * createFilePresentingFragment builds a fragment but does not store it. releaseSharingFragment
     * clears it, and every stop path calls that before contacting the server.
     */
    private SharingPageFragment sharingFragment;

    /**
     * Used directly to send laser pointer and whiteboard creation requests. cleanup nulls it, so
     * those paths check it before building a request.
     */
    private MxBinderSdk sdk;

    /**
     * Built by whichever upload path runs first and reused by all later uploads. It is bound to
     * the session binder id read at that moment, and cleanup drops it.
     */
    private FileImportInteractor fileImportInteractor;

    /**
     * Given to the constructor and possibly null. It supplies the binder id, pages, files,
     * presenter state and page switching. cleanup unregisters this object from it and then drops
     * it, and most methods call it directly once componentValid is true.
     */
    private LiveSessionInteractor sessionInteractor;

    /**
     * One-shot: notifyPresentingStopped calls it once and then clears it, so a caller must set it
     * again to hear a later stop.
     */
    private OnLifecycleEventListener lifecycleListener;

    /**
     * Time of the last laser move that was sent, or of the last clear. notifyLaserPointerMoved
     * compares it with the clock to send at most one move every 200 ms.
     */
    private long lastLaserMoveTime;

    /**
     * Set true by the first remote page switch event, and set false by resetSharingState and
     * cleanup. isSharingStarted reports it.
     */
    private boolean sharingActive;

    /**
     * Gate for nearly every public action and async result. joinShare makes it true;
     * resetSharingState and cleanup make it false. Most results that arrive after it turns false
     * are dropped without calling the caller back.
     */
    private boolean componentValid = false;

    /**
     * Raw list. Whenever it holds any element, getSharingPage answers from it instead of asking
     * the session interactor.
     */
    private List pendingPages = new ArrayList();

    /**
     * Maps a BinderFile that is still converting to the ApiCallback waiting for its first page to
     * be shared. Lookups from page and conversion events use BinderFile equality. Values may be
     * null once onPageCreated has consumed them, and cleanup nulls the whole map.
     */
    private Map pendingFileCallbacks = new HashMap();

    /**
     * Callback of the latest shareAgentFiles call. The import callback never completes it; instead
     * the next onPageCreated that matches no pending file shares that page and then completes it.
     */
    private ApiCallback agentShareCallback;

    /**
     * Created on first use by getToolProvider. Every remote page switch sets its tool type back to
     * None, and cleanup calls its cleanup and drops it.
     */
    private MxAnnotationToolProvider annotationToolProvider;

    public FilePresentingProviderImpl(Context context, MxBinderSdk sdk, LiveSessionInteractor interactor) {
        // The constructor registers for file and page events only when an interactor is given; the
        // component still refuses all actions until joinShare. Starting lastLaserMoveTime at the
        // current time means a laser move within the first 200 ms after construction is not sent.
        Log.w(TAG, "FilePresentingProviderImpl");

        this.sdk = sdk;
        this.sessionInteractor = interactor;
        if(interactor != null) {
            interactor.addOnFilePageEventListener(this);
        }
        lastLaserMoveTime = System.currentTimeMillis();
    }

    /**********************************************************************/
    /****************   implements MxFilePresentingProvider  **************/
    /**********************************************************************/

    @Override
    public ViewGroup getPresentingView() {
        // No view is built here. The presenting UI is the fragment returned by
        // createFilePresentingFragment.
        return null;
    }

    @Override
    public void setOnIFilePresentingEventListener(OnInternalFilePresentingEventListener listener) {
        // The listener replaces any earlier one, and null turns forwarding off; the fragment UI
        // callbacks below all check it.
        Log.i(TAG, "setOnIFilePresentingEventListener");
        this.internalPresentingListener = listener;
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    @Override
    public void cleanup() {
        // postLogToServer runs first because it still needs sessionInteractor, which is nulled at
        // the very end. The flags drop next, so async results that arrive during teardown see
        // componentValid false and return before touching the fields that are released below.
        Log.w(TAG, "cleanup");
        this.postLogToServer("cleanup");
        this.sharingActive = false;
        this.componentValid = false;

        if (liveSessionEvents != null) {
            liveSessionEvents.cleanup();
            liveSessionEvents = null;
        }

        // Unregistering stops onPageCreated and related events from reaching this object once its
        // state has been torn down.
        if(sessionInteractor != null) {
            sessionInteractor.removeOnFilePageEventListener(this);
        }

        if (annotationToolProvider != null) {
            annotationToolProvider.cleanup();
            annotationToolProvider = null;
        }

        if (fileImportInteractor != null) {
            fileImportInteractor = null;
        }

        // The map becomes null here, not just empty. Code that uses it checks componentValid
        // first, and that flag is already false at this point.
        if (pendingFileCallbacks != null) {
            pendingFileCallbacks.clear();
            pendingFileCallbacks = null;
        }

        this.sharingActive = false;

        // Detaches the fragment's listener and finishes pending annotation, so a fragment that
        // lives on no longer calls into this object.
        releaseSharingFragment();

        sessionInteractor = null;
        sdk = null;
        agentShareCallback = null;
    }

    @Override
    public void init() {
        // Only the first call, or the first call after cleanup, builds and subscribes
        // liveSessionEvents; later calls do nothing. sessionInteractor is read without a null
        // check, so it must be set when init runs.
        Log.w(TAG, "init");
        this.postLogToServer("init");

        if(liveSessionEvents == null) {
            liveSessionEvents = new LiveSessionEvents(sdk, sessionInteractor.getBinderId());
            liveSessionEvents.setOnDocumentShareEventCallback(new LiveSessionEvents.OnDocumentShareEventListener() {
                @Override
                public void onLaserPointerMoved(String pageId, long xPercent, long yPercent) {
                    // Remote moves are drawn only while a fragment is attached. A page id the
                    // session does not know is logged and ignored, so no pointer is drawn on a
                    // page that is missing.
                    if (sharingFragment != null && sessionInteractor != null) {
                        BinderPage page = sessionInteractor.getPageById(pageId);
                        if (page == null) {
                            Log.e(TAG, "onLaserPointerMoved no this page pageId=" + pageId);
                            return;
                        }

                        sharingFragment.moveLaserPointerTo(page, xPercent, yPercent);
                    }
                }

                @Override
                public void onLaserPointerCleared(String pageId) {
                    postLogToServer("onLaserPointerCleared pageId= " + pageId);

                    // Clears the pointer only on the matching page of the attached fragment; with
                    // no fragment attached the event has no visible effect.
                    if (sharingFragment != null) {
                        BinderPage page = sessionInteractor.getPageById(pageId);
                        if (page == null) {
                            Log.e(TAG, "onLaserPointerCleared no this page pageId=" + pageId);
                            return;
                        }
                        sharingFragment.clearLaserPointer(page);
                    }
                }

                @Override
                public void onPageSharingStopped() {
                    postLogToServer("onPageSharingStopped ");

                    // A remote stop resets both flags, so joinShare is needed before anything can
                    // be shared again. The one-shot lifecycle listener fires inside the reset,
                    // before the public listener hears about the stop.
                    resetSharingState();
                    if (filePresentingListener != null) {
                        filePresentingListener.onFilePresentingStopped(FilePresentingProviderImpl.this);
                    }
                }

                @Override
                public void onPageSharingSwitched() {
                    Log.i(TAG, "onPageSharingSwitched mIsSharingStarted=" + sharingActive);

                    postLogToServer("onPageSharingSwitched mIsSharingStarted=" + sharingActive);
                    // Any switch shows that sharing is live, so the first one turns the flag on;
                    // later switches leave it set.
                    if (!sharingActive) {
                        sharingActive = true;
                    }

                    if (internalPresentingListener != null) {
                        internalPresentingListener.onSharingPageSwitched();
                    }

                    //reset annotation tool type
                    if (annotationToolProvider != null) {
                        Log.i(TAG, "onPageSharingSwitched reset tool type");
                        // Returns the tool to None, so a drawing tool chosen on the old page does
                        // not stay active on the newly shared page.
                        annotationToolProvider.setAnnotationType(MxAnnotationToolProvider.MxAnnotationType.None);
                    }
                }
            });
            // Remote events start flowing to the listener above only after this subscription.
            liveSessionEvents.subscribeEvents();
        }
    }

    @Override
    public Fragment createFilePresentingFragment() {
        // Returns null before joinShare. The new fragment gets the binder id, the current shared
        // page id (from pendingPages or the interactor) and the local presenter role. It is not
        // stored in sharingFragment here; that happens when it reports back through
        // onSharingFragmentCreated.
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null fragment");
            return null;
        }

        SharingPageFragment sharingPageFragment = new SharingPageFragment();
        sharingPageFragment.setIsFileShare(true);

        EntityBase sharingPage = getSharingPage();

        sharingPageFragment.setObjectId(sessionInteractor.getBinderId());
        if (sharingPage != null) {
            sharingPageFragment.setSharingPageId(sharingPage.getId());
        } else {
            Log.e(TAG, "createSharingFragment sharingPage is null!");
        }

        // The previous fragment is detached before the new one is handed out, so a stale fragment
        // can no longer send UI events here.
        releaseSharingFragment();
        sharingPageFragment.setPresenter(isLocalPresenter());
        sharingPageFragment.setOnSharingUIEventListener(this);

        postLogToServer("createFilePresentingFragment fragment=" + sharingPageFragment);

        return sharingPageFragment;
    }

    @Override
    public void startShareWithPage(BinderPage curPage, final ApiCallback<Void> callback) {
        if (!componentValid) {
            return;
        }

        postLogToServer("startShareWithPage  curPage=" + curPage);
        if (curPage == null) {
            Log.e(TAG, "start share with page failed for page is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(784));
            }
            return;
        }

        // Copied into a final local so the anonymous callbacks below can capture it.
        final BinderPage page = curPage;
        ensurePresenter(false, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                Log.i(TAG, "force to be presenter successfully!");
                if (!componentValid) {
                    return;
                }

                if (!componentValid) {
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(260));
                    }
                    return;
                }

                // Runs only once this client holds the presenter role, whether it was taken just
                // now or already held.
                sessionInteractor.switchToPage(page.getId(), new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        Log.i(TAG, "Share page successfully");
                        if (!componentValid) {
                            return;
                        }
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ErrorLogger.logError("switchToPage onError: errorCode=", errorCode, " message=", errorMsg, TAG);

                        if (!componentValid) {
                            return;
                        }
                        if (callback != null) {
                            // The server's error code is not passed on; only its message is kept
                            // and attached to code 773.
                            callback.onFailed(SessionErrorImp.getError(773, errorMsg));
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ErrorLogger.logError("Failed to get presenter and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);

                if (!componentValid) {
                    return;
                }
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(770));
                }
            }
        });
    }

    @Override
    public boolean isSharingStarted() {
        return sharingActive;
    }

    @Override
    public BinderPage getSharingPage() {
        // A non-empty pendingPages takes priority over the session's own answer. With neither
        // source available, for example after cleanup, the result is null.
        if(pendingPages.size() > 0) {
            return (BinderPage) ListIndexHelpers.getFromEnd(pendingPages, -1);
        }

        if(sessionInteractor == null) {
            return null;
        }
        return sessionInteractor.getSharingPage();
    }

    @Override
    public void deleteCurrentPage(final ApiCallback<Boolean> callback) {
        // The callback is required: without one nothing is deleted. The method deletes the shared
        // page and then shares a neighbour, namely the page that moves into the deleted index, or
        // the last page when the deleted page was last. If no pages remain, sharing is stopped.
        postLogToServer("deleteCurrentPage  callback=" + callback);

        if(callback == null) {
            Log.w(TAG, "deleteCurrentPage callback isn't set!");
            return;
        }

        if (sessionInteractor == null) {
            callback.onFailed(SessionErrorImp.getError(260));
            return;
        }

        // Starts a page retrieval without waiting for it; the list read on the next line is
        // whatever the interactor holds right now.
        sessionInteractor.retrievePages(null);
        final List<EntityBase> allPages = sessionInteractor.getAllPages();

        // Having nothing to delete counts as success: the caller gets true, not an error.
        if (allPages.size() == 0 || sessionInteractor.getSharingPage() == null) {
            Log.w(TAG, "deleteCurrentPage failed for page size is 0 or sharing page is null!");
            if (callback != null) {
                callback.onCompleted(true);
            }
            return;
        }

        // The index is read before deletion, because the neighbour is chosen from it after the
        // list shrinks; indexOf gives -1 when the shared page is not in the list.
        final int index = allPages.indexOf(sessionInteractor.getSharingPage());
        sessionInteractor.deletePage(sessionInteractor.getSharingPage(), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                // If the component was invalidated during the delete, the delete still reports
                // success, but no follow-up page switch is tried.
                if (!componentValid) {
                    Log.e(TAG, "mSessionInteractor is null after delete page!");
                    callback.onCompleted(true);
                    return;
                }

                List<EntityBase> pages = sessionInteractor.getAllPages();
                if(pages.size() > 0){
                    EntityBase page;
                    // Example: pages [A,B,C] while sharing C at index 2; after the delete [A,B]
                    // has size 2, which is not above 2, so B, the last page, is shared. Sharing A
                    // at index 0 instead leaves [B,C], and B at index 0 is shared.
                    if(index < 0 || pages.size() <= index){
                        page = (EntityBase) ListIndexHelpers.getFromEnd(pages, -1);
                    } else {
                        page = pages.get(index);
                    }
                    sessionInteractor.switchToPage(page.getId(), new Interactor.Callback() {
                        @Override
                        public void onCompleted(Object result) {
                            callback.onCompleted(true);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                        }
                    });
                } else {
                    // Last page gone: sharing is stopped without waiting for the result, and
                    // success is reported at once.
                    sessionInteractor.stopPageSharing(null);
                    callback.onCompleted(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void endShare(final ApiCallback<Void> callback) {
        // The fragment is released right away, before the presenter role is secured. Once this
        // client is presenter, quitShare runs; it checks componentValid again and then stops
        // sharing on the server.
        Log.w(TAG, "endShare callback=" + callback);
        this.postLogToServer("endShare mComponentValid=" + componentValid) ;
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }

        releaseSharingFragment();

        // Taking the presenter role first means quitShare takes its presenter branch and stops
        // sharing on the server instead of only resetting local state.
        ensurePresenter(false, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                quitShare(callback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callback) {
                    callback.onFailed(SessionErrorImp.getError(770));
                }
                ErrorLogger.logError("Failed to get presenter privilege and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
            }
        });
    }

    @Override
    public void forceEndShare(final ApiCallback<Void> callback) {
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }

        releaseSharingFragment();

        ensurePresenter(false, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                // Delete binder file
                sessionInteractor.deleteAllFiles(new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        sessionInteractor.stopPageSharing(new Interactor.Callback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                resetSharingState();
                                if (null != callback) {
                                    callback.onCompleted(null);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                if (null != callback) {
                                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                                }
                                ErrorLogger.logError("Failed to stop file sharing and error code is ", errorCode,
                                        ", error message is ", errorMsg, TAG);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFailed(SessionErrorImp.getError(774, errorMsg));
                        }
                        ErrorLogger.logError("Failed to delete sharing files and error code is ", errorCode,
                                ", error message is ", errorMsg, TAG);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callback) {
                    callback.onFailed(SessionErrorImp.getError(770));
                }
                ErrorLogger.logError("Failed to get presenter privilege and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
            }
        });
    }

    @Override
    public void quitShare(final ApiCallback<Void> callback) {
        postLogToServer("quitShare ");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }

            Log.e(TAG, "Component invalid already");
            return;
        }

        // isPresenter is read without a null check; the componentValid check above is what guards
        // sessionInteractor here.
        Log.i(TAG, "quitShare isPresenter=" + sessionInteractor.isPresenter());
        releaseSharingFragment();

        if (sessionInteractor.isPresenter()) {
            sessionInteractor.stopPageSharing(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    resetSharingState();
                    if (null != callback) {
                        callback.onCompleted(null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (null != callback) {
                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    }
                    Log.e(TAG, "Failed to quit file sharing");
                }
            });
        } else {
            resetSharingState();
            if (null != callback) {
                callback.onCompleted(null);
            }
        }

    }

    /**
     * The only place componentValid becomes true. It stores the public listener and completes the
     * callback before returning, without contacting the server. A second call just replaces the
     * listener.
     */
    public void joinShare(FilePresentingProvider.OnFilePresentingEventListener listener, ApiCallback<Void> callback) {
        Log.i(TAG, "joinShare mIFilePresentingEventListener=" + internalPresentingListener);
        postLogToServer("joinShare ");
        this.filePresentingListener = listener;
        this.componentValid = true;

        if (callback != null) {
            callback.onCompleted(null);
        }
        Log.i(TAG, "joinShare done");
    }

    @Override
    public void addWhiteBoard(long width, long height, final ApiCallback<Void>
            callback) {
        // Creates a whiteboard file through createWhiteBoardFile with no name, then shares the
        // file's first page. If the returned file has no first page, the callback is parked until
        // onPageCreated sees a page of that file. A creation failure also fires the one-shot
        // lifecycle stop; the error is logged only when there is no callback to receive it.
        Log.w(TAG, "shareWhiteBoard size=(" + width + ":" + height + " " +
                "callback=" + callback);

        postLogToServer("addWhiteBoard width=" + width + " height=" + height);

        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }

            Log.e(TAG, "Component invalid already");
            return;
        }

        createWhiteBoardFile(width, height, null, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile file) {
                if (!componentValid) {
                    return;
                }

                // The file object is used as the map key; a later page event matches it by
                // BinderFile equality through page.getFile().
                if (file.getFirstPage() != null) {
                    startShareWithPage(file.getFirstPage(), callback);
                } else {
                    Log.w(TAG, "shareWhiteBoard file is converting, waiting for callback!");
                    pendingFileCallbacks.put(file, callback);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!componentValid) {
                    return;
                }

                // The stop notice goes out even though nothing had been shared yet, so a lifecycle
                // listener can tear down the UI it opened for this whiteboard.
                notifyPresentingStopped();

                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                } else {
                    ErrorLogger.logError("Failed to create white board file and error code is ", errorCode,
                            ", error message is ", errorMsg, TAG);
                }
            }
        });
    }

    @Override
    public void shareWhiteBoard(long width, long height, String fileName, final ApiCallback<Void>
            callback) {
        // Same flow as addWhiteBoard, except the file name is sent with the request and a failure
        // is always logged, whether or not a callback exists.
        postLogToServer("shareWhiteBoard width=" + width + " height=" + height);

        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }

            Log.e(TAG, "Component invalid already");
            return;
        }

        Log.w(TAG, "shareWhiteBoardWithFileName size=(" + width + ":" + height + " " +
                "callback=" + callback + " fileName=" + fileName);

        createWhiteBoardFile(width, height, fileName, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile file) {
                Log.i(TAG, "create white board successfully!");
                if (!componentValid) {
                    return;
                }

                if (file.getFirstPage() != null) {
                    startShareWithPage(file.getFirstPage(), callback);
                } else {
                    Log.w(TAG, "shareWhiteBoard file is converting, waiting for callback!");
                    pendingFileCallbacks.put(file, callback);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!componentValid) {
                    return;
                }

                notifyPresentingStopped();

                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                }
                ErrorLogger.logError("Failed to create white board file and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
            }
        });
    }

    @Override
    public void shareBinderFiles(String binderId, List<BinderFile> filesToCopy, final ApiCallback<Void> callback) {
        // Copies files from another binder into the session binder and then finds the copy by
        // position: the file list is read before copying, and the entry at the old size in the
        // list afterwards is taken as the new file. Only that one file is shared, even when
        // several are copied. A null callback, an invalid component and an empty list are all
        // rejected before any copy starts.
        postLogToServer("shareBinderFiles binderId=" + binderId);

        if (callback == null) {
            Log.e(TAG, "shareBinderFiles  callback is null!");
            return;
        }

        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(260));
            Log.e(TAG, "Component invalid already");
            return;
        }

        if (filesToCopy == null || filesToCopy.size() == 0) {
            callback.onFailed(SessionErrorImp.getError(2, "Invalid BinderFile!"));
            Log.e(TAG, "shareBinderFiles  no files!");
            return;
        }

        Log.i(TAG, "share binder files begin and binder id is " + binderId);

        // Temporary interactor bound only to the source binder id; it is used for this copy and
        // cleaned up once the result has been handled.
        final BinderFileFolderInteractor binderInteractor = new BinderFileFolderInteractorImpl();
        BinderObject binder = new BinderObject();
        binder.setObjectId(binderId);
        binderInteractor.init(binder, null, null);

        // Snapshot of the session's files before the copy; afterwards only its size is compared.
        final List existingFiles = sessionInteractor.getAllFiles();

        binderInteractor.copyFilesWithBinderId(filesToCopy, sessionInteractor.getBinderId(), null, false, new Interactor.Callback<List<BinderFile>>() {
            @Override
            public void onCompleted(List<BinderFile> result) {
                Log.i(TAG, "share binder files - copy files successfully!");
                if (!componentValid) {
                    binderInteractor.cleanup();
                    return;
                }

                BinderFile binderFile = null;
                List<BinderFile> newFiles = sessionInteractor.getAllFiles();
                // Example: three files before and five after gives newFiles.get(3), the first file
                // added by the copy. If the list did not grow, no file is found and the call fails
                // with 772.
                if (newFiles.size() > existingFiles.size()) {
                    binderFile = newFiles.get(existingFiles.size());
                }

                if (binderFile == null) {
                    callback.onFailed(SessionErrorImp
                            .getError(772, "Failed to upload file"));
                    return;
                } else {
                    if (binderFile.getFirstPage() != null) {
                        startShareWithPage(binderFile.getFirstPage(), callback);
                    } else {
                        Log.w(TAG, "shareFile file is Converting");
                        // Fail at once if the server conversion has already failed.
                        if (binderFile.getServerConvertStatus() == 40 ||
                                binderFile.getServerConvertStatus() == 50 ||
                                binderFile.getServerConvertStatus() == 80) {
                            if (null != callback) {
                                callback.onFailed(SessionErrorImp.getError(775));
                            }
                        } else {
                            // Any other convert status means conversion is still running;
                            // onPageCreated or onFileConvertFailed settles this callback later.
                            pendingFileCallbacks.put(binderFile, callback);
                        }
                    }
                }

                if (binderInteractor != null) {
                    binderInteractor.cleanup();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ErrorLogger.logError("share binder files failed and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);

                if (!componentValid) {
                    binderInteractor.cleanup();
                    return;
                }

                callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));

                if (binderInteractor != null) {
                    binderInteractor.cleanup();
                }
            }
        });
    }

    @Override
    public void shareWebNote(String url, String name, final ApiCallback<Void> callback) {
        // The callback is required; without one the method returns silently. An empty URL fails
        // with code 2. Otherwise a web file is created in the session binder, and its first page
        // is shared at once, or the callback waits until conversion brings a page.
        postLogToServer("shareWebNote filePath=" + url +" fileName=" + name);

        if (callback == null) {
            Log.e(TAG, "shareWebNote  callback is null!");
            return;
        }

        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(260));
            Log.e(TAG, "Component invalid already");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callback.onFailed(SessionErrorImp.getError(2, "Invalid  file path!"));
            Log.e(TAG, "shareWebNote  no file!");
            return;
        }

        Log.i(TAG, "share web note begin and file path is " + url + ", file name is " + name);

        // The import interactor is built on first use from any upload path, bound to the binder id
        // of that moment, and reused by later uploads until cleanup.
        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binder);
        }
        fileImportInteractor.createWebFile(null, url, name, 0, 0, null, false, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile file) {
                Log.i(TAG, "share web note - create web file complete and file is " + file);
                if (!componentValid) {
                    return;
                }

                // A completed call that still yields no file is treated as a failed upload and
                // reported with 772.
                if (file == null) {
                    callback.onFailed(SessionErrorImp
                            .getError(772, "Failed to upload file"));
                } else {
                    if (file.getFirstPage() != null) {
                        startShareWithPage(file.getFirstPage(), callback);
                    } else {
                        Log.w(TAG, "shareFile file is Converting");
                        pendingFileCallbacks.put(file, callback);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ErrorLogger.logError("share web note - create web file failed and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
                if (!componentValid) {
                    return;
                }

                callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void shareGeoLocation(String imgFile, String imgName, long latitude, long longitude, String address,
                                 Map<String, String> locationProperty, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareGeoLocation  callback is null!");
            return;
        }

        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(260));
            Log.e(TAG, "Component invalid already");
            return;
        }

        if (TextUtils.isEmpty(imgFile)) {
            callback.onFailed(SessionErrorImp.getError(2, "Invalid file path!"));
            Log.e(TAG, "shareGeoLocation  no file!");
            return;
        }

        Log.i(TAG, "share Geo location begin and path is " + imgFile + ", file name is " + imgName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binder);
        }
        fileImportInteractor.createLocationFile(null, imgFile, imgName, latitude, longitude,
                address, locationProperty, false, new Interactor.Callback<BinderFile>() {

                    @Override
                    public void onCompleted(BinderFile file) {
                        Log.i(TAG, "share geo location - create location file complete and file " +
                                "is " + file);
                        if (!componentValid) {
                            return;
                        }

                        if (file == null) {
                            callback.onFailed(SessionErrorImp.getError(772, "Failed to upload file"));
                        } else {
                            if (file.getFirstPage() != null) {
                                startShareWithPage(file.getFirstPage(), callback);
                            } else {
                                // The callback is parked before logging; a later onPageCreated or
                                // onFileConvertFailed for this file settles it.
                                pendingFileCallbacks.put(file, callback);
                                Log.w(TAG, "shareFile file is Converting");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ErrorLogger.logError("share geo location - create location file failed and error code is ",
                                errorCode, ", error message is ", errorMsg, TAG);
                        if (!componentValid) {
                            return;
                        }

                        callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    }
                });
    }

    @Override
    public void shareUrlFile(String imgPath, String imgName, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareUrlFile  callback is null!");
            return;
        }

        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(260));
            Log.e(TAG, "Component invalid already");
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            callback.onFailed(SessionErrorImp.getError(2, "Invalid  file path!"));
            Log.e(TAG, "shareUrlFile  no file!");
            return;
        }

        Log.i(TAG, "share url file begin and file path is " + imgPath + ", file name is " + imgName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binder);
        }

        fileImportInteractor.createUrlFile(null, imgPath, imgName, false, new Interactor.Callback<BinderFile>() {

            @Override
            public void onCompleted(BinderFile file) {
                Log.i(TAG, "share url file - create url file complete and file is " + file);

                if (!componentValid) {
                    return;
                }

                if (file == null) {
                    callback.onFailed(SessionErrorImp
                            .getError(772, "Failed to upload file"));
                } else {
                    if (file.getFirstPage() != null) {
                        startShareWithPage(file.getFirstPage(), callback);
                    } else {
                        pendingFileCallbacks.put(file, callback);
                        Log.w(TAG, "shareFile file is Converting");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ErrorLogger.logError("share url file - create url file failed and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);

                if (!componentValid) {
                    return;
                }

                callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void shareVideoFile(String filePath, String fileName, long width, long height, String previewImgUrl, final String videoUrl,
                               long duration, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareVideoFile  callback is null!");
            return;
        }

        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(260));
            Log.e(TAG, "Component invalid already");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            callback.onFailed(SessionErrorImp.getError(2, "Invalid  file path!"));
            Log.e(TAG, "shareVideoFile  no video file!");
            return;
        }

        Log.i(TAG, "share video file and file path is " + filePath + ", name is " + fileName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binder);
        }
        fileImportInteractor.createVideoFile(null, filePath, fileName, width, height, previewImgUrl, videoUrl,
                duration, false, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile file) {
                Log.i(TAG, "share video file - create video file complete and file is " + file);
                if (!componentValid) {
                    return;
                }

                if (file == null) {
                    callback.onFailed(SessionErrorImp
                            .getError(772, "Failed to upload file"));
                } else {
                    if (file.getFirstPage() != null) {
                        startShareWithPage(file.getFirstPage(), callback);
                    } else {
                        pendingFileCallbacks.put(file, callback);
                        Log.w(TAG, "shareFile file is Converting");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ErrorLogger.logError("create video file failed and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
                if (!componentValid) {
                    return;
                }

                callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void shareExistedFile(final ApiCallback<Void> callback) {
        postLogToServer("shareExistedFile");

        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }

            Log.e(TAG, "Component invalid already");
            return;
        }

        Log.i(TAG, "share existed file!");
        int pageSize = sessionInteractor.getAllPages().size();
        if (pageSize > 0) {
            startShareWithPage((BinderPage) sessionInteractor.getAllPages().get(pageSize - 1), callback);
        } else {
            Log.e(TAG, "share existed file faild for no sharing page found!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(784));
            }
        }
    }

    @Override
    public void shareAgentFiles(final XeAgent agent, final Entry file, final ApiCallback<Void> callback) {
        postLogToServer("shareAgentFiles");
        Log.i(TAG, "shareAgentFiles");

        if (callback == null) {
            Log.e(TAG, "shareAgentFiles  callback is null!");
            return;
        }

        // Stored before the import starts; onPageCreated reads this field and a later
        // shareAgentFiles call replaces it.
        this.agentShareCallback = callback;

        final Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();

        final XeAgentInteractor agentInteractor = new XeAgentInteractorImpl();
        agentInteractor.init(me, null);

        if (sessionInteractor != null) {
            agentInteractor.importEntryTo(agent, file, sessionInteractor.getBinderId(), new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "share desktop files - import files successfully!");
                    if (agentInteractor != null) {
                        agentInteractor.cleanup();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ErrorLogger.logError("share desktop files failed and error code is ", errorCode,
                            ", error message is ", errorMsg, TAG);

                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                    agentShareCallback = null;

                    if (agentInteractor != null) {
                        agentInteractor.cleanup();
                    }
                }
            });
        }
    }

    @Override
    public void addFile(final String filePath, final ApiCallback<Void> callback) {
        postLogToServer("addFile filePath=" + filePath);

        Log.w(TAG, "shareFile filePath=" + filePath + " callback=" + callback);

        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }

            Log.e(TAG, "Component invalid already");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(2, "Invalid FilePath!"));
            }
            Log.e(TAG, "Empty file path");
            return;
        }

        uploadLocalFile(filePath, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(final BinderFile result) {
                Log.i(TAG, "add file - uploadfile complete and file is " + result);
                if (!componentValid) {
                    return;
                }

                // A completed upload that returns no file is turned into failure 772 and logged
                // with the path that was given.
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp
                                .getError(772, "Failed to upload file"));
                    }

                    Log.e(TAG, "Failed to upload file and filepath is " + filePath);
                    return;
                }

                if (result.getFirstPage() != null) {
                    startShareWithPage(result.getFirstPage(), callback);
                } else {
                    Log.w(TAG, "shareFile file is Converting");
                    pendingFileCallbacks.put(result, callback);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!componentValid) {
                    return;
                }

                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
                }
                ErrorLogger.logError("add file - failed to upload file and error code is ", errorCode,
                        ", error message is ", errorMsg, TAG);
            }
        });
    }

    @Override
    public void setLifecycleListener(OnLifecycleEventListener listener) {
        // Replaces any earlier listener. notifyPresentingStopped clears it after one use, so it is
        // set again for each stop to be heard.
        this.lifecycleListener = listener;
    }

    @Override
    public AnnotationToolProvider getToolProvider() {
        // Returns null before joinShare. Otherwise it creates the provider once and connects its
        // events to the primary page fragment of the attached sharing fragment. Every handler does
        // nothing while no sharing fragment is attached.
        postLogToServer("getToolProvider ");
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null tool provider!");
            return null;
        }

        if (annotationToolProvider == null) {
            annotationToolProvider = new AnnotationToolProviderImpl();
            annotationToolProvider.init(new MxAnnotationToolProvider.OnMxToolEventListener() {
                @Override
                public void onToolChanged(MxAnnotationToolProvider toolProvider,
                                          MxAnnotationToolProvider.MxAnnotationType type) {
                    if (sharingFragment == null) {
                        return;
                    }

                    // With no page to annotate, only a non-None tool is reset, so a request for
                    // None is not repeated.
                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment == null) {
                        Log.w(TAG, "getToolProvider->onToolChanged there isn't file, reset tool to None!");
                        if (type != MxAnnotationToolProvider.MxAnnotationType.None) {
                            annotationToolProvider.setAnnotationType(MxAnnotationToolProvider.MxAnnotationType.None);
                        }
                        return;
                    }

                    // None finishes editing through doneEdit(true). Any other tool starts editing
                    // and pushes the mapped shape style, color and stroke size from the provider
                    // to the page.
                    if (type == MxAnnotationToolProvider.MxAnnotationType.None) {
                        pageFragment.doneEdit(true);
                    } else {
                        pageFragment.startEdit();
                        // The provider's tool type is turned into a ShapeDrawStyle by
                        // mapToShapeDrawStyle, which falls back to Points.
                        pageFragment.setAnnotationTool(mapToShapeDrawStyle(toolProvider.getTool()));
                        pageFragment.setColor(toolProvider.getColor());
                        pageFragment.setStrokeWidth(toolProvider.getStrokeSize());
                    }
                }

                @Override
                public void onToolUndoRedoChanged(MxAnnotationToolProvider toolProvider) {
                }

                @Override
                public void onSaveAudioBubble(BubbleTagData tagData) {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.onAudioBubbleSaved(tagData);
                    }
                }

                @Override
                public void onBringSelectedElementToFront() {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.bringSelectedElementToFront();
                    }
                }

                @Override
                public void onDeleteSelectedElement() {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.deleteSelectedElement();
                    }
                }

                @Override
                public void onDoneSelectedElement() {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.doneSelectedElement();
                    }
                }

                @Override
                public void onEditSelectedElement() {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.editSelectedElement();
                    }

                }

                @Override
                public void getLocationOnScreen(int[] position) {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        pageFragment.getLocationOnScreen(position);
                    }
                }

                @Override
                public void onTooImageAdded(String imagePath) {
                    if (sharingFragment == null) {
                        return;
                    }

                    PageFragment pageFragment = sharingFragment.getPrimaryFragment();
                    if (pageFragment != null) {
                        // The image path is passed straight to the page fragment, which adds it to
                        // the current page.
                        pageFragment.addImage(imagePath);
                    }
                }

                @Override
                public void onSaveSignature() {
                    if (sharingFragment == null) {
                        return;
                    }

                    sharingFragment.getPrimaryFragment();
                }
            });
        }

        return annotationToolProvider;
    }

    @Override
    public void notifyLaserPointerMoved(final String pageId, long xPercent, long yPercent) {
        if (sessionInteractor == null || sdk == null) {
            return;
        }

        final long TIME_DIVIDE_LEN = 200;

        if (System.currentTimeMillis() - lastLaserMoveTime < TIME_DIVIDE_LEN) {
            return;
        }

        // The timestamp is updated only for moves that are actually sent, so dropped calls do not
        // push the window further out.
        lastLaserMoveTime = System.currentTimeMillis();

        JsonRequest request = new JsonRequest("MOVE_LASER_POINTER");
        // Each request gets its own random request id before it is sent.
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(sessionInteractor.getBinderId());
        request.addDataItem("page_id", pageId);
        request.addDataItem("px", xPercent);
        request.addDataItem("py", yPercent);

        sdk.sendRequest(request, null);
    }

    @Override
    public void notifyLaserPointerCleared(String pageId) {
        if (sessionInteractor == null || sdk == null) {
            return;
        }

        postLogToServer("notifyLaserPointerCleared  pageId=" + pageId);

        lastLaserMoveTime = System.currentTimeMillis();

        JsonRequest request = new JsonRequest("CLEAR_LASER_POINTER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(sessionInteractor.getBinderId());
        request.addDataItem("page_id", pageId);

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (!response.isRequestSuccess()) {
                    Log.w(TAG, "notifyLaserPointerMoved onResponse not success, request=" + request.toString());
                }
            }
        });
    }

    /**********************************************************************/

    @Override
    public void postLogToServer(String logText) {
        // Once cleanup has dropped the session interactor, log text stays on the device as a
        // warning instead of going to the server.
        if (sessionInteractor != null) {
            sessionInteractor.postServerLog(TAG, logText);
        } else {
            Log.w(TAG, logText);
        }
    }

    @Override
    public void onSharingFragmentCreated(SharingPageFragment fragment) {
        Log.w(TAG, "onSharingFragmentCreated fragment=" + fragment);
        sharingFragment = fragment;
        sharingFragment.setPresenter(isLocalPresenter());
        sharingFragment.setOnSharingUIEventListener(this);
    }

    @Override
    public void onSharingFragmentDestroyed(SharingPageFragment fragment) {
        // Destroy notices from any fragment other than the current one are ignored, so a stale
        // fragment cannot detach the live one.
        if (fragment == sharingFragment) {
            if (fragment != null) {
                releaseSharingFragment();
                sharingFragment = null;
            }
        }
    }

    /**
     * Pending annotation is finished and the listener removed before the reference is dropped; a
     * fragment that outlives this call sends nothing more here.
     */
    private void releaseSharingFragment() {
        if (sharingFragment != null) {
            sharingFragment.doneAnnotation();
            sharingFragment.setOnSharingUIEventListener(null);
            sharingFragment = null;
        }
    }

    /**
     * Both flags drop and the one-shot lifecycle listener fires. After this every public action
     * fails with 260 or returns, until joinShare runs again.
     */
    private void resetSharingState() {
        this.sharingActive = false;
        this.componentValid = false;
        notifyPresentingStopped();
    }

    /**
     * Reports false once the session interactor is gone, so a fragment created after cleanup is
     * not given the presenter role.
     */
    private boolean isLocalPresenter() {
        if (sessionInteractor != null) {
            return sessionInteractor.isPresenter();
        }
        return false;
    }

    @Override
    public void onSessionReconnecting() {
    }

    @Override
    public void onSessionReconnected() {
    }

    @Override
    public void onSessionReconnectingTimeout() {
    }

    /**
     * Fires at most once per listener set; the listener is cleared before any later stop.
     */
    private void notifyPresentingStopped() {
        if (lifecycleListener != null) {
            lifecycleListener.onFilePresentingStopped();
            lifecycleListener = null;
        }
    }

    @Override
    public void onPresenterChanged() {
        if (sharingFragment != null) {
            sharingFragment.setPresenter(isLocalPresenter());
        }
    }

    /**
     * If this client is already presenter, the callback completes at once with true. Otherwise the
     * session is asked to make this client presenter, and force is passed through; every caller
     * here passes false. sessionInteractor must not be null.
     */
    private void ensurePresenter(boolean force, Interactor.Callback<Boolean> callback) {
        if (!sessionInteractor.isPresenter()) {
            sessionInteractor.setPresenterToSelf(force, callback);
        } else {
            callback.onCompleted(true);
        }
    }

    /**
     * Most tools keep their name. Handwriting becomes Points, Arrow becomes ArrowLine and
     * RoundRect becomes Rect, and any other value, None included, falls back to Points. A null
     * type throws NullPointerException at the switch, as for any enum switch.
     */
    private ShapeDrawStyle mapToShapeDrawStyle(MxAnnotationToolProvider.MxAnnotationType annotationType) {

        ShapeDrawStyle annotationTool;
        switch (annotationType) {
            case Handwriting:
                annotationTool = ShapeDrawStyle.Points;
                break;
            case Highlight:
                annotationTool = ShapeDrawStyle.Highlight;
                break;
            case Line:
                annotationTool = ShapeDrawStyle.Line;
                break;
            case Arrow:
                annotationTool = ShapeDrawStyle.ArrowLine;
                break;
            case Ellipse:
                annotationTool = ShapeDrawStyle.Ellipse;
                break;
            case RoundRect:
                annotationTool = ShapeDrawStyle.Rect;
                break;
            case Eraser:
                annotationTool = ShapeDrawStyle.Eraser;
                break;
            case Text:
                annotationTool = ShapeDrawStyle.Text;
                break;
            case Image:
                annotationTool = ShapeDrawStyle.Image;
                break;
            case LaserPointer:
                annotationTool = ShapeDrawStyle.LaserPointer;
                break;
            case Select:
                annotationTool = ShapeDrawStyle.Select;
                break;
            case AudioBubble:
                annotationTool = ShapeDrawStyle.AudioBubble;
                break;
            case Signature:
                annotationTool = ShapeDrawStyle.Signature;
                break;
            default:
                annotationTool = ShapeDrawStyle.Points;
                break;
        }

        return annotationTool;
    }

    /**
     * Checks on this thread that the file exists and reports 771 through callback.onError before
     * any interactor is built. The upload sends the file's path and name to the shared import
     * interactor.
     */
    private void uploadLocalFile(String filePath, final Interactor.Callback<BinderFile> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            callback.onError(771, "File not exist. File=" + filePath);
            return;
        }

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binder);
        }
        fileImportInteractor.uploadResourceFile(null, file.getPath(), file.getName(), false, callback);
    }

    /**
     * Sends CREATE_FILE with type whiteboard, width, height and name; name may be null. The
     * returned BinderFile carries only the session binder id and the new item id. A missing sdk or
     * interactor reports error 260 through onError, without sending anything.
     */
    private void createWhiteBoardFile(long width, long height, String name, final Interactor.Callback<BinderFile> callback) {
        if (sessionInteractor == null || sdk == null) {
            if (callback != null) {
                callback.onError(SessionErrorImp.getError(260).getErrorCode(), SessionErrorImp.getError(260).getErrorMessage());
            }
            return;
        }

        JsonRequest request = new JsonRequest("CREATE_FILE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(sessionInteractor.getBinderId());

        request.addDataItem("type", "whiteboard");
        request.addDataItem("width", width);
        request.addDataItem("height", height);
        request.addDataItem("name", name);

        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    // Cleanup can happen while the request is in flight, so the interactor is
                    // checked again before its binder id is read.
                    if(sessionInteractor == null) {
                        if(callback != null) {
                            callback.onError(SessionErrorImp.getError(260).getErrorCode(),
                                    SessionErrorImp.getError(260).getErrorMessage());
                        }
                        return;
                    }

                    BinderFile binderFile = new BinderFile();
                    binderFile.setObjectId(sessionInteractor.getBinderId());

                    // The file_id value is parsed as a JSON array string, and the item_id of its
                    // first element becomes the file id; for example, [{"item_id":"X"}] gives id
                    // X. An empty array or a parse failure falls through to the "Invalid Reponse!"
                    // error with the response's code.
                    String items = response.getDatas().stringValueWithKey("file_id");
                    try {
                        JSONArray jsonArray = new JSONArray(items);
                        if (jsonArray.length() > 0) {
                            binderFile.setId(jsonArray.getJSONObject(0).getString("item_id"));

                            if(callback != null) {
                                callback.onCompleted(binderFile);
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(callback != null) {
                        callback.onError(response.getErrorCode(), "Invalid Reponse!");
                    }

                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**********************************************************************/
    /*****************  LiveSessionInteractor.OnFilePageEventListener  ****************/
    /**********************************************************************/

    @Override
    public void onPageCreated(final BinderPage page) {
        Log.i(TAG, "onPageCreated page = " + page);
        // page.getId() is read here without a null check, so a page must be given.
        postLogToServer("onPageCreated page = " + page.getId());

        if (!componentValid) {
            return;
        }

        // Handle the file add callback.
        if (page.getFile() != null && pendingFileCallbacks.containsKey(page.getFile())) {
            final ApiCallback pendingCallback = (ApiCallback) pendingFileCallbacks.get(page.getFile());
            final BinderFile binderFile = page.getFile();
            if (binderFile.getFirstPage() != null) {
                startShareWithPage(binderFile.getFirstPage(), new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        if (null != pendingCallback) {
                            pendingCallback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        if (null != pendingCallback) {
                            pendingCallback.onFailed(sessionError);
                        }
                    }
                });
            } else {
                startShareWithPage(page, new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        if (null != pendingCallback) {
                            pendingCallback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        if (null != pendingCallback) {
                            pendingCallback.onFailed(sessionError);
                        }
                    }
                });
            }
            Log.i(TAG, "File shared successfully and file name is " + binderFile.getName());
            // The entry is removed, so its callback runs at most once and a later page of the same
            // file does not share the file again.
            pendingFileCallbacks.remove(binderFile);
        } else if (agentShareCallback != null) {
            // Any created page is taken as the agent import's page while agentShareCallback is
            // set; the callback is cleared whether the share succeeds or fails.
            Log.i(TAG, "File shared and mAgentShareCallback is " + agentShareCallback);
            startShareWithPage(page, new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (agentShareCallback != null) {
                        agentShareCallback.onCompleted(null);
                    }
                    agentShareCallback = null;
                }

                @Override
                public void onFailed(SessionError sessionError) {
                    agentShareCallback = null;
                }
            });
        }
    }

    @Override
    public void onPageDeleted(BinderPage page) {
        Log.i(TAG, "onPageDeleted page=" + page);
        // Deletions are only logged; the sharing state is left as it is.
        postLogToServer("onPageDeleted  page=" + page.getId());
    }

    @Override
    public void onFileCreated(BinderFile file) {
        // Only logs the file and its first page; the pending map is not touched here.
        Log.i(TAG, "onFileCreated file=" + file + " firstPage=" + file.getFirstPage());
    }

    @Override
    public void onFileConvertFailed(BinderFile file) {
        if (!componentValid) {
            return;
        }

        // Handle the file add callback
        if (pendingFileCallbacks.containsKey(file)) {
            final ApiCallback pendingCallback = (ApiCallback) pendingFileCallbacks.remove(file);
            if (null != pendingCallback) {
                pendingCallback.onFailed(SessionErrorImp.getError(775));
            }
        }
    }

    @Override
    public void onFileDeleted(BinderFile file) {
        // Only logs; the pending map and sharing state are not touched.
        Log.i(TAG, "onFileDeleted file=" + file + " firstPage=" + file.getFirstPage());
    }

    @Override
    public void onPageSelected(BinderPage page) {
        if (sessionInteractor == null) {
            Log.e(TAG, "onPageSelected mSessionInteractor is null!");
            return;
        }

        if (page != null) {
            // Avoid the recursive call.
            if (sessionInteractor.getSharingPage() != null && page.equals(sessionInteractor.getSharingPage())) {
                return;
            }

            sessionInteractor.switchToPage(page.getId(), null);
        }
    }

    @Override
    public void onShowTextStyleSelectView() {
        if (internalPresentingListener != null) {
            internalPresentingListener.onShowTextStyleSelectView(this);
        }
    }

    @Override
    public void onHideTextStyleSelectView() {
        if (internalPresentingListener != null) {
            internalPresentingListener.onHideTextStyleSelectView(this);
        }
    }

    @Override
    public void onShowSelectContextMenu(RectF gripRect, ShapeDrawStyle shapeStyle, boolean isMe) {
        if (internalPresentingListener != null) {
            // The grip rectangle, shape style and ownership flag are passed through unchanged, so
            // the listener can place a context menu for the selected element.
            internalPresentingListener.onShowSelectContextMenu(this, gripRect, shapeStyle, isMe);
        }
    }

    @Override
    public void onHideSelectContextMenu() {
        if (internalPresentingListener != null) {
            internalPresentingListener.onHideSelectContextMenu(this);
        }
    }

    @Override
    public void onEditAudioBubble(Object data) {
        if (internalPresentingListener != null) {
            // The bubble data is passed on as an untyped object; its meaning is left to the
            // listener.
            internalPresentingListener.onEditAudioBubble(this, data);
        }
    }

    @Override
    public void onCreateAudioBubble(Object data) {
        if (internalPresentingListener != null) {
            internalPresentingListener.onCreateAudioBubble(this, data);
        }
    }

    @Override
    public void onShowBubblePlayIndicator(boolean visibility, RectF gridRect) {
        if (internalPresentingListener != null) {
            // Passes the visibility flag and the grid rectangle on, so the listener can show or
            // hide the play indicator over that area.
            internalPresentingListener.onShowBubblePlayIndicator(this, visibility, gridRect);
        }
    }

    @Override
    public void onShowBubbleText(String name, float pageX, float pageY, Integer backgroundColor,
                                 float width, Integer type, float fontSize, Typeface fontFace) {
        if (internalPresentingListener != null) {
            // All text layout values go through unchanged; nothing here converts between page and
            // screen coordinates.
            internalPresentingListener.onShowBubbleText(this, name, pageX, pageY, backgroundColor,
                    width, type, fontSize, fontFace);
        }
    }

    @Override
    public void onLaserPointerMoved(final String pageId, long xPercent, long yPercent) {
        if (sessionInteractor == null) {
            return;
        }

        notifyLaserPointerMoved(pageId, xPercent, yPercent);
    }

    @Override
    public void onLaserPointerCleared(String pageId) {
        // Clears are always sent, with no throttle, and they also restart the move throttle
        // window.
        notifyLaserPointerCleared(pageId);
    }

    @Override
    public void onSetUndoEnabled(boolean canUndo) {
        // Keeps the tool provider's undo state in step with the page. The call is ignored until
        // getToolProvider has created the provider.
        if (annotationToolProvider != null) {
            annotationToolProvider.setUndoEnable(canUndo);
        }
    }

    @Override
    public void onSetRedoEnabled(boolean canRedo) {
        // Same as undo: redo state reaches the provider only once it exists.
        if (annotationToolProvider != null) {
            annotationToolProvider.setRedoEnable(canRedo);
        }
    }

    @Override
    public void onPickImage() {
        // Image picking happens in the listener's UI; the chosen path comes back through the tool
        // provider's onTooImageAdded.
        if (internalPresentingListener != null) {
            internalPresentingListener.onPickImage(this);
        }
    }

    @Override
    public void onEditSignature() {
        // Signature editing is also handed to the internal listener, with this provider as the
        // source.
        if (internalPresentingListener != null) {
            internalPresentingListener.onEditSignature(this);
        }
    }

}
