/*
 * The meeting participants screens' presenter (ParticipantFragment and MeetRoomParticipantFragment
 * build it). Declared nowhere in the tree; written from its contract (ParticipantPresenter) and its
 * views: once the view exists it gets the meeting's participants (LiveMeetManager), and each roster
 * action goes to the live meeting; a failed action is told to the user as "Failed".
 */
package com.belrazo.participant;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.participant.ParticipantPresenter;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public class ParticipantPresenterImpl implements ParticipantPresenter {

    private static final String TAG = "ParticipantPresenterImpl";

    private ParticipantView view;

    @Override
    public void initialize(Void data) {
    }

    @Override
    public void onViewCreate(ParticipantView view) {
        this.view = view;
        view.setListItems(new ArrayList<>(LiveMeetManager.getInst().getAllParticipants()));
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void cleanup() {
        view = null;
    }

    @Override
    public void mute(SessionRoster roster) {
        LiveMeetManager.getInst().muteRoster(roster, true, reported("mute"));
    }

    @Override
    public void unmute(SessionRoster roster) {
        LiveMeetManager.getInst().muteRoster(roster, false, reported("unmute"));
    }

    @Override
    public void muteMyself() {
        LiveMeetManager.getInst().muteRoster(LiveMeetManager.getInst().getMyRoster(), true, reported("muteMyself"));
    }

    @Override
    public void unmuteMyself() {
        LiveMeetManager.getInst().muteRoster(LiveMeetManager.getInst().getMyRoster(), false, reported("unmuteMyself"));
    }

    @Override
    public void muteAll() {
        LiveMeetManager.getInst().muteAll(reported("muteAll"));
    }

    @Override
    public void leaveVoip() {
        LiveMeetManager.getInst().leaveAudio(reported("leaveVoip"));
    }

    @Override
    public void setPresenterTo(SessionRoster roster) {
        LiveMeetManager.getInst().setPresenter(roster, reported("setPresenterTo"));
    }

    @Override
    public void setHostTo(SessionRoster roster) {
        LiveMeetManager.getInst().setHost(roster, reported("setHostTo"));
    }

    @Override
    public void reclaimHost() {
        LiveMeetManager.getInst().reclaimHost(reported("reclaimHost"));
    }

    @Override
    public void onRemoveParticipant(SessionRoster roster) {
        LiveMeetManager.getInst().removeParticipant(roster, reported("removeParticipant"));
    }

    @Override
    public void reInvite(SessionRoster roster) {
        LiveMeetManager.getInst().reInvite(roster, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.showInviteSuccess();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                failed("reInvite", error);
            }
        });
    }

    @Override
    public void onApproved(SessionRoster roster) {
        LiveMeetManager.getInst().admitWaitingUser(roster, true, reported("approve"));
    }

    @Override
    public void onDenied(SessionRoster roster) {
        LiveMeetManager.getInst().admitWaitingUser(roster, false, reported("deny"));
    }

    private ApiCallback<Void> reported(final String action) {
        return new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            @Override
            public void onFailed(SessionError error) {
                failed(action, error);
            }
        };
    }

    private void failed(String action, SessionError error) {
        Log.e(TAG, action + ": failed, error={}", error);
        if (view != null) {
            view.showToastMessage(R.string.Failed);
        }
    }
}
