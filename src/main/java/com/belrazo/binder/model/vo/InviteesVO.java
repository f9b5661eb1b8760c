/*
 * Carries the people to invite as five lists of strings (emails, user ids, team ids, unique ids,
 * Facebook ids) plus a map from string keys to string lists, and lets the whole set cross Android
 * component boundaries as a Parcelable. writeToParcel writes the five lists and then the map in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together. An object made with the no-argument constructor
 * holds null in every field until its setters run.
 */
package com.belrazo.binder.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteesVO implements Parcelable {
    public static String KEY = "InviteesVO";

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public InviteesVO createFromParcel(Parcel in) {
            return new InviteesVO(in);
        }

        public InviteesVO[] newArray(int size) {
            return new InviteesVO[size];
        }
    };

    private List emails;
    private List userIds;
    private List teamIds;
    private List uniqueIds;
    private List facebookIds;
    private Map orgIds;

    public InviteesVO() {
    }

    /**
     * The getters hand back the stored collection itself, not a copy, so a caller's edits change
     * this object.
     */
    public List<String> getEmails() {
        return emails;
    }

    public List<String> getFacebookIds() {
        return facebookIds;
    }

    public Map<String, List<String>> getOrgIds() {
        return orgIds;
    }

    public List<String> getTeamIds() {
        return teamIds;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setFacebookIds(List<String> facebookIds) {
        this.facebookIds = facebookIds;
    }

    public void setOrgIds(Map<String, List<String>> orgIds) {
        this.orgIds = orgIds;
    }

    public void setTeamIds(List<String> teamIds) {
        this.teamIds = teamIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @Override
    public String toString() {
        // orgIds is left out of the printed form, so two objects that differ only in their map
        // print the same.
        return "InviteesVO{" +
                "mEmails=" + emails +
                ", mUserIds=" + userIds +
                ", mTeamIds=" + teamIds +
                ", mUniqueIds=" + uniqueIds +
                ", mFacebookIds=" + facebookIds +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(emails);
        dest.writeStringList(userIds);
        dest.writeStringList(teamIds);
        dest.writeStringList(uniqueIds);
        dest.writeStringList(facebookIds);
        dest.writeMap(orgIds);
    }

    public InviteesVO(Parcel in) {
        // readStringList fills a list that already exists, so each target list is allocated before
        // any reading starts.
        if (emails == null)
            emails = new ArrayList();
        if (userIds == null)
            userIds = new ArrayList();
        if (teamIds == null)
            teamIds = new ArrayList();
        if (uniqueIds == null)
            uniqueIds = new ArrayList();
        if (facebookIds == null)
            facebookIds = new ArrayList();
        if (orgIds == null)
            orgIds = new HashMap();

        in.readStringList(emails);
        in.readStringList(userIds);
        in.readStringList(teamIds);
        in.readStringList(uniqueIds);
        in.readStringList(facebookIds);
        // The map is rebuilt as a new HashMap that replaces the one allocated above; it is read
        // last because writeMap is the last write in writeToParcel.
        orgIds = in.readHashMap(HashMap.class.getClassLoader());
    }

}
