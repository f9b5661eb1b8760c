/*
 * BinderInteractor, the interactor that BinderInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import java.util.List;
import java.util.Map;

public interface BinderInteractor extends Interactor {

    void init(OnBinderCallback callback);

    void init(OnBinderCallback callback, OnBinderTagCallback tagCallback);

    void cleanup();

    UserBinder getUserBinder();

    BinderObject getBinder();

    String getBinderEmail();

    void load(@NonNull UserBinder userBinder, Interactor.Callback<Constants.BinderState> callback);

    void load(@NonNull String binderId, Interactor.Callback<Constants.BinderState> callback);

    BinderResource getMeetRecordResource();

    BinderResource getMeetRecordResource(long seq);

    List<BinderResource> getAllMeetRecordResources();

    boolean isLoadSuccess();

    void retrieveMembers(Interactor.Callback<List<BinderMember>> callback);

    void retrieveMembers(boolean hidePengindUser, Interactor.Callback<List<BinderMember>> callback);

    void setSendNotificationOff(boolean isOff);

    boolean isSendNotificationOff();

    void subscribeMembers(Interactor.Callback<List<BinderMember>> callback);

    void subscribeMembers(boolean hidePengindUser, Interactor.Callback<List<BinderMember>> callback);

    void inviteMembers(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, Interactor.Callback<Void> callback);

    void inviteMembers(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, boolean inviteDirectly, Interactor.Callback<Void> callback);

    void changeMemberRole(BinderMember member, int accessType, Interactor.Callback<Void> callback);

    void removeMember(BinderMember member, Interactor.Callback<Void> callback);

    void mute(boolean muted, Interactor.Callback<Void> callback);

    void duplicateBinder(@NonNull String name, Interactor.Callback<UserBinder> callback);

    void deleteBinder(Interactor.Callback<Void> callback);

    void renameBinder(String newName, Interactor.Callback<Void> callback);

    void updateDescription(String newDescription, Interactor.Callback<Void> callback);

    void copyResource(BinderResource resource, UserBinder binder, BinderFolder destFolder, Interactor.Callback<Void> callback);

    void copyResource(BinderResource resource, String newBinderName, Interactor.Callback<Void> callback);

    void copyTodo(BinderFlow flow, UserBinder binder, Interactor.Callback<Void> callback);

    void emailPublicViewUrl(List<String> emails, String message, Interactor.Callback<Void> callback);

    void emailPublicViewUrl(BinderResource resource, List<String> emails, String message, Interactor.Callback<Void> callback);

    void fetchPublicViewUrl(BinderResource resource, OnRequestPublicViewUrlCallback callback);

    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback);

    void fetchEntityBySequence(String type, long sequence, Interactor.Callback<EntityBase> callback);

    void fetchFeedStatus(BinderFeed feed, Interactor.Callback<List<BinderInteractor.ReadStatus>> callback);

    void fetchFlow(@NonNull EntityBase entity, Interactor.Callback<BinderFlow> callback);

    void fetchBots(Interactor.Callback<List<Bot>> callback);

    void createTodo(String name, String message, List<String> userIds, Interactor.Callback<BinderFlow> callback);

    void deleteTodo(BinderFlow flow, Interactor.Callback<Void> callback);

    void setMemberAsOwner(@NonNull BinderMember member, Interactor.Callback<Void> callback);

    boolean canWrite();

    void subscribeTransactions(Interactor.Callback<List<BinderTransaction>> callback);

    void createSignatureFile(@NonNull BinderFile file, boolean copyAnnotations, Interactor.Callback<SignatureFile> callback);

    void updateSignatureFile(@NonNull BinderFile file, String name, String orderNumber, Interactor.Callback<Void> callback);

    void finalizeSignatureFile(@NonNull BinderFile signature, Interactor.Callback<Void> callback);

    void deleteSignatureFile(@NonNull BinderFile signature, Interactor.Callback<Void> callback);

    void sendTypingIndication(Interactor.Callback<Void> callback);

    void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> orgIds, int accessType, String message, boolean emailOff, boolean inviteDirectly, Interactor.Callback<Void> resultCallback);

    void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> orgIds, int accessType, String message, boolean emailOff, boolean inviteDirectly, boolean isMeet, Interactor.Callback<Void> domainCallback);

    boolean isOwnerDelegateEnabled();

    boolean isMeetAutoRecordingEnabled();

    void setOwnerDelegateEnabled(boolean enabled, Interactor.Callback<Void> callback);

    void setMemberAsDelegate(@NonNull BinderMember member, boolean isDelegate, Interactor.Callback<Void> callback);

    void updateThumbnail(String picturePath, String thumbnailName, Interactor.Callback<Void> callback);

    void decryptFile(BinderFile file, String password, Interactor.Callback<Void> callback);

    void subscribeRoomUsers(Interactor.Callback<List<SessionRoster>> callback);

    void setOnRoomUserCallback(OnRoomUserCallback callback);

    void fetchOwnerCap(Interactor.Callback<Map<String, Object>> callback);

    void createTags(Map<String, String> tagMap, Interactor.Callback<Void> callback);

    void createUniqueTags(Map<String, String> tagMap, Interactor.Callback<Void> callback);

    void subscribeTags();

    void setOnTransactionCallback(OnTransactionCallback transactionCallback);

    void setRoomUserStatus(SessionRoster roster, Constants.WaitingStatus status, Interactor.Callback<Void> callback);

    void leaveWaitingRoom(SessionRoster roster, Interactor.Callback<Void> callback);

    void createRoomUser(String roomUserName, Interactor.Callback<Void> callback);

    void reorderSignees(@NonNull List<BinderSignee> signees, @NonNull BinderFile signature, Interactor.Callback<Void> callback);

    void declineSignatureFile(@NonNull BinderFile signature, String reason, Interactor.Callback<Void> callback);

    void submitSignatureFile(@NonNull BinderFile signature, Interactor.Callback<Void> callback);

    interface OnBinderCallback {

        void onBinderLoadSuccess(boolean bNoAccess);

        void onBinderDeleted();

        void onBinderLoadError(int error, String s);

        void onBinderLoadFailed(int errorCode, String errorMsg);

        void onBinderMemberTyping(BinderMember binderMember, long timestamp);

        void onBinderMembersCreated(List<BinderMember> members);

        void onBinderMembersDeleted(List<BinderMember> members);

        void onBinderMembersUpdated(List<BinderMember> members);

        void onBinderThumbnailUpdated();

        void onBinderUpToDate();

        void onBinderUpToDateFailed(int ret, String msg);

        void onBinderUpdated();

        void onUserEnterBinder(BinderInteractor.ReadStatus status);

    }

    interface OnBinderTagCallback {

        void onBinderTagsCreated(List<BinderTag> tags);

        void onBinderTagsUpdated(List<BinderTag> tags);

        void onBinderTagsDeleted(List<BinderTag> tags);
    }

    interface OnRoomUserCallback {

        void onRoomUsersCreated(List<SessionRoster> userList);

        void onRoomUsersUpdated(List<SessionRoster> userList);

        void onRoomUsersDeleted(List<SessionRoster> userList);

    }

    interface OnTransactionCallback {

        void onBinderLoadSuccess(boolean upToDate);

        void onBinderLoadFailed(int errorCode, String errorMessage);

        void onBinderUpToDateFailed(int errorCode, String message);

        void onUserEnterBinder(BinderInteractor.ReadStatus readStatus);

        void onBinderMembersCreated(List<BinderMember> response);

        void onBinderMembersUpdated(List<BinderMember> response);

        void onBinderTransactionsCreated(List<BinderTransaction> result);

        void onBinderTransactionsUpdated(List<BinderTransaction> result);

        void onBinderTransactionsDeleted(List<BinderTransaction> result);

        void onBinderUpToDate();

        void onBinderUpdated();

        void onBinderMemberTyping(BinderMember member, long timeStamp);

        void onBinderMembersDeleted(List<BinderMember> response);

        void onBinderDeleted();

        void onBinderThumbnailUpdated();

    }

    class ReadStatus {
        public BinderMember member;
        public long timestamp;
        public boolean exacttime;
    }

}
