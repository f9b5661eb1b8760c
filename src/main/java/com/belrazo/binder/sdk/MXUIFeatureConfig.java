/*
 * Answers, with static yes/no gates, whether each meeting and chat feature should be shown or
 * allowed. Most gates AND together up to four sources: Branding, an int tag flag from
 * MXUIMeetTagConfig's remote flags, the config of the "MeetSessionController" looked up through
 * LiveMeetObjects, and the shared MeetFlags from MXUIFeatureCustomizeConfigure. The session
 * controller is null when none is registered, and each gate then falls back to its own default,
 * usually true but false for auto-start video and auto-recording. Several gates build on others,
 * so a denied base feature also denies its dependants: video before attendee video, VoIP before
 * auto-join, recording before auto-recording, invite before SMS. Every call re-reads all sources,
 * so results follow live changes and nothing is cached.
 */
package com.belrazo.binder.sdk;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

import app.meet.LiveMeetObjects;

public class MXUIFeatureConfig {

    /**
     * Checked in order, with short-circuiting: invite participants, then meet link, then the
     * customize inviteViaSMS flag.
     */
    public static boolean hasInviteViaSMS() {
        if (!hasInviteParticipant())
            return false;
        return hasMeetLink() && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteViaSMS;
    }

    /**
     * A session config, when present, fully replaces the customize meetLinkEnabled flag; that flag
     * is read only when no controller is found.
     */
    public static boolean hasMeetLink() {
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            return meetSessionController.getMeetSessionConfig().isMeetLinkEnabled();
        }

        return MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().meetLinkEnabled;
    }

    /**
     * No customize or tag flag applies here; without a session the meet ID is shown.
     */
    public static boolean hasMeetID() {
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            return meetSessionController.getMeetSessionConfig().isMeetIDEnabled();
        }
        return true;
    }

    public static boolean hasParticipantsList() {
        int enableHasParticipantsListFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().participantPanelDisabled; // no participant panel
        boolean participantPanelDisabled = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().participantPanelDisabled;// no participant panel
        // 2: the tag defers to the API flag, 0: allowed by tag
        if (enableHasParticipantsListFlag == 2 && participantPanelDisabled == false) {
            return true;
        }
        // Reached for every tag value except 2; only 0 still passes, so a tag of 1 (or any other
        // value) hides the list whatever the customize flag says.
        return enableHasParticipantsListFlag == 0 && participantPanelDisabled == false;
    }

    /**
     * Only the tag and the session config decide; with no session, enabled stays true, so a tag of
     * 0 or 2 gives true and any other tag gives false.
     */
    public static boolean hasInviteParticipant() {
        int enableHasInviteParticipant = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasInviteParticipants;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        boolean enabled = true;
        if (meetSessionController != null) {
            enabled = meetSessionController.getMeetSessionConfig().isInviteParticipantEnabled();
        }
        if (enableHasInviteParticipant == 2 && enabled) {
            return true;
        }
        return enableHasInviteParticipant == 0 && enabled;
    }

    /**
     * Both branches need hasInviteParticipant and the customize inviteForAttendee flag; only a tag
     * of 2 skips the tag test, otherwise the tag must be exactly 0, e.g. tag 1 with both flags
     * true gives false.
     */
    public static boolean hasInviteForAttendee() {
        int enableHasInviteForAttendee = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasInviteForAttendee;
        if (enableHasInviteForAttendee == 2) {
            return hasInviteParticipant() && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteForAttendee;
        } else {
            return hasInviteParticipant() && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteForAttendee && enableHasInviteForAttendee == 0;
        }
    }

    /**
     * Unlike most gates, a tag of 2 does not pass here: only tag 0 mutes. Without a session the
     * controller value defaults to true, so tag 0 alone makes attendees join muted; tag 2 with a
     * session that mutes still returns false.
     */
    public static boolean joinMeetWithMuted() {
        int attendeeJoinMeetWithMuted = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().attendeeJoinMeetMuted;
        boolean controllerAttendeeJoinMeetMuted = true;// join voice muted
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            controllerAttendeeJoinMeetMuted = meetSessionController.getMeetSessionConfig().isAttendeeJoinVoIPMutedEnabled();
        }
        return attendeeJoinMeetWithMuted == 0 && controllerAttendeeJoinMeetMuted == true;
    }

    /**
     * Here only a tag of exactly 1 blocks; 0, 2 or any other value passes. With no session,
     * attendees may unmute unless the tag is 1.
     */
    public static boolean hasUnmuteForAttendee() {
        int unmuteForAttendee = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasUnmuteForAttendee;
        boolean controllerAttendeeCanUnmute = true;//can unmute
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            controllerAttendeeCanUnmute = meetSessionController.getMeetSessionConfig().isUnmuteByAttendeeEnabled();
        }
        return unmuteForAttendee != 1 && controllerAttendeeCanUnmute == true;
    }

    /**
     * Same rule as hasUnmuteForAttendee (only tag 1 blocks, missing session allows), applied only
     * after hasVideo passes.
     */
    public static boolean hasVideoForAttendee() {
        if (!hasVideo()) {
            return false;
        }

        int hasVideoForAttendee = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasVideoForAttendee;
        boolean controllerAttendeeCanActiveCamera = true;// can open camera
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            controllerAttendeeCanActiveCamera = meetSessionController.getMeetSessionConfig().isActivateCameraByAttendeeEnabled();
        }
        return hasVideoForAttendee != 1 && controllerAttendeeCanActiveCamera == true;
    }

    /**
     * Needs VoIP first. should starts as the negated Branding audio setting and is narrowed by the
     * session's auto-join setting; the two returns amount to should AND a tag of 0 or 2.
     */
    public static boolean hasAutoJoinVOIP() {
        if (!hasVOIP())
            return false;

        boolean should = !Branding.getInstance().disableAutoJoinMeetAudio();

        int enableHasAutoJoinVOIP = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAutoJoinMeet;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            boolean controllerAutoJoin = meetSessionController.getMeetSessionConfig().isAutoJoinVoIPEnabled();
            should = should && controllerAutoJoin;
        }
        if (enableHasAutoJoinVOIP == 2 && should) {//autojoin
            return true;
        }

        return should && enableHasAutoJoinVOIP == 0;

    }

    /**
     * Defaults to false when no session controller exists, so auto-start video needs both video
     * allowed and a session that enables it.
     */
    public static boolean hasAutoStartVideo() {
        if (!hasVideo())
            return false;

        boolean enableAutoStartVideo = false;

        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            enableAutoStartVideo = meetSessionController.getMeetSessionConfig().isAutoStartVideoEnabled();
        }

        return enableAutoStartVideo;
    }

    /**
     * Returns false in every case; the hasShareScreen check runs first but cannot change the
     * outcome.
     */
    public static boolean hasAutoStartDS() {
        if (!hasShareScreen())
            return false;

        boolean hasAutoStartScreenShare = false;
        return hasAutoStartScreenShare;
    }

    public static boolean hasOnLineIndicator() {
        return Branding.getInstance().hasOnLineIndicator();
    }

    /**
     * AND chain: Branding VoIP, the user's VoIP capability, the meet owner's capability (only
     * while a meet is in progress), the session's VoIP setting, then the tag. Example: all true
     * but the owner disallows VoIP during a live meet gives false; outside a meet the owner
     * capability is not read.
     */
    public static boolean hasVOIP() {
        boolean should = Branding.getInstance().hasMeetVoIP();

        int enableHasVOIP = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAudio;
        boolean allowVoipByUserCap = UserCapUtil.getAllowMeetVOIP();
        if (LiveMeetManager.isMeetInProgress()) {
            allowVoipByUserCap = allowVoipByUserCap && UserCapUtil.getMeetOwnerAllowMeetVOIP();
        }
        should = should && allowVoipByUserCap;

        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            boolean controllerVoip = meetSessionController.getMeetSessionConfig().isVoIPEnabled();
            should = should && controllerVoip;
        }

        if (enableHasVOIP == 2) {
            return should;
        }

        return should && enableHasVOIP == 0;
    }

    /**
     * The Flaggr disable_telephony resource short-circuits everything else. The tag read is the
     * same hasAudio tag that gates VoIP, so one tag value governs both audio paths; otherwise the
     * chain mirrors hasVOIP.
     */
    public static boolean hasTelephony() {
        if (Flaggr.getInstance().isEnabled(R.bool.disable_telephony)) {
            return false;
        }
        boolean should = Branding.getInstance().hasMeetTelephony();

        int enableHasTelephony = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAudio;
        boolean allowTelephonyByUserCap = UserCapUtil.getAllowMeetTelephony();
        if (LiveMeetManager.isMeetInProgress()) {
            allowTelephonyByUserCap = allowTelephonyByUserCap && UserCapUtil.getMeetOwnerAllowMeetTelephony();
        }
        should = should && allowTelephonyByUserCap;

        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            boolean controllerTelephonyEnabled = meetSessionController.getMeetSessionConfig().isTelephonyEnabled(); //UI flag for telephony
            should = should && controllerTelephonyEnabled;
        }

        if (enableHasTelephony == 2) {
            return should;
        }

        return should && enableHasTelephony == 0;
    }

    /**
     * Same shape as hasVOIP but without capability checks: Branding and session setting, then tag
     * 2 passes as is, tag 0 passes, anything else denies.
     */
    public static boolean hasVideo() {
        boolean should = Branding.getInstance().hasMeetVideo();

        int enableHasVideo = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasVideo;

        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");

        if (meetSessionController != null) {
            boolean controllerHasVideo = meetSessionController.getMeetSessionConfig().isVideoEnabled();
            should = should && controllerHasVideo;
        }

        if (enableHasVideo == 2) {
            return should;
        }

        return should && enableHasVideo == 0;
    }

    /**
     * Tag 0 or 2 together with the customize annotate flag allows; any other tag denies.
     */
    public static boolean hasAnnotateOfParticipants() {
        int enableHasAnnotateOfParticipants = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().enableAttendeeAnnotate;
        boolean enableAnnotateOfPartcipants = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().enableAnnotateOfPartcipants;
        if (enableHasAnnotateOfParticipants == 2 && enableAnnotateOfPartcipants == true) {//attendee can annotate
            return true;
        }
        return enableHasAnnotateOfParticipants == 0 && enableAnnotateOfPartcipants == true;
    }

    /**
     * Branding and session setting combined with the hasSharing tag, using the 2-passes, 0-passes,
     * else-denies rule.
     */
    public static boolean hasShareScreen() {
        boolean should = Branding.getInstance().hasScreenShare();

        int enableHasShareScreen = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasSharing;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");

        if (meetSessionController != null) {
            boolean controllerHasScreenShare = meetSessionController.getMeetSessionConfig().isScreenShareEnabled();
            should = should && controllerHasScreenShare;
        }

        if (enableHasShareScreen == 2) {
            return should;
        }

        return should && enableHasShareScreen == 0;
    }

    /**
     * Needs the customize shareDocumentEnabled flag and isAddFilesEnable (true without a session);
     * the hasSharingFiles tag then follows the same 2-or-0 rule.
     */
    public static boolean hasShareDocument() {
        int enableHasShareDocument = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasSharingFiles;
        boolean allowDocumentShare = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().shareDocumentEnabled;

        if (enableHasShareDocument == 2) {
            return allowDocumentShare && isAddFilesEnable();
        }

        return enableHasShareDocument == 0
                && allowDocumentShare && isAddFilesEnable();
    }

    /**
     * Constant false.
     */
    public static boolean hasAutoShareWhiteboard() {
        boolean should = false;
        return should;
    }

    /**
     * No Branding or tag check applies: user capability, owner capability during a live meet, then
     * the session's recording setting.
     */
    public static boolean hasMeetRecording() {
        boolean allowMeetRecordingByUserCap = UserCapUtil.getAllowMeetRecording();
        if (LiveMeetManager.isMeetInProgress()) {
            allowMeetRecordingByUserCap
                    = allowMeetRecordingByUserCap && UserCapUtil.getMeetOwnerAllowMeetRecording();
        }
        boolean should = allowMeetRecordingByUserCap;

        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            boolean controllerMeetRecordingEnabled = meetSessionController.getMeetSessionConfig().isRecordingEnabled();
            should = should && controllerMeetRecordingEnabled;
        }

        return should;
    }

    /**
     * Once hasMeetRecording passes, the result is the session's isRecordingEnabled again, or true
     * without a session; the separate auto-recording setting is read by isAutoRecordingEnabled
     * below.
     */
    public static boolean hasAutoRecording() {
        if (!hasMeetRecording()) {
            return false;
        }
        boolean isMeetAutoRecording = true;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            isMeetAutoRecording = meetSessionController.getMeetSessionConfig().isRecordingEnabled();
        }
        return isMeetAutoRecording;
    }

    /**
     * Without a session, adding files is allowed; hasShareDocument depends on this.
     */
    public static boolean isAddFilesEnable() {
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            return meetSessionController.getMeetSessionConfig().isAddFileEnabled();
        }
        return true;
    }

    /**
     * Requires recording, then reads the session's auto-recording setting; without a session it
     * returns false.
     */
    public static boolean isAutoRecordingEnabled() {
        if (!hasMeetRecording()) {
            return false;
        }
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            return meetSessionController.getMeetSessionConfig().isAutoRecordingEnabled();
        }
        return false;
    }

    /**
     * Constant true.
     */
    public static boolean hasAddFileMore() {
        return true;
    }

    /**
     * Only a tag of exactly 0 allows (2 denies here); a session, when present, can further deny
     * through its host-unmute setting.
     */
    public static boolean hasUnMuteAttendeeForHost() {
        int unmuteAttendeeForHost = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().unMuteAttendeeForHost;
        boolean hasUnMuteAttendeeForHost = unmuteAttendeeForHost == 0;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            hasUnMuteAttendeeForHost = hasUnMuteAttendeeForHost && meetSessionController.getMeetSessionConfig().isUnmuteByHostEnabled();
        }
        return hasUnMuteAttendeeForHost;
    }

    /**
     * Same rule as the host variant, using the presenter tag and the session's presenter-unmute
     * setting.
     */
    public static boolean hasUnMuteAttendeeForPresenter() {
        int unmuteAttendeeForPresenter = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().unMuteAttendeeForPresenter;
        boolean hasUnmuteAttendeeForPresenter = unmuteAttendeeForPresenter == 0;
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            hasUnmuteAttendeeForPresenter = hasUnmuteAttendeeForPresenter && meetSessionController.getMeetSessionConfig().isUnmuteByPresenterEnabled();
        }
        return hasUnmuteAttendeeForPresenter;
    }

    /**
     * Without a session, clipping the meet screen is allowed.
     */
    public static boolean hasClipMeetScreen() {
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            return meetSessionController.getMeetSessionConfig().isClipMeetScreenEnabled();
        }
        return true;
    }

    /**
     * Constant false.
     */
    public static boolean hasAutoShareFile() {
        return false;
    }

    /**
     * Constant true.
     */
    public static boolean hasDownload() {
        return true;
    }

    /**
     * Constant true.
     */
    public static boolean hasBinderDuplicationOption() {
        return true;
    }

    /**
     * A null controller or a null chat config leaves hasImportFromOtherChat true, so Branding
     * alone decides; otherwise both must allow.
     */
    public static boolean hasImportFromAnotherBinder(ChatControllerImpl controller) {
        boolean should = Branding.getInstance().hasCopyMoveToAnotherBinder();
        boolean hasImportFromOtherChat = true;
        if (controller != null && controller.getChatConfig() != null)
            hasImportFromOtherChat = controller.getChatConfig().isImportFromOtherChatEnabled();
        return should && hasImportFromOtherChat;
    }

    /**
     * Decided only by the Flaggr resource flag enable_show_meet_save_file.
     */
    public static boolean hasSaveMeetFile() {
        return Flaggr.getInstance().isEnabled(R.bool.enable_show_meet_save_file);
    }
}
