/*
 * Loads the sub-folders and files of the current folder in a binder, hands them to a
 * SelectPageView and reloads on every binder change. initialize must run first: it builds the
 * interactors and registers this object for folder and file change callbacks. onViewCreate then
 * loads the binder, and a successful load starts the first fetch. Each fetch stores its results in
 * two AtomicReferences that the subscription callbacks fill. openFolder and onBack change
 * currentFolder before fetching again.
 */
package com.belrazo.fileselect;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.chooser.file.SelectPagePresenter;
import com.belrazo.binder.ui.chooser.file.SelectPageView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FileSelectPresenter
        extends MvpPresenterBase<SelectPageView, BinderObject>
        implements SelectPagePresenter, BinderFileFolderInteractor.OnBinderFileFolderCallback {

    private final static String TAG = "b";

    private BinderObject binder;
    private BinderFileFolderInteractor folderInteractor;
    private BinderInteractor binderInteractor;
    private String binderId;

    private BinderFolder currentFolder = null;

    /**
     * Hold the latest folder and file lists; both are reset to null at the start of each fetch and
     * on cleanup.
     */
    private AtomicReference foldersResult = new AtomicReference();
    private AtomicReference filesResult = new AtomicReference();

    /**
     * Static helpers let the anonymous callbacks reach the presenter's private fetch and result
     * slots.
     */
    public static void reloadContents(FileSelectPresenter presenter) {
        presenter.getFoldersAndFiles();
    }

    public static AtomicReference getFoldersResult(FileSelectPresenter presenter) {
        return presenter.foldersResult;
    }

    public static AtomicReference getFilesResult(FileSelectPresenter presenter) {
        return presenter.filesResult;
    }

    /**
     * Clears both slots and subscribes to the folders and files of currentFolder. Once both
     * subscribe calls return, the view gets whatever the slots hold: the lists if their callbacks
     * have already run, otherwise null.
     */
    private void getFoldersAndFiles() {
        Log.i(TAG, "getFoldersAndFiles");
        if (null != mView) {
            ((SelectPageView) mView).showProgress();
        }
        foldersResult.set(null);
        filesResult.set(null);
        folderInteractor.subscribeSubFolders(currentFolder, new Interactor.Callback() {
            @Override
            public void onCompleted(Object resp) {
                onFoldersLoaded((List) resp);
            }

            // On failure only a log entry is written, so the matching slot stays null for the
            // view.
            @Override
            public void onError(int errorCode, String s) {
                Log.e(getLogTag(), "subscribeSubFolders(), errorCode={}, message={}", errorCode, s);
            }

            public void onFoldersLoaded(List folders) {
                getFoldersResult(FileSelectPresenter.this).set(folders);
            }
        });
        folderInteractor.subscribeSubFiles(currentFolder, new Interactor.Callback() {
            @Override
            public void onCompleted(Object resp) {
                onFilesLoaded((List) resp);
            }

            @Override
            public void onError(int errorCode, String s) {
                Log.e(getLogTag(), "subscribeSubFiles(), errorCode={}, message={}", errorCode, s);
            }

            public void onFilesLoaded(List files) {
                getFilesResult(FileSelectPresenter.this).set(files);
            }
        });
        if (null != mView) {
            ((SelectPageView) mView).hideProgress();
            ((SelectPageView) mView).setListItems((List) getFoldersResult(this).get(),
                    (List) getFilesResult(this).get());
        }
    }

    /**
     * Cleans up and drops both interactors; initialize must run again before any reload or
     * navigation, since fetching uses folderInteractor.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        if (null != folderInteractor) {
            folderInteractor.cleanup();
            folderInteractor = null;
        }
        if (null != binderInteractor) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        currentFolder = null;
        binderId = null;
        getFoldersResult(this).set(null);
        getFilesResult(this).set(null);
    }

    /**
     * Moves up one level when a parent exists. It always returns true, so back is reported as
     * handled even at the top folder.
     */
    @Override
    public boolean onBack() {
        if (currentFolder != null && currentFolder.getParent() != null) {
            openFolder(currentFolder.getParent());
        }
        return true;
    }

    /**
     * Every folder, file or page change reloads the whole listing of the current folder.
     */
    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesCreated(List files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesDeleted(List files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesUpdated(List files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersCreated(List folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersDeleted(List folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersUpdated(List folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPageOrderUpdated() {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesCreated(List pages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesDeleted(List pages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesUpdated(List pages) {
        getFoldersAndFiles();
    }

    /**
     * Wraps the selection and the bundle's "action_id" value in an ActionEvent, with the bundle as
     * its tag, and posts it on the shared bus; the bundle must not be null.
     */
    @Override
    public void onFilesSelected(List selectedFiles, Bundle bundle) {
        ActionEvent actionEvent = new ActionEvent(selectedFiles, bundle.getInt("action_id"));
        actionEvent.setTag(bundle);
        BusProvider.getInstance().post(actionEvent);
    }

    @Override
    public void openFolder(BinderFolder folder) {
        currentFolder = folder;
        getFoldersAndFiles();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Public factory, so a subclass can supply another interactor; initialize calls it once per
     * initialization.
     */
    public BinderFileFolderInteractor createFolderInteractor() {
        return new BinderFileFolderInteractorImpl();
    }

    /**
     * Registers this presenter as the folder interactor's change callback and records the binder
     * id that onViewCreate loads.
     */
    @Override
    public void initialize(BinderObject object) {
        binder = object;
        folderInteractor = createFolderInteractor();
        folderInteractor.init(binder, this, null);
        binderInteractor = new BinderInteractorImpl();
        binderId = object.getObjectId();
    }

    /**
     * Needs initialize first for binderInteractor and binderId. Only a successful load acts,
     * starting the first fetch whatever bNoAccess says; all other binder events are ignored.
     */
    @Override
    public void onViewCreate(SelectPageView selectPageView) {
        super.onViewCreate(selectPageView);
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean bNoAccess) {
                reloadContents(FileSelectPresenter.this);
            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderLoadError(int error, String s) {

            }

            @Override
            public void onBinderLoadFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long timestamp) {

            }

            @Override
            public void onBinderMembersCreated(List members) {

            }

            @Override
            public void onBinderMembersDeleted(List members) {

            }

            @Override
            public void onBinderMembersUpdated(List members) {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int ret, String msg) {

            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

            }
        });
        binderInteractor.load(binderId, null);
    }
}
