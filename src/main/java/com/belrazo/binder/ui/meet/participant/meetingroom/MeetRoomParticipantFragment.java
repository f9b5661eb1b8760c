/*
 * Shows a live meeting's participants in a RecyclerView and turns a tap on a row into a context
 * menu of roster actions. onCreate builds a ParticipantPresenterImpl, and onViewCreated wires up
 * the MeetRoomParticipantAdapter and binds this fragment to the presenter. From then on the
 * presenter pushes roster changes through the ParticipantView callbacks, which update the adapter.
 * Menu items are added in addRosterMenuItems under group 13 with numeric item ids, and
 * onContextItemSelected maps the same ids back to presenter calls or meeting events, so the two
 * places must change together. onDestroy recycles the adapter and cleans up the presenter, and
 * most callbacks check both fields for null.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.participant.ParticipantPresenter;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;
import com.belrazo.participant.BindingUtil;
import com.belrazo.participant.ParticipantPresenterImpl;
import com.belrazo.groupedadapter.ViewHolder;
import bundles.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's row-click and waiting-user listener, as the
 * action bar factory, and as the click handler for the bar buttons.
 */
public class MeetRoomParticipantFragment extends MXFragment
        implements ParticipantView, GroupedRecyclerViewAdapter.OnChildClickListener,
        SimpleBarConfigurationFactory, View.OnClickListener, MeetRoomParticipantAdapter.WaitingUserUpdateListener {
    private static final String TAG = "a";
    private RecyclerView recyclerView;
    /**
     * Created in onViewCreated and set to null in onDestroy, so the presenter callbacks check it
     * before use.
     */
    private MeetRoomParticipantAdapter adapter;
    /**
     * Created in onCreate and released and cleared in onDestroy; each call through it is guarded
     * against that null.
     */
    private ParticipantPresenter presenter;

    public MeetRoomParticipantFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onViewCreated, which binds this fragment to it through
        // onViewCreate; initialize receives no argument data.
        presenter = new ParticipantPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean main) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView barView) {
                barView.setTitle(R.string.Participants);
                barView.showLeftText(R.string.Cancel);
                barView.showRightTextOnly(R.string.INVITE);
                // Hide the invite button if inviting is not allowed.
                boolean isAttendee = LiveMeetManager.getInst().isAttendee();
                // The invite button is hidden when inviting is off for everyone, or when it is off
                // for attendees and the current user is one. For example, with
                // hasInviteParticipant true and hasInviteForAttendee false, an attendee loses the
                // button and a host keeps it.
                if (!MXUIFeatureConfig.hasInviteParticipant() || (!MXUIFeatureConfig.hasInviteForAttendee() && isAttendee)) {
                    barView.hideRightPanel();
                }
            }
        };
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast requires the list to supply a
        // ContextMenuRecyclerView.AdapterContextInfo; its position indexes the adapter's
        // rosters.
        ContextMenuRecyclerView.AdapterContextInfo info = (ContextMenuRecyclerView.AdapterContextInfo) menuInfo;
        int position = info.position;
        SessionRoster r = adapter.getRoster(position);
        // Rows with no roster, or with the shared placeholder roster, open no menu.
        if (r == null || r == BindingUtil.PLACEHOLDER_ROSTER) {
            return;
        }
        // Not show context menu for pending user.
        if (r.getWaitingStatus() == Constants.WaitingStatus.pending) {
            return;
        }
        // Group 13 marks these items so that onContextItemSelected handles only menus built here
        // and passes any others to the superclass.
        addRosterMenuItems(menu, r, 13);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids must match those set in addRosterMenuItems: 0 mute, 1 make presenter, 2 mute
        // all, 3 leave audio, 5 unmute, 6 invite again, 7 make host, 8 remove, 9 call using
        // internet audio, 10 dial in.
        if (item.getGroupId() == 13) {
            ContextMenuRecyclerView.AdapterContextInfo info =
                    (ContextMenuRecyclerView.AdapterContextInfo) item.getMenuInfo();
            switch (item.getItemId()) {
                case 0: {
                    mute(info);
                    return true;
                }
                case 1: {
                    makePresenter(info);
                    return true;
                }
                case 2: {
                    muteAll();
                    return true;
                }
                case 3: {
                    leaveVoip();
                    return true;
                }
                case 6: {
                    inviteAgain(info);
                    return true;
                }
                case 9: {
                    // No roster is involved here; the action is logged and a payload-free event
                    // with code 4097 is dispatched to registered listeners.
                    LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_CALL_USING_VOIP");
                    MeetEventRegistry.dispatchEvent(new MeetEventRegistry.NoDataPayload(4097));
                    return true;
                }
                case 10: {
                    LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_DIAL_IN");
                    MeetEventRegistry.dispatchEvent(new MeetEventRegistry.NoDataPayload(4098));
                    return true;
                }
                case 5: {
                    unmute(info);
                    return true;
                }
                case 8: {
                    removeParticipant(info);
                    return true;
                }
                case 7: {
                    makeHost(info);
                    return true;
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Acts only on the current user's audio, so no roster is looked up.
     */
    private void leaveVoip() {
        LiveMeetManager.postMeetLog("[UserAction]onLeaveVoip of ParticipantFragment");
        if (presenter != null) {
            presenter.leaveVoip();
        }
    }

    /**
     * Applies to the whole meeting, so no roster is looked up.
     */
    private void muteAll() {
        LiveMeetManager.postMeetLog("[UserAction]onMuteAllButtonPressed of ParticipantFragment");
        if (presenter != null) {
            presenter.muteAll();
        }
    }

    private void makePresenter(ContextMenuRecyclerView.AdapterContextInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMakePresenter of ParticipantFragment");
        // The roster is read back from the adapter at the position recorded when the menu was
        // opened.
        SessionRoster roster = adapter.getRoster(info.position);
        if (presenter != null) {
            presenter.setPresenterTo(roster);
        }
    }

    private void mute(ContextMenuRecyclerView.AdapterContextInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMute of ParticipantFragment");
        SessionRoster roster = adapter.getRoster(info.position);
        if (presenter != null) {
            // The user's own row goes through muteMyself, and any other row goes through mute with
            // that roster.
            if (roster.isMyself()) {
                presenter.muteMyself();
            } else {
                presenter.mute(roster);
            }
        }
    }

    private void unmute(ContextMenuRecyclerView.AdapterContextInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onUnmute of ParticipantFragment");
        SessionRoster roster = adapter.getRoster(info.position);
        // The current user's roles decide whether someone else may be unmuted. For example, a host
        // who is not also presenter, with hasUnMuteAttendeeForHost false, makes no call;
        // addRosterMenuItems offers the item only under the same check.
        SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
        if (presenter != null) {
            if (roster.isMyself()) {
                presenter.unmuteMyself();
            } else {
                // Host/presenter can unmute attendee if the feature config allows it.
                if ((myRoster.isHost() && MXUIFeatureConfig.hasUnMuteAttendeeForHost()) || (myRoster.isPresenter() && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter())) {
                    presenter.unmute(roster);
                }
            }
        }
    }

    private void removeParticipant(ContextMenuRecyclerView.AdapterContextInfo info) {
        // Unlike the other handlers, this one posts no user-action log before calling the
        // presenter.
        SessionRoster roster = adapter.getRoster(info.position);
        if (presenter != null) {
            presenter.onRemoveParticipant(roster);
        }
    }

    private void makeHost(ContextMenuRecyclerView.AdapterContextInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMakeHost of ParticipantFragment");
        SessionRoster roster = adapter.getRoster(info.position);
        // A position with no roster makes this a no-op.
        if (roster != null) {
            presenter.setHostTo(roster);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is inherited from MXFragment, and onViewCreated looks up the list in it.
        mRootView = inflater.inflate(R.layout.fragment_meet_room_participant_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.participant_list);
        // LinearLayoutManager lays out the adapter's grouped rows as one vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MeetRoomParticipantAdapter(getActivity());
        // The fragment receives waiting-user approve and deny events and row clicks from the
        // adapter; a row click opens that row's context menu.
        adapter.setWaitingUserUpdateListener(this);
        adapter.setOnChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Registration lets showContextMenuForChild in onChildClick reach onCreateContextMenu for
        // this list.
        registerForContextMenu(recyclerView);
        if (presenter != null) {
            // The view is bound last, so presenter callbacks find the adapter already in place.
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is recycled and set to null before presenter cleanup, so later view
        // callbacks skip their updates.
        ImageRecycler.recycleAdapterView(adapter);
        adapter = null;
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Decides whether a row would get at least one menu item, reading roles from the current
     * user's own roster; if either roster is null it returns false. The flags follow the branches
     * of addRosterMenuItems, and an offline roster keeps only the invite-again and leave-audio
     * flags.
     */
    private boolean hasMenuActions(SessionRoster roster) {
        SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
        if (roster != null && myRoster != null) {
            boolean isHost = myRoster.isHost();
            boolean isPresenter = myRoster.isPresenter();
            boolean self = roster.isMyself();
            boolean leaveVoip = myRoster.isInVoipChannel() && self;
            boolean host = false;
            boolean presenter = false;
            boolean mute = false;
            boolean unmute = false;
            // A user who is neither host nor presenter gets no host, presenter, mute or unmute
            // flag, so only actions on their own row can apply.
            if (!isHost && !isPresenter) {
                unmute = false;
            } else {
                host = isHost && !roster.isHost();
                presenter = !roster.isPresenter();
                // Mute needs both users in VoIP. For example, if the other user is in VoIP and
                // unmuted but the current user is not in VoIP, the flag is false.
                mute = roster.isInVoipChannel() && !roster.isVoipMuted() && !self && myRoster.isInVoipChannel();
                // Unmute counts as available whenever the current user is in VoIP, whatever the
                // target's state.
                unmute = myRoster.isInVoipChannel();
            }
            boolean unmuteSelf = self && myRoster.isInVoipChannel();
            boolean dialInOrCallUsingVoip = self && !myRoster.isInVoipChannel();
            boolean inviteAgain = false;
            // For an offline roster, invite again applies only when the invite got no response or
            // the user left, and every action that needs a live participant is cleared.
            if (!roster.isRosterOnline()) {
                if(roster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE
                        || roster.getInvitedState() == SessionRoster.InviteState.LEFT){
                    inviteAgain = true;
                }
                unmuteSelf = false;
                dialInOrCallUsingVoip = false;
                host = false;
                presenter = false;
                mute = false;
                unmute = false;
            }
            // Example: an attendee looking at their own row while in VoIP has leaveVoip true, so
            // the menu opens even if Leave Audio is its only item.
            if (host || presenter || mute || leaveVoip || unmute || unmuteSelf || dialInOrCallUsingVoip || inviteAgain) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the context menu for one roster under groupId and adds nothing when the roster is null
     * or hasMenuActions finds no action.
     */
    public void addRosterMenuItems(ContextMenu menu, SessionRoster roster, int groupId) {
        if (roster == null || !hasMenuActions(roster)) {
            return;
        }
        SessionRoster.InviteState invitedState = roster.getInvitedState();
        // Invite again is added first, for offline rosters whose invite got no response or who
        // left, before any role-based items.
        if (!roster.isRosterOnline() && (invitedState == SessionRoster.InviteState.NO_RESPONSE
                || invitedState == SessionRoster.InviteState.LEFT)) {
            menu.add(groupId, 6, 0, R.string.Invite_again);
        }
        // Here the roles come from LiveMeetManager, while hasMenuActions reads them from the
        // current user's roster.
        boolean isHost = LiveMeetManager.getInst().isHost();
        boolean isPresenter = LiveMeetManager.getInst().isPresenter();
        // Attendees get items only on their own row.
        if (!isHost && !isPresenter) {
            if (roster.isMyself()) {
                if (roster.isInVoipChannel()) {
                    // A muted attendee sees Unmute only with permission, an unmuted one always
                    // sees Mute, and Leave Audio follows in both cases.
                    if (roster.isVoipMuted()) {
                        // Show the unmute menu to attendee if has permission.
                        if (MXUIFeatureConfig.hasUnmuteForAttendee()) {
                            menu.add(groupId, 5, 0, R.string.Unmute);
                        }
                    } else {
                        menu.add(groupId, 0, 0, R.string.Mute);
                    }
                    menu.add(groupId, 3, 0, R.string.Leave_Audio);
                } else {
                    //If not audio call or dial in, aka no audio, we will show 'Call using Internet audio' and 'Dial in'
                    if (!roster.isInTelephonyChannel()) {
                        // Each option appears only if its feature is enabled, so with neither
                        // feature this branch adds nothing.
                        if (MXUIFeatureConfig.hasVOIP()) {
                            menu.add(groupId, 9, 0, R.string.Call_using_Internet_Audio);
                        }
                        if (MXUIFeatureConfig.hasTelephony()) {
                            menu.add(groupId, 10, 0, R.string.Dial_in);
                        }
                    }
                }
            }
        } else {
            //If host/presenter, we will show make host / mute / unmute option for attendee.
            if (roster.isRosterOnline()) {
                // Make host needs the current user to be host, the target not to be host, and the
                // enable_make_host flag to be on.
                if (isHost && !roster.isHost()) {
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_make_host)) {
                        menu.add(groupId, 7, 0, R.string.make_host);
                    }
                }
                if (!roster.isPresenter()) {
                    menu.add(groupId, 1, 0, R.string.Make_Presenter);
                }
                // Remove is offered only to a host, and only in a personal room.
                if (isHost && LiveMeetManager.getInst().getBinderObject().isPersonalRoom()) {
                    menu.add(groupId, 8, 0, R.string.Remove);
                }
                // Mute All appears on every online row whenever the current user's roster is
                // known.
                if (LiveMeetManager.getInst().getMyRoster() != null) {
                    menu.add(groupId, 2, 0, R.string.Mute_All);
                }
                // Mute appears on any online row, the user's own included, whose VoIP audio is
                // live.
                if (roster.isInVoipChannel() && !roster.isVoipMuted()) {
                    menu.add(groupId, 0, 0, R.string.Mute);
                }
                if (roster.isMyself()) {
                    if (roster.isInVoipChannel()) {
                        // Hosts and presenters can always unmute themselves, without the
                        // permission check that attendees need.
                        if (roster.isVoipMuted()) {
                            menu.add(groupId, 5, 0, R.string.Unmute);
                        }
                        menu.add(groupId, 3, 0, R.string.Leave_Audio);
                    } else {
                        //If not audio call or dial in, aka no audio, we will show 'Call using Internet audio' and 'Dial in'
                        if (!roster.isInTelephonyChannel()) {
                            if (MXUIFeatureConfig.hasVOIP()) {
                                menu.add(groupId, 9, 0, R.string.Call_using_Internet_Audio);
                            }
                            if (MXUIFeatureConfig.hasTelephony()) {
                                menu.add(groupId, 10, 0, R.string.Dial_in);
                            }
                        }
                    }
                } else {
                    /* Host/presenter can unmute attendee if the feature config allows it. */
                    if (((isHost && MXUIFeatureConfig.hasUnMuteAttendeeForHost())
                            || (isPresenter && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter()))
                            && roster.isVoipMuted()) {
                        menu.add(groupId, 5, 0, R.string.Unmute);
                    }
                }
            }
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, ViewHolder holder,
                             int groupPosition, int childPosition, View v) {
        if (recyclerView == null) {
            return;
        }
        // Every row click opens that row's context menu, and onCreateContextMenu then decides
        // whether it has items.
        recyclerView.showContextMenuForChild(v);
    }

    private void inviteAgain(ContextMenuRecyclerView.AdapterContextInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onInviteAgain of ParticipantFragment");
        SessionRoster roster = adapter.getRoster(info.position);
        // When a re-invite callback is installed, it handles the invitation: it receives the
        // meeting id and URL, plus the roster's org id and unique id in a Bundle, and the
        // presenter is not called.
        if (MXUICustomizer.getReInviteToMeetCallback() != null) {
            String meetUrl = LiveMeetManager.getInst().getMeetUrl();
            String meetId = LiveMeetManager.getInst().getMeetId();
            String oragnizationId = roster.getOrgId();
            String uniqueId = roster.getIdentifyId();
            Bundle data = new Bundle();
            data.putString("KEY_ORG_ID", oragnizationId);
            data.putString("KEY_UNIQUE_ID", uniqueId);
            MXUICustomizer.getReInviteToMeetCallback().onInviteToMeet(meetId, meetUrl, data);
            Log.i(TAG, "Reinvite to meet: meetId = {}, meetUrl = {}, orgId = {}, uniqueId = {}", meetId, meetUrl, oragnizationId, uniqueId);
        } else {
            if (presenter != null) {
                // Re-invite through the presenter when no custom callback is set.
                presenter.reInvite(roster);
            }
        }
    }

    @Override
    public void setListItems(List participants) {
        List<SessionRoster> list = new ArrayList<>();
        for (Participant p : (List<Participant>)participants) {
            list.add((SessionRoster) p);
        }
        if (adapter != null) {
            adapter.setRosters(list);
            // Every group is redrawn after the full replacement.
            adapter.notifyGroupRangeChanged(0, adapter.getGroupCount());
        }
    }

    @Override
    public void setRoomUsers(List rosters) {
        // Room user lists are applied only for hosts; for other users this callback and the three
        // below change nothing.
        if (LiveMeetManager.getInst().isHost()) {
            if (adapter != null) {
                adapter.addRosters(rosters);
            }
        }
    }

    @Override
    public void onRoomUsersCreated(List rosters) {
        if (LiveMeetManager.getInst().isHost()) {
            if (adapter != null) {
                adapter.addRosters(rosters);
            }
        }
    }

    @Override
    public void onRoomUsersUpdate(List rosters) {
        if (LiveMeetManager.getInst().isHost()) {
            if (adapter != null) {
                // An update redraws from the adapter's current data and does not apply the passed
                // list.
                adapter.refresh();
            }
        }
    }

    @Override
    public void onRoomUsersDeleted(List rosters) {
        if (LiveMeetManager.getInst().isHost()) {
            // A deletion also needs a non-null list, which the two adding callbacks do not check.
            if (rosters != null && adapter != null) {
                adapter.removeRosters(rosters);
            }
        }
    }


    @Override
    public void onUserRosterEnter(SessionRoster roster) {
        if (roster == null) {
            Log.w(TAG, "onUserRosterEnter(), roster is null");
            return;
        }
        if (adapter != null) {
            adapter.addRoster(roster);
        }
    }

    @Override
    public void onUserRosterLeft(SessionRoster roster) {
        if (roster == null) {
            return;
        }
        if (adapter != null) {
            adapter.removeRoster(roster);
        }
    }

    @Override
    public void onUserRosterUpdated(SessionRoster roster) {
        if (roster == null) {
            Log.w(TAG, "onUserRosterUpdated(), roster is null");
            return;
        }
        if (adapter != null) {
            // Rosters are matched by SSRC: an unknown SSRC is added as a new row, and a known one
            // only triggers a refresh.
            SessionRoster target = adapter.getRosterBySsrc(roster.getSsrc());
            if (target == null) {
                adapter.addRoster(roster);
            } else {
                adapter.refresh();
            }
        }
    }

    @Override
    public void notifyAudioQualityUpdated(List rosters) {
        if (adapter != null) {
            // The rosters argument is ignored, and all rows are redrawn.
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onPresenterChanged() {
        if (adapter != null) {
            // A full redraw shows which participant is now presenter.
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onApproved(SessionRoster roster) {
        // Approve and deny events from the adapter's waiting-user listener are passed on to the
        // presenter.
        if (presenter != null) {
            presenter.onApproved(roster);
        }
    }

    @Override
    public void onDenied(SessionRoster roster) {
        if (presenter != null) {
            presenter.onDenied(roster);
        }
    }

    @Override
    public void onClick(View v) {
        // The left bar button closes the adaptive UI, and the right one starts inviting.
        if (v.getId() == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if(R.id.btn_right_text == v.getId()){
            inviteMembers();
        }
    }
    public void inviteMembers() {
        String meetURL = LiveMeetManager.getInst().getMeetUrl();
        String meetId = LiveMeetManager.getInst().getMeetId();
        // If a MeetSessionController is registered for this meeting id and has an invite-member
        // listener, that listener handles the invitation; otherwise the built-in invite screen
        // opens with invite_type 5.
        MeetSessionControllerImpl controller = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(meetId, "MeetSessionController");
        if (controller != null && controller.getInviteMemberActionListener() != null) {
            controller.getInviteMemberActionListener().onAction(null, null);
        } else {
            Bundle data = BundleBuilder.create("invite_type", 5);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), data);
        }
    }

    @Override
    public void showInviteSuccess() {
        UIDevice.showShortToast(getContext(), R.string.Invitation_has_been_sent);
    }

    @Override
    public void showAlert(int msgID) {
        MXAlertDialog.showAlert(getContext(), getString(msgID), null);
    }

    @Override
    public void showToastMessage(int msgID) {
        Toast.makeText(getContext(), msgID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateFooterView(boolean isMute) {
        //DO NOTHING
    }
}
