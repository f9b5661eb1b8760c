package com.belrazo.sdk.meet.repo;

import androidx.annotation.NonNull;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;

import java.util.List;

/**
 * The MeetRepo defines the common meet methods
 */
public interface MeetRepo extends BaseRepo<Meet> {
    /**
     * Fetch all meets.
     */
    void fetchMeets(@NonNull ApiCallback<List<Meet>> completionBlock);

    /**
     * Join a meet by meet id.
     *
     * @param meetId   The meet id.
     * @param callback The callback for result.
     */
    void joinMeet(String meetId, ApiCallback<MeetSession> callback);

    /**
     * Accept a meet by meet id.
     *
     * @param meetId   The meet id.
     * @param callback The callback for result.
     */
    void acceptMeet(String meetId, ApiCallback<Meet> callback);

    /**
     * Decline a meet by meet id.
     *
     * @param meetId   The meet id.
     * @param callback The callback for result.
     */
    void declineMeet(String meetId, ApiCallback<Void> callback);

    /**
     * Start a meet with topic in the given chat.
     *
     * @param chat     The chat of the meet.
     * @param callback The callback for result.
     */
    void startMeetWithTopic(String topic, Chat chat, ApiCallback<MeetSession> callback);

    /**
     * Start a meet with topic, start_time, end_time in the given chat.
     *
     * @param chat
     * @param startTime
     * @param endTime
     * @param callback  The callback for result.
     */
    void startMeetWithTopic(String topic, Chat chat, String startTime, String endTime, ApiCallback<MeetSession> callback);

    /**
     * Start a new meet with topic.
     *
     * @param topic    The topic of the meet.
     * @param callback The callback for result.
     */
    void startMeetWithTopic(String topic, ApiCallback<MeetSession> callback);

    /**
     * Start a new meet with topic, start_time, end_time.
     *
     * @param topic
     * @param startTime
     * @param endTime
     * @param callback  The callback for result.
     */
    void startMeetWithTopic(String topic, String startTime, String endTime, ApiCallback<MeetSession> callback);

    /**
     * Start a meet with meet id.
     *
     * @param meetID   The id of the meet.
     * @param callback The callback for result.
     */
    void startMeetWithMeetID(String meetID, ApiCallback<MeetSession> callback);

    /**
     * Delete a meet.
     *
     * @param callback The callback for result.
     */
    void deleteMeet(Meet meet, ApiCallback<Void> callback);
}
