/*
 * One attendee of a meeting session as the meeting SDK hands it out (MxSession's roster and its
 * listener's events); declared nowhere in the tree, written from its implementation
 * (binder.model.entity.SessionRoster) and callers: who the attendee is, and the state of its
 * VoIP audio, telephone dial-in and video.
 */
package com.belrazo.meetsdk;

public interface Participant {

    enum VoipStatus {
        None, Mute, Unmute
    }

    enum CallInStatus {
        None, Mute, Unmute
    }

    enum VideoStatus {
        NotIn, InCameraOff, InCameraOn
    }

    String getParticipantId();

    String getIdentifyId();

    String getName();

    String getFirstName();

    String getLastName();

    String getEmail();

    String getOrgId();

    int getTag();

    boolean isMyself();

    boolean isOnline();

    boolean isPureCallinUser();

    VoipStatus getVoipStatus();

    CallInStatus getCallInStatus();

    VideoStatus getVideoStatus();
}
