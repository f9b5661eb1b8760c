/*
 * Presents one meet participant by wrapping a SessionRoster: the unique, participant and org ids
 * are copied at construction, while state, update type, camera and audio channel queries read the
 * roster each time they are called. Equality and hash code both come from the roster, and
 * parceling writes only the roster's id and object id, rebuilding a roster from them.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.meet.model.MeetParticipant;

/**
 * This class {@code MeetParticipantImpl} defines the model of a meet participant.
 */
public class MeetParticipantImpl implements MeetParticipant {
    private final String uniqueId;
    private final String participantId;
    private final String orgId;
    private MeetParticipantState state;
    private final SessionRoster sessionRoster;

    public MeetParticipantImpl(SessionRoster sessionRoster) {
        this.participantId = sessionRoster.getParticipantId();
        this.uniqueId = sessionRoster.getUniqueId();
        this.orgId = sessionRoster.getOrgId();
        // Maps by ordinal: the position of the roster's invited state is handed to
        // MeetParticipantState.valueOf, so reordering the roster enum's constants changes the
        // result.
        this.state = MeetParticipantState.valueOf(sessionRoster.getInvitedState().ordinal());
        this.sessionRoster = sessionRoster;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MeetParticipantImpl userImpl = (MeetParticipantImpl) o;

        // Two participants are equal exactly when their rosters are equal, which matches hashCode,
        // also based only on the roster.
        if (this.sessionRoster.equals(userImpl.sessionRoster)) {
            return true;
        }

        return false;
    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    public SessionRoster getSessionRoster() {
        return sessionRoster;
    }

    @Override
    public MeetParticipantState getState() {
        // Recomputed from the roster on each call, so it follows state changes made after
        // construction.
        return MeetParticipantState.valueOf(sessionRoster.getInvitedState().ordinal());
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public MeetParticipantUpdateType getUpdateType() {
        // Uses the same ordinal mapping as the state, here from the roster's update type.
        return MeetParticipantUpdateType.valueOf(sessionRoster.getUpdatedType().ordinal());
    }

    @Override
    public int hashCode() {
        return sessionRoster.hashCode();
    }

    @Override
    public boolean isCameraOn() {
        // True only for the InCameraOn video status; every other status counts as camera off.
        return sessionRoster.getVideoStatus() == Participant.VideoStatus.InCameraOn;
    }

    @Override
    public boolean isInTelephony() {
        return sessionRoster.isInTelephonyChannel();
    }

    @Override
    public boolean isInVideo() {
        return sessionRoster.isInVideoChannel();
    }

    @Override
    public boolean isInVoIP() {
        return sessionRoster.isInVoipChannel();
    }

    @Override
    public boolean isPureTelephony() {
        return sessionRoster.isPureCallinUser();
    }

    @Override
    public boolean isTelephonyMuted() {
        return sessionRoster.isTelephonyMuted();
    }

    @Override
    public boolean isVoipMuted() {
        return sessionRoster.isVoipMuted();
    }

    @Override
    public String toString() {
        return "User{" +
                "mUniqueID='" + uniqueId + '\'' +
                ", mParticipantId='" + participantId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the two ids, in the order createFromParcel reads them.
        parcel.writeString(sessionRoster.getId());
        parcel.writeString(sessionRoster.getObjectId());
    }

    public static final Parcelable.Creator<MeetParticipantImpl> CREATOR = new Parcelable.Creator<MeetParticipantImpl>() {
        @Override
        public MeetParticipantImpl createFromParcel(Parcel source) {
            String id = source.readString();
            String objectId = source.readString();
            // The rebuilt roster gets null as its first argument plus the two ids, and the
            // constructor then copies the ids and state from it.
            SessionRoster binder = new SessionRoster(null, id, objectId);
            return new MeetParticipantImpl(binder);
        }

        @Override
        public MeetParticipantImpl[] newArray(int size) {
            return new MeetParticipantImpl[size];
        }
    };
}
