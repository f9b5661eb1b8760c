/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.chat.ChatFragment) and what BinderChatPresenter calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ChatView extends MvpView {
    void addLoadingFootView();

    void addPageButtonClicked();

    void navigateToBotAutoLink(String url);

    void navigateToMeet(String meetId);

    void navigateToTimeLine();

    void notifyItemsAdded(List items);

    void notifyItemsDeleted(List items);

    void notifyItemsUpdated(List items);

    void notifyListDataChanged();

    void onCopyFeedResourceFailed();

    void onCopyFeedResourceSuccess(UserBinder userBinder, boolean upgrade);

    void onPageRequestPublicViewUrlFailed(int errorCode, String errorMsg);

    void onPageRequestPublicViewUrlSuccess(BinderFile file, List pages, String pageUrl, String pageTitle, String pageCommentArg);

    void onRequestDownloadUrlSuccess(String url, String binderName);

    void onRequestDownloadUrlFailed(int errorCode, String errorMsg);

    void onResourceRequestPublicViewUrlFailed(int errorCode, String errorMsg);

    void onResourceRequestPublicViewUrlSuccess(BinderFeed feed, String resourceUrl, String resourceTitle, String resourceCommentArg);

    void onUserEnterBinder(BinderInteractor.ReadStatus readStatus);

    void refreshSendChatUI(boolean show);

    void reloadBinderMembers(List<BinderMember> members);

    void reloadBots(List bots);

    void removeLoadingFootView();

    void scrollToFeed(EntityBase feedOrFlow);

    void setListItems(boolean scrollToDefault, List listItems);

    void showBinderEmail(String email);

    void showBinderMemberPrivileges();

    void showPendingDocuments(int pendingDocumentsCount);

    void showPendingInvites(int pendingInvitesCount);

    void showPendingTransactions(int pendingTransactionsCount);

    void startRecording(BinderFeed feed);

    void updateListUI();

    void updateTypingIndicator(BinderMember member, long timeSpan);
}
