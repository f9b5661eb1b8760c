/*
 * Models a contact or user record whose fields are read as named properties, with helpers for
 * names, subtitles and organization display. All three picture sizes download through the same
 * pattern. A random token field marks a download in flight, blocks repeated requests and is
 * cleared once the request is done. equals widens identity beyond the base check to matching
 * emails, or to matching unique ids within the same organization. getOrgName prefers the current
 * user's profile when the record belongs to that user's organization.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.isdk.protocol.JsonResponse;

import util.StringUtils2;

import java.util.List;
import java.util.UUID;

/**
 * <p>
 * This class is used to represent the basic model data of an User Object. e.g. contact, user
 *
 * </p>
 *
 */
public class UserObject extends EntityBase {
    /**
     * Holds the token for an in-flight picture download and is null when idle; the 2x and 4x
     * fields play the same role for their sizes.
     */
    private String picturePath;
    private String picture2xPath;
    private String picture4xPath;

    public UserObject() {}

    /**
     * Construct an UserObject with the specified object ID and entity ID.
     */
    public UserObject(String id, String objectId) {
        super(id, objectId);
    }

    public void downloadPicture(final OnDownloadListener listener) {
        // A call made while the token is set is ignored, so at most one download per size is
        // pending.
        if (StringUtils2.isEmpty(picturePath)) {
            picturePath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture", picturePath, new DownloadAdapter("picture", listener) {
                @Override
                public void onResponse(JsonResponse response, String reqId) {
                    super.onResponse(response, reqId);
                    // Only a done response clears the token, which lets the next call download
                    // again.
                    if (response.isRequestDone()) {
                        picturePath = null;
                    }
                }
            });
        }
    }

    public void downloadPicture2x(final OnDownloadListener listener) {
        if (StringUtils2.isEmpty(picture2xPath)) {
            picture2xPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture2x", picture2xPath, new DownloadAdapter("picture2x", listener) {
                @Override
                public void onResponse(JsonResponse response, String reqId) {
                    super.onResponse(response, reqId);
                    if (response.isRequestDone()) {
                        picture2xPath = null;
                    }
                }
            });
        }
    }

    public void downloadPicture4x(final OnDownloadListener listener) {
        if (StringUtils2.isEmpty(picture4xPath)) {
            picture4xPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture4x", picture4xPath, new DownloadAdapter("picture4x", listener) {
                @Override
                public void onResponse(JsonResponse response, String reqId) {
                    super.onResponse(response, reqId);
                    if (response.isRequestDone()) {
                        picture4xPath = null;
                    }
                }
            });
        }
    }

    @Override
    public boolean equals(Object o) {
        // Anything the base equality accepts stays equal; the checks below can only add matches.
        if (super.equals(o))
            return true;

        if (o != null && o instanceof UserObject) {
            UserObject object = (UserObject) o;
            String email = getEmail();
            String otherEmail = object.getEmail();
            // Both emails must be non-empty to count, so two records without an email never match
            // by email.
            if (StringUtils2.isNotEmpty(email) && StringUtils2.isNotEmpty(otherEmail)) {
                if (email.equals(otherEmail))
                    return true;
            }

            if (!TextUtils.isEmpty(getUniqueId()) && !TextUtils.isEmpty(object.getUniqueId())
                    && getUniqueId().equals(object.getUniqueId())) {
                // A shared unique id is not enough on its own. Both org ids must be empty, or both
                // present and equal; for example, the same unique id with org ids A and empty
                // gives false.
                if (TextUtils.isEmpty(getOrgId()) && TextUtils.isEmpty(object.getOrgId())) {
                    return true;
                } else if (!TextUtils.isEmpty(getOrgId()) && !TextUtils.isEmpty(object.getOrgId())
                        && getOrgId().equals(object.getOrgId())) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getDepartment() {
        return super.getProperty("department");
    }

    public String getDivision() {
        return super.getProperty("division");
    }

    public String getEmail() {
        return super.getProperty("email");
    }

    public String getExtPhoneNum() {
        return super.getProperty("extension_phone_number");
    }

    public String getFacebookId() {
        return super.getProperty("facebook_id");
    }

    public String getFirstName() {
        return super.getProperty("first_name");
    }

    public String getJobTitle() {
        return super.getProperty("title");
    }

    public String getLastName() {
        return super.getProperty("last_name");
    }

    public int getLoginType() {
        return super.getPropertyIntValue("type");
    }

    public String getName() {
        // Combines first name, last name, email and the plain name property through
        // CoreStringUtil.getFullName, which decides which of them wins.
        return CoreStringUtil.getFullName(getFirstName(), getLastName(), getEmail(),
                super.getProperty("name"));
    }

    public String getOrgId() {
        return super.getProperty("group_id");
    }

    public String getOrgName() {
        // For a user in the current user's own organization, the name comes from the profile
        // instead of the stored group_name.
        if (getOrgId() != null && getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
            return MyProfileInteractorImpl.getInstance().getOrgName();
        }
        return super.getProperty("group_name");
    }

    public String getPhoneNum() {
        return super.getProperty("phone_number");
    }

    public String getPicture() {
        return super.getProperty("picture");
    }

    public String getPicture2x() {
        return super.getProperty("picture2x");
    }

    public String getPicture4x() {
        return super.getProperty("picture4x");
    }

    public String getSubtitle() {
        StringBuilder sb = new StringBuilder();
        // Yields the job title when set and the email otherwise; the separator applies only when
        // text already precedes the title.
        if (!TextUtils.isEmpty(getJobTitle())) {
            if (!TextUtils.isEmpty(sb))
                sb.append(" | ");
            sb.append(getJobTitle());
        }
        if(TextUtils.isEmpty(sb)){
            sb.append(getEmail());
        }
        return sb.toString();
    }

    public String getTimezone() {
        return super.getProperty("timezone");
    }

    public int getType() {
        return super.getPropertyIntValue("member_type");
    }

    public String getUniqueId() {
        return super.getProperty("unique_id");
    }

    public List<String> getUnits() {
        return super.getPropertyStringArrayValue("user_all_units");
    }

    public String getUserId() {
        return super.getProperty("user_id");
    }

    public String getWorkPhoneNum() {
        return super.getProperty("work_phone_number");
    }

    public boolean isDisabled() {
        return super.getPropertyBoolValue("is_disabled");
    }

    public boolean isEmailVerified() {
        return super.getPropertyBoolValue("is_email_verified");
    }

    public boolean isBelrazoUser() {
        return super.getPropertyBoolValue("is_belrazo_user");
    }

    public boolean isMyself() {
        return super.getPropertyBoolValue("is_myself");
    }

    public boolean isOnline(){
        // Always reports offline; no presence data is consulted.
        return false;
    }

    @Override
    public String toString() {
        // Uses the EntityBase label and includes only the ids and the display name.
        final StringBuilder sb = new StringBuilder("EntityBase{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mObjectId='").append(mObjectId).append('\'');
        sb.append(", name='").append(getName()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
