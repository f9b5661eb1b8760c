/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.files2.FilesFragment) and what FilesPresenterImpl calls.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FilesView extends MvpView {

    void showFileWasDeletedError();

    void notifyFolderChanged(BinderFolder oldFolder, BinderFolder newFolder);

    void addPageButtonClicked();

    void beforeFolderOpened(BinderFolder folder);

    void cancelButtonPressed();

    void navigateTo(BinderFolder folder);

    void notifyFilesItemsAdded(List files);

    void notifyFilesItemsDeleted(List files);

    void notifyFilesItemsUpdated(List files);

    void notifyFilesOrderUpdated();

    void notifyFolderItemsAdded(List folders);

    void notifyFolderItemsDeleted(List folders);

    void notifyPagesItemsDeleted(List pages);

    void notifyFolderItemsUpdated(List folders);

    void onFileCopyFailed();

    void onFileCopySuccess(UserBinder binder);

    void onFileFolderRequestPublicViewUrlFailed(Object target, int errorCode, String errorMessage);

    void onFileFolderRequestPublicViewUrlSuccess(Object target, String url, String shareUrlQR, String digest);

    void onFileMoveFailed();

    void onFileMoveSuccess(UserBinder binder);

    void onRequestDownloadUrlSuccess(String downloadUrl, String name);

    void onSignatureFilesDeleted(List signatureFiles);

    void reloadBinderMembers(List members);

    void reloadBots(List bots);

    void setListItems(List folders, List files, boolean hasPlaceHolder, boolean isFileVisible, long numFiles);

    void showFooter(boolean show);

    void showGenericError();

    void updateViewsAfterRoleChange();

    void onRequestDownloadUrlFailed(int errorCode, String errorMessage);
}
