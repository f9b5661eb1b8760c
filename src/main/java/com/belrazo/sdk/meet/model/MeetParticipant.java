/*
 * An attendee of a meeting as the chat SDK hands it to the host app (calls, the meet session);
 * declared nowhere in the tree, written from its implementation (sdk.meet.impl.MeetParticipantImpl,
 * which also parcels it) and callers. The implementation takes its state and update type by the
 * position of the roster's own (SessionRoster.InviteState, SessionRoster.UpdatedType), so the
 * constants here stand in the same order.
 */
package com.belrazo.sdk.meet.model;

import android.os.Parcelable;

public interface MeetParticipant extends Parcelable {

    enum MeetParticipantState {
        WAIT_FOR_RESPONSE, NO_RESPONSE, JOINED, LEFT;

        public static MeetParticipantState valueOf(int ordinal) {
            return values()[ordinal];
        }
    }

    enum MeetParticipantUpdateType {
        None, Voip, Telephony, Video, Tag;

        public static MeetParticipantUpdateType valueOf(int ordinal) {
            return values()[ordinal];
        }
    }

    String getParticipantId();

    String getUniqueId();

    String getOrgId();

    MeetParticipantState getState();

    MeetParticipantUpdateType getUpdateType();

    boolean isInVoIP();

    boolean isVoipMuted();

    boolean isInTelephony();

    boolean isTelephonyMuted();

    boolean isPureTelephony();

    boolean isInVideo();

    boolean isCameraOn();
}
