/*
 * Holds one contact for a scheduled meeting as parsed from JSON by Gson: availability status,
 * name, role, invite status and ids, plus three list-state flags. equals and hashCode let
 * collections match two instances as the same contact using their ids, with first_name as a last
 * resort. Other accessors only store and return values.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import util.StringUtils2;

public class ScheduledMeetContacts {

    
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    
    @SerializedName("avail_status_id")
    public String avail_status_id;
    
    @SerializedName("avail_status_name")
    public String avail_status_name;
    
    @SerializedName("first_name")
    public String first_name;
    
    @SerializedName("last_name")
    public String last_name;
    
    @SerializedName("belrazo_on_boarded")
    public String belrazo_on_boarded;
    
    @SerializedName("profile_url")
    public String profile_url;
    
    @SerializedName("role_display_name")
    public String role_display_name;
    
    @SerializedName("role_id")
    public String role_id;
    
    @SerializedName("role_name")
    public String role_name;
    
    @SerializedName("status_remarks")
    public String status_remarks;
    
    @SerializedName("unique_id")
    public String unique_id;
    
    @SerializedName("user_id")
    public String user_id;
    /**
     * Read from the "status_invite" key and kept as a String.
     */
    @SerializedName("status_invite")
    public String status_invite;
    private boolean isSelected;
    public boolean isSection;
    
    /**
     * Starts true for every instance, because the implicit no-arg constructor runs this
     * initializer.
     */
    private boolean isClickable = true;

    /**
     * Uses only one identity field, chosen as the first one that both sides have set. For example,
     * if one side's unique_id is null and both user_ids are "u1", the objects are equal whatever
     * their names.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a ScheduledMeetContacts.
        if (o == null || getClass() != o.getClass()) return false;
        ScheduledMeetContacts that = (ScheduledMeetContacts) o;
        // Prefer unique_id, then user_id, and fall back to first_name
        if (unique_id != null && that.unique_id != null) {
            return StringUtils2.areEqual(unique_id, that.unique_id);
        }
        // Reached only when at least one side has a null unique_id.
        if (user_id != null && that.user_id != null) {
            return StringUtils2.areEqual(user_id, that.user_id);
        }
        // Reached when neither id pair is complete on both sides; StringUtils2.areEqual then
        // decides on first_name alone.
        return StringUtils2.areEqual(first_name, that.first_name);
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getStatus_invite() {
        return status_invite;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns the same value for every instance. equals may match on unique_id, user_id or
     * first_name depending on which fields both sides have set, so no field-based hash stays
     * consistent with it.
     */
    @Override
    public int hashCode() {
        return 31;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    /**
     * Only changes the flag; nothing else in the class reads isClickable.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus_invite(String status_invite) {
        this.status_invite = status_invite;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
