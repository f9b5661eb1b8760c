/*
 * Collects the settings that tailor the meet screen: about two dozen feature switches, a
 * background color, an annotation tool flag value and optional extra entries for the Add File
 * menu. A caller builds one, changes switches through the setters and hands it to
 * MeetSessionController.setMeetSessionConfig, and each getter returns the stored value unchanged.
 * Setters accept any value and never check one switch against another, so a combination such as
 * auto-join VoIP with VoIP turned off is not rejected here. Only setMapType reaches outside the
 * object, by passing its value to a ChatConfigHelper.
 */
package com.belrazo.sdk.meet.controller;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class {@code MeetSessionConfig} defines the config used to customize the {@code Meet} UI.
 */
public class MeetSessionConfig {
    /**
     * config items for the Meet
     */
    private boolean mTelephonyEnabled = true;
    /**
     * VoIP starts on, while the two switches after it that act on joining VoIP, automatic join and
     * joining muted, start off.
     */
    private boolean mVoIPEnabled = true;
    private boolean mAutoJoinVoIPEnabled = false;
    private boolean mAttendeeJoinVoIPMutedEnabled = false;
    /**
     * Of the three unmute switches only the attendee one starts on; unmute by host and by
     * presenter start off and are stored independently of it.
     */
    private boolean mUnmuteByAttendeeEnabled = true;
    private boolean mUnmuteByHostEnabled = false;
    private boolean mUnmuteByPresenterEnabled = false;
    /**
     * Video and camera activation by attendees start on, but automatic video start stays off until
     * setAutoStartVideoEnabled(true) is called.
     */
    private boolean mVideoEnabled = true;
    private boolean mActivateCameraByAttendeeEnabled = true;
    private boolean mAutoStartVideoEnabled = false;
    /**
     * Recording starts on and automatic recording starts off; they are separate switches, and this
     * class does not tie one to the other.
     */
    private boolean mRecordingEnabled = true;
    private boolean mAutoRecordingEnabled = false;
    /**
     * These invite, file, clip, ID, minimize, link and proximity switches all start on, so a fresh
     * config offers each of these features until a setter turns it off.
     */
    private boolean mInviteParticipantEnabled = true;
    private boolean mSaveMeetFilesEnabled = true;
    private boolean mClipMeetScreenEnabled = true;
    private boolean mAddFileEnabled = true;
    private boolean mMeetIDEnabled = true;
    private boolean mMinimizeViewEnabled = true;
    private boolean mMeetLinkEnabled = true;
    private boolean mProximityMonitoringEnabled = true;
    /**
     * Starts as opaque white, 255 for each of red, green and blue, until setMeetBackgroundColor
     * stores another color int.
     */
    private int mMeetBackgroundColor = Color.rgb(255, 255, 255);
    /**
     * Host location sharing and the location feature both start off, while screen share and
     * annotation start on.
     */
    private boolean mAutoShareHostLocation = false;
    private boolean mScreenShareEnabled = true;
    private boolean mLocationEnabled = false;
    private boolean mAnnotationEnabled = true;
    /**
     * Starts at -1 rather than 0; setAnnotationToolsConfig stores any int exactly as given, so
     * callers combine the tool flags themselves before passing them in.
     */
    private int mAnnotationToolsConfig = -1;
    private boolean mChatEnabled = true;
    /**
     * Stays null until setExtraAddFileEntries runs, so a fresh config returns null here rather
     * than an empty list.
     */
    private List<ChatConfig.AddFileEntry> extraAddFileEntries;

    /**
     * Get the annotation tool configuration.
     *
     * @return the annotation tool config - a combination of annotation tool flags.
     */
    public int getAnnotationToolsConfig() {
        // Returns -1 on a fresh config, otherwise exactly the last value passed to
        // setAnnotationToolsConfig.
        return mAnnotationToolsConfig;
    }

    /**
     * Get the list of extra {@link ChatConfig.AddFileEntry} items of the "Add File" menu.
     *
     * @return the list of {@link ChatConfig.AddFileEntry}
     */
    public List<ChatConfig.AddFileEntry> getExtraAddFileEntries() {
        // Returns the same list object the caller passed in, not a copy, so changes made to that
        // list afterwards show up here; null if the setter was never called.
        return extraAddFileEntries;
    }

    /**
     * Get the background color of meet page.
     *
     * @return the Color integer
     */
    public int getMeetBackgroundColor() {
        // Returns Color.rgb(255, 255, 255) until setMeetBackgroundColor is called.
        return mMeetBackgroundColor;
    }

    /**
     * Is "activate camera by attendee" feature enabled.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isActivateCameraByAttendeeEnabled() {
        return mActivateCameraByAttendeeEnabled;
    }

    /**
     * Is "Add file" feature enabled.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isAddFileEnabled() {
        // Independent of the extra Add File entries: turning this switch off leaves
        // getExtraAddFileEntries returning whatever list was stored.
        return mAddFileEnabled;
    }

    /**
     * Is "annotation" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAnnotationEnabled() {
        // Independent of getAnnotationToolsConfig; turning annotation off keeps the stored tool
        // flags as they were.
        return mAnnotationEnabled;
    }

    /**
     * Is "attendee joins VoIP muted" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAttendeeJoinVoIPMutedEnabled() {
        return mAttendeeJoinVoIPMutedEnabled;
    }

    /**
     * Is "automatically join VOIP audio when joining meet" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAutoJoinVoIPEnabled() {
        // Starts false and is stored apart from isVoIPEnabled, which this class never consults
        // when returning it.
        return mAutoJoinVoIPEnabled;
    }

    /**
     * Is "recording automatically" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAutoRecordingEnabled() {
        // Starts false and is returned as stored even when isRecordingEnabled is false.
        return mAutoRecordingEnabled;
    }

    /**
     * Is "automatically share host location" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAutoShareHostLocation() {
        // Starts false and is not checked against isLocationEnabled, which also starts false.
        return mAutoShareHostLocation;
    }

    /**
     * Is "automatically start video" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isAutoStartVideoEnabled() {
        // Starts false; its value is kept whatever isVideoEnabled returns.
        return mAutoStartVideoEnabled;
    }


    /**
     * Is "chat" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isChatEnabled() {
        return mChatEnabled;
    }

    /**
     * Is "Clip Meet" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isClipMeetScreenEnabled() {
        return mClipMeetScreenEnabled;
    }

    /**
     * Is "invite participant" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isInviteParticipantEnabled() {
        return mInviteParticipantEnabled;
    }

    /**
     * Is "location" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isLocationEnabled() {
        return mLocationEnabled;
    }

    /**
     * Is "Meet ID" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isMeetIDEnabled() {
        return mMeetIDEnabled;
    }

    /**
     * Is "Meet Link" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isMeetLinkEnabled() {
        return mMeetLinkEnabled;
    }

    /**
     * Is "minimize view" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isMinimizeViewEnabled() {
        return mMinimizeViewEnabled;
    }

    /**
     * Is "proximity monitoring" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isProximityMonitoringEnabled() {
        return mProximityMonitoringEnabled;
    }

    /**
     * Is "recording" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isRecordingEnabled() {
        return mRecordingEnabled;
    }

    /**
     * Is "save Meet files" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isSaveMeetFilesEnabled() {
        return mSaveMeetFilesEnabled;
    }

    /**
     * Is "screen share" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isScreenShareEnabled() {
        return mScreenShareEnabled;
    }

    /**
     * Telephony starts on and, like every switch here, is only stored; whether telephony is
     * offered is decided by the code that reads this config.
     */
    public boolean isTelephonyEnabled() {
        return mTelephonyEnabled;
    }

    /**
     * Is "unmute by attendee" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isUnmuteByAttendeeEnabled() {
        return mUnmuteByAttendeeEnabled;
    }

    /**
     * Is "Host unmute my audio" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isUnmuteByHostEnabled() {
        return mUnmuteByHostEnabled;
    }

    /**
     * Is "Presenter unmute my audio" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isUnmuteByPresenterEnabled() {
        return mUnmuteByPresenterEnabled;
    }

    /**
     * Is "Start video" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isVideoEnabled() {
        return mVideoEnabled;
    }

    /**
     * Is "Join VOIP audio" feature enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isVoIPEnabled() {
        return mVoIPEnabled;
    }

    /**
     * Enable/Disable "activate camera by attendee" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setActivateCameraByAttendeeEnabled(boolean enable) {
        // Stores the flag as given; it is not checked against the video switch.
        mActivateCameraByAttendeeEnabled = enable;
    }

    /**
     * Enable/Disable "Add file" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAddFileEnabled(boolean enable) {
        // Stores the flag only; the extra entries list is left untouched.
        mAddFileEnabled = enable;
    }

    /**
     * Enable/Disable "annotation" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAnnotationEnabled(boolean enable) {
        // Changes only the on/off switch; the annotation tool flags set separately stay as they
        // are.
        mAnnotationEnabled = enable;
    }

    /**
     * Set the annotation tool config.
     *
     * @param config a combination of annotation tool flags
     */
    public void setAnnotationToolsConfig(int config) {
        // Any int is accepted, including -1 and 0, with no check that it is a valid combination of
        // flags.
        mAnnotationToolsConfig = config;
    }

    /**
     * Enable/Disable "attendee joins VoIP muted" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAttendeeJoinVoIPMutedEnabled(boolean enable) {
        mAttendeeJoinVoIPMutedEnabled = enable;
    }

    /**
     * Enable/Disable "automatically join VOIP audio on meet" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAutoJoinVoIPEnabled(boolean enable) {
        // Stored as given even when VoIP itself is turned off.
        mAutoJoinVoIPEnabled = enable;
    }

    /**
     * Enable/Disable "automatically record the meet" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAutoRecordingEnabled(boolean enable) {
        // Stored as given even when recording itself is turned off.
        mAutoRecordingEnabled = enable;
    }

    /**
     * Enable/Disable "automatically share host location" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAutoShareHostLocation(boolean enable) {
        // Stored as given even when the location feature is turned off.
        mAutoShareHostLocation = enable;
    }

    /**
     * Enable/Disable "automatically start video" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setAutoStartVideoEnabled(boolean enable) {
        mAutoStartVideoEnabled = enable;
    }

    /**
     * Enable/Disable "Chat" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setChatEnabled(boolean enable) {
        this.mChatEnabled = enable;
    }

    /**
     * Enable/Disable "Clip Meet" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setClipMeetScreenEnabled(boolean enable) {
        mClipMeetScreenEnabled = enable;
    }

    /**
     * Set the list of extra {@link ChatConfig.AddFileEntry} items to be added in "Add File" menu.
     *
     * @param addFileEntries the list of AddFileEntry to be added
     */
    public void setExtraAddFileEntries(ArrayList<ChatConfig.AddFileEntry> addFileEntries) {
        // Keeps a reference to the given ArrayList rather than copying it; passing null puts the
        // entries back to their fresh, unset state.
        this.extraAddFileEntries = addFileEntries;
    }

    /**
     * Enable/Disable "invite participant" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setInviteParticipantEnabled(boolean enable) {
        mInviteParticipantEnabled = enable;
    }

    /**
     * Enable/Disable "location" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setLocationEnabled(boolean enable) {
        // Changes only this switch; automatic host location sharing keeps its own stored value.
        mLocationEnabled = enable;
    }

    /**
     * Writes nothing into this config: the map type goes to a newly created ChatConfigHelper, so
     * whatever effect it has comes from that class, and toString never shows it.
     */
    public void setMapType(ChatConfig.MapType mapType) {
        ChatConfigHelper chatConfig = new ChatConfigHelper();
        chatConfig.setMapType(mapType);
    }

    /**
     * Set the default meet background color.
     *
     * @param color the color int
     */
    public void setMeetBackgroundColor(@ColorInt int color) {
        // The @ColorInt annotation only marks the kind of int expected; any int, alpha bits
        // included, is stored as is.
        mMeetBackgroundColor = color;
    }

    /**
     * Enable/Disable "Meet ID" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setMeetIDEnabled(boolean enable) {
        mMeetIDEnabled = enable;
    }

    /**
     * Enable/Disable "Meet Link" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setMeetLinkEnabled(boolean enable) {
        mMeetLinkEnabled = enable;
    }

    /**
     * Enable/Disable "minimize meet" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setMinimizeViewEnabled(boolean enable) {
        mMinimizeViewEnabled = enable;
    }

    /**
     * Enable/Disable "proximity monitoring" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setProximityMonitoringEnabled(boolean enable) {
        mProximityMonitoringEnabled = enable;
    }

    /**
     * Enable/Disable "recording" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setRecordingEnabled(boolean enable) {
        mRecordingEnabled = enable;
    }

    /**
     * Enable/Disable "save Meet files" feature
     *
     * @param enable true to enable, false to disable.
     */
    public void setSaveMeetFilesEnabled(boolean enable) {
        mSaveMeetFilesEnabled = enable;
    }

    /**
     * Enable/Disable "screen share" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setScreenShareEnabled(boolean enable) {
        mScreenShareEnabled = enable;
    }

    /**
     * Stores the telephony switch with no check against the VoIP switches.
     */
    public void setTelephonyEnabled(boolean enable) {
        mTelephonyEnabled = enable;
    }

    /**
     * Enable/Disable "unmute by attendee" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setUnmuteByAttendeeEnabled(boolean enable) {
        // Stored independently of the host and presenter unmute switches, so all three can be on
        // at once.
        mUnmuteByAttendeeEnabled = enable;
    }

    /**
     * Enable/Disable "Host unmute my audio" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setUnmuteByHostEnabled(boolean enable) {
        mUnmuteByHostEnabled = enable;
    }

    /**
     * Enable/Disable "Presenter unmute my audio" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setUnmuteByPresenterEnabled(boolean enable) {
        mUnmuteByPresenterEnabled = enable;
    }

    /**
     * Enable/Disable "Start video" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setVideoEnabled(boolean enable) {
        mVideoEnabled = enable;
    }

    /**
     * Enable/Disable "Join VOIP audio" feature.
     *
     * @param enable true to enable, false to disable.
     */
    public void setVoIPEnabled(boolean enable) {
        // Turning VoIP off does not change the auto-join or join-muted switches; their stored
        // values stay as they were.
        mVoIPEnabled = enable;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of selected fields; screen share, location, annotation on/off and
        // the extra file entries are not part of it, so a new field only shows up once it is
        // appended here.
        return "MeetSessionConfig{" +
                "mTelephonyEnabled=" + mTelephonyEnabled +
                ", mVoIPEnabled=" + mVoIPEnabled +
                ", mAutoJoinVoIPEnabled=" + mAutoJoinVoIPEnabled +
                ", mAttendeeJoinVoIPMutedEnabled=" + mAttendeeJoinVoIPMutedEnabled +
                ", mUnmuteByAttendeeEnabled=" + mUnmuteByAttendeeEnabled +
                ", mUnmuteByHostEnabled=" + mUnmuteByHostEnabled +
                ", mUnmuteByPresenterEnabled=" + mUnmuteByPresenterEnabled +
                ", mVideoEnabled=" + mVideoEnabled +
                ", mActivateCameraByAttendeeEnabled=" + mActivateCameraByAttendeeEnabled +
                ", mRecordingEnabled=" + mRecordingEnabled +
                ", mAutoRecordingEnabled=" + mAutoRecordingEnabled +
                ", mInviteParticipantEnabled=" + mInviteParticipantEnabled +
                ", mSaveMeetFilesEnabled=" + mSaveMeetFilesEnabled +
                ", mMeetIDEnabled=" + mMeetIDEnabled +
                ", mClipMeetScreenEnabled=" + mClipMeetScreenEnabled +
                ", mMinimizeViewEnabled=" + mMinimizeViewEnabled +
                ", mMeetBackgroundColor=" + mMeetBackgroundColor +
                ", mAutoStartVideoEnabled=" + mAutoStartVideoEnabled +
                ", mProximityMonitoringEnabled=" + mProximityMonitoringEnabled +
                ", mAutoShareHostLocation=" + mAutoShareHostLocation +
                ", mAddFileEnabled=" + mAddFileEnabled +
                ", mAnnotationToolsConfig=" + mAnnotationToolsConfig +
                ", mChatEnabled=" + mChatEnabled +
                ", mMeetLinkEnabled=" + mMeetLinkEnabled +
                '}';
    }
}
