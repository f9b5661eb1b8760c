/*
 * Defines one meet session as seen by callers: access to its Meet and participant list, actions
 * that report completion through ApiCallback, and one setter per session event taking an
 * EventListener. The nested enums are the state values passed to the file-share, screen-share,
 * video, VoIP and reconnect listeners. Because it extends Parcelable, implementations must write
 * and read themselves through a Parcel, so a session can travel in an Intent or Bundle.
 */
package com.belrazo.sdk.meet.model;

import android.os.Parcelable;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.User;

import java.util.List;

/**
 * The MeetSession interface defines a meet session methods.
 */
public interface MeetSession extends Parcelable {
    /**
     * Get the meet.
     *
     * @return {@link Meet}
     */
    Meet getMeet();

    /**
     * Get the participants in the meet.
     *
     * @return the Participants list
     */
    List<MeetParticipant> getParticipants();

    /**
     * Invite participants to the meet.
     *
     * @param users           the users
     * @param completionBlock {@link ApiCallback}
     */
    void inviteParticipants(List<User> users, ApiCallback<Void> completionBlock);

    /**
     * Invite participants to Meet by the users' emails
     *
     * @param topic           The meet topic
     * @param emails          User emails
     * @param completionBlock {@link ApiCallback}
     */
    void inviteParticipants(String topic, List<String> emails, ApiCallback<Void> completionBlock);

    /**
     * Join VoIP in the meet.
     *
     * @param mute            join with mute, if false join with un-mute
     * @param completionBlock {@link ApiCallback}
     */
    void joinVoIP(boolean mute, ApiCallback<Void> completionBlock);

    /**
     * Turn on or turn off the speaker.
     *
     * @param turnOn true: turn on, false: turn off
     */
    void turnOnSpeaker(boolean turnOn);

    /**
     * Leave VoIP for the participant
     */
    void leaveVoIP();

    /**
     * Start a file sharing.
     *
     * @param fileId          unique Id
     * @param completionBlock {@link ApiCallback}
     */
    void startFileSharing(String fileId, ApiCallback<Void> completionBlock);

    /**
     * Start white board sharing.
     *
     * @param name            white board name
     * @param completionBlock {@link ApiCallback}
     */
    void startWhiteBoardSharing(String name, ApiCallback<Void> completionBlock);

    /**
     * Start screen sharing.
     *
     * @param callback The completion block for start screen sharing.
     */
    void startScreenSharing(ApiCallback<Void> callback);

    /**
     * Start video.
     *
     * @param mode     The video mode.
     * @param callback The completion block for start video.
     */
    void startVideo(int mode, ApiCallback<Void> callback);

    /**
     * End or leave the meet.
     *
     * @param callback The completion block for end meet or leave meet.
     */
    void endOrLeaveMeet(ApiCallback<String> callback);

    /**
     * Listener when participant updated callback.
     * Such as audio or screen or video status changed
     *
     * @param listener {@link EventListener}
     */
    void setOnParticipantUpdatedEventListener(EventListener<MeetParticipant> listener);

    /**
     * Listener when participant join to the  meet.
     *
     * @param listener {@link EventListener}
     */
    void setOnParticipantJoinedEventListener(EventListener<MeetParticipant> listener);

    /**
     * Listener when participant left the meet.
     *
     * @param listener {@link EventListener}
     */
    void setOnParticipantLeftEventListener(EventListener<MeetParticipant> listener);

    /**
     * Listener when file sharing callback.
     *
     * @param listener {@link EventListener}
     */
    void setOnFileShareStateEventListener(EventListener<FileShareState> listener);

    /**
     * Listener when screen sharing callback.
     *
     * @param listener {@link EventListener}
     */
    void setOnScreenShareStateEventListener(EventListener<ScreenShareState> listener);

    /**
     * Listener when video call callback.
     *
     * @param listener {@link EventListener}
     */
    void setOnVideoStateEventListener(EventListener<VideoState> listener);

    /**
     * Listener when voip callback.
     *
     * @param listener {@link EventListener}
     */
    void setOnVoIPStateEventListener(EventListener<VoIPState> listener);

    /**
     * Listener when reconnect callback.
     *
     * @param listener {@link EventListener}
     */
    void setOnReconnectEventListener(EventListener<ReconnectState> listener);

    /**
     * Listener when meet is ended.
     */
    void setOnMeetEndedEventListener(EventListener<Void> listener);

    /**
     * Listener for fire before meet will be expired.
     */
    void setOnMeetWillExpiredEventListener(EventListener<MeetExpiredData> listener);

    /**
     * Listener for fire when meet is expired.
     */
    void setOnMeetExpiredEventListener(EventListener<Integer> listener);

    /**
     * Listener for get recording URL is ready.
     */
    void setOnRecordingUrlReadyEventListener(EventListener<String> listener);

    /**
     * Follows the same one-setter-per-event pattern as the listeners above, with the payload typed
     * as a list of User.
     */
    void setOnUsersInvitedEventListener(EventListener<List<User>> listener);

    /**
     * Declared without documentation. MeetSessionControllerImpl.cleanup in this package does not
     * call it.
     */
    void cleanup();

    /**
     * File share state
     */
    enum FileShareState {
        /**
         * Nested enums in an interface are implicitly public and static, so callers refer to them
         * as MeetSession.FileShareState and so on. Each of the first four enums carries a start
         * value and a stop value for its listener.
         */
        FILE_SHARE_STARTED, FILE_SHARE_STOPPED
    }

    /**
     * Screen share state
     */
    enum ScreenShareState {
        /**
         * Delivered to the listener set by setOnScreenShareStateEventListener; a switch over it
         * needs only these two cases.
         */
        SCREEN_SHARE_STARTED, SCREEN_SHARE_STOPPED
    }

    /**
     * Video state
     */
    enum VideoState {
        /**
         * Passed to the listener given to setOnVideoStateEventListener, which is separate from the
         * ApiCallback that startVideo takes.
         */
        VIDEO_STARTED, VIDEO_STOPPED
    }

    /**
     * Sent through setOnVoIPStateEventListener; the two values mirror the joinVoIP and leaveVoIP
     * actions.
     */
    enum VoIPState {
        /**
         * The constant names use mixed case, unlike the other enums, so code matching on names
         * must use them exactly as written.
         */
        VoIP_JOINED, VoIP_LEFT
    }

    /**
     * Reconnect state
     */
    enum ReconnectState {
        /**
         * Has four values instead of two, so a switch in a reconnect listener needs a case for
         * each of RECONNECTING, RECONNECTED, RECONNECT_FAILED and RECONNECT_TIMEOUT.
         */
        RECONNECTING, RECONNECTED, RECONNECT_FAILED, RECONNECT_TIMEOUT
    }
}
