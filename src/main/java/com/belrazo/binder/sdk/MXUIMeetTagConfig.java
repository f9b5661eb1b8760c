/*
 * Turns meeting feature switches into three-state flags (TAG_ENABLE, TAG_DISABLE or TAG_NOT_SET),
 * held in a MeetTagsFlags object. While a meet is in progress, getRemoteMeetTagFlags reads each
 * switch as a string tag from LiveMeetManager and maps it through getMeetSettingsByTag. Otherwise
 * it falls back to getLocalMeetTagFlags, which derives flags from the MeetSessionConfig of the
 * registered session controller. A single shared instance holds the remote flags object, and
 * cleanup discards both together.
 */
package com.belrazo.binder.sdk;

import android.text.TextUtils;

import app.meet.LiveMeetObjects;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

public class MXUIMeetTagConfig {

    /**
     * Match values for getMeetSettingsByTag: a tag equal to the given value maps to TAG_ENABLE,
     * and any other non-empty value maps to TAG_DISABLE.
     */
    public static final String TAG_DEFAULT_VALUE_ZERO = "0";
    public static final String TAG_DEFAULT_VALUE_ONE = "1";
    private static MXUIMeetTagConfig instance;
    private MeetTagsFlags remoteMeetTagFlags;
    public static final String HIDE_VIDEO = "MEET_WITHOUT_VIDEO";
    public static final String HIDE_AUDIO = "MEET_WITHOUT_AUDIO";
    public static final String HIDE_SHARING = "MEET_WITHOUT_SHARING";
    public static final String HIDE_SHARING_FILE = "MEET_WITHOUT_SHARE_FILE";
    public static final String HIDE_INVITE = "MEET_WITHOUT_INVITE";
    public static final String DISABLE_ATTENDEE_ANNOTATE = "MEET_ATTENDEE_WITHOUT_ANNOTATE";
    public static final String HIDE_ATTENDEE_INVITE = "MEET_ATTENDEE_WITHOUT_INVITE";
    public static final String HIDE_PARTICIPANT = "MEET_WITHOUT_PARTICIPANT";
    public static final String AUTO_JOIN_MEET = "MEET_AUTO_JOIN_AUDIO";
    public static final String HAS_UNMUTE_FOR_ATTENDEE = "MEET_ATTENDEE_AUDIO_WITHOUT_UNMUTE";
    public static final String MUTED_WHEN_JOIN_AUDIO = "MEET_ATTENDEE_AUDIO_MUTEONENTRY";
    public static final String DISABLE_VIDEO_FOR_ATTENDEE = "MEET_ATTENDEE_WITHOUT_VIDEO";
    public static final String UNMUTE_ATTENDEE_FOR_HOST = "MEET_HOST_ENABLE_UNMUTE_ALL";
    public static final String UNMUTE_ATTENDEE_FOR_PRESENTER = "MEET_PRESENTER_ENABLE_UNMUTE_ALL";
    /**
     * Inner (non-static) class, so it is only created from instance methods here; every field
     * starts as TAG_NOT_SET until one of the getters fills it.
     */
    public class MeetTagsFlags{
        public static final int TAG_ENABLE = 0;
        public static final int TAG_DISABLE = 1;
        public static final int TAG_NOT_SET = 2;
        public int hasAudio = TAG_NOT_SET;
        public int hasVideo = TAG_NOT_SET;
        public int hasSharing = TAG_NOT_SET;
        public int hasSharingFiles = TAG_NOT_SET;
        public int hasInviteParticipants = TAG_NOT_SET;
        public int hasInviteForAttendee = TAG_NOT_SET;
        public int enableAttendeeAnnotate = TAG_NOT_SET;
        public int participantPanelDisabled = TAG_NOT_SET;
        public int hasAutoJoinMeet = TAG_NOT_SET;
        public int attendeeJoinMeetMuted = TAG_NOT_SET;
        public int hasUnmuteForAttendee = TAG_NOT_SET;
        public int hasVideoForAttendee = TAG_NOT_SET;
        public int unMuteAttendeeForHost = TAG_NOT_SET;
        public int unMuteAttendeeForPresenter = TAG_NOT_SET;
    }

    /**
     * Created lazily on the first call and kept until cleanup.
     */
    public static MXUIMeetTagConfig getInstance(){
        if(instance == null)
            instance = new MXUIMeetTagConfig();
        return instance;
    }

    /**
     * Clears the static instance, so the next getInstance builds a new object whose
     * remoteMeetTagFlags is null again; references already handed out keep working.
     */
    public void cleanup(){
        instance = null;
    }

    /**
     * Returns a new object on every call. If no session controller is registered under
     * "MeetSessionController", or it has no config, all fields stay TAG_NOT_SET. Only eight fields
     * are filled from the config; sharing, sharing files, attendee invite, attendee annotate,
     * participant panel and attendee video always stay TAG_NOT_SET here.
     */
    public MeetTagsFlags getLocalMeetTagFlags(){
        MeetTagsFlags meetTagsFlags = new MeetTagsFlags();
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if(meetSessionController != null && meetSessionController.getMeetSessionConfig()!=null) {
            MeetSessionConfig config = meetSessionController.getMeetSessionConfig();
            // Audio counts as enabled when either telephony or VoIP is on.
            meetTagsFlags.hasAudio = config.isTelephonyEnabled()||config.isVoIPEnabled()?MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.hasVideo = config.isVideoEnabled()? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.hasInviteParticipants = config.isInviteParticipantEnabled()? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.hasAutoJoinMeet = config.isAutoJoinVoIPEnabled()? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.hasUnmuteForAttendee = config.isUnmuteByAttendeeEnabled()? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.attendeeJoinMeetMuted = config.isAttendeeJoinVoIPMutedEnabled() ? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.unMuteAttendeeForHost = config.isUnmuteByHostEnabled() ? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            meetTagsFlags.unMuteAttendeeForPresenter = config.isUnmuteByPresenterEnabled() ? MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
        }
        return meetTagsFlags;
    }

    /**
     * Uses "0" as the match value, so tag "0" gives TAG_ENABLE and tag "1" gives TAG_DISABLE.
     */
    public int getMeetSettingsByTag(String tagName) {
        return getMeetSettingsByTag(tagName, TAG_DEFAULT_VALUE_ZERO);
    }
    /*
    * Reads the tags of the running meet; falls back to the local session config otherwise.
    * */
    public MeetTagsFlags getRemoteMeetTagFlags(){

        if(!LiveMeetManager.getInst().isMeetInProgress()){
            return getLocalMeetTagFlags();
        }

        // Unlike the local path, the same object is reused and overwritten on every call while a
        // meet runs, so a caller holding an earlier result sees the new values.
        if(remoteMeetTagFlags == null)
            remoteMeetTagFlags = new MeetTagsFlags();

        remoteMeetTagFlags.hasAudio = getMeetSettingsByTag(HIDE_AUDIO);
        remoteMeetTagFlags.hasVideo = getMeetSettingsByTag(HIDE_VIDEO);
        remoteMeetTagFlags.hasSharing = getMeetSettingsByTag(HIDE_SHARING);
        remoteMeetTagFlags.hasSharingFiles = getMeetSettingsByTag(HIDE_SHARING_FILE);
        remoteMeetTagFlags.hasInviteParticipants = getMeetSettingsByTag(HIDE_INVITE);
        remoteMeetTagFlags.enableAttendeeAnnotate = getMeetSettingsByTag(DISABLE_ATTENDEE_ANNOTATE);
        remoteMeetTagFlags.hasInviteForAttendee = getMeetSettingsByTag(HIDE_ATTENDEE_INVITE);
        // These tags are matched against "1" instead of "0": a tag value "1" gives TAG_ENABLE (0),
        // while "0" gives TAG_DISABLE (1).
        remoteMeetTagFlags.participantPanelDisabled = getMeetSettingsByTag(HIDE_PARTICIPANT, TAG_DEFAULT_VALUE_ONE);

        remoteMeetTagFlags.hasAutoJoinMeet = getMeetSettingsByTag(AUTO_JOIN_MEET, TAG_DEFAULT_VALUE_ONE);
        remoteMeetTagFlags.hasUnmuteForAttendee = getMeetSettingsByTag(HAS_UNMUTE_FOR_ATTENDEE);
        remoteMeetTagFlags.attendeeJoinMeetMuted = getMeetSettingsByTag(MUTED_WHEN_JOIN_AUDIO, TAG_DEFAULT_VALUE_ONE);
        remoteMeetTagFlags.hasVideoForAttendee = getMeetSettingsByTag(DISABLE_VIDEO_FOR_ATTENDEE);

        remoteMeetTagFlags.unMuteAttendeeForHost = getMeetSettingsByTag(UNMUTE_ATTENDEE_FOR_HOST,TAG_DEFAULT_VALUE_ONE);
        remoteMeetTagFlags.unMuteAttendeeForPresenter = getMeetSettingsByTag(UNMUTE_ATTENDEE_FOR_PRESENTER, TAG_DEFAULT_VALUE_ONE);
        return remoteMeetTagFlags;
    }

    /**
     * Looks up the tag with a null fallback; a null or empty value yields TAG_NOT_SET (2).
     * Otherwise the value is compared exactly, so with defaultValue "0" the string "0" gives
     * TAG_ENABLE, while "false" or " 0" gives TAG_DISABLE. defaultValue must not be null.
     */
    public int getMeetSettingsByTag(String tagName, String defaultValue) {
        String tagValue = LiveMeetManager.getInst().getTagValue(tagName, null);
        if(TextUtils.isEmpty(tagValue))
            return MeetTagsFlags.TAG_NOT_SET;

        if(defaultValue.equals(tagValue)){
            return MeetTagsFlags.TAG_ENABLE;
        }

        return MeetTagsFlags.TAG_DISABLE;
    }

}
