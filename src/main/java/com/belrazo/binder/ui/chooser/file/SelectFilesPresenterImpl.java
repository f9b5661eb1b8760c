/*
 * Loads one binder and feeds the subfolders and files of the current folder to a SelectFilesView.
 * initialize must run before onViewCreate, because loadData uses the binder interactor and binder
 * id set there. The listing is first fetched when the binder reports a successful load. The
 * current folder is the only navigation state; openFolder changes it and lists again. Every file,
 * folder or page change reported by the file/folder interactor also rebuilds the whole listing.
 * cleanup releases both interactors and clears the stored state.
 */
package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SelectFilesPresenterImpl extends MvpPresenterBase<SelectFilesView, BinderObject> implements SelectFilesPresenter, BinderFileFolderInteractor.OnBinderFileFolderCallback {

    private static final String TAG = "SelectFilesPresenterImpl";
    private BinderObject binderObject;
    private BinderFileFolderInteractor fileFolderInteractor;
    private BinderInteractor binderInteractor;
    private String binderId;

    private BinderFolder currentFolder = null;

    /**
     * Hold the latest folder and file lists from the subscription callbacks until they are pushed
     * to the view together.
     */
    private AtomicReference<List<BinderFolder>> foldersResult = new AtomicReference<>();
    private AtomicReference<List<BinderFile>> filesResult = new AtomicReference<>();

    public BinderFileFolderInteractor createFileFolderInteractor() {
        return new BinderFileFolderInteractorImpl();
    }

    @Override
    public void initialize(BinderObject object) {
        this.binderObject = object;
        fileFolderInteractor = createFileFolderInteractor();
        // Registering this presenter as the callback is what routes the onBinder* change events
        // below to it.
        fileFolderInteractor.init(binderObject, this, null);
        binderInteractor = new BinderInteractorImpl();
        binderId = object.getObjectId();
    }

    @Override
    public void onViewCreate(SelectFilesView view) {
        super.onViewCreate(view);
        // Loading starts only once a view is attached; the listing itself waits for
        // onBinderLoadSuccess.
        loadData();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (null != fileFolderInteractor) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }

        if (null != binderInteractor) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        currentFolder = null;

        binderId = null;

        foldersResult.set(null);

        filesResult.set(null);
    }

    public void getFoldersAndFiles() {
        Log.i(TAG, "getFoldersAndFiles");
        if (null != mView) {
            mView.showProgress();
        }
        //重置数据
        foldersResult.set(null);
        filesResult.set(null);
        //获取该文件夹或binder下的文件夹
        fileFolderInteractor.subscribeSubFolders(currentFolder, new Interactor.Callback<List<BinderFolder>>() {
            @Override
            public void onCompleted(List<BinderFolder> binderFolders) {
                foldersResult.set(binderFolders);
            }

            @Override
            public void onError(int reason, String explain) {
                Log.e(TAG, "subscribeSubFolders(), errorCode={}, message={}", reason, explain);
            }
        });
        //获取该文件夹下的文件
        fileFolderInteractor.subscribeSubFiles(currentFolder, new Interactor.Callback<List<BinderFile>>() {
            @Override
            public void onCompleted(List<BinderFile> binderFiles) {
                filesResult.set(binderFiles);
            }

            @Override
            public void onError(int reason, String explain) {
                Log.e(TAG, "subscribeSubFiles(), errorCode={}, message={}", reason, explain);
            }
        });
        // Passes whatever the two callbacks have stored when the subscribe calls return; a list
        // that is still null is skipped by the view's setListItems.
        if (null != mView) {
            mView.hideProgress();
            mView.setListItems(foldersResult.get(), filesResult.get());
        }
    }

    public void loadData() {
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
            }

            @Override
            public void onBinderLoadSuccess(boolean allReadsLoaded) {
                getFoldersAndFiles();
            }

            @Override
            public void onBinderDeleted() {
            }

            @Override
            public void onBinderUpdated() {
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int reason, String explain) {
            }

            @Override
            public void onBinderThumbnailUpdated() {
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
            }

            @Override
            public void onBinderLoadError(int reason, String explain) {
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {
            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long expire) {
            }
        });

        // The listing is fetched from onBinderLoadSuccess, after this load reports success; the
        // other binder events are ignored.
        binderInteractor.load(binderId, null);
    }

    @Override
    public boolean onBack() {
        // Always reports the back press as handled, and moves up only when the current folder has
        // a parent.
        if (null != currentFolder && null != currentFolder.getParent()) {
            openFolder(currentFolder.getParent());
        }
        return true;
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> binderFiles) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> binderFiles) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> binderFiles) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> binderFolders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> binderFolders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> binderFolders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPageOrderUpdated() {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> binderPages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> binderPages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> binderPages) {
        getFoldersAndFiles();
    }

    @Override
    public void onFilesSelected(List<DecoratedFile> files, Bundle data) {
        // Bundle.getInt returns 0 when "action_id" is absent. The same bundle is attached as both
        // tag and arguments, so receivers of the posted event can read the caller's options.
        ActionEvent actionEvent = new ActionEvent(files, data.getInt("action_id"));
        actionEvent.setTag(data);
        actionEvent.setArguments(data);
        BusProvider.getInstance().post(actionEvent);
    }


    @Override
    public void openFolder(BinderFolder folder) {
        // This folder becomes the target of the change callbacks, which also relist it.
        currentFolder = folder;
        getFoldersAndFiles();
    }

}
