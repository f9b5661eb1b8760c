/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.files.FilesPresenterImpl) and what FilesFragment calls.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import java.util.List;

public interface FilesPresenter {

    void onViewCreate(FilesView filesView);

    boolean ownerHasDelegate();

    boolean hasShareOption();

    boolean hasTodo();

    boolean hasCopyMoveToAnotherBinder();

    boolean isDelegateOrOwner();

    void addTodoItem(String name, List files, Interactor.Callback<BinderTodo> callback);

    void declineSign(SignatureFile signatureFile, String reason);

    void backToParentFolder();

    void reloadCurrentFolder();

    void openFolder(BinderFolder binderFolder);

    boolean canWrite();

    void cancelUploadingFile(BinderFile file);

    void setCopiedFiles(List copiedFiles);

    void rotateFile(BinderFile binderFile);

    void renameFolder(BinderFolder binderFolder, String newName);

    void renameFile(BinderFile binderFile, String newName);

    void createFolder(String name);

    void mergeFiles(List binderFiles, String newFileName);

    void mergePages(List binderPages, String newFileName);

    void deleteFolder(BinderFolder folder);

    void deleteFiles(List files);

    void deletePages(List pages);

    void download(String dlUrl, String fileName, String mimeType, HttpsDownloadUtil.OnDownloadListener onDownloadListener);

    void setMovedFiles(List binderFiles);

    void shareFiles(List binderFiles);

    void shareFolder(BinderFolder folder);

    void shareFile(BinderFile binderFile);

    boolean handleShareResourceFailed(int status, String errorMsg);

    void addTodoAttachments(BinderTodo todo, List pages);

    void requestDownloadUrl(String binderId, List pages, boolean addFullQueryString);

    void requestDownloadUrl(String binderId, BinderResource binderFile);

    void cancelDownload();

    void initialize(BinderObject binder);

    void onViewDestroy();

    void cleanup();
}
