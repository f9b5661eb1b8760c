/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantFragment) and what its callers call.
 */
package com.belrazo.binder.ui.meet.participant;

import com.belrazo.binder.ui.base.MvpView;

public interface ParticipantView extends MvpView {
}
