/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.conversation.BinderFragment) and what BinderPresenterImpl calls.
 */
package com.belrazo.binder.ui.conversation;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpView;
import java.util.ArrayList;
import java.util.List;

public interface BinderView extends MvpView {
    void dismissLargerFileAlertDialog();

    void fetchFeedBySequece(String type, long sequence);

    void initView();

    void navigateToAudioCall(BinderMember peer);

    void navigateToMeet(ArrayList invitees);

    void navigateToMeet(String meetId);

    void navigatorToScheduleMeet(List memberList);

    void notifyOwnerCapUpdated(boolean enable);

    void onBinderClosed();

    void onBinderDeleted();

    void onBinderFileCreatedFailed(int errorCode, String errorMessage);

    void onBinderFileCreatedSuccess(BinderFile file);

    void onBinderLoaded();

    void onInviteSentFailed(int errorCode, String message);

    void onInviteSentSuccess();

    void openFlowDetail(BinderFlow flow);

    void scrollToFeed(BinderFeed feed);

    void setBinderCover(String coverUrl);

    void setTitle(String title);

    void setViewPagerScrollEnable(boolean enable);

    void showAudioCallProgress();

    void showBinderPage(BinderPage page);

    void showBinderSetting(boolean settingEnabled);

    void showCallFailedAlert();

    void showDetailFlow(BinderFlow flow);

    void showLargerFileUploadAlert();

    void showPendingInviteTip();

    void showReplaceFileView(String fileName, String actionId);

    void showStartMeetProgress();

    void showTodoDetail(AbsTodo todo);

    void showUploadFileErrorDialog(int errorCode, String errorMsg);

    void switchToChatTab(EntityBase base);

    void switchToTodo(BinderTodo todo);

    void updateCallButton(boolean inCall);

    void updateMembersCount(int membersCount);

    void updateViews();
}
