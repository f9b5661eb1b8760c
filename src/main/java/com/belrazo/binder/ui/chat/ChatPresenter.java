package com.belrazo.binder.ui.chat;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;

import java.util.List;

public interface ChatPresenter extends MvpPresenter<ChatView, UserBinder> {
    void createVoiceMessageFeed(String localUri);

    void createWebAppToken(BinderFeed feed);

    void fetchBinderMemberPrivileges();

    boolean handleAddButtonClick();

    void sendTypeIndication();

    void joinMeet(UserBinder binder);

    void startScheduledMeet(UserBinder binder);

    boolean handleUserProfile(BinderMember item);

    boolean canWrite();

    void addToDoWithFeedResource(BinderFeed item, String name, List<String> assignees);

    void reloadMentionList();

    void setFavorite(@NonNull BinderFeed binder, boolean favorite);

    void createBinderTodoWithMessage(String todoName, List<String> assignees);

    boolean hasAddFile();

    boolean hasCopyMoveToAnotherBinder();

    /**
     * The three copied-content setters take pages and files as lists and a feed as a single
     * object.
     */
    void setCopiedPages(List<BinderPage> copiedPages);

    void setCopiedFeed(BinderFeed copiedFeed);

    void setCopiedFiles(List<BinderFile> copiedFiles);

    void updateDescription(String desc);

    boolean hasTodo();

    boolean isDelegateOrOwner();

    boolean ownerHasDelegate();

    void initateVoiceCall(BinderMember member);

    boolean hasShareOption();

    /**
     * Overloaded: this form takes a single resource, the other takes a list of pages plus an
     * isThumbnail flag, and both carry a requestId string.
     */
    void requestDownloadUrl(String requestId, BinderResource resource);

    void requestDownloadUrl(String requestId, List<BinderPage> pages, boolean isThumbnail);

    void uploadOpenInFiles(UserBinder binder);

    void setSendNotificationOff(boolean sendNotificationOff);

    void setFront(boolean front);

    /**
     * The only getter that returns privileges; fetchBinderMemberPrivileges returns nothing, so it
     * cannot hand its result back directly.
     */
    BinderMemberPrivileges getBinderMemberPrivileges();

    void updateFlowComment(BinderFeed feed, String comment, List<String> userIds);

    void deleteFlowComment(BinderFeed feed);

    void setFlowBookmark(BinderFlow binderFlow, boolean isMark);

    void updateTodoComment(BinderFeed feed, String comment, List<String> userIds);

    void deleteTodoComment(BinderFeed feed);

    void updatePageComment(BinderFeed feed, String comment, List<String> userIds);

    void deletePageComment(BinderFeed feed);

    void deleteTodoAttachment(BinderFeed feed);

    void deleteFlowAttachment(BinderFeed feed);

    void deleteSignatureFile(BinderFeed feed);

    void fetchMeetRecordUrlForShare(@NonNull BinderFeed binderFeed, @NonNull UserBinder binder, long fileId);

    /**
     * Share handlers take a requestId string, like the request methods, and report through a
     * boolean whether they handled the call.
     */
    boolean handleShareResource(String requestId, String publicViewUrl, String name);

    boolean handleShareResourceFailed(int reqCode, String requestId);

    void fetchPublicViewUrlForShare(BinderFeed binderFeed, BinderResource resource);

    void requestFilePublicViewUrlForShare(BinderFile file, List<BinderPage> pages);

    void deleteURLPreview(BinderComment comment);

    void deletePageFeed(BinderFeed feed);

    void setForwardTodo(BinderTodo binderTodo);

    void deletePureTodo(@NonNull BinderFeed binderFeed);

    void botPostBack(BinderFeed feed, String index, String empty, String url, String selected_index);

    void clearUnreadMessages();

    void setVoiceButtonHold(boolean voiceButtonHold);

    void cancelUploading(@NonNull BinderFeed binderFeed);

    void requestBinderEmailAddress();

    void createUrlFile(String requestId, BinderFolder binderFolder, String urlStr);

    /**
     * The listener is the only way this method can report progress or a result, since it returns
     * void.
     */
    void download(String filePath, String fileName, String mimeType, HttpsDownloadUtil.OnDownloadListener listener);

    /**
     * Takes no argument, so it can only address a download that the presenter itself keeps track
     * of.
     */
    void cancelDownload();

    void deleteFeed(@NonNull BinderFeed binderFeed, boolean isJustInvite);

    void createTodo(String todoName, String description, List<String> assignees);

    void sendVoiceMessage(BinderFeed binderFeed, String mimeType, long duration, String localMediaPath);

    /**
     * The offline variants carry a local media path; createCommentOffline also takes a duration, a
     * MIME type and a requestId.
     */
    void updateCommentOffline(@NonNull BinderFeed binderFeed, String comment, List<String> userIds, boolean isDeleting, String localMediaPath);

    void createCommentOffline(String comment, String localMediaPath, long duration, String mimeType, List<String> userIds, String requestId);
}
