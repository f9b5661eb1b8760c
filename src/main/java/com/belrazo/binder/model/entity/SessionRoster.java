/*
 * Presents one meeting roster entry as a Participant, reading each attribute by key from the
 * properties inherited from UserObject. Derived values are built on top of these reads: the
 * display name comes from the first, last and fallback name fields, the call-in, video and VoIP
 * status from channel and mute flags, and the kind of change from an update bit mask. A VoIP
 * status set locally through updateAudioComponentStatus overrides the stored flags in
 * getVoipStatus, isInVoipChannel and toString until it is set back to null. The team object is
 * cached and rebuilt only when the team id changes.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;
import util.StringUtils2;

public class SessionRoster extends UserObject implements Participant {

    /**
     * Bit flags tested against the update_types property in getUpdatedType; updateNone means that
     * no bit is set.
     */
    final private int updateNone = 0;
    final private int updateVoip = 0x01;
    final private int updateTelephony = 0x02;
    final private int updateVideo = 0x04;
    final private int updateTag = 0x08;

    // Locally set VoIP status; when set, it takes precedence over the roster properties.
    private Participant.VoipStatus voipStatusOverride = null;

    /**
     * Maps the numeric invite_response property to a named state.
     */
    public enum InviteState {
        WAIT_FOR_RESPONSE(0), NO_RESPONSE(1), JOINED(2), LEFT(3);
        public int state;

        private InviteState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Unknown codes fall back to WAIT_FOR_RESPONSE, so a code of 7 or -1 gives the same state
         * as 0.
         */
        public static InviteState valueOf(int state) {
            for (InviteState is : InviteState.values()) {
                if (is.getState() == state) {
                    return is;
                }
            }
            return WAIT_FOR_RESPONSE;
        }
    }

    public static enum UpdatedType {
        None, Voip, Telephony, Video, Tag
    }

    /**
     * Last team built by getTeam, kept so that repeated calls with an unchanged team id return the
     * same instance.
     */
    private UserTeam cachedTeam = null;

    public SessionRoster(MxBinderSdk binderSdk, String objectId, String itemId) {
        super(objectId, itemId);
    }

    /**
     * True only for non-null names that begin with "mxweb"; null gives false.
     */
    public static boolean isWebClient(String deviceName) {
        return deviceName != null && deviceName.startsWith("mxweb");
    }

    /**
     * Reads the "id" property of the given item in the given session; returns null when any
     * argument is null.
     */
    static public String itemId2ParticipantId(MxBinderSdk binderSdk, String session,
                                              String itemId) {
        if (binderSdk != null && session != null && itemId != null) {
            return binderSdk.getPropertyStringValue(session, itemId, "id");
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionRoster that = (SessionRoster) o;

        return StringUtils2.equals(that.getParticipantId(), getParticipantId());

    }

    public String getAvatar() {
        return getProperty("picture");
    }

    public String getAvatar2x() {
        return getProperty("picture2x");
    }

    public String getAvatar4x() {
        return getProperty("picture4x");
    }

    @Override
    public Participant.CallInStatus getCallInStatus() {
        // The telephony mute flag only matters inside the telephony channel; outside it the status
        // is None whatever the flag says.
        if (isInTelephonyChannel()) {
            return isTelephonyMuted() ? Participant.CallInStatus.Mute : Participant.CallInStatus.Unmute;
        } else {
            return Participant.CallInStatus.None;
        }
    }

    @Override
    public String getEmail() {
        return getProperty("email");
    }

    @Override
    public String getFirstName() {
        return getProperty("first_name");
    }

    @Override
    public String getIdentifyId() {
        return getProperty("unique_id");
    }

    public InviteState getInvitedState() {
        return InviteState.valueOf(getPropertyIntValue("invite_response"));
    }

    @Override
    public String getLastName() {
        return getProperty("last_name");
    }

    @Override
    public String getName() {
        // Chinese names are written as last name followed by first name
        String firstName = getFirstName();
        String lastName = getLastName();
        boolean isChinese = false;
        // The name order is chosen from the first character of the last name alone, and this
        // happens before null names are turned into empty text.
        if (!StringUtils2.isEmpty(lastName)) {
            isChinese = CoreStringUtil.isChinese(lastName.charAt(0));
        }

        if (firstName == null) {
            firstName = "";
        }

        if (lastName == null) {
            lastName = "";
        }

        String fullName = "";
        // When both parts are empty, the stored "name" property is used instead.
        if (!StringUtils2.isNotEmpty(firstName) && !StringUtils2.isNotEmpty(lastName)) {
            // fall back to the "name" property
            fullName = getProperty("name");
        } else {
            // For example, first "Ann" and last "Lee" give "Ann Lee". With only the last name
            // "Lee", the result " Lee" is trimmed to "Lee".
            if (isChinese) {
                fullName = String.format("%s%s", lastName, firstName);
            } else {
                fullName = String.format("%s %s", firstName, lastName);
            }
        }

        // If no name can be built at all, the email is returned, and that may itself be null.
        if (StringUtils2.isEmpty(fullName)) {
            return getEmail();
        } else {
            // remove surrounding spaces
            return fullName.trim();
        }
    }

    @Override
    public String getOrgId() {
        return getProperty("org_id");
    }

    @Override
    public String getParticipantId() {
        return getProperty("id");
    }

    public long getParticipantNum() {
        return super.getPropertyLongValue("participant_number");
    }

    public long getSsrc() {
        return getPropertyLongValue("ssrc");
    }

    @Override
    public int getTag() {
        String tag = getProperty("roster_tag");
        try {
            return Integer.valueOf(tag);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public UserTeam getTeam() {
        String teamId = super.getProperty("team");
        // An empty team id clears the cache and returns null. Otherwise a new UserTeam is made
        // only when the id differs, and it takes the current user's id as its object id.
        if (TextUtils.isEmpty(teamId)) {
            cachedTeam = null;
        } else {
            if (cachedTeam == null || !teamId.equals(cachedTeam.getId())) {
                cachedTeam = new UserTeam();
                cachedTeam.setId(teamId);
                cachedTeam.setObjectId(mBinderSdk.getUserId());
            }
        }
        return cachedTeam;
    }

    public String getTimeZone() {
        return getProperty("time_zone");
    }

    public UpdatedType getUpdatedType() {
        UpdatedType type = UpdatedType.None;
        int updateType = getPropertyIntValue("update_types");
        // Bits are tested in a fixed order (Voip, Telephony, Video, Tag) and only the first match
        // is reported. For example, a mask of 0x06 gives Telephony and 0x0C gives Video.
        if (updateType != updateNone) {
            if ((updateType & updateVoip) == updateVoip) {
                type = UpdatedType.Voip;
            } else if ((updateType & updateTelephony) == updateTelephony) {
                type = UpdatedType.Telephony;
            } else if ((updateType & updateVideo) == updateVideo) {
                type = UpdatedType.Video;
            } else if ((updateType & updateTag) == updateTag) {
                type = UpdatedType.Tag;
            }
        }

        return type;
    }

    @Override
    public Participant.VideoStatus getVideoStatus() {
        if (isInVideoChannel()) {
            return isVideoBroadcasting() ? Participant.VideoStatus.InCameraOn : Participant.VideoStatus.InCameraOff;
        } else {
            return Participant.VideoStatus.NotIn;
        }
    }

    @Override
    public Participant.VoipStatus getVoipStatus() {
        // A local override wins over every stored flag.
        if (voipStatusOverride != null) return voipStatusOverride;

        // The current user's own roster, or one outside the VoIP channel, reports None rather
        // than a mute state.
        if (isMyself() || !isInVoipChannel()) {
            return Participant.VoipStatus.None;
        } else {
            return isVoipMuted() ? Participant.VoipStatus.Mute : Participant.VoipStatus.Unmute;
        }
    }

    public Constants.WaitingStatus getWaitingStatus() {
        return Constants.WaitingStatus.valueOf(super.getPropertyIntValue("waiting_room_status"));
    }

    /**
     * True when the first matching update bit is VoIP or telephony; a mask with only video or tag
     * bits gives false.
     */
    public boolean isAudioStateChanged() {
        UpdatedType updateType = getUpdatedType();
        return updateType == UpdatedType.Voip || updateType == UpdatedType.Telephony;
    }

    public boolean isHost() {
        return getPropertyBoolValue("is_host");
    }

    public boolean isInTelephonyChannel() {
        return getPropertyBoolValue("is_in_telephony_Session");
    }

    public boolean isInVideoChannel() {
        return getPropertyBoolValue("is_in_video_session");
    }

    public boolean isInVoipChannel() {
        // With an override set, the user counts as in the VoIP channel for any status except None.
        if (voipStatusOverride != null) {
            return voipStatusOverride != Participant.VoipStatus.None;
        }

        // Without an override, the current user's own roster never counts as in VoIP, which
        // matches getVoipStatus returning None for it.
        if (isMyself()) {
            return false;
        }
        return getPropertyBoolValue("is_in_voip_session");
    }

    @Override
    public boolean isMyself() {
        return getPropertyBoolValue("is_myself");
    }

    @Override
    public boolean isOnline() {
        return getPropertyBoolValue("isonline");
    }

    public boolean isPresenter() {
        return getPropertyBoolValue("is_presenter");
    }

    @Override
    public boolean isPureCallinUser() {
        return getPropertyBoolValue("is_pure_telephony_roster");
    }

    public boolean isRosterDeleted() {
        return getPropertyBoolValue("is_deleted");
    }

    public boolean isRosterOnline() {
        return getPropertyBoolValue("isonline");
    }

    public boolean isTeamRoster() {
        return getPropertyBoolValue("is_team");
    }

    public boolean isTelephonyMuted() {
        return getPropertyBoolValue("is_telephone_muted");
    }

    public boolean isVideoBroadcasting() {
        return getPropertyBoolValue("is_broadcast");
    }

    public boolean isVoipMuted() {
        return getPropertyBoolValue("is_voip_muted");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[RosterId=").append(getParticipantId());
        sb.append(", identityId=").append(getIdentifyId());
        sb.append(", email=").append(getEmail());
        sb.append(", isPresenter=").append(isPresenter());
        sb.append(", isHost=").append(isHost());
        sb.append(", inviteState=").append(getInvitedState());
        sb.append(", orgId=").append(getOrgId());
        sb.append(", ssrc=").append(getSsrc());
        sb.append(",isInVoip=").append(isInVoipChannel());
        sb.append(", audioStatus=").append(getVoipStatus());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Passing null removes the override, so status and channel membership fall back to the stored
     * properties.
     */
    public void updateAudioComponentStatus(VoipStatus status) {
        voipStatusOverride = status;
        Log.d("SessionRoster", "updateAudioComponentStatus mAudioComponentStatus=" + voipStatusOverride);
    }
}
