/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.pageview.PagerFragmentImpl) and what PagerPresenterImpl calls,
 * with the members the implementation overrides.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface PagerView extends MvpView {
    void closeView();

    void doneAssignFieldsConfirmed();

    void doneSign();

    void hideCommentsView();

    void jumpToPage(BinderPage page);

    void navigateToFileSelector(Bundle extras);

    void navigateToFlow(BinderFlow flow, Bundle extras, boolean halfScreen);

    void navigateToViewSignFileAfterAssignField(SignatureFile signFile);

    void onBinderFileCopyRequestFailed(int errorCode, String message);

    void onBinderFileCopyRequestSuccess(UserBinder userBinder);

    void onBinderPageCopyRequestFailed(int errorCode, String message);

    void onBinderPageCopyRequestSuccess(UserBinder userBinder);

    void onBinderTodoRequestFailed(int errorCode, String errorMessage);

    void onBinderTodoRequestSuccess();

    void onLockWebEditorFailed(int errorCode, String errorMsg);

    void onLockWebEditorSuccess(BinderPage page, String tempId);

    void onPagePublicViewUrlRequestFailed(int errorCode, String errorMsg);

    void onPagePublicViewUrlRequestSuccess(BinderPage page, String externUrl, String shareUrl, String shareText);

    void onRequestDownloadUrlSuccess(String dlUrl, String contentType);

    void onRequestDownloadUrlFailed(int errorCode, String errorMessage);

    void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMessage);

    void onResourcePublicViewUrlRequestSuccess(BinderFile binderFile, String affaFileURl, String resourceIdFromBelrazoSphere, String cookieJsessionIdFromBelrazoSphere);

    void openWebEditor(BinderPage entity, String url);

    void refreshTitle();

    void reloadBinderMembers(List<BinderMember> binderMembers);

    void reloadBots(List<Bot> bots);

    void setBookmarkActivated(boolean isActivated);

    void setCommentCount(int count);

    void sharePage(EntityBase entityBase);

    void showBinderMemberPrivileges();

    void showFile(List<BinderFile> files);

    void showFileWasDeletedError(SignatureFile signatureFile);

    void showGenericError();

    void showInvalidPassword(BinderFile file);

    void showPagesForSign(List<EntityBase> pages);

    void showRotatePageConfirm(BinderPage page);

    void showSignOptionMenu();

    void showValidatingPassword(BinderFile file);

    void updateSigner();

    void updateUIForSign(boolean isMySignDone);

    void updateViewsAfterRoleChange();

    void validatePdfPwd(BinderFile file, String filePath, String password);

    EntityBase getCurrentPage();

    void startAssignFields(SignatureFile signatureFile);

    void startSignNow(SignatureFile doc);

    boolean canAddPage();

    boolean canCreateToDo();

    boolean canDeletePage();

    boolean canForwardPage();

    boolean canRotatePage();

    void doneCreatePositionComments();

    int getRecordingBarHeight();

    void notifyFileUpdated(BinderFile file);

    void onActionPanelUpdated();

    void onPositionChanged(BinderPositionComment comment, float x, float y);

    void openPdf(BinderFile obj, String path, String pwd);

    boolean showFileDeleteDialog();
}
