/*
 * Handles the two ways a previewed clip leaves the screen. Share creates a clip file in a target
 * folder through a FileImportInteractor. Save loads the user's binder, fetches the flow for a
 * given entity, and uploads the clip to that flow. initialize must run first, since it stores the
 * binder object and builds the file importer. The fragment attaches and detaches the view, and
 * every callback checks it for null, so results arriving after the view is gone change nothing on
 * screen.
 */
package com.belrazo.clippreview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.preview.ClipPreview;
import com.belrazo.binder.ui.pageview.preview.ClipPreviewPresenter;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.feed.MediaInfo;
import com.belrazo.util.Log;

import java.util.List;

public class ClipPreviewPresenterImpl implements ClipPreviewPresenter {
    private static final String TAG = "b";

    /**
     * Null before onViewCreate and after onViewDestroy.
     */
    private ClipPreview view;
    private BinderObject binderObject;
    private BinderInteractor binderInteractor;
    /**
     * Created once in initialize and set to null by cleanup, after which share does nothing.
     */
    private FileImportInteractor fileImporter;

    @Override
    public void initialize(BinderObject binderObject) {
        this.binderObject = binderObject;
        fileImporter = new FileImportInteractorImpl();
        fileImporter.init(this.binderObject);
    }

    @Override
    public void save(final MediaInfo clip, EntityBase info) {
        if (clip == null) {
            Log.w(TAG, "<clip> cannot be null!");
            return;
        }

        Log.i(TAG, "save(), clip info: {}", clip);
        // The work is asynchronous and runs through the callback chain started in saveToBinder.
        saveToBinder(clip, info);
    }

    @Override
    public void share(MediaInfo clip, BinderFolder targetFolder) {
        if (clip == null) {
            Log.w(TAG, "<clip> cannot be null!");
            return;
        }
        // A true result from checkFileSize means the file is over the allowed size; sharing stops
        // after a warning log.
        if (UserCapUtil.checkFileSize(clip.getPath())) {
            Log.w(TAG, "share: exceed max file size!");
            return;
        }
        Log.i(TAG, "save(), clip info: {}", clip);
        if (fileImporter != null) {
            if (view != null)
                view.showProgress();
            // Passes every field the fragment filled in, and forwards the false flag unchanged to
            // createClipFile.
            fileImporter.createClipFile(targetFolder, clip.getPath(), clip.getName(),
                    clip.getWidth(), clip.getHeight(),
                    clip.getBackgroundPath(), clip.getThumbnailPath(), clip.getLength(), false, new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile binderFile) {
                            Log.i(TAG, "createClipFile(), response = {}", binderFile);
                            if (view != null) {
                                view.hideProgress();
                                // On success the new file is opened in the page view before the
                                // preview is dismissed.
                                view.showClipFile(binderFile);
                                view.dismiss();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createClipFile(), errorCode = {}, message = {}", errorCode, errorMessage);
                            // On error only the progress is hidden, so the preview stays open.
                            if (view != null) {
                                view.hideProgress();
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreate(ClipPreview view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void cleanup() {
        fileImporter = null;
        // binderInteractor exists only after a save, so it may be null here.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    private void saveToBinder(final MediaInfo clip, final EntityBase info) {
        // Kept in a field so cleanup can release it and the nested callbacks can reach it for
        // fetchFlow.
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderLoadCallback(this, info, clip));
        binderInteractor.load(binderObject.getUserBinder(), null);
    }

    /**
     * Static nested callbacks hold explicit references to the presenter, entity and clip rather
     * than capturing them implicitly.
     */
    static class BinderLoadCallback implements BinderInteractor.OnBinderCallback {
        private final ClipPreviewPresenterImpl presenter;
        private final EntityBase info;
        private final MediaInfo clip;

        BinderLoadCallback(ClipPreviewPresenterImpl presenter, EntityBase info, MediaInfo clip) {
            this.presenter = presenter;
            this.info = info;
            this.clip = clip;
        }

        @Override
        public void onBinderLoadSuccess(boolean success) {
            // A successful load continues the chain by fetching the flow for info.
            presenter.binderInteractor.fetchFlow(info, new FlowFetchCallback(this));
        }

        /**
         * Load failures, errors and all binder change events below are not acted on, so a failed
         * save leaves the view unchanged.
         */
        @Override
        public void onBinderLoadFailed(int errorCode, String errorMessage) {
        }

        @Override
        public void onBinderLoadError(int errorCode, String errorMessage) {
        }

        @Override
        public void onBinderUpToDate() {
        }

        @Override
        public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
        }

        @Override
        public void onBinderMembersUpdated(List<BinderMember> members) {
        }

        @Override
        public void onBinderMembersCreated(List<BinderMember> members) {
        }

        @Override
        public void onBinderMembersDeleted(List<BinderMember> members) {
        }

        @Override
        public void onBinderDeleted() {
        }

        @Override
        public void onBinderUpdated() {
        }

        @Override
        public void onUserEnterBinder(BinderInteractor.ReadStatus binderStatus) {
        }

        @Override
        public void onBinderMemberTyping(BinderMember binderMember, long timestamp) {
        }

        @Override
        public void onBinderThumbnailUpdated() {
        }

        static class FlowFetchCallback implements Interactor.Callback<BinderFlow> {
            private final BinderLoadCallback callback;

            FlowFetchCallback(BinderLoadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onCompleted(BinderFlow flow) {
                // A null flow ends the chain without an upload.
                if (flow == null)
                    return;

                callback.presenter.uploadClip(flow, callback.clip, true);
            }

            /**
             * A fetch error is not acted on either.
             */
            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }
    }

    private void uploadClip(final BinderFlow flow, MediaInfo clip, boolean clipShare) {
        if (flow == null)
            return;

        // A fresh flow interactor is built per upload, and only the flow is given to init.
        BinderFlowInteractor clipUpload = new BinderFlowInteractorImpl();
        clipUpload.init(flow, null, null, null, null);

        if (view != null)
            view.showProgress();

        clipUpload.uploadClipFile(null, clip.getPath(), clip.getName(), new Interactor.Callback<BinderReference>() {
            @Override
            public void onCompleted(BinderReference binderReference) {
                // Success and failure both hide progress and dismiss the preview, whereas share
                // stays open on error.
                if (view != null) {
                    view.hideProgress();
                    view.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.dismiss();
                }
            }
        });
    }

}
