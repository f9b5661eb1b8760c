/*
 * Gives one chat's folders a callback-based API for listing subfolders, renaming, deleting,
 * sharing and watching folder changes. Each action first loads the chat's binder through
 * binderInteractor, then points binderFileFolderInteractor at the loaded binder with init(), and
 * then runs the folder request, so every request waits until a load has succeeded. Errors from the
 * binder load and from most folder requests are turned into SDK error codes and messages before
 * they reach the caller's callback. Both interactors are created in the constructor and released
 * in cleanup(), and SDK Folder objects and binder folders are converted in both directions by two
 * helper methods.
 */
package com.belrazo.sdk.chat.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.repo.FolderRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder repository for a single chat; it keeps the two interactors it creates and releases them
 * in cleanup().
 */
public class FolderRepoImpl implements FolderRepo {
    private static final String logTag = "FolderRepoImpl";

    /**
     * The chat must be a ChatImpl, because every operation casts it to reach the user binder and
     * its binder id or inner binder.
     */
    private final Chat chat;
    /**
     * Each operation loads the chat's binder through this interactor, and the folder interactor is
     * then initialised with the binder it holds (getBinder()).
     */
    private BinderInteractor binderInteractor;
    /**
     * A single folder interactor is shared by all operations and the change listener, and each
     * operation calls init() on it again before making its request.
     */
    private BinderFileFolderInteractor binderFileFolderInteractor;
    /**
     * Change callback registered by setOnChangedListener; null until then.
     */
    private BinderFileFolderInteractor.OnBinderFileFolderCallback fileFolderCallback;

    /**
     * Creates both interactors from the shared InteractorFactory; no binder is loaded here, since
     * each operation loads one when it runs.
     */
    public FolderRepoImpl(Chat chat) {
        this.chat = chat;
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.binderFileFolderInteractor = InteractorFactory.getInstance()
                .makeBinderFileFolderInteractor();
    }

    /**
     * Releases both interactors and nulls the fields; the fetch, rename, delete, share and
     * listener methods dereference these fields without null checks, so they must not be called
     * after this.
     */
    @Override
    public void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (binderFileFolderInteractor != null) {
            binderFileFolderInteractor.cleanup();
            binderFileFolderInteractor = null;
        }
    }

    /**
     * Folders are only available asynchronously, so the synchronous list call always throws and
     * points callers to fetchFolders().
     */
    @Override
    public List<Folder> getList() {
        throw new UnsupportedOperationException("Use API fetchFolders() instead.");
    }

    /**
     * Loads the chat binder and then asks for the subfolders of the given folder. The folder must
     * be a non-null FolderImpl: its name is read for logging, and it is cast to reach its
     * BinderFolder. The callback gets either the converted list or an SDK error.
     */
    @Override
    public void fetchFolders(Folder folder, @NonNull ApiCallback<List<Folder>> callback) {
        Log.i(logTag, "fetchFolders() called with Folder = (), callback = {}", folder.getName(),
                callback);
        // The binder id comes from the chat's user binder, which is why the chat field must be a
        // ChatImpl.
        UserBinderUtils.loadBinder(binderInteractor, ((ChatImpl) chat).getUserBinder().getBinderId(),
                new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        onBinderLoaded(binderObject);
                    }

                    // Runs only after the binder load succeeds, because init() needs the binder
                    // that binderInteractor has just loaded.
                    public void onBinderLoaded(BinderObject binderObject) {
                        // Passes any registered change callback again, so this init keeps it.
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        // Asks for the subfolders of the given folder's BinderFolder, so only that
                        // folder's children are returned, not the whole tree.
                        binderFileFolderInteractor
                                .subscribeSubFolders(((FolderImpl) folder).getBinderFolder(),
                                        new Interactor.Callback<List<BinderFolder>>() {
                                            @Override
                                            public void onCompleted(List<BinderFolder> binderFolders) {
                                                onSubFoldersLoaded(binderFolders);
                                            }

                                            // Converts each BinderFolder to a FolderImpl in order,
                                            // so two binder folders give two Folder entries. A
                                            // null list is logged with size() before conversion,
                                            // so it would fail there even though toFolders()
                                            // accepts null.
                                            public void onSubFoldersLoaded(List<BinderFolder> list) {
                                                Log.i(logTag,
                                                        "fetchFolders() success with file size = {}",
                                                        list.size());
                                                callback.onCompleted(toFolders(list));
                                            }

                                            @Override
                                            public void onError(int errorCode, String s) {
                                                Log.e(logTag,
                                                        "fetchFolders() failed, errorCode={}, message={}",
                                                        errorCode, s);
                                                // The interactor's error code is mapped to an SDK
                                                // code first, and the message is then built from the
                                                // mapped code, so the server's original message text
                                                // is not passed to the caller.
                                                errorCode = ErrorCodeUtils.convertToSDKErrorCode(
                                                        errorCode);
                                                s = ErrorCodeUtils
                                                        .convertToSDKErrorMessage(errorCode);
                                                callback.onError(errorCode, s);
                                            }
                                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(logTag,
                                "fetchFolders() loadBinder() failed, errorCode={}, message={}",
                                errorCode, errorMsg);
                        // The same code-then-message mapping is used when the binder load itself
                        // fails, and in that case no folder request is made.
                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Initialises the shared folder interactor directly on the chat's inner binder, with no binder
     * load first, and forwards folder create, update and delete events to the listener as Folder
     * lists.
     */
    @Override
    public void setOnChangedListener(final @NonNull BaseRepo.OnRepoChangedListener<Folder> listener) {
        // This init passes a change callback, which is kept so the other operations pass it again
        // when they call init() on the same interactor.
        binderFileFolderInteractor.init(((ChatImpl) chat).getUserBinder().getInnerBinder(),
                fileFolderCallback = new BinderFileFolderInteractor.OnBinderFileFolderCallback() {
                    // File, page and ordering events are received but ignored, because only folder
                    // events concern this repository.
                    @Override
                    public void onBinderFilesCreated(
                            List<com.belrazo.binder.model.entity.BinderFile> binderFiles) {
                    }

                    @Override
                    public void onBinderFilesUpdated(
                            List<com.belrazo.binder.model.entity.BinderFile> binderFiles) {
                    }

                    @Override
                    public void onBinderFilesDeleted(
                            List<com.belrazo.binder.model.entity.BinderFile> binderFiles) {
                    }

                    @Override
                    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {
                    }

                    @Override
                    public void onBinderPagesCreated(
                            List<com.belrazo.binder.model.entity.BinderPage> binderPages) {
                    }

                    @Override
                    public void onBinderPagesUpdated(
                            List<com.belrazo.binder.model.entity.BinderPage> binderPages) {
                    }

                    @Override
                    public void onBinderPagesDeleted(
                            List<com.belrazo.binder.model.entity.BinderPage> binderPages) {
                    }

                    @Override
                    public void onBinderPageOrderUpdated() {
                    }

                    // Each event list is wrapped with toFolders(), so the listener gets new
                    // FolderImpl objects for the binder folders named in the event.
                    @Override
                    public void onBinderFoldersCreated(List<BinderFolder> list) {
                        Log.i(logTag, "onBinderFoldersCreated() with size = {}", list.size());
                        listener.onCreated(toFolders(list));
                    }

                    @Override
                    public void onBinderFoldersUpdated(List<BinderFolder> list) {
                        Log.i(logTag, "onBinderFoldersUpdated() with size = {}", list.size());
                        listener.onUpdated(toFolders(list));
                    }

                    @Override
                    public void onBinderFoldersDeleted(List<BinderFolder> list) {
                        Log.i(logTag, "onBinderFoldersDeleted() with size = {}", list.size());
                        listener.onDeleted(toFolders(list));
                    }
                }, null);
    }

    /**
     * Loads the binder and then renames the folder. The folder must be a non-null FolderImpl, and
     * newName is final because the inner callbacks use it.
     */
    @Override
    public void renameFolder(Folder folder, final String newName,
                             @NonNull final ApiCallback<Void> callback) {
        Log.i(logTag, "renameFolder() called with folder = {}, newName = {}, callback = {}",
                folder.getName(), newName, callback);
        UserBinderUtils.loadBinder(binderInteractor, ((ChatImpl) chat).getUserBinder().getBinderId(),
                new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        onBinderLoaded(binderObject);
                    }

                    public void onBinderLoaded(BinderObject binderObject) {
                        Log.i(logTag, "renameFolder() and loadBinder() success!");
                        // The BinderFolder is taken from the FolderImpl only after the binder has
                        // loaded, just before the rename request.
                        BinderFolder binderFolder = ((FolderImpl) folder).getBinderFolder();
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        binderFileFolderInteractor.renameFolder(binderFolder, newName,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void aVoid) {
                                        onRenamed(aVoid);
                                    }

                                    public void onRenamed(Void aVoid) {
                                        Log.i(logTag,
                                                "renameFolder() success with name = {}", newName);
                                        // Rename reports success with a null value because the
                                        // callback's type is Void.
                                        callback.onCompleted(null);
                                    }

                                    @Override
                                    public void onError(int errorCode, String s) {
                                        Log.e(logTag,
                                                "renameFolder() failed with errorCode={}, message={}",
                                                errorCode, s);
                                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                                        s = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                                        callback.onError(errorCode, s);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(logTag,
                                "renameFolder() and loadBinder() failed with errorCode={}, message={}",
                                errorCode, errorMsg);
                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Loads the binder and then deletes the given FolderImpl's BinderFolder, reporting success
     * with null.
     */
    @Override
    public void deleteFolder(Folder folder, @NonNull final ApiCallback<Void> callback) {
        Log.i(logTag, "deleteFolders() called with file = {}, callback = {}", folder, callback);
        UserBinderUtils.loadBinder(binderInteractor, ((ChatImpl) chat).getUserBinder().getBinderId(),
                new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        onBinderLoaded(binderObject);
                    }

                    public void onBinderLoaded(BinderObject binderObject) {
                        Log.i(logTag,
                                "deleteFolders() and loadBinder() success!");
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        // The true flag is handed to the interactor's deleteFolder together with
                        // the folder and the callback.
                        binderFileFolderInteractor.deleteFolder( ((FolderImpl) folder).getBinderFolder(),true,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void aVoid) {
                                        onFolderDeleted(aVoid);
                                    }

                                    public void onFolderDeleted(Void aVoid) {
                                        Log.i(logTag,
                                                "deleteFolders() success!");
                                        callback.onCompleted(null);
                                    }

                                    @Override
                                    public void onError(int errorCode, String s) {
                                        Log.e(logTag,
                                                "deleteFolders(), errorCode={}, message={}",
                                                errorCode, s);
                                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                                        s = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                                        callback.onError(errorCode, s);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(logTag,
                                "deleteFolders() and loadBinder() failed with errorCode={}, message={}",
                                errorCode, errorMsg);
                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Loads the binder and then asks for one public view URL covering all the given folders. The
     * caller gets a ShareData holding the binder name and download URL, or an error.
     */
    @Override
    public void shareFolders(List<Folder> folders, @NonNull final ApiCallback<ShareData> callback) {
        Log.i(logTag, "shareFolders() called with folders size = {}, newName = {}, callback = {}",
                folders.size(), callback);
        UserBinderUtils.loadBinder(binderInteractor, ((ChatImpl) chat).getUserBinder().getBinderId(),
                new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        onBinderLoaded(binderObject);
                    }

                    public void onBinderLoaded(BinderObject binderObject) {
                        Log.i(logTag, "shareFiles() and loadBinder() success!");
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        // All folders go in a single request, so one URL and one binder name are
                        // returned for the whole list.
                        binderFileFolderInteractor
                                .requestPublicViewUrl(toBinderFolders(folders),
                                        new OnRequestPublicViewUrlCallback() {
                                            @Override
                                            public void onRequestPublicViewUrlSuccess(
                                                    String binderId, String binderName,
                                                    String downloadUrl) {
                                                Log.i(logTag,
                                                        "shareFiles() done with download url = {}",
                                                        downloadUrl);
                                                // Only binderName and downloadUrl are kept in the
                                                // ShareData; the binderId reported by the interactor
                                                // is not used.
                                                callback.onCompleted(new ShareData(binderName, downloadUrl));
                                            }

                                            @Override
                                            public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
                                                Log.e(logTag,
                                                        "shareFiles requestPublicViewUrl(), code={}, message={}",
                                                        errorCode, errorMsg);
                                                errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                                                errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                                                callback.onError(errorCode, errorMsg);
                                            }
                                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(logTag,
                                "shareFolders() and loadBinder() failed with errorCode={}, message={}",
                                errorCode, errorMsg);
                        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Wraps each BinderFolder in a new FolderImpl, keeping the order. A null input gives an empty
     * list rather than null.
     */
    private List<Folder> toFolders(List<BinderFolder> binderFolders) {
        List<Folder> folders = new ArrayList<>();
        if (binderFolders != null) {
            for (BinderFolder folder : binderFolders) {
                folders.add(new FolderImpl(folder));
            }
        }
        return folders;
    }

    /**
     * Takes the BinderFolder out of each Folder, which must be a FolderImpl or the cast throws. A
     * null input gives an empty list.
     */
    private List<BinderFolder> toBinderFolders(List<Folder> folders) {
        List<BinderFolder> binderFolders = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                binderFolders.add(((FolderImpl)folder).getBinderFolder());
            }
        }
        return binderFolders;
    }
}
