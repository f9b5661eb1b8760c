/*
 * Drives a folder picker over one binder. initialize builds the file-folder and binder interactors
 * from the given object and keeps its id. onViewCreate shows progress and loads the binder, and a
 * successful load opens the current folder. openFolder swaps currentFolder, tells the view,
 * subscribes to the folder's subfolders and files, and passes whatever lists have arrived to the
 * view. Choosing a folder posts an ActionEvent carrying the current folder, and cleanup releases
 * both interactors and clears all state.
 */
package com.belrazo.folderchooser;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.chooser.folder.SelectFolderPresenter;
import com.belrazo.binder.ui.chooser.folder.SelectFolderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

public class FolderChooserPresenter extends MvpPresenterBase<SelectFolderView, BinderObject> implements SelectFolderPresenter, BinderFileFolderInteractor.OnBinderFileFolderCallback {

    private static final String TAG = "c";

    private BinderInteractor binderInteractor;
    private BinderFileFolderInteractor fileFolderInteractor;

    /**
     * Folder the picker is showing. It is null until openFolder first runs, and the open after
     * binder load passes in currentFolder as it stands, which is null unless a folder was opened
     * earlier.
     */
    private BinderFolder currentFolder;
    private String binderId;

    /**
     * Latest subfolder and file lists from the subscriptions in openFolder. They are reset to null
     * on every open and in cleanup, so null means nothing has arrived yet for the current folder.
     */
    private AtomicReference<List<BinderFolder>> subFoldersRef = new AtomicReference<>();
    private AtomicReference<List<BinderFile>> subFilesRef = new AtomicReference<>();

    @Override
    public void cleanup() {
        super.cleanup();

        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        currentFolder = null;
        binderId = null;
        subFoldersRef.set(null);
        subFilesRef.set(null);
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void createFolder(String name) {
        // Does nothing before initialize or after cleanup. On success the view leaves the progress
        // state and loads the new folder, which is created under currentFolder. On failure the
        // view only leaves the progress state, and the error goes only to the log.
        if (fileFolderInteractor != null) {
            if (mView != null) {
                mView.showProgress();
            }
            fileFolderInteractor.createFolder(name, currentFolder, new Interactor.Callback<BinderFolder>() {
                @Override
                public void onCompleted(BinderFolder binderFolder) {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.loadFiles(binderFolder);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                    if (mView != null) {
                        mView.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> binderFolders) {
        if (binderFolders == null || binderFolders.isEmpty()) {
            return;
        }
        Iterator<BinderFolder> iterator = binderFolders.iterator();
        while (iterator.hasNext()) {
            BinderFolder folder = iterator.next();
            if (!isInCurrentFolder(folder)) {
                iterator.remove();
            }
        }
        if (mView != null) {
            mView.notifyFolderItemsAdded(binderFolders);
        }
    }

    /**
     * Only folder creation is acted on; updates, deletions and every file, page and ordering event
     * are ignored here.
     */
    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> binderFolders) {

    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> binderFolders) {

    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> binderFiles) {

    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> binderFiles) {

    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> binderFiles) {

    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {

    }

    @Override
    public void onFolderSelected(UserBinder binder, Bundle args) {
        ActionEvent event = new ActionEvent(binder, args.getInt("action_id"));
        if (currentFolder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(currentFolder);
            args.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        event.setArguments(args);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void openFolder(BinderFolder folder) {
        BinderFolder previous = currentFolder;
        currentFolder = folder;
        if (mView != null) {
            mView.navigateTo(folder);
            mView.notifyFolderChanged(previous, currentFolder);
        }
        // Clearing before subscribing keeps the lists passed at the end tied to this folder. A
        // subscription callback that runs before setListItems supplies its list, and otherwise
        // null is passed.
        subFoldersRef.set(null);
        subFilesRef.set(null);
        fileFolderInteractor.subscribeSubFolders(currentFolder, new Interactor.Callback<List<BinderFolder>>() {
            @Override
            public void onCompleted(List<BinderFolder> binderFolders) {
                subFoldersRef.set(binderFolders);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "subscribeSubFolders(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
        fileFolderInteractor.subscribeSubFiles(currentFolder, new Interactor.Callback<List<BinderFile>>() {
            @Override
            public void onCompleted(List<BinderFile> binderFiles) {
                subFilesRef.set(binderFiles);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "subscribeSubFiles(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
        if (mView != null) {
            mView.hideProgress();
            mView.setListItems(subFoldersRef.get(), subFilesRef.get());
        }
    }

    @Override
    public void initialize(BinderObject folder) {
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(folder, this, null);

        BusProvider.getInstance().register(this);
        binderInteractor = new BinderInteractorImpl();
        binderId = folder.getObjectId();
    }

    @Override
    public void onViewCreate(SelectFolderView view) {
        super.onViewCreate(view);
        mView.showProgress();
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderLoadSuccess(boolean b) {
                openFolder(currentFolder);
            }

            @Override
            public void onBinderLoadError(int i, String s) {
                Log.e(TAG, "onBinderLoadError(), errorCode={}, message={}", i, s);
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onBinderLoadFailed(int i, String s) {
                Log.e(TAG, "onBinderLoadFailed(), errorCode={}, message={}", i, s);
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int i, String s) {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long l) {

            }
        });
        binderInteractor.load(binderId, null);
    }

    /**
     * The identity check comes first, so a folder with a null parent matches when no folder is
     * open (both are null). Otherwise equals decides. A null folder, or a null parent while a
     * folder is open, never matches.
     */
    private boolean isInCurrentFolder(BinderFolder folder) {
        if (folder == null) {
            return false;
        }
        EntityBase target = folder.getParent();
        if (currentFolder == target) {
            return true;
        }
        if (target != null && target.equals(currentFolder)) {
            return true;
        }
        return false;
    }
}
