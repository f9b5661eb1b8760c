/*
 * Drives a floating meet indicator view from the live meet state. Once a view is attached, it
 * reads participants, sharing, chat, audio, recording and video status from the LiveMeetManager
 * singleton and pushes them into the view. It then keeps the view current through @Subscribe
 * handlers on MeetEventRegistry. initialize must run first so the handlers are registered, and
 * cleanup unregisters them. The only state kept is the view reference, so every handler either
 * checks it or goes through updateBriefView2, which returns early while it is null.
 */
package com.belrazo.meetfloating;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.floating.MeetFloatingPresenter;
import com.belrazo.binder.ui.meet.floating.MeetFloatingView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MeetFloatingPresenterImpl implements MeetFloatingPresenter {

    private static final String TAG = "a";
    /**
     * Set in onViewCreate and cleared in onViewDestroy; while null, updates are dropped rather
     * than queued.
     */
    private MeetFloatingView view;

    public static String getTag() {
        return TAG;
    }

    /**
     * Rebuilds the whole view. Exactly two participants counts as a one-to-one meet and shows the
     * peer's avatar; any other count, or a null list, shows the meet id plus the sharing state.
     * The chat badge, audio, recording and video calls at the end run in both branches.
     */
    private void updateBriefView2() {
        if (!LiveMeetManager.getInst().isMeetInProgress()) {
            Log.w(TAG, "updateBriefView(), <mSessionProvider> cannot be null!");
            return;
        }

        if (view == null) {
            Log.w(TAG, "updateBriefView(), <mView> cannot be null!");
            return;
        }

        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        if (participants == null || participants.size() != 2) {
            // The meet id is passed only when the UI config allows inviting participants;
            // otherwise the view receives null.
            String meetId = null;
            if (MXUICustomizer.getCustomizeUIConfig().getMeetFlags().inviteParticipants) {
                meetId = LiveMeetManager.getInst().getMeetId();
            }
            view.showMeetId(meetId);

            // The presenter only gets a sharing message, and screen sharing takes precedence over
            // file sharing. Other participants get the shared page with a frame border instead.
            if (LiveMeetManager.getInst().isPresenter()) {
                if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                    if (view != null) {
                        view.showSharingMessage(R.string.screen_is_sharing);
                    }
                } else if (LiveMeetManager.getInst().isFileSharingStarted()) {
                    if (view != null) {
                        view.showSharingMessage(R.string.page_is_sharing);

                    }
                }
            } else {
                if (LiveMeetManager.getInst().isScreenSharingStarted()
                        || LiveMeetManager.getInst().isFileSharingStarted()) {
                    view.showFrameBorder(LiveMeetManager.getInst().isPresenter());
                    BinderPage page = LiveMeetManager.getInst().getSharingPage();
                    view.showSharingPage(page);
                }
            }
        } else {
            // one-to-one meet: show the other participant's avatar
            SessionRoster peerRoster = null;
            // Takes the first participant not marked as self, which with two entries is the peer.
            // The cast requires that participant to be a SessionRoster, or a ClassCastException is
            // thrown.
            for (Participant part : participants) {
                if (!part.isMyself()) {
                    peerRoster = (SessionRoster) part;
                    break;
                }
            }
            if (peerRoster != null) {
                view.showPeerAvatar(peerRoster);
            } else {
                String meetId = null;
                if (MXUICustomizer.getCustomizeUIConfig().getMeetFlags().inviteParticipants) {
                    meetId = LiveMeetManager.getInst().getMeetId();
                }
                view.showMeetId(meetId);
            }
        }
        view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
        view.showAudioStatus(LiveMeetManager.getInst().getMyRoster());
        view.setRecordingState(LiveMeetManager.getInst().getRecordingStatus());
        view.showVideoView(LiveMeetManager.getInst().isVideoSessionJoined());

    }

    @Override
    public void cleanup() {
        // Pairs with initialize; after this no payload handler in this class is called.
        MeetEventRegistry.unregister(this);
    }

    @Subscribe
    public void onProcessMeetSelfEvent(MeetEventRegistry.SingleObjectPayload payload) {
        // Only type 257 is handled, and it tells the view the meet ended; every other type is
        // ignored.
        switch (payload.getType()) {
            case 257:
                if (view != null) {
                    view.onMeetEnd();
                }
                break;
        }

    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.EmptyPayload payload) {
        switch (payload.getType()) {
            case 1281:
                if (view != null) {
                    // The payload data is cast to RecordingStatus, so events of this type must
                    // carry that value.
                    view.setRecordingState((MxSession.RecordingStatus) payload.getData());
                }
                break;
        }
    }

    @Override
    public void onViewDestroy() {
        // Only drops the reference. Event registration stays in place until cleanup, and handlers
        // skip the view meanwhile.
        view = null;

    }

    @Override
    public void initialize(Void arguments) {
        MeetEventRegistry.register(this);
    }

    @Override
    public void onViewCreate(com.belrazo.binder.ui.meet.floating.MeetFloatingView view) {
        this.view = view;
        updateBriefView2();
    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.ValuePayload payload) {
        switch (payload.getType()) {
            case 2058:
                if (view != null) {
                    // The count is read again from the manager rather than taken from the payload.
                    view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
                }
                break;
        }

    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.FourObjectPayload payload) {
        // Each of these types triggers a full rebuild through updateBriefView2 rather than a
        // targeted update.
        switch (payload.getType()) {
            case 514:
            case 517:
            case 518:
            case 519:
            case 520:
                updateBriefView2();
                break;
        }

    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.RosterPayload payload) {
        // Type 1033 rebuilds the view, while 1030 and 1031 join or leave the video session through
        // the manager.
        switch (payload.getType()) {
            case 1033:
                updateBriefView2();
                break;
            case 1030:

                // Asynchronous: success reaches an empty hook, and failure is only logged with its
                // error code and message.
                LiveMeetManager.getInst().joinVideo(new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void t) {
                        onVideoJoined(t);
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        Log.e(getTag(), "joinVideo(), errorCode={}, message={}", error.getErrorCode(), error.getErrorMessage());
                    }

                    public void onVideoJoined(Void t) {
                    }
                });
                break;
            case 1031:
                LiveMeetManager.getInst().leaveVideo();
                break;
        }
    }
}
