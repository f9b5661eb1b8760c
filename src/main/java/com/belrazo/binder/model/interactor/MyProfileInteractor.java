/*
 * Declares the contract for the signed-in user's own profile. Synchronous getters expose state
 * such as org membership, SIP and voicemail, signature, initials and tags, while the operations
 * report asynchronously through Interactor.Callback's onCompleted or onError. subscribe is paired
 * with release, and OnMyProfileCallback listeners are added and removed one at a time. Personal
 * meet rooms have their own fetch, create and subscribe calls, and PersonalRoomData carries what
 * fetchPersonalRoom returns.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.List;

import org.json.JSONObject;

public interface MyProfileInteractor {
    /**
     * Plain mutable holder handed to fetchPersonalRoom's callback, pairing a room's binder id with
     * its meetKey.
     */
    class PersonalRoomData {
        public String binderId;
        public String meetKey;
    }

    /**
     * As an interface constant it is implicitly public static final and shared by every
     * implementation and caller.
     */
    String UC_TAG_KEY = "MXSoftPhoneRegisteredDeviceIdentifier";

    void subscribe();

    void release();

    void addMyProfileCallback(OnMyProfileCallback callback);

    void removeMyProfileCallback(OnMyProfileCallback callback);

    Me getCurrentUser();

    int getUserLevelType();

    String getOrgId();

    String getOrgName();

    String getOrgAlias();

    String getOrgUserAlias();

    String getOrgType();

    boolean isOrgMember();

    boolean isOrgOwner();

    boolean isOrgInvited();

    boolean hasSIPCall();

    boolean isSipRegistered();

    String getSipRegistrationMessage();

    boolean isSIPConfigured();

    String getSIPConfiguration();

    boolean isSIPVoiceMailConfigured();

    boolean hasUnreadVoiceMail();

    int getUnreadVoiceMailCount();

    boolean hasSignature();

    String getSignature();

    boolean hasInitials();

    String getInitials();

    String getPersonalUrl();

    void fetchPlanPackage(Interactor.Callback<JSONObject> listener);

    void changePassword(@NonNull String oldPassword, @NonNull String newPassword, Interactor.Callback<Void> callback);

    /**
     * Deprecated; the interface also offers updateUserSignature and clearUserSignature for setting
     * and clearing a signature, with the same callback type.
     */
    @Deprecated
    void createSignature(@NonNull String signature, Interactor.Callback<Void> callback);

    @Deprecated
    void updateSignature(@NonNull String signature, Interactor.Callback<Void> callback);

    @Deprecated
    void deleteSignature(Interactor.Callback<Void> callback);

    void updateUserSignature(@NonNull String signature, Interactor.Callback<Void> callback);

    void updateUserInitials(@NonNull String initials, Interactor.Callback<Void> callback);

    void updateUserInfo(String firstName, String lastName, String company, Interactor.Callback<Void> callback);

    void updateJobTitle(String jobTitle, Interactor.Callback<Void> callback);

    void updateUserEmail(@NonNull String email, Interactor.Callback<Void> callback);

    void updateUserProfilePicture(String fileName, String mimeType, String path, Interactor.Callback<Void> callback);

    void clearUserProfilePicture(Interactor.Callback<Void> callback);

    void clearUserSignature(Interactor.Callback<Void> callback);

    void clearUserInitials(Interactor.Callback<Void> callback);

    void sendFeedback(@NonNull String category, @NonNull String description, Interactor.Callback<Void> callback);

    void setMeetNotificationLevel(int level, Interactor.Callback<Void> callback);

    void setBinderNotificationLevel(int level, Interactor.Callback<Void> callback);

    void setEmailNotificationEnabled(boolean enabled, Interactor.Callback<Void> callback);

    void resendEmailConfirmation(Interactor.Callback<Void> callback);

    void readAppResource(@NonNull String fileName, Interactor.Callback<String> callback);

    /**
     * Unlike the other operations, both logout variants return an int as well as reporting through
     * the callback; the interface does not define what the values mean.
     */
    int logout(Interactor.Callback<Void> callback);

    int logoutWithNotification(Interactor.Callback<Void> callback);

    void createUserTag(String color, String name, Interactor.Callback<Void> callback);

    /**
     * Updating and deleting take an existing MxTag, such as one from getTags, while createUserTag
     * takes only a color and a name.
     */
    void updateUserTag(MxTag tag, String newColor, Interactor.Callback<Void> callback);

    void deleteUserTag(MxTag tag, Interactor.Callback<Void> callback);

    void fetchAllBots(Interactor.Callback<List<BizGroupMember>> callback);

    List<MxTag> getTags();

    void setOrgUserAlias(@NonNull String orgAlias, Interactor.Callback<Void> callback);

    void inviteOrgMembers(InviteesVO invitees, Interactor.Callback<Void> callback);

    void createOrg(@NonNull String orgName, @NonNull String alias, Interactor.Callback<Void> callback);

    void declineOrgInvitation(String orgId, Interactor.Callback<Void> callback);

    void acceptOrgInvitation(String orgId, Interactor.Callback<Void> callback);

    void sendBusinessProInfo(final Interactor.Callback<Void> callback);

    void downloadUserSignature(EntityBase.OnDownloadListener listener);

    void downloadUserInitials(EntityBase.OnDownloadListener listener);

    /**
     * Answers with PersonalRoomData, whereas createPersonalRoom answers with only a String.
     * createPersonalRoom takes its callback first and promoId last, the reverse of this method's
     * order.
     */
    void fetchPersonalRoom(String contact, String promoId, Interactor.Callback<PersonalRoomData> callback);

    void createPersonalRoom(Interactor.Callback<String> callback, String promoId);

    /**
     * Takes a non-null binder id and answers with a BinderObject; unsubscribeMeetRoom takes the
     * same id and reports nothing back.
     */
    void subscribeMeetRoom(@NonNull String binderId, Interactor.Callback<BinderObject> callback);

    void unsubscribeMeetRoom(String binderId);

    void sendUCCallFeed(String from, String to, String type, long startTime, long endTime, int timeout, Interactor.Callback<Void> callback);

    String getUCDeviceIdentifier();

    boolean hasDelegate();

    UserBinder getPersonalRoom();

    DataUpgradeStatus getDataUpgradeStatus();

    /**
     * Listener registered through addMyProfileCallback. Every method must be implemented, since
     * the interface gives no defaults.
     */
    interface OnMyProfileCallback {
        void onTagUpdated(MxTag updatedTag);

        void onEmailVerified();

        void onOrgUpToDate();

        void onUserUpgrading();

        void onUserUpgradeCompleted();

        void onProfileUpdated();

        void onUserOrgUpdated();

        void onMeetRoomUpdated(BinderObject binder);
    }

    /**
     * Returned by getDataUpgradeStatus, and its three values are the only states a caller can see.
     */
    enum DataUpgradeStatus {
        NONE,
        UPGRADING,
        UPGRADE_COMPLETED
    }
}
