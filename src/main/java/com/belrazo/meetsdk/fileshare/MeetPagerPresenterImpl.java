/*
 * Presents the pages of a live session's shared files in a pager view and keeps the view on
 * whichever page is currently being shared. `initialize` must run before `onViewCreate`. It stores
 * the binder, folder and page from the value object, attaches to the session's live interactor and
 * subscribes to document-share events. `onViewCreate` stores the view and calls `reload`, which
 * pushes all pages into the view and jumps to the opened page. Page-created and page-deleted
 * callbacks only ask the view to refresh, and `cleanup` drops the event subscription.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;
import com.belrazo.binder.ui.pager.CorePagerVO;
import com.belrazo.binder.ui.pager.CorePagerView;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

import java.util.List;

public class MeetPagerPresenterImpl extends CorePagerPresenterImpl implements LiveSessionInteractor.OnFilePageEventListener {
    public final static String TAG = "MeetPagerPresenterImpl";

    private LiveSessionInteractor liveSessionInteractor;
    private LiveSessionEvents liveSessionEvents;

    /**
     * Answers synchronously from the interactor's cached page list rather than a request. When
     * `initialize` found no session provider, the callback is never invoked at all, neither
     * `onCompleted` nor `onError`.
     */
    @Override
    public void reload(Interactor.Callback<List<EntityBase>> callback) {
        Log.d(TAG, "reload");
        if (liveSessionInteractor != null) {
            callback.onCompleted(liveSessionInteractor.getAllPages());
        }
    }

    @Override
    public void disableAutoReload() {

    }

    @Override
    public void cleanup() {
        Log.d(TAG, "cleanup");
        // The parent's cleanup runs first, then the share-event subscription is released and
        // nulled, so a later `initialize` builds a fresh one.
        super.cleanup();

        if (liveSessionEvents != null) {
            liveSessionEvents.cleanup();
            liveSessionEvents = null;
        }
    }

    @Override
    public void initialize(CorePagerVO vo) {
        Log.d(TAG, "MeetPagerPresenterImpl->initialize value=" + vo + " MeetPagerPresenterImpl");
        mBinder = vo.getBinder();
        // Only logged here; execution continues, and the event object below is built only when
        // the binder id is present.
        if ((mBinder == null) || (mBinder.getObjectId() == null)) {
            Log.e(TAG, "MeetPagerPresenterImpl->initialize binderId is null!");
        }

        mOpenedFolder = vo.getOpenedFolder();
        mOpenedPage = vo.getOpenedPage();

        // When a session provider exists, the page taken from the value object is overridden by
        // the interactor's sharing page, so the pager opens on what is being shared rather than on
        // what the caller requested.
        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            liveSessionInteractor = MxSessionManager.getInstance().getSessionProvider().getLiveSessionInteractor();
            liveSessionInteractor.addOnFilePageEventListener(this);

            mOpenedPage = liveSessionInteractor.getSharingPage();
        }

        // Guards against a second subscription when `initialize` is called again while a previous
        // `LiveSessionEvents` is still alive.
        if (liveSessionEvents == null && mBinder != null && mBinder.getObjectId() != null) {
            liveSessionEvents = new LiveSessionEvents(SdkFactory.getBinderSdk(), mBinder.getObjectId());
            liveSessionEvents.setOnDocumentShareEventCallback(new LiveSessionEvents.OnDocumentShareEventListener() {
                @Override
                public void onPageSharingSwitched() {
                    Log.d(TAG, "onPageSharingSwitched MeetPagerPresenterImpl");
                    if (liveSessionInteractor == null) {
                        return;
                    }
                    mOpenedPage = liveSessionInteractor.getSharingPage();
                    // The jump happens only when a view is attached and the interactor reports a
                    // non-null sharing page. For example, a switch arriving before `onViewCreate`
                    // just updates `mOpenedPage`, and the later `reload` jumps to it.
                    boolean isValid = false;
                    if (mView != null) {
                        isValid = true;
                    }

                    if (mOpenedPage == null) {
                        isValid = false;
                    }

                    if (isValid) {
                        mView.jumpTo(mOpenedPage);
                    }
                }

                @Override
                public void onPageSharingStopped() {

                }

                @Override
                public void onLaserPointerMoved(String s, long l, long l1) {

                }

                @Override
                public void onLaserPointerCleared(String s) {

                }
            });

            liveSessionEvents.subscribeEvents();
        }

    }

    @Override
    public void onFileCreated(BinderFile file) {
        Log.d(TAG, "onFileCreated");
    }

    @Override
    public void onFileDeleted(BinderFile file) {
        Log.d(TAG, "onFileDeleted");
    }

    @Override
    public void onFileConvertFailed(BinderFile file) {

    }

    @Override
    public void onPageCreated(BinderPage page) {
        Log.d(TAG, "onPageCreated page=" + page);
        if (mView != null) {
            // Passes null rather than the created page, leaving the view to work out what changed.
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onPageDeleted(BinderPage page) {
        Log.d(TAG, "onPageDeleted page=" + page);
        if (mView != null) {
            mView.notifyItemsDeleted(null);
        }
    }

    @Override
    public void onViewCreate(CorePagerView view) {
        Log.d(TAG, "onViewCreate");
        // The view is stored before `reload`, because the reload callback calls `mView` without a
        // null check.
        mView = view;
        view.showProgress();
        reload();
    }

    /**
     * Convenience overload that fills the view with every page and then jumps to `mOpenedPage`.
     * Errors are ignored.
     */
    public void reload() {
        reload(new Interactor.Callback<List<EntityBase>>() {
            @Override
            public void onCompleted(List<EntityBase> list) {
                mView.setListItems(list);
                Log.d(TAG, "reload() mOpenedPage=" + mOpenedPage);
                mView.jumpTo(mOpenedPage);
            }

            @Override
            public void onError(int i, String errorMessage) {

            }
        });
    }
}
