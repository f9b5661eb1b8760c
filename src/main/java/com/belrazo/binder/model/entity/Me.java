/*
 * Represents a user record with account-level properties, overriding UserObject getters to read
 * profile, organization, notification and SIP properties directly from the SDK property store.
 * Pictures in two sizes are fetched asynchronously through DownloadAdapter. Each size has its own
 * download id, so only one request per size runs at a time, and the id is cleared once that
 * request is done. Team ids become UserTeam handles, and the subscription and portal flags are
 * read from the organization's own object rather than from this record.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import util.StringUtils2;

public class Me extends UserObject {
    /**
     * Non-empty while a picture4x request is running; picture2xDownloadId plays the same role for
     * picture2x.
     */
    private String picture4xDownloadId;
    private String picture2xDownloadId;

    public Me() {
        super();
    }

    public Me(String objectId, String id) {
        super(objectId, id);
    }

    /**
     * Static so the anonymous callbacks can clear the private ids; each setter returns the value
     * it stored.
     */
    public static String setPicture4xDownloadId(Me me, String picture4xDownloadId) {
        me.picture4xDownloadId = picture4xDownloadId;
        return picture4xDownloadId;
    }

    public static String setPicture2xDownloadId(Me me, String picture2xDownloadId) {
        me.picture2xDownloadId = picture2xDownloadId;
        return picture2xDownloadId;
    }

    public boolean isMyself() {
        return super.getPropertyBoolValue("is_myself");
    }

    public String getUserId() {
        return super.getProperty("user_id");
    }

    public String getUserToken() {
        return super.getProperty("current_user_token");
    }

    public String getSignature() {
        return super.getProperty("signature");
    }

    public boolean hasSignature() {
        return super.getPropertyBoolValue("has_signature");
    }

    public int getMeetNotificationLevel() {
        return getPropertyIntValue("session_notification_level");
    }

    public int getBinderNotificationLevel() {
        return getPropertyIntValue("board_notification_level");
    }

    public boolean isEmailNotificationsEnabled() {
        return getPropertyBoolValue("enable_notification_emails");
    }

    public String getName() {
        // Passes the first name, last name, email and stored name to CoreStringUtil.getFullName,
        // which chooses the display string.
        return CoreStringUtil.getFullName(getFirstName(), getLastName(), getEmail(), super.getProperty("name"));
    }

    @Override
    public String getPicture4x() {
        return super.getProperty("picture4x");
    }

    public void downloadPicture4x(final OnDownloadListener listener) {
        // Skips the request entirely when one is already running, so a second caller's listener is
        // not notified.
        if (StringUtils2.isEmpty(picture4xDownloadId)) {
            String downloadId = UUID.randomUUID().toString();
            picture4xDownloadId = downloadId;
            super.getPropertyValueAsync("picture4x", downloadId, new DownloadAdapter("picture4x", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    // Cleared only when the request is done, which lets the next call start a
                    // fresh download.
                    if (response.isRequestDone()) {
                        setPicture4xDownloadId(Me.this, null);
                    }
                }
            });
        }
    }

    @Override
    public String getPicture2x() {
        return super.getProperty("picture2x");
    }

    public void downloadPicture2x(final OnDownloadListener listener) {
        if (StringUtils2.isEmpty(picture2xDownloadId)) {
            String downloadId = UUID.randomUUID().toString();
            picture2xDownloadId = downloadId;
            super.getPropertyValueAsync("picture2x", downloadId, new DownloadAdapter("picture2x", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    if (response.isRequestDone()) {
                        setPicture2xDownloadId(Me.this, null);
                    }
                }
            });
        }
    }

    @Override
    public String getDivision() {
        return super.getProperty("division");
    }

    @Override
    public String getDepartment() {
        return super.getProperty("department");
    }

    @Override
    public String getJobTitle() {
        return super.getProperty("title");
    }

    public String getInitials() {
        return super.getProperty("initials");
    }

    public boolean hasInitials() {
        return super.getPropertyBoolValue("has_initials");
    }

    @Override
    public int getType() {
        return super.getPropertyIntValue("member_type");
    }

    @Override
    public boolean isBelrazoUser() {
        return super.getPropertyBoolValue("is_belrazo_user");
    }

    @Override
    public boolean isEmailVerified() {
        return super.getPropertyBoolValue("is_email_verified");
    }

    public boolean isOrgOwner() {
        return super.getPropertyBoolValue("is_org_owner");
    }

    public boolean isOrgInvited() {
        return super.getPropertyBoolValue("is_org_invited");
    }

    @Override
    public String getOrgId() {
        return super.getProperty("org_id");
    }

    @Override
    public String getOrgName() {
        return super.getProperty("org_name");
    }

    public String getSipRegistrationMessage() {
        return super.getProperty("sip_registration_message");
    }

    public String getOrgType() {
        String orgType = super.getProperty("org_type");
        // An empty or missing org_type falls back to the fixed type string below.
        if (StringUtils2.isNotEmpty(orgType)) {
            return orgType;
        } else {
            return "belrazo-business-single";
        }
    }

    public boolean isOrgMember() {
        // Compares the member_type value returned by getType with 3.
        return getType() == 3;
    }

    public boolean isDisabled() {
        return super.getPropertyBoolValue("is_disabled");
    }

    @Override
    public String getUniqueId() {
        return super.getProperty("unique_id");
    }

    public List<UserTeam> getTeams() {
        List<UserTeam> teams = new ArrayList();
        List<String> ids = super.getPropertyStringArrayValue("teams");
        // A null id list, including the one returned when the SDK is null, yields an empty list,
        // never null.
        if (ids != null) {
            for (String id : ids) {
                UserTeam t = new UserTeam();
                t.setId(id);
                // Each team handle uses the SDK's user id as its object id, not this record's
                // mObjectId.
                t.setObjectId(mBinderSdk.getUserId());
                teams.add(t);
            }
        }
        return teams;
    }

    public boolean hasSubscription() {
        String orgId = getOrgId();
        // Without an org id there is no organization object to query, so the result is false;
        // otherwise the flag is read from the org object with an empty item id.
        if (StringUtils2.isEmpty(orgId))
            return false;
        return mBinderSdk.getPropertyBoolValue(orgId, "", "has_app_subscription");
    }

    public boolean hasPortal() {
        String orgId = getOrgId();
        // Same organization-object lookup as hasSubscription, applied to the has_app_portal flag.
        if (StringUtils2.isEmpty(orgId))
            return false;
        return mBinderSdk.getPropertyBoolValue(orgId, "", "has_app_portal");
    }

    public boolean isSipRegistered() {
        return super.getPropertyBoolValue("is_sip_registered");
    }

    public String getSIPConfiguration() {
        return super.getProperty("sip_configuration");
    }

    public int getUnreadVoiceMailCount() {
        // The long count is narrowed by a cast, so a value above Integer.MAX_VALUE, such as
        // 2147483648, wraps to -2147483648.
        return (int) super.getPropertyLongValue("sip_unread_voice_mail_count");
    }

    public boolean hasUnreadVoiceMail() {
        return super.getPropertyBoolValue("sip_has_unread_voice_mail");
    }

    public int getLevelType() {
        return super.getPropertyIntValue("level_type");
    }
}
