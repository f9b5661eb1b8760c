/*
 * BinderFileFolderInteractor, the interactor that BinderFileFolderInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import java.util.List;

public interface BinderFileFolderInteractor extends Interactor {

    void init(BinderObject binderObject, BinderFileFolderInteractor.OnBinderFileFolderCallback binderFileFolderCallback, BinderFileFolderInteractor.OnSignatureFileCallback signatureFileCallback);

    void cleanup();

    void subscribeSubFolders(BinderFolder folder, Interactor.Callback<List<BinderFolder>> callback);

    void subscribeSubFiles(BinderFolder folder, Interactor.Callback<List<BinderFile>> callback);

    void subscribeSignatureFiles(Interactor.Callback<List<SignatureFile>> callback);

    void createFolder(String name, BinderFolder parentFolder, Interactor.Callback<BinderFolder> callback);

    void copyFiles(List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback);

    void copyFilesWithBinderId(@NonNull List<BinderFile> files, @NonNull String destBinderId, BinderFolder destFolder, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback);

    void copyFiles(List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder, Interactor.Callback<List<BinderFile>> callback);

    void copyFiles(@NonNull List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder, boolean enableSuppressFeedForNew, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback);

    void copyFiles(List<BinderFile> files, @NonNull String newBinderName, BinderFolder destFolder, Interactor.Callback<Void> callback);

    void cancelUploadingFile(@NonNull BinderFile file, Interactor.Callback<Void> callback);

    void moveFile(BinderFile srcFile, BinderFile beforeFile, Interactor.Callback<Void> callback);

    void moveFiles(@NonNull List<BinderFile> files, BinderFolder destFolder, @NonNull UserBinder destBinder, Interactor.Callback<Void> callback);

    void moveFiles(@NonNull List<BinderFile> files, BinderFolder destFolder, @NonNull String newBinderName, Interactor.Callback<Void> callback);

    void deleteFolder(BinderFolder folder, boolean asyncRequired, Interactor.Callback<Void> callback);

    void deleteFiles(@NonNull List<BinderFile> files, Interactor.Callback<Void> callback);

    void renameFile(@NonNull BinderFile file, @NonNull String newName, Interactor.Callback<Void> callback);

    void mergeFiles(List<BinderFile> files, BinderFile destFile, Interactor.Callback<Void> callback);

    void mergeFiles(List<BinderFile> files, String newFileName, Interactor.Callback<Void> callback);

    void requestPublicViewUrl(BinderFolder folder, OnRequestPublicViewUrlCallback callback);

    void requestPublicViewUrl(@NonNull BinderFile file, OnRequestPublicViewUrlCallback callback);

    void requestPublicViewUrl(@NonNull List<BinderFolder> folders, OnRequestPublicViewUrlCallback callback);

    void requestPublicViewUrl(List<BinderFile> files, List<BinderPage> pages, OnRequestPublicViewUrlCallback callback);

    void emailPublicViewUrl(List<BinderFolder> folders, List<BinderFile> files, List<BinderPage> pages, List<String> emails, String message, Interactor.Callback<Void> callback);

    void rotateFile(@NonNull BinderFile file, long rotation);

    void rotatePage(@NonNull BinderPage page, long rotation);

    void rotatePages(@NonNull List<BinderPage> pages, long rotation);

    void deletePages(List<BinderPage> pages, Interactor.Callback<Void> callback);

    void movePage(BinderPage srcPage, BinderPage beforePage, Interactor.Callback<Void> callback);

    void mergePages(@NonNull List<BinderPage> pages, @NonNull String newBinderName, Interactor.Callback<Void> callback);

    void copyPages(List<BinderPage> pages, UserBinder destBinder, BinderFolder destFolder, boolean copyAnnotations, boolean copyComments, Interactor.Callback<Void> callback);

    void copyPages(List<BinderPage> pages, UserBinder destBinder, BinderFolder destFolder, boolean copyAnnotations, boolean copyComments, String newFileName, Interactor.Callback<Void> callback);

    void copyPages(List<BinderPage> pages, String newBinderName, boolean copyAnnotations, boolean copyComments, String newFileName, Interactor.Callback<Void> callback);

    void movePages(List<BinderPage> pages, BinderFolder destFolder, UserBinder destBinder, boolean copyAnnotations, boolean copyComments, String newFileName, Interactor.Callback<Void> callback);

    void movePages(List<BinderPage> pages, BinderFolder destFolder, String newBinderName, boolean copyAnnotations, boolean copyComments, String newFileName, Interactor.Callback<Void> callback);

    void renameFolder(BinderFolder folder, String newName, Interactor.Callback<Void> callback);

    interface OnBinderFileFolderCallback {

        void onBinderFilesCreated( List<com.belrazo.binder.model.entity.BinderFile> binderFiles);

        void onBinderFilesUpdated( List<com.belrazo.binder.model.entity.BinderFile> binderFiles);

        void onBinderFilesDeleted( List<com.belrazo.binder.model.entity.BinderFile> binderFiles);

        void onBinderFileOrderUpdated(BinderFolder binderFolder);

        void onBinderPagesCreated( List<com.belrazo.binder.model.entity.BinderPage> binderPages);

        void onBinderPagesUpdated( List<com.belrazo.binder.model.entity.BinderPage> binderPages);

        void onBinderPagesDeleted( List<com.belrazo.binder.model.entity.BinderPage> binderPages);

        void onBinderPageOrderUpdated();

        void onBinderFoldersCreated(List<BinderFolder> list);

        void onBinderFoldersUpdated(List<BinderFolder> list);

        void onBinderFoldersDeleted(List<BinderFolder> list);

    }

    interface OnBinderFilePageCallback {

        void onBinderFilesCreated(List<BinderFile> files);

        void onBinderFilesUpdated(List<BinderFile> files);

        void onBinderFilesDeleted(List<BinderFile> files);

        void onBinderFileOrderUpdated(BinderFolder folder);

        void onBinderPagesCreated(List<BinderPage> binderPages);

        void onBinderPagesUpdated(List<BinderPage> binderPages);

        void onBinderPageOrderUpdated();

        void onBinderPagesDeleted(List<BinderPage> binderPages);

    }

    interface OnSignatureFileCallback {

        void onSignatureFilesCreated(List<SignatureFile> fileList);

        void onSignatureFilesUpdated(List<SignatureFile> fileList);

        void onSignatureFilesDeleted(List<SignatureFile> fileList);

    }

}
