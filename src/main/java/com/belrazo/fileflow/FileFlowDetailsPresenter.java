/*
 * Presents the details screen for one binder file, held as baseObject, and reacts to binder change
 * callbacks and event-bus actions. initInteractor subscribes to the files of that file's parent
 * folder. File and page deletions or updates whose id matches baseObject are forwarded to the
 * view. shareFile asks for a public view URL and, on success, stores the resource in a shared
 * field, so that a later email event with link type 2 can send it to the chosen contacts. A copy
 * event copies baseObject into another binder and folder while progress is shown.
 */
package com.belrazo.fileflow;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FileFlowDetailsPresenter extends com.belrazo.checklist.FileFlowDetailsPresenter {
    public static final String TAG = "a";
    /**
     * Set only when a public view URL request in shareFile succeeds. The email branch of
     * onSubscribeEvent reads it and sets it back to null once the email call finishes, whether
     * that call succeeds or fails.
     */
    private BinderResource resource = null;

    @Override
    public void initInteractor() {
        super.initInteractor();

        if (baseObject != null) {
            // baseObject is cast to BinderFile, so any other entity type throws here. Its parent
            // folder is the one whose sub-files are subscribed.
            BinderFolder subFileFolder = ((BinderFile) baseObject).getParent();
            fileFolderInteractor.subscribeSubFiles(subFileFolder, null);
        } else {
            // Without a base object nothing is subscribed and only a warning is logged.
            Log.w(TAG, "subscribeFileCallback: no base object!");
        }
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {
        Log.i(TAG, "onBinderFileOrderUpdated");
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> list) {
        Log.i(TAG, "onBinderFilesCreated");
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> list) {
        Log.i(TAG, "onBinderFilesDeleted");
        // Only the first entry whose id equals baseObject's id matters. The loop stops there, so
        // the view is told at most once per callback even if the list repeats the id. baseObject
        // must be non-null here, or getId throws.
        for (BinderFile file : list) {
            if (TextUtils.equals(file.getId(), baseObject.getId())) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> list) {
        Log.i(TAG, "onBinderFilesUpdated");
        // Same matching as for deletions, but the view is told to refresh rather than to treat the
        // base object as gone.
        for (BinderFile file : list) {
            if (TextUtils.equals(file.getId(), baseObject.getId())) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> list) {

    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> list) {

    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> list) {

    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> list) {
        Log.i(TAG, "onBinderPagesCreated");
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> list) {
        Log.i(TAG, "onBinderPagesDeleted");
        // Pages are matched to the base object through the file each page belongs to. For example,
        // a deleted page whose file id equals baseObject's id makes the view treat the whole base
        // object as deleted.
        for (BinderPage page : list) {
            EntityBase file = page.getFile();
            // A page with no file is skipped, and later pages in the same list are still
            // checked.
            if (file == null) {
                continue;
            }
            if (TextUtils.equals(file.getId(), baseObject.getId())) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> list) {
        Log.i(TAG, "onBinderPagesUpdated");
        for (BinderPage page : list) {
            EntityBase file = page.getFile();
            // As in onBinderPagesDeleted, a page with no file is skipped and the remaining
            // pages are still scanned.
            if (file == null) {
                continue;
            }
            if (TextUtils.equals(file.getId(), baseObject.getId())) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only two event ids are handled; every other action event falls through the switch and is
        // ignored.
        switch (event.getId()) {
            case 112: {
                // The chosen contacts arrive as the event source and the link type in its
                // arguments bundle. A null contact list gives an empty email list rather than an
                // error.
                int type = event.getArguments().getInt("email_public_link_type");
                List<ContactListItem> list = (List<ContactListItem>) event.getSource();
                event.getArguments().getString("email_public_link_url");
                final List<String> emails = new ArrayList<>();
                if (list != null) {
                    for (ContactListItem item : list) {
                        emails.add(item.getEmail2());
                    }
                }

                // Only link type 2 sends anything, and only after shareFile has stored a resource;
                // otherwise the event is dropped without a message.
                if (type == 2) {
                    if (resource == null){
                        return;
                    }
                    // A new BinderInteractorImpl is created and initialised with null for this
                    // single call, instead of reusing binderInteractor.
                    BinderInteractor interactor = new BinderInteractorImpl();
                    interactor.init(null);
                    interactor.emailPublicViewUrl(resource, emails, null, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            resource = null;
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMsg);
                            resource = null;
                        }
                    });
                }
                break;
            }
            // The target folder is optional: when the bundle holds no BinderFolderVO, folder stays
            // null and is passed as null to copyFiles.
            case 119: {
                Bundle bundle = event.getArguments();
                BinderFolder folder = null;
                BinderFolderVO folderVO = Parcels.unwrap(bundle.getParcelable("BinderFolderVO"));
                if (folderVO != null) {
                    folder = folderVO.toBinderFolder();
                }

                UserBinder myBinder = (UserBinder) event.getSource();
                // A null target binder stops the copy before any progress is shown.
                if (myBinder == null) {
                    return;
                }

                final BinderFile file = (BinderFile) baseObject;
                if (file != null && fileFolderInteractor != null) {
                    List<BinderFile> binderFiles = new ArrayList<>();
                    binderFiles.add(file);

                    showProgress();
                    // Whether the copy suppresses a feed message is read from a feature flag at
                    // call time and is not stored.
                    boolean skipFeedMessage = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                    // Progress shown above is hidden on both the completion path and the error
                    // path, so each path must keep its hideProgress call or the indicator stays
                    // up.
                    fileFolderInteractor.copyFiles(binderFiles, myBinder, folder, skipFeedMessage, false,  new Interactor.Callback<List<BinderFile>>() {
                        @Override
                        public void onCompleted(List<BinderFile> binderFiles) {
                            onCopyCompleted(binderFiles);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "copyFeedResource errorCode = {}, message = {}", errorCode, errorMsg);
                            hideProgress();
                        }

                        public void onCopyCompleted(List<BinderFile> binderFiles) {
                            hideProgress();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Fetches a public view URL for the file's original resource and hands the result to the view.
     * A file with no original resource is shared through its first page via sharePage instead.
     */
    public void shareFile(final BinderFile file) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        BinderResource originalResource = file.getOriginalResource();
        if (originalResource == null) {
            Log.w(TAG, "No original resource found!");
            BinderPage firstPage = file.getFirstPage();
            sharePage(firstPage);
            return;
        }

        // Progress is shown only when a view is attached; both callbacks hide it again under the
        // same check.
        if (mView != null)
            ((FileFlowDetailsView) mView).showProgress();

        final BinderResource finalOriginalResource = originalResource;
        binderInteractor.fetchPublicViewUrl(originalResource, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlSuccess(String gotoURL, String shortURL, String qrFileName) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onResourcePublicViewUrlRequestSuccess(file, gotoURL, shortURL, qrFileName);
                }
                // The resource is stored only on success, and this is what allows a later email
                // event of link type 2 to proceed. A failed request leaves any earlier value in
                // place.
                resource = finalOriginalResource;
            }

            @Override
            public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onResourcePublicViewUrlRequestFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Every entity update triggers a share. The entity is cast to BinderFile, so other entity
     * types throw ClassCastException.
     */
    @Override
    public void onEntityUpdate(EntityBase entity) {
        shareFile((BinderFile) entity);
    }

}
