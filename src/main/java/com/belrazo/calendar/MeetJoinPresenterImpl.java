/*
 * Drives the screen that starts or joins meets. It gathers attendees from binder members, starts a
 * meet or a one-to-one audio call, joins existing meets and personal rooms, and creates meet room
 * URLs, reporting progress and results to an attached MeetJoinView. initialize must run before
 * onViewCreate, which hands over the attendee list built there; cleanup releases the interactors
 * and unregisters from the event bus joined in initialize. Async results come back through static
 * nested callbacks that hold the presenter and read its view field when they fire, so after
 * onViewDestroy they stop touching the UI.
 */
package com.belrazo.calendar;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.MockUserObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.calendar.MeetJoinPresenter;
import com.belrazo.binder.ui.calendar.MeetJoinView;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.LocalContact;
import com.belrazo.call2.CallSession;
import com.belrazo.feed.ContactListItem;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetJoinPresenterImpl implements MeetJoinPresenter {
    private static final String TAG = "e";
    private MeetJoinView view;

    private UserMeetsInteractor meetInteractor;
    private MyProfileInteractor profileInteractor;
    private BinderInteractorImpl binderInteractor;


    /**
     * Contact list items for the view, built in step with members. initialize only appends, so
     * running it twice duplicates entries.
     */
    public List attendeeItems = new ArrayList();
    /**
     * Binder members taken from the entities; startMeet compares them with the invitees to decide
     * whether the meet carries the binder id.
     */
    public List members = new ArrayList<BinderMember>();

    /**
     * Registers on the bus before anything else so that onSubscribeEvent can receive attendee
     * events. Only BinderMemberVO entities are used; a null list leaves both lists empty.
     */
    @Override
    public void initialize(List entities) {
        BusProvider.getInstance().register(this);

        // createMeetInteractor is a public factory method, so a subclass can supply another
        // interactor.
        meetInteractor = createMeetInteractor();
        profileInteractor = MyProfileInteractorImpl.getInstance();

        if (entities != null) {
            for (EntityVO entity : (List<EntityVO>) entities) {
                if (!(entity instanceof BinderMemberVO)) {
                    continue;
                }

                BinderMemberVO member = (BinderMemberVO) entity;
                BinderMember binderMember = member.toBinderMember();

                // Drops the current user's own entry, but a team member is kept even when isMyself
                // is true.
                if (!binderMember.isTeam() && binderMember.isMyself())
                    continue;

                members.add(binderMember);
                attendeeItems.add(ContactListItem.forUser(binderMember));
            }
        }
    }

    @Override
    public void onViewCreate(MeetJoinView view) {
        // Pushes the attendee list built in initialize; a null view is stored as is, and nothing
        // is pushed.
        this.view = view;

        if (view != null) {
            view.setAttendeeItems(attendeeItems);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    /**
     * meetInteractor and binderInteractor are cleaned up and nulled. The profile interactor is the
     * shared singleton, so it is only dropped. UpdateMeetQueryCallback checks meetInteractor for
     * null, so a title update that arrives after cleanup does nothing.
     */
    @Override
    public void cleanup() {
        if (meetInteractor != null) {
            meetInteractor.cleanup();
            meetInteractor = null;
        }
        if (profileInteractor != null) {
            profileInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    public UserMeetsInteractor createMeetInteractor() {
        return new UserMeetsInteractorImpl();
    }

    @Override
    public void startMeet(String meetId, UserBinder binder, String title, boolean canRetry, CallModel.CallConfig config, List invitees) {
        boolean recordOn = false;
        String binderId = null;

        // binderId stays null unless the binder's members match the invitees, so only then is the
        // meet tied to the binder.
        if (binder != null && BinderUtil.isBinderMembersSameAsInvitees(members, invitees)) {
            binderId = binder.getBinderId();
        }

        // Exactly one invitee who is a single user or a local contact, with VOIP enabled, becomes
        // a one-to-one audio call and the method returns. A group or any other target falls
        // through to a regular meet.
        if (invitees != null && invitees.size() == 1) {
            ContactListItem target = (ContactListItem) invitees.get(0);
            Object rawUser = target.getTarget();
            boolean isGroup = rawUser instanceof UserTeam || (rawUser instanceof BinderMember && ((BinderMember) rawUser).isTeam());

            if (isGroup) {
                ;
            } else if (rawUser instanceof UserObject || rawUser instanceof LocalContact) {
                if (MXUIFeatureConfig.hasVOIP()) {
                    UserObject userObj = null;
                    if (rawUser instanceof UserObject) {
                        userObj = (UserObject) rawUser;
                    } else if (rawUser instanceof LocalContact) {
                        LocalContact contact = (LocalContact) rawUser;
                        // A local contact has no user record, so a MockUserObject is built that
                        // carries only its email and name.
                        userObj = new MockUserObject("", "", contact.getEmail(), contact.getName(), "");
                    }

                    if (userObj != null) {
                        if (this.view != null) {
                            this.view.showAudioCallProgress();
                        }
                        if (config != null) {
                            // The originating binder is stored on the call config before the call
                            // starts.
                            config.originalBinder = binder;
                        }

                        // An effectively final copy, so the anonymous callback can capture it.
                        UserObject callUser = userObj;
                        // On success the CallSession goes to MXAudioCallManager before the view
                        // navigates to the call and closes. On error only the progress is hidden.
                        LiveMeetManager.getInst().startAudioCall(meetId, new UserImpl(userObj), config, new ApiCallback() {
                            @Override
                            public void onCompleted(Object data) {
                                CallSession callSession = (CallSession) data;
                                MXAudioCallManager.getInstance().setCallSession(callSession);
                                if (view != null) {
                                    view.navigateToCall(callUser);
                                    view.hideProgress();

                                    view.onClose();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                if (view != null) {
                                    view.hideProgress();
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }

        if (invitees != null) {
            // Check invitees
            if (invitees.size() > 0 && UserCapUtil.checkSessionUsersLimitation(true, invitees.size())) {
                return;
            }
        }

        if (view != null) {
            view.showStartMeetProgress();
        }
        // Without a config, recording stays off.
        if (config != null) {
            recordOn = config.isRecordOn;
        }

        // Progress stays visible here; MeetStartCallback, or the InviteCallback it creates, hides
        // it later.
        LiveMeetManager.getInst().startMeet(meetId, null, binderId, canRetry, recordOn, new MeetStartCallback(this, invitees, title, recordOn, canRetry));
    }

    /**
     * Keeps the start parameters, so the failure path can retry with the same attendees and the
     * success path can invite them and apply the title.
     */
    private static class MeetStartCallback implements LiveMeetManager.OnMeetStartCallback {

        public final MeetJoinPresenterImpl presenter;
        public final List attendees;
        public final String title;
        public final boolean recordOn;
        public final boolean canRetry;

        public MeetStartCallback(MeetJoinPresenterImpl presenter, List attendees, String title, boolean recordOn, boolean canRetry) {
            this.presenter = presenter;
            this.attendees = attendees;
            this.title = title;
            this.recordOn = recordOn;
            this.canRetry = canRetry;
        }

        @Override
        public void onMeetStartFailed(int i, String s) {
            // Failure code 409 with canRetry set falls back to joinPersonalRoomAndInvite with the
            // same attendees. Every other failure dismisses the HUD, alerts and hides progress.
            if (i == 409 && canRetry) {
                presenter.joinPersonalRoomAndInvite(attendees);
            } else {
                MXProgressHUD.dismiss();
                if (presenter.view != null) {
                    presenter.view.showAlert();
                    presenter.view.hideProgress();
                }
            }
        }

        @Override
        public void onMeetStarted(String meetId) {
            if (attendees != null && attendees.size() > 0) {
                List<String> emails = new ArrayList<>();
                List<String> userIds = new ArrayList<>();
                List<String> teams = new ArrayList<>();
                List<String> uniqueIds = new ArrayList<>();

                // Each non-null attendee goes into exactly one list. Teams go in by team id; a
                // BinderMember team whose getTeam is null is dropped. Others go in by the first
                // non-empty value of email, user id and unique id. For example, an attendee with
                // an empty email and user id "u1" lands only in userIds; one with all three empty
                // is not invited.
                for (Object attendee : attendees) {
                    if (attendee == null)
                        continue;

                    String email;
                    String userId;
                    String uniqueId;

                    Object rawUser = ((ContactListItem) attendee).getTarget();

                    if (rawUser instanceof UserTeam) {
                        teams.add(((UserTeam) rawUser).getTeamId());
                    } else if (rawUser instanceof BinderMember && ((BinderMember) rawUser).isTeam()) {
                        UserTeam user_team = ((BinderMember) rawUser).getTeam();
                        if (user_team != null) {
                            teams.add(user_team.getTeamId());
                        }
                    } else {
                        email = ((ContactListItem) attendee).getEmail2();
                        userId = ((ContactListItem) attendee).getTargetId();
                        uniqueId = ((ContactListItem) attendee).getUniqueId2();

                        if (!TextUtils.isEmpty(email)) {
                            emails.add(email);
                        } else if (!TextUtils.isEmpty(userId)) {
                            userIds.add(userId);
                        } else if (!TextUtils.isEmpty(uniqueId)) {
                            uniqueIds.add(uniqueId);
                        }
                    }
                }

                InviteesVO inviteesVO = new InviteesVO();
                inviteesVO.setEmails(emails);
                inviteesVO.setUserIds(userIds);
                inviteesVO.setTeamIds(teams);
                inviteesVO.setUniqueIds(uniqueIds);

                // InviteCallback hides progress when the invite ends. Without attendees, the else
                // branch hides it at once.
                LiveMeetManager.getInst().invite(inviteesVO, null, new InviteCallback(this));
            } else {
                if (presenter.view != null) {
                    presenter.view.hideProgress();
                }
            }

            //if we have title, then we need to query current meet first, and update it using UserMeetsInteractor
            if (!TextUtils.isEmpty(title)) {
                // The title update runs on its own: it first queries the meet, then
                // UpdateMeetQueryCallback applies the title.
                UserBindersInteractorImpl service = new UserBindersInteractorImpl();
                service.queryMeet(meetId, new UpdateMeetQueryCallback(this));
            }

            // Navigation and close happen at once, without waiting for the invite or the title
            // update.
            if (presenter.view != null) {
                presenter.view.navigateToMeet();
                presenter.view.onClose();
            }
        }

    }

    /**
     * Holds the start callback to reach the presenter's meetInteractor, title and recordOn. It
     * rechecks that the title is non-empty before calling updateMeet.
     */
    private static class UpdateMeetQueryCallback implements Interactor.Callback<UserBinder> {
        public final MeetStartCallback startCallback;

        public UpdateMeetQueryCallback(MeetStartCallback startCallback) {
            this.startCallback = startCallback;
        }

        @Override
        public void onCompleted(UserBinder userBinder) {
            if (startCallback.presenter.meetInteractor != null) {
                if (!TextUtils.isEmpty(startCallback.title)) {
                    // updateMeet gets null and 0L for the other arguments; only the title and
                    // recordOn come from the start request.
                    startCallback.presenter.meetInteractor.updateMeet(userBinder, null, 0L, 0L, startCallback.title, startCallback.recordOn, null, new UpdateMeetCallback(this));
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }
    }

    /**
     * The last step of the title chain; a failure is only logged.
     */
    private static class UpdateMeetCallback implements Interactor.Callback<UserBinder> {
        public final UpdateMeetQueryCallback queryCallback;

        public UpdateMeetCallback(UpdateMeetQueryCallback queryCallback) {
            this.queryCallback = queryCallback;
        }

        @Override
        public void onCompleted(UserBinder userBinder) {
            onMeetUpdated(userBinder);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.e(TAG, "onError updateMeet: errorCode = {}, message = {}", errorCode, errorMsg);
        }

        private void onMeetUpdated(UserBinder userBinder) {
        }
    }

    /**
     * Shows progress, then subscribes to the meet room. A personal room goes through the room-user
     * setup; any other room is joined directly with no call config.
     */
    @Override
    public void checkJoin(final String meetId) {
        if (view != null) {
            view.showProgress();
        }
        MyProfileInteractorImpl.getInstance().subscribeMeetRoom(meetId, new Interactor.Callback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binder) {
                if (binder != null) {
                    if (binder.isPersonalRoom()) {
                        setupBinderInteractor(binder, meetId);
                    } else {
                        joinMeet(meetId, null);
                    }
                } else if (view != null) {
                    view.hideProgress();
                    view.showAlert();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(errorCode, errorMsg);
                }
                Log.e(TAG, "onError checkJoin with: errorCode = {}, message = {}", errorCode, errorMsg);
            }
        });
    }

    /**
     * The interactor is stored on the presenter, so RoomUsersCallback can create a room user with
     * it and cleanup can release it. The room-user listeners only log.
     */
    private void setupBinderInteractor(final BinderObject binder, final String meetId) {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
        }
        binderInteractor = new BinderInteractorImpl(binder);
        binderInteractor.setOnRoomUserCallback(new BinderInteractor.OnRoomUserCallback() {
            @Override
            public void onRoomUsersCreated(List userList) {
                Log.i(TAG, "onRoomUsersCreated==" + userList);
            }

            @Override
            public void onRoomUsersUpdated(List userList) {
                Log.i(TAG, "onRoomUsersUpdated==" + userList);
            }

            @Override
            public void onRoomUsersDeleted(List userList) {
                Log.i(TAG, "onRoomUsersDeleted==" + userList);
            }
        });
        binderInteractor.subscribeRoomUsers(new RoomUsersCallback(this, meetId, binder));
    }

    /**
     * Decides how to enter a personal room. If the room already has users, the meet is joined; a
     * null or empty list creates a room user first.
     */
    private static class RoomUsersCallback implements Interactor.Callback {
        public final MeetJoinPresenterImpl presenter;
        public final String meetId;
        public final BinderObject binder;

        public RoomUsersCallback(MeetJoinPresenterImpl presenter, String meetId, BinderObject binder) {
            this.presenter = presenter;
            this.meetId = meetId;
            this.binder = binder;
        }

        public void onRoomUsersLoaded(List roomUserList) {
            if (roomUserList != null && roomUserList.size() > 0) {
                presenter.joinMeet(meetId, null);
            } else {
                // A new room user is created through the presenter's binderInteractor; once it
                // exists, CreateRoomUserCallback sends the view to the waiting room.
                presenter.binderInteractor.createRoomUser(null, new CreateRoomUserCallback(this));
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.e(TAG, "onError subscribeRoomUsers with: errorCode = {}, message = {}", errorCode, errorMsg);
            if (presenter.view != null) {
                presenter.view.hideProgress();
                presenter.view.showError(errorCode, errorMsg);
            }
        }

        /**
         * The untyped result is cast to a List before it is checked.
         */
        @Override
        public void onCompleted(Object data) {
            onRoomUsersLoaded((List) data);
        }
    }

    /**
     * Ends the waiting-room path: on success the view hides progress and enters the waiting room
     * with the stored binder and meet id; on error it shows the error.
     */
    private static class CreateRoomUserCallback implements Interactor.Callback<Void> {
        public final RoomUsersCallback roomUsersCallback;

        public CreateRoomUserCallback(RoomUsersCallback roomUsersCallback) {
            this.roomUsersCallback = roomUsersCallback;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.e(TAG, "onError createRoomUser with: errorCode = {}, message = {}", errorCode, errorMsg);
            if (roomUsersCallback.presenter.view != null) {
                roomUsersCallback.presenter.view.hideProgress();
                roomUsersCallback.presenter.view.showError(errorCode, errorMsg);
            }
        }

        @Override
        public void onCompleted(Void data) {
            onRoomUserCreated(data);
        }

        private void onRoomUserCreated(Void data) {
            if (roomUsersCallback.presenter.view != null) {
                roomUsersCallback.presenter.view.hideProgress();
                roomUsersCallback.presenter.view.enterWaitingRoom(roomUsersCallback.binder, roomUsersCallback.meetId);
            }
        }
    }

    @Override
    public void createMeetUrl(String meetId) {
        MyProfileInteractorImpl.getInstance().createPersonalRoom(new Interactor.Callback<String>() {
            @Override
            public void onCompleted(String url) {
                onMeetUrlCreated(url);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showError(errorCode, errorMsg);
                }
            }

            private void onMeetUrlCreated(String url) {
                if (url != null && view != null) {
                    view.showMeetRoomUrl(url);
                }
            }
        }, meetId);
    }

    @Override
    public void joinMeet(String meetId, CallModel.CallConfig switchToCallConf) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().joinMeet(meetId, new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoinFailed(int i, String s) {
                if (view != null) {
                    view.hideProgress();
                    view.onMeetJoinFailed(i, s);
                }
            }

            @Override
            public void onMeetJoined(String meetId) {
                if (view != null) {
                    view.hideProgress();
                    view.onMeetJoinSuccess();
                }
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {

            }
        }, null);
    }

    /**
     * Receives bus events while registered between initialize and cleanup. Only events with id 166
     * are handled; their source is a list of attendee items that the view adds.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // attendee items added
        if (event.getId() == 166) {
            List rAttendeeItems = (List) event.getSource();
            if (view != null) {
                view.notifyAttendeeItemsAdded(rAttendeeItems);
            }
        }
    }

    /**
     * Ends the start flow: progress is hidden on both outcomes. On failure the error is logged,
     * and its code is passed to checkMeetLimitationErrorCode.
     */
    private static class InviteCallback implements com.belrazo.meetsdk.ApiCallback<Void> {
        public final MeetStartCallback startCallback;

        public InviteCallback(MeetStartCallback startCallback) {
            this.startCallback = startCallback;
        }

        @Override
        public void onCompleted(Void no_use) {
            onInviteSucceeded(no_use);
        }

        @Override
        public void onFailed(SessionError error) {
            if (startCallback.presenter.view != null) {
                startCallback.presenter.view.hideProgress();
            }
            Log.e(TAG, "onError called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
            UserCapUtil.checkMeetLimitationErrorCode(error.getErrorCode());
        }

        private void onInviteSucceeded(Void aVoid) {
            if (startCallback.presenter.view != null) {
                startCallback.presenter.view.hideProgress();
            }
        }
    }

    /**
     * The fallback from onMeetStartFailed. It joins the current user's personal room by its
     * session key and, once joined, sorts the attendees the same way as onMeetStarted. A missing
     * personal room or a failed join is reported like a failed start.
     */
    private void joinPersonalRoomAndInvite(final List attendees) {
        if (MyProfileInteractorImpl.getInstance().getPersonalRoom() != null) {
            LiveMeetManager.getInst().joinMeet(MyProfileInteractorImpl.getInstance().getPersonalRoom().getSessionKey(), true, new LiveMeetManager.OnMeetJoinCallback() {
                @Override
                public void onMeetJoinFailed(int i, String s) {
                    onPersonalRoomJoinFailed();
                }

                @Override
                public void onMeetJoined(String meetId) {
                    // The invite, navigation and close all need an attached view; with no view,
                    // the join completes but no one is invited.
                    if (view != null) {
                        if (attendees != null && attendees.size() > 0) {
                            List<String> emails = new ArrayList<>();
                            List<String> userIds = new ArrayList<>();
                            List<String> teams = new ArrayList<>();
                            List<String> chatIds = new ArrayList<>();

                            for (Object attendee : attendees) {
                                if (attendee == null)
                                    continue;

                                String email;
                                String userId;
                                String uniqueId;

                                Object rawUser = ((ContactListItem) attendee).getTarget();

                                if (rawUser instanceof UserTeam) {
                                    teams.add(((UserTeam) rawUser).getTeamId());
                                } else if (rawUser instanceof BinderMember && ((BinderMember) rawUser).isTeam()) {
                                    UserTeam user_team = ((BinderMember) rawUser).getTeam();
                                    if (user_team != null) {
                                        teams.add(user_team.getTeamId());
                                    }
                                } else {
                                    email = ((ContactListItem) attendee).getEmail2();
                                    userId = ((ContactListItem) attendee).getTargetId();
                                    uniqueId = ((ContactListItem) attendee).getUniqueId2();

                                    if (!TextUtils.isEmpty(email)) {
                                        emails.add(email);
                                    } else if (!TextUtils.isEmpty(userId)) {
                                        userIds.add(userId);
                                    } else if (!TextUtils.isEmpty(uniqueId)) {
                                        // Unique ids are gathered in chatIds here but are still
                                        // passed to setUniqueIds, as in onMeetStarted.
                                        chatIds.add(uniqueId);
                                    }
                                }
                            }

                            InviteesVO inviteesVO = new InviteesVO();
                            inviteesVO.setEmails(emails);
                            inviteesVO.setUserIds(userIds);
                            inviteesVO.setTeamIds(teams);
                            inviteesVO.setUniqueIds(chatIds);
                            LiveMeetManager.getInst().invite(inviteesVO, null, new com.belrazo.meetsdk.ApiCallback<Void>() {
                                @Override
                                public void onCompleted(Void no_use) {

                                }

                                @Override
                                public void onFailed(SessionError error) {
                                    Log.e(TAG, "onError called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                                    UserCapUtil.checkMeetLimitationErrorCode(error.getErrorCode());
                                }
                            });
                        }
                        view.navigateToMeet();
                        view.onClose();
                    }
                }

                @Override
                public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {

                }
            }, null);
        } else {
            onPersonalRoomJoinFailed();
        }
    }

    private void onPersonalRoomJoinFailed() {
        MXProgressHUD.dismiss();
        if (view != null) {
            view.showAlert();
            view.hideProgress();
        }
    }
}
