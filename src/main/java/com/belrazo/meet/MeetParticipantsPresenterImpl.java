/*
 * Backs the meet participants screen. It loads the given binder through a BinderInteractor,
 * redraws the attendee list whenever the binder loads or its members change, and turns contact
 * picks that arrive on the event bus into meet invitations. Calls must come in this order:
 * initialize stores the binder and creates the interactors, then onViewCreate attaches the view
 * and starts the load, then onViewDestroy and cleanup. Every call to the view is behind a null
 * check, so callbacks that arrive after onViewDestroy are dropped. Member removals are sent one at
 * a time, and only their outcome is logged.
 */
package com.belrazo.meet;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsPresenter;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetParticipantsPresenterImpl implements MeetParticipantsPresenter {
    private static final String TAG = "d";
    private BinderInteractor binderInteractor;
    private MeetParticipantsView view;
    private UserBinder binder;
    private UserMeetsInteractor userMeetsInteractor;
    private MyProfileInteractor myProfileInteractor;

    /**
     * Public and non-final, so a subclass can supply its own meet interactor; initialize always
     * takes its interactor from here.
     */
    public UserMeetsInteractor createUserMeetsInteractor() {
        return new UserMeetsInteractorImpl();
    }

    @Override
    public void initialize(UserBinder userBinder) {
        BusProvider.getInstance().register(this);
        userMeetsInteractor = createUserMeetsInteractor();
        // The profile interactor comes from a shared getInstance, so cleanup only drops this
        // reference and never calls cleanup on it.
        myProfileInteractor = MyProfileInteractorImpl.getInstance();
        // inviteAttendees returns early while this is still null, so invitations need initialize
        // to have run.
        binder = userBinder;
        binderInteractor = new BinderInteractorImpl();

    }

    @Override
    public void onViewCreate(MeetParticipantsView meetListView) {
        view = meetListView;
        // init must come before load, because the callback set here is what turns load success and
        // member changes into list refreshes.
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderDeleted() {
                Log.d(TAG, "onBinderDeleted");
                // The view may already be detached by onViewDestroy; in that case the deletion is
                // only logged.
                if (view != null) {
                    view.onClose();
                }
            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }

            @Override
            public void onBinderLoadSuccess(boolean success) {
                // A successful load and each member create, update or delete all lead to the same
                // full re-fetch of the member list; the member lists passed in are not used.
                refreshMembers();

            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {

            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String message) {

            }

            @Override
            public void onBinderLoadError(int errorCode, String message) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> binderMembers) {
                refreshMembers();
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> binderMembers) {
                refreshMembers();
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> binderMembers) {
                refreshMembers();
            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long pageId) {

            }
        });
        // Load failures arrive in the empty callbacks above, so the view is left as it was.
        binderInteractor.load(binder, null);

    }

    /**
     * Otto delivers every ActionEvent here. Only id 105 is handled, and its source is cast
     * unchecked to a list of ContactListItem, so any sender using that id must put such a list in
     * the event.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        if (event.getId() == 105) {
            inviteAttendees((List<ContactListItem>) event.getSource());
        }
    }

    /**
     * Sorts each picked contact into one of three lists. A UserTeam target adds its team id, and a
     * BinderMember that is a team adds its team's id. Any other item adds its email if it has one,
     * or else its target id. An item with neither is dropped, and email wins when both are
     * present.
     */
    public void inviteAttendees(final List<ContactListItem> attendees) {
        // A null list, or a binder that initialize has not set, ends the call with nothing sent.
        if (attendees == null || binder == null)
            return;
        List<String> emails = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        List<String> teamIds = new ArrayList<>();
        for (ContactListItem item : attendees) {
            if (item == null)
                continue;
            if (item.getTarget() instanceof UserTeam) {
                teamIds.add(((UserTeam) item.getTarget()).getTeamId());
            } else if (item.getTarget() instanceof BinderMember && ((BinderMember) item.getTarget()).isTeam()) {
                teamIds.add(((BinderMember) item.getTarget()).getTeam().getTeamId());
            } else {
                String email = item.getEmail2();
                String userId = item.getTargetId();
                if (!TextUtils.isEmpty(email)) {
                    emails.add(email);
                } else if (!TextUtils.isEmpty(userId)) {
                    userIds.add(userId);
                }
            }
        }


        // All three lists are always set, even when some are empty.
        InviteesVO inviteesVO = new InviteesVO();
        inviteesVO.setEmails(emails);
        inviteesVO.setUserIds(userIds);
        inviteesVO.setTeamIds(teamIds);

        // Only after the server reports success is the view given the attendees list exactly as
        // passed in; errors are only logged and never shown.
        userMeetsInteractor.inviteToMeet(binder, null, inviteesVO, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void vo) {
                Log.d(TAG, "inviteToMeet success");
                if (view != null) {
                    view.notifyAttendeeItemsAdded(attendees);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "inviteToMeet errorCode{} message{}", errorCode, message);
            }
        });
    }


    @Override
    public void onViewDestroy() {
        // Only the view is dropped. The binder interactor keeps running until cleanup, and its
        // callbacks still reach refreshMembers, which then finds no view.
        view = null;
    }


    /**
     * Refresh members and update UI
     */
    private void refreshMembers() {
        subscribeMembers();
    }


    private static String getTag() {
        return TAG;

    }

    @Override
    public void cleanup() {
        // Interactors are cleaned up and set to null, so a later subscribeMembers or removeMembers
        // finds null and does nothing.
        if (userMeetsInteractor != null) {
            userMeetsInteractor.cleanup();
            userMeetsInteractor = null;
        }
        if (myProfileInteractor != null) {
            myProfileInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    private void subscribeMembers() {
        if (binderInteractor != null) {
            // Each refresh starts a new members subscription. The fetched list goes straight to
            // the view, and an error leaves the current list as it is.
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> members) {
                    if (view != null) {
                        view.showAttendeeList(members);
                    }

                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }


    @Override
    public void removeMembers(List<BinderMember> attendees) {
        // One independent removeMember request per member. After cleanup the null interactor skips
        // them all, and no view update happens here.
        for (BinderMember member : attendees) {
            if (binderInteractor != null) {
                binderInteractor.removeMember(member, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        Log.d(getTag(), "removeMember success");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(getTag(), "removeMember errorCode{} message{}", errorCode, message);
                    }
                });
            }
        }
    }


}
