/*
 * Presents a team's profile. initialize builds a UserTeam from the entity's ids, opens a
 * TeamProfileInteractorImpl subscribed to it with this presenter as callback, and registers on the
 * event bus. onViewCreate then loads the member list into the view, and later added, removed and
 * updated member events are forwarded to it. Team actions share one pattern: show progress, call
 * the interactor, hide progress on both outcomes and report the result. Calling a member uses VOIP
 * when the feature is enabled and otherwise starts a meeting and invites them. The guarded actions
 * do nothing while interactor is null, and cleanup undoes initialize.
 */
package com.belrazo.teamprofile;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TeamProfileInteractor;
import com.belrazo.binder.model.interactor.TeamProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.teams.profile.TeamProfilePresenter;
import com.belrazo.binder.ui.teams.profile.TeamProfileView;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.call2.CallSession;
import com.belrazo.feed.ContactListItem;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The Team profile presenter implementation
 */

public class TeamProfilePresenterImpl implements TeamProfilePresenter,
        TeamProfileInteractor.OnTeamProfileCallback {

    private final static String TAG = "b";

    private TeamProfileView view;
    private TeamProfileInteractor interactor;
    /**
     * Built locally; initialize sets only its object id and id, and passes this same instance to
     * the interactor.
     */
    private UserTeam team = new UserTeam();

    @Override
    public void initialize(EntityVO item) {
        // Lets onSubscribeEvent receive ActionEvents; cleanup unregisters.
        BusProvider.getInstance().register(this);
        team.setObjectId(item.getObjectId());
        team.setId(item.getItemId());
        interactor = new TeamProfileInteractorImpl();
        interactor.init(team, this);
        interactor.subscribe();
    }

    @Override
    public void onViewCreate(TeamProfileView view) {
        // The view is stored before loading starts so the callback can reach it. The callback
        // re-reads the field, so a view destroyed in the meantime gets nothing.
        this.view = view;
        if (view != null) {
            view.showProgress();
        }
        if (interactor != null) {
            interactor.subscribeTeamMembers(new Interactor.Callback<List<TeamMember>>() {
                @Override
                public void onCompleted(List<TeamMember> result) {
                    // Items and progress change only when both the result and the view are
                    // present; errors just hide the progress.
                    if (result != null && TeamProfilePresenterImpl.this.view != null) {
                        TeamProfilePresenterImpl.this.view.setListItems(result);
                        TeamProfilePresenterImpl.this.view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (TeamProfilePresenterImpl.this.view != null) {
                        TeamProfilePresenterImpl.this.view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void onViewResume() {
        if (view != null) {
            view.updateActionBar(team);
        }
    }

    @Override
    public void onViewDestroy() {
        // Dropping the view makes every pending callback skip its UI calls.
        this.view = null;
    }

    @Override
    public void cleanup() {
        // Reverses both steps taken in initialize.
        interactor.unsubscribe();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void startAudioCall(final TeamMember obj) {
        // A null member ends here with a warning and no progress shown.
        if (obj == null) {
            Log.w(TAG, "startMeet: obj is null!");
            return;
        }

        // With VOIP the member is called directly; otherwise a meeting is started and the member
        // is invited to it.
        if (MXUIFeatureConfig.hasVOIP()) {
            if (view != null) {
                view.showAudioCallProgress();
            }
            LiveMeetManager.getInst().startAudioCall(null, new UserImpl(obj), null, new ApiCallback<CallSession>() {
                @Override
                public void onCompleted(CallSession cs) {
                    // The call session is stored in MXAudioCallManager before the view navigates
                    // to the call.
                    MXAudioCallManager.getInstance().setCallSession(cs);
                    if (view != null) {
                        view.navigateToCall(obj);
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.showCallFailedAlert();
                        view.hideProgress();
                    }
                }
            });
        } else {
            if (view != null) {
                view.showStartMeetProgress();
            }

            // The meeting name is the _Meet string resource formatted with the current user's
            // name.
            String meetName = ApplicationDelegate.getString(R.string._Meet, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());

            LiveMeetManager.getInst().startMeet(meetName, null, new LiveMeetManager.OnMeetStartCallback() {
                @Override
                public void onMeetStarted(String meetId) {
                    InviteesVO vo = new InviteesVO();
                    ArrayList<String> emails = new ArrayList<>();
                    // Example: a member with an email gives emails=[that address] and no user ids;
                    // a null or empty email gives emails=[] and userIds=[the member's user id].
                    String email = obj.getEmail();
                    if (email != null && !email.isEmpty()) {
                        emails.add(email);
                    }
                    vo.setEmails(emails);
                    // Without an email the member is invited by user id
                    if (emails.isEmpty()) {
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(obj.getUserId());
                        vo.setUserIds(userIds);
                    }
                    // The invite result is not awaited; the view navigates to the meeting right
                    // after the call.
                    LiveMeetManager.getInst().invite(vo, null, null);

                    if (view != null) {
                        view.navigateToMeet();
                        view.hideProgress();
                    }
                }

                @Override
                public void onMeetStartFailed(int errCode, String errMsg) {
                    // A failed start only hides progress and shows no message.
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void setAsTeamOwner(TeamMember obj) {
        // This and the following team actions skip everything, progress included, while interactor
        // is null, which is the case before initialize.
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            interactor.setAsTeamOwner(obj, new Interactor.Callback<TeamMember>() {
                @Override
                public void onCompleted(TeamMember userObject) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void removeMember(TeamMember obj) {
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            interactor.removeMember(obj, new Interactor.Callback<TeamMember>() {
                @Override
                public void onCompleted(TeamMember userObject) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void leaveTeam() {
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            // Success and failure go to dedicated view callbacks; failure passes only the error
            // code.
            interactor.leaveTeam(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    Log.i(TAG, "onCompleted()");
                    if (view != null) {
                        view.hideProgress();
                        view.onLeaveTeamSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                    if (view != null) {
                        view.hideProgress();
                        view.onLeaveTeamFailed(errorCode);
                    }
                }
            });
        }
    }

    @Override
    public void changeTeamName(String newName) {
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            // On success the view receives the UserTeam returned by the interactor; the local team
            // field is not replaced.
            interactor.updateTeamName(newName, new Interactor.Callback<UserTeam>() {
                @Override
                public void onCompleted(UserTeam userTeam) {
                    Log.i(TAG, "onCompleted()");
                    if (view != null) {
                        view.hideProgress();
                        view.onChangeTeamNameSuccess(userTeam);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                    if (view != null) {
                        view.hideProgress();
                        view.onChangeTeamNameFailed(errorCode);
                    }
                }
            });
        }
    }

    @Override
    public void deleteTeam() {
        // Deletion is offered only when the member count is at most one. A count of 3 gets the
        // not-empty error, while 1 or 0 shows the confirm dialog; deleteTeamConfirmed does the
        // actual deletion.
        if (team.getMemberCount() > 1) {
            if (view != null) {
                view.showTeamNotEmptyError();
            }
        } else {
            if (view != null) {
                view.showDeleteTeamConfirm(team);
            }
        }
    }

    @Override
    public void deleteTeamConfirmed() {
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            interactor.deleteTeam(new Interactor.Callback<UserTeam>() {
                @Override
                public void onCompleted(UserTeam team) {
                    Log.i(TAG, "onCompleted()");
                    if (view != null) {
                        view.hideProgress();
                        view.onDeleteTeamSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                    if (view != null) {
                        view.hideProgress();
                        view.onDeleteTeamFailed(errorCode);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only action id 144 is handled; its source is cast unchecked to a contact list and passed
        // to addInvitees.
        if (event.getId() == 144) {
            List<ContactListItem> invitees = (List<ContactListItem>) event.getSource();
            addInvitees(invitees);
        }

    }

    @Override
    public void onTeamUpdated() {
        // Team and owner changes are only logged; the view is not refreshed here.
        Log.d(TAG, "onTeamUpdated");
    }

    @Override
    public void onTeamOwnerChanged(TeamMember owner) {
        Log.d(TAG, "onTeamOwnerChanged");
    }

    @Override
    public void onTeamMembersAdded(List<TeamMember> teamMembers) {
        Log.d(TAG, "onTeamMembersAdded");
        // Member events are applied to the view as incremental changes to the list set in
        // onViewCreate.
        if (view != null) {
            view.notifyItemsAdded(teamMembers);
        }
    }

    @Override
    public void onTeamMembersRemoved(List<TeamMember> members) {
        Log.d(TAG, "onTeamMembersRemoved");
        if (view != null) {
            view.notifyItemsDeleted(members);
        }
    }

    @Override
    public void onTeamMembersUpdated(List<TeamMember> members) {
        Log.d(TAG, "onTeamMembersUpdated");
        if (view != null) {
            view.notifyItemsUpdated(members);
        }
    }

    public void addInvitees(List<ContactListItem> invitees) {
        // A null or empty list only logs a warning and sends nothing.
        if (invitees != null && !invitees.isEmpty()) {
            InviteesVO vo = new InviteesVO();
            ArrayList<String> emails = new ArrayList<>();
            ArrayList<String> userIds = new ArrayList<>();
            vo.setEmails(emails);
            vo.setUserIds(userIds);
            for (ContactListItem item : invitees) {
                // A contact adds its email2 when that is non-empty, otherwise its target's user id
                // if the target is a UserObject, and a contact with neither is dropped. Example:
                // one contact with email2, one with empty email2 and a UserObject target, and one
                // with neither give one email and one user id.
                if (!StringUtils2.isEmpty(item.getEmail2())) {
                    emails.add(item.getEmail2());
                } else {
                    Object target = item.getTarget();
                    if (target instanceof UserObject) {
                        UserObject user = (UserObject) target;
                        userIds.add(user.getUserId());
                    }
                }
            }
            if (view != null) {
                view.showProgress();
            }
            // Progress is hidden on both outcomes; neither success nor failure is reported to the
            // view.
            interactor.addMembers(vo, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });

        } else {
            Log.w(TAG, "inviteMembers(), no invitees");
        }
    }
}
