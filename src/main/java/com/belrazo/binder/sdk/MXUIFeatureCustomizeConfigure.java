/*
 * Keeps one process-wide set of meeting UI flags for the SDK, created lazily on first access.
 * Callers change the public fields of the MeetFlags object returned by getMeetFlags in place, and
 * MXUIFeatureConfig reads fields such as meetLinkEnabled, inviteViaSMS, inviteForAttendee,
 * shareDocumentEnabled, enableAnnotateOfPartcipants and participantPanelDisabled when computing
 * its gates. Since the same object is always returned, a change made anywhere is seen by every
 * later gate check.
 */
package com.belrazo.binder.sdk;

import com.google.common.base.MoreObjects;

public class MXUIFeatureCustomizeConfigure {

    /**
     * Plain mutable holder with per-field defaults; most features default to enabled, while the
     * auto-join, auto-start, muted-join, host and presenter unmute, chat-disabled, panel-disabled
     * and hide-ID flags default to false.
     */
    public static class MeetFlags {
        public boolean telephonyEnabled = true; // display telephony meet flag (dial-in)

        public boolean voiceIPEnabled = true; // display voice-over-ip flag

        public boolean videoEnabled = true; // display video on flag

        public boolean shareScreenEnabled = true; // display screen share flag

        public boolean shareDocumentEnabled = true; // display share document flag

        public boolean meetRecordingEnabled = true; // display meet recording enabled flag

        /**
         * Private unlike its neighbours, so code outside MeetFlags and its enclosing class cannot
         * change it from the false default.
         */
        private boolean scheduleMeetEnabled = false; // display schedule meet flag

        public boolean autoJoinVOIP = false; // join meet audio with voip?

        public boolean autoStartVideo = false; // join meet video on?

        public boolean inviteParticipants = true;

        public boolean inviteForAttendee = true;
        public boolean inviteViaSMS = true;

        /**
         * Private like scheduleMeetEnabled, so outside code cannot change it from its true
         * default.
         */
        private boolean inviteViaEmail = true;

        public boolean meetLinkEnabled = true;

        public boolean enableAnnotateOfPartcipants = true;

        /**
         * hasParticipantsList in MXUIFeatureConfig reads participantPanelDisabled, not this field.
         */
        @Deprecated
        public boolean hasParticipantsList = true;

        public boolean attendeeJoinMeetMuted = false;

        public boolean hasUnmuteForAttendee = true;

        public boolean hasVideoForAttendee = true;

        public boolean unMuteAttendeeForHostEnabled = false;

        public boolean unMuteAttendeeForPresenter = false;

        /* Show meet floating mode button. */
        public boolean supportMeetFloatMode = true;

        public boolean clipMeetScreenEnabled = true;

        public boolean saveMeetFileEnabled = true;

        public boolean chatDisabled = false;

        /**
         * Negative sense: setting it true makes MXUIFeatureConfig.hasParticipantsList return false
         * whatever the tag says.
         */
        public boolean participantPanelDisabled = false;

        public boolean ringCallEnabled = true;

        public boolean hideMeetID = false;

        /**
         * Lists every field, the private ones included, in declaration order, giving a full
         * snapshot for logging.
         */
        @Override
        public String toString() {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
            helper.add("telephonyEnabled", telephonyEnabled);
            helper.add("voiceIPEnabled", voiceIPEnabled);
            helper.add("videoEnabled", videoEnabled);
            helper.add("shareScreenEnabled", shareScreenEnabled);
            helper.add("shareDocumentEnabled", shareDocumentEnabled);
            helper.add("meetRecordingEnabled", meetRecordingEnabled);
            helper.add("scheduleMeetEnabled", scheduleMeetEnabled);
            helper.add("autoJoinVOIP", autoJoinVOIP);
            helper.add("autoStartVideo", autoStartVideo);
            helper.add("inviteParticipants", inviteParticipants);
            helper.add("inviteForAttendee", inviteForAttendee);
            helper.add("inviteViaSMS", inviteViaSMS);
            helper.add("inviteViaEmail", inviteViaEmail);
            helper.add("meetLinkEnabled", meetLinkEnabled);
            helper.add("enableAnnotateOfPartcipants", enableAnnotateOfPartcipants);
            helper.add("hasParticipantsList", hasParticipantsList);
            helper.add("attendeeJoinMeetMuted", attendeeJoinMeetMuted);
            helper.add("hasUnmuteForAttendee", hasUnmuteForAttendee);
            helper.add("hasVideoForAttendee", hasVideoForAttendee);
            helper.add("unMuteAttendeeForHostEnabled", unMuteAttendeeForHostEnabled);
            helper.add("unMuteAttendeeForPresenter", unMuteAttendeeForPresenter);
            helper.add("supportMeetFloatMode", supportMeetFloatMode);
            helper.add("clipMeetScreenEnabled", clipMeetScreenEnabled);
            helper.add("saveMeetFileEnabled", saveMeetFileEnabled);
            helper.add("chatDisabled", chatDisabled);
            helper.add("participantPanelDisabled", participantPanelDisabled);
            helper.add("ringCallEnabled", ringCallEnabled);
            helper.add("hideMeetID", hideMeetID);
            return helper.toString();
        }
    }

    /**
     * Created with the defaults and never replaced, so references obtained earlier stay live.
     */
    private MeetFlags meetFlags = new MeetFlags();

    private static MXUIFeatureCustomizeConfigure instance;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static MXUIFeatureCustomizeConfigure getInstance() {
        if (instance == null) {
            instance = new MXUIFeatureCustomizeConfigure();
        }
        return instance;
    }

    public MeetFlags getMeetFlags() {
        return meetFlags;
    }

}
