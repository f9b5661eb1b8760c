/*
 * Gives SDK callers file operations on one chat's binder: delete, rename, share, list a folder's
 * files, and listen for file changes. Each request method first loads the chat's binder through
 * binderInteractor via UserBinderUtils.loadBinder. Only then does it initialize
 * binderFileFolderInteractor with the loaded binder and issue the file request. Both outcomes come
 * back through the caller's ApiCallback, with backend error codes mapped to SDK codes. SDK File
 * objects and BinderFile entities are converted both ways by wrapFiles and unwrapFiles. The two
 * interactors are shared state created in the constructor and released by cleanup; fetchFiles
 * hands its chain to FolderFilesLoader and SubFilesCallback, which reach that state through static
 * accessors.
 */
package com.belrazo.sdk.chat.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.repo.FileRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FileRepoImpl implements FileRepo {

    /**
     * Exposed through getTag so the fetchFiles helper classes log under the same tag as this
     * class.
     */
    private static final String TAG = FileRepoImpl.class.getSimpleName();
    /**
     * Every operation targets this chat's binder; it is cast to ChatImpl wherever the user binder
     * is needed, so any other Chat implementation fails with ClassCastException.
     */
    private final Chat chat;
    /**
     * Loads the chat's binder before each request, and its getBinder() result then seeds
     * binderFileFolderInteractor; set to null by cleanup.
     */
    private BinderInteractor binderInteractor;
    /**
     * Runs the file requests; it is re-initialized with the binder on every operation, not once in
     * the constructor.
     */
    private BinderFileFolderInteractor binderFileFolderInteractor;
    /**
     * Change callback registered by setOnChangedListener; null until then.
     */
    private BinderFileFolderInteractor.OnBinderFileFolderCallback fileFolderCallback;

    /**
     * No binder is loaded here; each operation loads it on demand.
     */
    public FileRepoImpl(Chat chat) {
        this.chat = chat;
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.binderFileFolderInteractor =
                InteractorFactory.getInstance().makeBinderFileFolderInteractor();
    }

    /**
     * Static accessors let FolderFilesLoader, a separate class, reach the private interactors and
     * change callback of a given repo.
     */
    public static BinderInteractor getBinderInteractor(FileRepoImpl repo) {
        return repo.binderInteractor;
    }

    public static BinderFileFolderInteractor getBinderFileFolderInteractor(FileRepoImpl repo) {
        return repo.binderFileFolderInteractor;
    }

    public static BinderFileFolderInteractor.OnBinderFileFolderCallback getFileFolderCallback(
            FileRepoImpl repo) {
        return repo.fileFolderCallback;
    }

    @Override
    public void cleanup() {
        // Each interactor is released once and then nulled, so a second cleanup does nothing; call
        // it last, since the other methods use these fields without null checks.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (binderFileFolderInteractor != null) {
            binderFileFolderInteractor.cleanup();
            binderFileFolderInteractor = null;
        }
    }

    @Override
    public void deleteFiles(List<File> files, @NonNull final ApiCallback<Void> callback) {
        // files must be non-null here because size() is read for the log, even though unwrapFiles
        // itself tolerates null.
        Log.i(TAG, "deleteFiles() called with file.size = {}, callback = {}", files.size(),
                callback);

        // The delete is issued only after the binder load succeeds, so a load failure reaches the
        // callback without any file being touched.
        UserBinderUtils.loadBinder(binderInteractor,
                ((ChatImpl) chat).getUserBinder().getBinderId(), new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        Log.i(TAG, "deleteFiles() and loadBinder() success!");
                        // Init with the freshly loaded binder and any registered change callback;
                        // it must precede deleteFiles so the request acts on this chat's binder.
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        // unwrapFiles casts every element to FileImpl, so each File must come from
                        // this SDK's own wrappers.
                        binderFileFolderInteractor.deleteFiles(unwrapFiles(files),
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void result) {
                                        Log.i(TAG, "deleteFiles() success!");
                                        callback.onCompleted(null);
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        Log.e(TAG,
                                                "deleteFiles(), errorCode={}, message={}",
                                                errCode, errMsg);
                                        // The backend code is mapped to an SDK code and the
                                        // message is derived from that SDK code, so errMsg itself
                                        // reaches only the log.
                                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(
                                                errCode);
                                        String sdkErrorMessage =
                                                ErrorCodeUtils.convertToSDKErrorMessage(
                                                        sdkErrorCode);
                                        callback.onError(sdkErrorCode, sdkErrorMessage);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.e(TAG,
                                "deleteFiles() and loadBinder() failed with errorCode={}, message={}",
                                errCode, errMsg);
                        // Same mapping as the delete failure, here for a binder that could not be
                        // loaded.
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                        String sdkErrorMessage =
                                ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkErrorMessage);
                    }
                });
    }

    @Override
    public void fetchFiles(Folder folder, @NonNull final ApiCallback<List<File>> callback) {
        // folder must be non-null, since its name is read for the log before any request is made.
        Log.i(TAG, "fetchFiles() called with Folder = {}, callback = {}", folder.getName(),
                callback);

        // Loading, subscribing and converting are chained in FolderFilesLoader and
        // SubFilesCallback; the loader's onCompleted runs once the binder is loaded.
        UserBinderUtils.loadBinder(binderInteractor,
                ((ChatImpl) chat).getUserBinder().getBinderId(),
                new FolderFilesLoader(this, folder, callback));
    }

    @Override
    public List<File> getList() {
        // Always throws, because files are only delivered asynchronously through fetchFiles.
        throw new UnsupportedOperationException("Use API fetchFiles() instead.");
    }

    @Override
    public void renameFile(final File file, final String newName,
                           @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "renameFile() called with file = {}, newName = {}, callback = {}", file.getName(),
                newName, callback);

        UserBinderUtils.loadBinder(binderInteractor,
                ((ChatImpl) chat).getUserBinder().getBinderId(), new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        Log.i(TAG, "renameFile() and loadBinder() success!");

                        // The caller passes the base name only and the file's own extension is
                        // re-appended: newName "report" on a file with extension "pdf" is sent as
                        // "report.pdf", while "report.pdf" would be sent as "report.pdf.pdf". With
                        // an empty extension, newName is sent unchanged.
                        String name = newName;
                        final BinderFile binderFile = ((FileImpl) file).getBinderFile();
                        if (!StringUtils2.isEmpty(binderFile.getExtension())) {
                            name = new StringBuilder(name).append('.').append(binderFile.getExtension()).toString();
                        }
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        binderFileFolderInteractor.renameFile(binderFile, name,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void result) {
                                        // Logs the caller's newName, not the extended name that
                                        // was actually sent.
                                        Log.i(TAG, "renameFile() success with name = {}",
                                                newName);
                                        callback.onCompleted(null);
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        Log.e(TAG,
                                                "renameFile() failed with errorCode={}, message={}",
                                                errCode, errMsg);
                                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(
                                                errCode);
                                        String sdkErrorMessage =
                                                ErrorCodeUtils.convertToSDKErrorMessage(
                                                        sdkErrorCode);
                                        callback.onError(sdkErrorCode, sdkErrorMessage);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.e(TAG,
                                "renameFile() and loadBinder() failed with errorCode={}, message={}",
                                errCode, errMsg);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                        String sdkErrorMessage =
                                ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkErrorMessage);
                    }
                });
    }

    @Override
    public void setOnChangedListener(@NonNull final BaseRepo.OnRepoChangedListener<File> listener) {
        // Unlike the other operations, this loads nothing first: it initializes the interactor
        // directly with the chat's inner binder and a change callback. The callback is kept so the
        // other methods pass it again when they call init.
        binderFileFolderInteractor.init(((ChatImpl) chat).getUserBinder().getInnerBinder(),
                fileFolderCallback = new BinderFileFolderInteractor.OnBinderFileFolderCallback() {
                    // Folder and page events are ignored; only file creations, updates and
                    // deletions reach the listener.
                    @Override
                    public void onBinderFoldersCreated(List folders) {
                    }

                    @Override
                    public void onBinderFoldersUpdated(List folders) {
                    }

                    @Override
                    public void onBinderFoldersDeleted(List folders) {
                    }

                    @Override
                    public void onBinderFileOrderUpdated(BinderFolder folder) {
                    }

                    @Override
                    public void onBinderFilesCreated(List files) {
                        Log.i(TAG, "onBinderFilesCreated() with size = {}",
                                files.size());
                        // Each event wraps the raw list into new FileImpl objects, so listeners
                        // get fresh instances per event rather than ones shared with earlier
                        // calls.
                        listener.onCreated(wrapFiles(files));
                    }

                    @Override
                    public void onBinderFilesUpdated(List files) {
                        Log.i(TAG, "onBinderFilesUpdated() with size = {}",
                                files.size());
                        listener.onUpdated(wrapFiles(files));
                    }

                    @Override
                    public void onBinderFilesDeleted(List files) {
                        Log.i(TAG, "onBinderFilesDeleted() with size = {}",
                                files.size());
                        listener.onDeleted(wrapFiles(files));
                    }

                    @Override
                    public void onBinderPagesDeleted(List pages) {
                    }

                    @Override
                    public void onBinderPagesCreated(List pages) {
                    }

                    @Override
                    public void onBinderPagesUpdated(List pages) {
                    }

                    @Override
                    public void onBinderPageOrderUpdated() {
                    }
                }, null);
    }

    @Override
    public void shareFiles(List<File> files,
                           @NonNull final ApiCallback<ShareData> callback) {
        Log.i(TAG, "shareFiles() called with files size = {}, newName = {}, callback = {}",
                files.size(), callback);

        UserBinderUtils.loadBinder(binderInteractor,
                ((ChatImpl) chat).getUserBinder().getBinderId(), new ApiCallback<BinderObject>() {
                    @Override
                    public void onCompleted(BinderObject binderObject) {
                        Log.i(TAG, "shareFiles() and loadBinder() success!");

                        // Same load-then-init order as deleteFiles, so the share request runs
                        // against the loaded binder.
                        binderFileFolderInteractor.init(binderInteractor.getBinder(), fileFolderCallback, null);
                        // The files go in as BinderFiles; the second argument is passed as null.
                        binderFileFolderInteractor.requestPublicViewUrl(
                                unwrapFiles(files), null, new OnRequestPublicViewUrlCallback() {
                                    @Override
                                    public void onRequestPublicViewUrlSuccess(
                                            String fileId, String pdfId, String pdfUrl) {
                                        Log.i(TAG, "shareFiles() done with download url = {}", pdfUrl);
                                        // Of the three success values only pdfId and pdfUrl reach
                                        // the caller, as ShareData; fileId is only available here
                                        // and is dropped.
                                        callback.onCompleted(new ShareData(pdfId, pdfUrl));
                                    }

                                    @Override
                                    public void onRequestPublicViewUrlFailed(int errCode, String errMsg) {
                                        Log.e(TAG,
                                                "shareFiles requestPublicViewUrl(), code={}, message={}",
                                                errCode, errMsg);
                                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(
                                                errCode);
                                        String sdkErrorMessage =
                                                ErrorCodeUtils.convertToSDKErrorMessage(
                                                        sdkErrorCode);
                                        callback.onError(sdkErrorCode, sdkErrorMessage);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.e(TAG,
                                "shareFiles() and loadBinder() failed with errorCode={}, message={}",
                                errCode, errMsg);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                        String sdkErrorMessage =
                                ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkErrorMessage);
                    }
                });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridges to the private conversions, for classes that hold only a FileRepoImpl
     * reference.
     */
    public static List<BinderFile> toBinderFiles(FileRepoImpl repo, List<File> files) {
        return repo.unwrapFiles(files);
    }

    public static List<File> convertToFiles(FileRepoImpl repo, List<BinderFile> binderFiles) {
        return repo.wrapFiles(binderFiles);
    }

    /**
     * Builds a new list with one FileImpl per entry, in the same order; null input gives an empty
     * list, never null.
     */
    private List<File> wrapFiles(List<BinderFile> binderFiles) {
        List<File> files = new ArrayList<>();
        if (binderFiles != null) {
            for (BinderFile binderFile : binderFiles) {
                files.add(new FileImpl(binderFile));
            }
        }
        return files;
    }

    /**
     * Inverse of wrapFiles: each FileImpl's BinderFile is taken in order, and null input gives an
     * empty list. Any File that is not a FileImpl throws ClassCastException.
     */
    private List<BinderFile> unwrapFiles(List<File> files) {
        List<BinderFile> binderFiles = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                binderFiles.add(((FileImpl) file).getBinderFile());
            }
        }
        return binderFiles;
    }
}
