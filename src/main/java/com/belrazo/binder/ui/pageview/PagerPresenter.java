/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.pager.PagerPresenterImpl) and what PagerFragmentImpl, PagerFragmentImpl.2, PagerFragmentImpl.3, PagerFragmentImpl.4, PagerFragmentImpl.5, PagerFragmentImpl.6, PagerFragmentImpl.7, PagerFragmentImpl.8 call.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import java.util.List;

public interface PagerPresenter extends MvpPresenter<PagerView, BinderObject> {
    boolean canWrite();

    void cancelDownload();

    void checkBookmarkFlag(EntityBase page);

    void checkLockedFile(BinderFile file);

    void createPositionComments(BinderPage page, int x, int y, String text, String assigneeId, long expireAt, List footMarks);

    void createSignFile(EntityBase entity, boolean immediately, UserObject assignee);

    void createTodo(String name, List<String> assignees, BinderFile file);

    void createTodo(String name, List<String> assignees, BinderPage page);

    void declineSign(SignatureFile signatureFile, String reason);

    void deleteFile(BinderFile file);

    void deleteSignFile();

    void doneAssignField();

    void download(String vectorDataUrl, String homeFolder, String ownerID, HttpsDownloadUtil.OnDownloadListener listener);

    void downloadMyInitials();

    void downloadMySignature();

    void editWebNote(BinderPage page);

    List getAssigneeList();

    BinderMemberPrivileges getBinderMemberPrivileges();

    SignatureFile getCurrentSignFile();

    String getMyInitials();

    String getMySignature();

    BinderSignatureElement getNextSignElement(String currentElement);

    BinderPage getPageByElement(BinderSignatureElement element);

    BinderSignatureElement getPrevSignElement(String currentElement);

    boolean handleShareResource(String audioFile, String gifFile, String jsonFile);

    boolean handleShareResourceFailed(int error, String message);

    boolean hasAddFile();

    boolean hasAnnotationOnFile(EntityBase entityBase);

    boolean hasCopyMoveToAnotherBinder();

    boolean hasShareOption();

    boolean hasTodo();

    void initSign(SignatureFile file, Interactor.Callback callback);

    boolean isAllElementSigned(String excludeId);

    boolean isClipSupported(BinderPage page);

    boolean isDelegateOrOwner();

    boolean isSignSupported(EntityBase page);

    void lockWebEditor(BinderPage page, String path, boolean isLock);

    void onSignConfirm(BinderFile file);

    boolean ownerHasDelegate();

    void preNavigateToFlow(EntityBase entityBase, Bundle extra, boolean isStackEmpty);

    void preShowCommentCount(EntityBase entityBase);

    void reloadMentionList();

    void reloadPages(SignatureFile signatureFile);

    void renameFile(BinderFile file, String name);

    void renamePage(BinderPage page, String name);

    void reorderSignees(List<BinderSignee> signees);

    void requestDownloadUrl(String link, List<BinderPage> pages, boolean keepOriginalName);

    void requestDownloadUrl(String link, BinderResource binderResource);

    void resetSignedElements();

    void rotatePage(BinderPage page);

    void rotatePageConfirmed(BinderPage page);

    void selectClipFile();

    void setBookmark(EntityBase page, boolean activated);

    void setLocalMode(boolean localMode);

    void shareFile(BinderFile file);

    void sharePage(BinderPage page);

    void startSignWithAnnotation(EntityBase entity, boolean enableAnnotation);

    void updatePositionComment(BinderPage page, BinderPositionComment comment, float x, float y);

    void updateWebNote(BinderPage page, String htmlContent);

    void validatePassword(BinderFile file, String pwd);
}
