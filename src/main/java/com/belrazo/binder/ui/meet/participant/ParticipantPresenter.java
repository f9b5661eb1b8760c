/*
 * The presenter end of the meeting participants screens' contract, declared nowhere in the tree;
 * written from what ParticipantFragment and MeetRoomParticipantFragment call: audio (mute or
 * unmute a participant or oneself, mute all, leave VoIP), roles (presenter, host, reclaiming the
 * host), removing and re-inviting a participant, and the waiting room's approve and deny.
 */
package com.belrazo.binder.ui.meet.participant;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ParticipantPresenter extends MvpPresenter<ParticipantView, Void> {

    void mute(SessionRoster roster);

    void unmute(SessionRoster roster);

    void muteMyself();

    void unmuteMyself();

    void muteAll();

    void leaveVoip();

    void setPresenterTo(SessionRoster roster);

    void setHostTo(SessionRoster roster);

    void reclaimHost();

    void onRemoveParticipant(SessionRoster roster);

    void reInvite(SessionRoster roster);

    void onApproved(SessionRoster roster);

    void onDenied(SessionRoster roster);
}
