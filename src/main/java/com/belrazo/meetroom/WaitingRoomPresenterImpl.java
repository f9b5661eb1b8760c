/*
 * Runs a meeting waiting room for one view. It subscribes to the room's user list through a
 * BinderInteractorImpl and keeps the roster entry flagged as the local user. It reacts to that
 * entry's waiting status: on approval it tells the view to auto-join once, and on denial it shows
 * that the meeting is not available. createRoomUser hands the subscription result to
 * RoomUsersCallback, which creates a room user when the list is empty and otherwise sends the view
 * to join; RoomUserCreatedCallback then moves the view into the waiting room. Joining goes through
 * LiveMeetManager, and a host roster event from MeetEventRegistry lets the others in. Every view
 * call is skipped while view is null, so onViewCreate must run first, and cleanup releases what
 * initialize took.
 */
package com.belrazo.meetroom;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomPresenter;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.List;

public class WaitingRoomPresenterImpl implements WaitingRoomPresenter, BinderInteractor.OnRoomUserCallback {

    /**
     * Log tag that getTag also hands to the room user callbacks.
     */
    private static final String TAG = "a";

    private BinderInteractorImpl interactor;
    private WaitingRoomView view;
    /**
     * Latest roster entry whose isMyself is true. Set by the initial subscription and by created
     * or updated events, cleared by a delete event that includes it, and must be non-null before updates are
     * acted on or leaveMeetRoom sends anything.
     */
    private SessionRoster myself;
    /**
     * Latches after the first approved status, so repeated approved updates call view.autoJoinMeet
     * only once; nothing in this class resets it.
     */
    private boolean autoJoined = false;

    // Accessors used by the room user callbacks
    public static String getTag() {
        return TAG;
    }

    /**
     * These read the field at the moment of the call, so a callback that fires later sees the
     * current view or interactor, or null.
     */
    public static BinderInteractorImpl getInteractor(WaitingRoomPresenterImpl presenter) {
        return presenter.interactor;
    }

    public static WaitingRoomView getView(WaitingRoomPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public void initialize(final BinderObject binder) {

        // With a null binder no interactor is created, but the MeetEventRegistry registration
        // below still happens, so host events are still received.
        if (binder != null) {
            interactor = new BinderInteractorImpl(binder);
            // The presenter receives the later created, updated and deleted events itself; the
            // one-off callback below handles only the initial list.
            interactor.setOnRoomUserCallback(this);
            interactor.subscribeRoomUsers(new Interactor.Callback<List<SessionRoster>>() {

                @Override
                public void onCompleted(List<SessionRoster> result) {
                    Log.i(TAG, "subscribeRoomUsers==" + result);

                    if (result != null) {
                        // Scans the whole initial list; if several entries report isMyself, the
                        // last one wins.
                        for (Object obj : result) {
                            SessionRoster roster = (SessionRoster) obj;
                            if (roster.isMyself()) {
                                myself = roster;
                            }
                        }
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError subscribeRoomUsers with: errorCode = {}, message = {}",
                            errorCode, errorMsg);
                }
            });
        }
        // Paired with unregister in cleanup; without it onSubscribeEvent is never called.
        MeetEventRegistry.register(this);
    }

    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            // Nulling after cleanup makes a second cleanup skip this step.
            interactor = null;
        }
        MeetEventRegistry.unregister(this);
    }

    @Override
    public void onRoomUsersCreated(List<SessionRoster> rosters) {
        Log.i(TAG, "onRoomUsersCreated==" + rosters);
        if (rosters != null) {
            for (SessionRoster roster : rosters) {
                if (roster.isMyself()) {
                    myself = roster;
                }
            }

        }
    }

    @Override
    public void onRoomUsersUpdated(List<SessionRoster> rosters) {
        Log.i(TAG, "onRoomUsersUpdated==" + rosters);
        // Updates are ignored until myself has been seen from the initial list or a created event,
        // and again after a delete event clears it.
        if (rosters != null && myself != null) {
            for (SessionRoster roster : rosters) {
                if (roster.isMyself()) {
                    myself = roster;
                    // autoJoined is set even when no view is attached, so an approval that arrives
                    // without a view is not replayed later.
                    if (roster.getWaitingStatus() == Constants.WaitingStatus.approved) {
                        if (!autoJoined) {
                            if (view != null) {
                                view.autoJoinMeet();
                            }
                            autoJoined = true;
                        }
                    } else if (myself.getWaitingStatus() == Constants.WaitingStatus.denied) {
                        if (view != null) {
                            view.showNotAvailable();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRoomUsersDeleted(List<SessionRoster> rosters) {
        Log.i(TAG, "onRoomUsersDeleted==" + rosters);
        // A deletion that includes the local user's entry clears myself, so updates stop until a
        // created event sets it again.
        if (rosters != null) {
            for (SessionRoster roster : rosters) {
                if (roster.isMyself()) {
                    myself = null;
                }
            }
        }
    }

    @Override
    public void createRoomUser(final String meetId, final BinderObject binder, String name) {
        if (view != null) {
            view.showProgress();
        }
        if (interactor != null) {
            interactor.cleanup();
        }
        interactor = new BinderInteractorImpl(binder);
        interactor.setOnRoomUserCallback(this);
        interactor.subscribeRoomUsers(new RoomUsersCallback(this, meetId, name, binder));
    }

    @Override
    public void autoJoinMeet(String meetId) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().joinMeet(meetId, new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoined(String meetId) {

                if (view != null) {
                    view.hideProgress();
                    view.joinMeetSuccess();
                }
            }

            @Override
            public void onMeetJoinFailed(int errCode, String errMsg) {

                if (view != null) {
                    view.hideProgress();
                    view.showJoinError(errCode, errMsg);
                }
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {
            }
        }, null);
    }

    @Override
    public void joinMeet(final String meetId, String name) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().joinSessionAsAnonymousForApp(name, meetId,
                new LiveMeetManager.OnMeetJoinCallback() {
                    @Override
                    public void onMeetJoined(String meetId) {
                        Log.i(TAG, "onMeetJoined(), meetId={}", meetId);

                        if (view != null) {
                            view.hideProgress();
                            view.joinMeetSuccess();
                        }
                    }

                    @Override
                    public void onMeetJoinFailed(int errCode, String errMsg) {

                        if (view != null) {
                            view.hideProgress();
                            Log.w(TAG, "onMeetJoinFailed(), errCode={}, errMsg={}", errCode, errMsg);
                            // Failure codes 413 and 130 show the specific error with its message;
                            // any other code shows the limit error instead.
                            switch (errCode) {
                                case 413:
                                case 130:
                                    view.showJoinError(errCode, errMsg);
                                    break;

                                default:
                                    view.showJoinErrorLimit();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {
                    }
                });
    }

    @Override
    public void joinAudio() {

    }

    @Override
    public void checkHostExist(String meetId) {

    }

    @Override
    public void checkJoin(final String meetId) {
        // Subscribes to the meet room so the view can choose a join flow: a personal room goes to
        // joinMeetRoom with the binder, any other room to joinMeet with only the id, and a null
        // binder does nothing.
        MyProfileInteractorImpl.getInstance().subscribeMeetRoom(meetId, new Interactor.Callback<BinderObject>() {

            @Override
            public void onCompleted(BinderObject binder) {
                if (binder != null && view != null) {
                    if (binder.isPersonalRoom()) {
                        view.joinMeetRoom(meetId, binder);
                    } else {
                        view.joinMeet(meetId);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showJoinError(errorCode, errorMsg);
                }
                Log.e(TAG, "onError checkJoin with: errorCode = {}, message = {}", errorCode,
                        errorMsg);
            }
        });
    }

    @Override
    public void leaveMeetRoom() {
        // Without a known myself entry, nothing is sent.
        if (myself != null) {
            interactor.leaveWaitingRoom(myself, new Interactor.Callback<Void>() {

                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "leaveMeetRoom");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError subscribeRoomUsers with: errorCode = {}, message = {}",
                            errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void onViewCreate(WaitingRoomView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {

    }

    @Override
    public void subscribeRoomUsers(BinderObject binder) {

    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.RosterPayload payload) {
        // Only payload type 1025 is handled. When its roster is the host, LiveMeetManager lets the
        // others join and the view reports join success.
        switch (payload.getType()) {
            case 1025:
                SessionRoster hostRoster = payload.roster;
                if (hostRoster != null && hostRoster.isHost()) {
                    LiveMeetManager.getInst().joinOthersAfterHostJoined();
                    if (view != null) {
                        view.joinMeetSuccess();
                    }
                }
                break;
        }
    }
}
