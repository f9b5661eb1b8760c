/*
 * MXUserActionExceededCallback, the meeting-aware form of UserActionExceededCallback that
 * UserCapUtil and the chat shell use. Declared nowhere in the tree; written from MXUICustomizer,
 * which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface MXUserActionExceededCallback extends UserActionExceededCallback {

    void onNumberOfMeetMemberExceededWhenJoinMeet(String meetId, long limit);

    void onMeetWillExpired(String binderId, long expiredAtTimestamp, long leftSeconds);

    void onMeetExpired(String binderId, long expiredAtTimestamp);

    void onSessionDurationExceededWhenSchedule(long durationLimit);
}
