/*
 * What a meeting's "will expire" event carries to the listener set through
 * MeetSession.setOnMeetWillExpiredEventListener; declared nowhere in the tree, written from that
 * listener and the host's MXUserActionExceededCallback.onMeetWillExpired, which reports the same
 * event: the binder, when the meeting expires and the seconds left.
 */
package com.belrazo.sdk.meet.model;

public class MeetExpiredData {

    private final String binderId;
    private final long expiredAtTimestamp;
    private final long leftSeconds;

    public MeetExpiredData(String binderId, long expiredAtTimestamp, long leftSeconds) {
        this.binderId = binderId;
        this.expiredAtTimestamp = expiredAtTimestamp;
        this.leftSeconds = leftSeconds;
    }

    public String getBinderId() {
        return binderId;
    }

    public long getExpiredAtTimestamp() {
        return expiredAtTimestamp;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }
}
