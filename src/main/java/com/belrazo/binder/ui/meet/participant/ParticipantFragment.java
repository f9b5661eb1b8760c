/*
 * Shows a meeting's participant list, builds a per-row context menu from the viewer's role and the
 * row's state, and shows the host a knock-in dialog for users waiting to join. A presenter created
 * in onCreate and bound in onViewCreated pushes roster events into the view callbacks. Those
 * callbacks edit the subclass-supplied adapter with change notification turned off, then refresh
 * and redraw once. The pendingRosters queue and the single dialog field are shared between the
 * room-user callbacks and showPendingDialog. The adapter exists only between onViewCreated and
 * onDestroy, and the null checks make roster callbacks outside that window do nothing.
 */
package com.belrazo.binder.ui.meet.participant;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantFragment;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.participant.ParticipantPresenterImpl;
import com.belrazo.participant.SessionRosterAdapter;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;
import com.belrazo.meetui.KnockInMeetDialogFragment;

import bundles.BundleBuilder;
import app.meet.LiveMeetObjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply the adapter through createAdapter, and their layout must contain an
 * AbsListView with id android.R.id.list because onViewCreated looks it up under that id.
 */
public abstract class ParticipantFragment extends MXFragment implements ParticipantView,
        SimpleBarConfigurationFactory, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String LOG_TAG = "a";
    /**
     * Queue of SessionRoster entries waiting for host approval, filled by setRoomUsers and
     * onRoomUsersCreated and drained by onRoomUsersDeleted and onRoomUsersUpdate; approve and deny
     * always act on its first element.
     */
    private List pendingRosters = new ArrayList();
    /**
     * The one knock-in dialog; while visible it is updated in place, otherwise a new one is built,
     * and the room-user callbacks null it after dismissing it.
     */
    private KnockInMeetDialogFragment dialog;
    /**
     * the view for display list items
     */
    public AbsListView listView;

    private SessionRosterAdapter adapter;
    private ParticipantPresenter presenter;
    /**
     * Stays null when the registry lookup in onCreate finds nothing, and meetSessionConfig then
     * stays null too; populateContextMenu treats a null config as invites allowed.
     */
    public MeetSessionControllerImpl meetSessionController;
    public MeetSessionConfig meetSessionConfig;

    /**
     * Called on every onViewCreated, and its result becomes the list's adapter, so a recreated
     * view gets a fresh adapter.
     */
    public abstract SessionRosterAdapter createAdapter();

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean statusbarVisible) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {

                actionBarView.setTitle(R.string.Participants);
                actionBarView.showLeftText(R.string.Cancel);
                actionBarView.showRightImage(R.drawable.add_contact_button);
                // The add-contact button survives only if invites are allowed and the user is not
                // an attendee barred from inviting; for example, an attendee with
                // hasInviteParticipant true but hasInviteForAttendee false still loses it at the
                // second check.
                boolean invitePermission = MXUIFeatureConfig.hasInviteParticipant();
                if (!invitePermission) {
                    actionBarView.hideRightPanel();
                }
                boolean isAttendee = LiveMeetManager.getInst().isAttendee();
                if (!MXUIFeatureConfig.hasInviteForAttendee() && isAttendee) {
                    actionBarView.hideRightPanel();
                }

            }


        };
    }

    @Override
    public void updateFooterView(boolean isInBackground) {

    }

    @Override
    public void onPresenterChanged() {
        // Notification is switched off so refreshRosters does not trigger a redraw on partial
        // data; the single notifyDataSetChanged afterwards redraws once.
        if (adapter != null) {
            adapter.setNotifyOnChange(false);
            adapter.refreshRosters();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserRosterEnter(SessionRoster roster) {
        // A null roster is logged and dropped before the adapter is touched.
        if (roster == null) {
            Log.w(LOG_TAG, "onUserRosterEnter(), roster is null");
            return;
        }
        if (adapter != null) {
            adapter.setNotifyOnChange(false);
            adapter.add(roster);
            adapter.refreshRosters();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserRosterUpdated(SessionRoster roster) {
        if (roster == null) {
            Log.w(LOG_TAG, "onUserRosterUpdated(), roster is null");
            return;
        }
        if (adapter != null) {
            adapter.setNotifyOnChange(false);
            // A roster is added only when no row with its ssrc exists, so repeated updates never
            // duplicate a row; a known row is just redrawn with its new state.
            if (null == adapter.getRosterBySsrc(roster.getSsrc())) {
                adapter.add(roster);
                adapter.refreshRosters();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserRosterLeft(SessionRoster roster) {
        if (adapter != null) {
            // No explicit notify follows, so whether the list redraws here depends on the
            // adapter's current notify-on-change setting and on what remove does with it.
            adapter.remove(roster);
        }
    }

    @Override
    public void notifyAudioQualityUpdated(List sessionRosterList) {
        // The list parameter is not read; the redraw picks up new audio-quality values from the
        // roster objects already held by the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRoomUsersCreated(List createdRooms) {
        // Only the host queues join requests, and entries are appended without an id check, so a
        // room reported twice sits in the queue twice.
        if (LiveMeetManager.getInst().isHost()) {
            pendingRosters.addAll(createdRooms);
            if (pendingRosters.size() > 0) {
                showPendingDialog(pendingRosters);
            }
        }
    }

    @Override
    public void onRoomUsersDeleted(List deletedRooms) {
        // Every queued entry whose id matches any deleted room is removed; unlike the created and
        // updated callbacks, this runs whatever the user's role.
        for (Iterator p = deletedRooms.iterator(); p.hasNext(); ) {
            SessionRoster pr = (SessionRoster) p.next();
            for (Iterator iterator = pendingRosters.iterator(); iterator.hasNext(); ) {
                SessionRoster pendingRoster = (SessionRoster) iterator.next();
                if (pendingRoster.getId().equals(pr.getId())) {
                    iterator.remove();
                }
            }
        }
        // If entries remain, the dialog is refreshed with the new head and count; if not, a
        // visible dialog is dismissed and forgotten so the next request builds a fresh one.
        if (pendingRosters.size() > 0) {
            showPendingDialog(pendingRosters);
        } else {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void onRoomUsersUpdate(List rooms) {
        if (LiveMeetManager.getInst().isHost()) {
            for (Iterator p = rooms.iterator(); p.hasNext(); ) {
                SessionRoster pr = (SessionRoster) p.next();
                for (Iterator iterator = pendingRosters.iterator(); iterator.hasNext(); ) {
                    SessionRoster pendingRoster = (SessionRoster) iterator.next();
                    // An entry leaves the queue only when an update for the same id carries a
                    // status other than pending; updates still marked pending keep it queued.
                    if (pendingRoster.getId().equals(pr.getId()) && pr
                            .getWaitingStatus() != Constants.WaitingStatus.pending) {
                        iterator.remove();
                    }
                }
            }
            if (pendingRosters.size() > 0) {
                showPendingDialog(pendingRosters);
            } else {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter exists before any view; onViewCreated later binds this fragment to it
        // through onViewCreate.
        presenter = new ParticipantPresenterImpl();
        presenter.initialize(null);

        // The controller is fetched from a shared object registry under the key
        // "MeetSessionController" and cast to the implementation class.
        meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(
                ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSessionController != null) {
            meetSessionConfig = meetSessionController.getMeetSessionConfig();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is recycled and dropped before the presenter is cleaned up, so callbacks
        // arriving in between find a null adapter and do nothing.
        ImageRecycler.recycleAdapterView(adapter);
        adapter = null;

        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Only the view binding is released here; the presenter itself lives until onDestroy,
            // so it outlasts a view being destroyed and recreated.
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        SessionRoster roster = (SessionRoster) listView.getItemAtPosition(position);
        populateContextMenu(menu, roster, 13);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items outside group 13 belong to other menus and go straight to the superclass.
        if (item.getGroupId() != 13) {
            return super.onContextItemSelected(item);
        }
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // item ids are the ones added in populateContextMenu
        switch (item.getItemId()) {
            case 0:
                muteParticipant(info);
                return true;
            case 1:
                makePresenter(info);
                return true;
            case 2:
                onMuteAllPressed();
                return true;
            case 3:
                onLeaveVoipPressed();
                return true;
            case 5:
                unmuteParticipant(info);
                return true;
            case 6:
                inviteAgain(info);
                return true;
            case 7:
                makeHost(info);
                return true;
            case 8:
                removeParticipant(info);
                return true;
            case 9:
                // Cases 9 and 10 do not act on the selected row; they log the action and dispatch
                // a no-data meet event whose handling is left to the registry's listeners.
                LiveMeetManager.postMeetLog(
                        "[UserAction]onParticipantFragment: MENU_ID_CALL_USING_VOIP");
                MeetEventRegistry.dispatchEvent(new MeetEventRegistry.NoDataPayload(4097));
                return true;
            case 10:
                LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_DIAL_IN");
                MeetEventRegistry.dispatchEvent(new MeetEventRegistry.NoDataPayload(4098));
                return true;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    private void onMuteAllPressed() {
        LiveMeetManager.postMeetLog("[UserAction]onMuteAllButtonPressed of ParticipantFragment");
        if (presenter != null) {
            presenter.muteAll();
        }
    }

    private void onReclaimHostPressed() {
        LiveMeetManager.postMeetLog("[UserAction]onReclaimHostPressed of ParticipantFragment");
        if (presenter != null) {
            presenter.reclaimHost();
        }
    }

    private void onClose() {
        // Closing tears down the adaptive UI container that hosts this fragment instead of popping
        // the fragment itself.
        UIDevice.destroyAdaptiveUI(this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before presenter.onViewCreate runs, so any list data the
        // presenter pushes through setListItems lands in an adapter that already exists.
        adapter = createAdapter();
        listView = view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // display context menu on long click
        listView.setOnCreateContextMenuListener(this);
        listView.setOnItemClickListener(this);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // show context menu onClick
        parent.showContextMenuForChild(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) { // "Close" button click
            onClose();
        } else if (R.id.btn_right_image == id) {
            invite();
        } else if (R.id.btn_mute_all == id) {
            onMuteAllPressed();
        } else if (R.id.btn_reclaim_host == id) {
            onReclaimHostPressed();
        }
    }

    public void invite() {
        LiveMeetManager.getInst().getMeetUrl();
        // The invite listener is looked up by the current meet id rather than taken from the
        // meetSessionController field; when the host app has registered one it handles the invite,
        // otherwise the built-in invite screen opens with invite_type 5.
        String meetId = LiveMeetManager.getInst().getMeetId();
        MeetSessionControllerImpl meetSessionController = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(
                meetId, "MeetSessionController");
        if (meetSessionController != null && meetSessionController.getInviteMemberActionListener() != null) {
            meetSessionController.getInviteMemberActionListener().onAction(null, null);
        } else {
            final Bundle args = BundleBuilder.create("invite_type", 5);
            UIDevice.showAdaptiveUI(this.getActivity(), Navigator.getActivity(3), args);
        }
    }

    private void muteParticipant(AdapterView.AdapterContextMenuInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMute of ParticipantFragment");
        // The row is read from the list by the position in the menu info; muting your own row
        // takes a separate presenter path from muting someone else.
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);
        if (presenter != null) {
            if (roster.isMyself()) {
                presenter.muteMyself();
            } else {
                presenter.mute(roster);
            }
        }
    }

    private void unmuteParticipant(AdapterView.AdapterContextMenuInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onUnmute of ParticipantFragment");
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);
        // Unmuting another user needs the caller's own roster to be host with host-unmute enabled,
        // or presenter with presenter-unmute enabled; && binds tighter than ||, so a presenter
        // with the presenter flag on qualifies even when not host, and in every other case the
        // action is dropped silently.
        SessionRoster s = LiveMeetManager.getInst().getMyRoster();
        if (presenter != null) {
            if (roster.isMyself()) {
                presenter.unmuteMyself();
            } else {
                if (s.isHost() && MXUIFeatureConfig.hasUnMuteAttendeeForHost()
                        || s.isPresenter() && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter()) {
                    presenter.unmute(roster);
                }
            }
        }
    }

    private void makePresenter(AdapterView.AdapterContextMenuInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMakePresenter of ParticipantFragment");
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);
        if (this.presenter != null) {
            presenter.setPresenterTo(roster);
        }
    }

    private void removeParticipant(AdapterView.AdapterContextMenuInfo info) {
        // Removal is handed entirely to the presenter; unlike the other actions, nothing is logged
        // here.
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);
        if (this.presenter != null) {
            presenter.onRemoveParticipant(roster);
        }
    }

    private void onLeaveVoipPressed() {
        LiveMeetManager.postMeetLog("[UserAction]onLeaveVoip of ParticipantFragment");
        if (this.presenter != null) {
            presenter.leaveVoip();
        }
    }

    private void makeHost(AdapterView.AdapterContextMenuInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onMakeHost of ParticipantFragment");
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);

        // A null row is ignored; otherwise the presenter is asked to transfer the host role to
        // that roster.
        if (roster != null) {
            presenter.setHostTo(roster);
        }
    }

    private void inviteAgain(AdapterView.AdapterContextMenuInfo info) {
        LiveMeetManager.postMeetLog("[UserAction]onInviteAgain of ParticipantFragment");
        SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(info.position);

        // A re-invite callback registered by the host app takes priority and receives the meet id,
        // the meet URL and the roster's org and unique ids in the extras; presenter.reInvite is
        // used only when no callback is set.
        if (MXUICustomizer.getReInviteToMeetCallback() != null) {
            String meetUrl = LiveMeetManager.getInst().getMeetUrl();
            String meetId = LiveMeetManager.getInst().getMeetId();
            String orgID = roster.getOrgId();
            String uniqueID = roster.getIdentifyId();

            Bundle extras = new Bundle();
            extras.putString("KEY_ORG_ID", orgID);
            extras.putString("KEY_UNIQUE_ID", uniqueID);
            MXUICustomizer.getReInviteToMeetCallback().onInviteToMeet(meetId, meetUrl, extras);
            Log.i(LOG_TAG, "Reinvite to meet: meetId = {}, meetUrl = {}, orgId = {}, uniqueId = {}",
                    meetId, meetUrl, orgID, uniqueID);
        } else {
            if (this.presenter != null) {
                presenter.reInvite(roster);
            }
        }
    }

    /**
     * Each added item id matches a case in onContextItemSelected, and every item goes into the
     * given group; hasMenuActions runs first, so a row with no possible action gets an empty menu.
     */
    public void populateContextMenu(ContextMenu menu, SessionRoster roster, int group) {
        if (roster != null && hasMenuActions(roster)) {
            SessionRoster.InviteState invitedState = roster.getInvitedState();
            // Invite again is offered for offline rows whose invitation got no response or who
            // left, unless a loaded config disables inviting.
            if (!roster.isRosterOnline() && (invitedState == SessionRoster.InviteState.NO_RESPONSE
                    || invitedState == SessionRoster.InviteState.LEFT)) {
                if (meetSessionConfig == null || meetSessionConfig.isInviteParticipantEnabled()) {
                    menu.add(group, 6, 0, R.string.Invite_again);
                }
            }

            boolean isHost = LiveMeetManager.getInst().isHost();
            boolean isPresenter = LiveMeetManager.getInst().isPresenter();

            // In the host or presenter branch, items are offered only for online rows, so an
            // offline row gets at most Invite again.
            if (isHost || isPresenter) {
                if (roster.isRosterOnline()) {
                    // Make host needs the viewer to be host, the row to be someone who is not
                    // host, and the enable_make_host feature flag to be on.
                    if (isHost && !roster.isHost() && Flaggr.getInstance().isEnabled(R.bool.enable_make_host)) {
                        menu.add(group, 7, 0, R.string.make_host);
                    }
                    if (!roster.isPresenter()) {
                        menu.add(group, 1, 0, R.string.Make_Presenter);
                    }
                    // Remove is offered only to a host whose current binder is a personal room.
                    if (isHost && LiveMeetManager.getInst().getBinderObject().isPersonalRoom()) {
                        menu.add(group, 8, 0, R.string.Remove);
                    }
                    if (roster.isInVoipChannel() && !roster.isVoipMuted()) {
                        menu.add(group, 0, 0, R.string.Mute);
                    }
                    // Mute All appears on every online row whenever the viewer's own roster is
                    // known.
                    if (LiveMeetManager.getInst().getMyRoster() != null) {
                        menu.add(group, 2, 0, R.string.Mute_All);
                    }

                    // On the viewer's own row, Mute was already added above if they are unmuted in
                    // VoIP, so only Unmute and Leave Audio are added here; someone on neither VoIP
                    // nor the phone gets the join options their features allow.
                    if (roster.isMyself()) {
                        if (roster.isInVoipChannel()) {
                            if (roster.isVoipMuted()) {
                                menu.add(group, 5, 0, R.string.Unmute);
                            }
                            menu.add(group, 3, 0, R.string.Leave_Audio);
                        } else if (!roster.isInTelephonyChannel()) {
                            if (MXUIFeatureConfig.hasVOIP()) {
                                menu.add(group, 9, 0, R.string.Call_using_Internet_Audio);
                            }
                            if (MXUIFeatureConfig.hasTelephony()) {
                                menu.add(group, 10, 0, R.string.Dial_in);
                            }
                        }
                    } else {
                        // On another user's row, Unmute needs a role-matching unmute feature and
                        // the row to be VoIP-muted; for example, a host with
                        // hasUnMuteAttendeeForHost true sees Unmute on a muted attendee.
                        if ((isHost && MXUIFeatureConfig.hasUnMuteAttendeeForHost()
                                || isPresenter && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter()) && roster.isVoipMuted()) {
                            menu.add(group, 5, 0, R.string.Unmute);
                        }
                    }
                }
            } else {
                // A plain attendee gets items only on their own row, and this branch does not
                // check isRosterOnline.
                if (roster.isMyself()) {
                    if (roster.isInVoipChannel()) {
                        if (roster.isVoipMuted()) {
                            // An attendee can unmute themselves only when hasUnmuteForAttendee is
                            // on, but muting is always offered while they are unmuted in VoIP.
                            if (MXUIFeatureConfig.hasUnmuteForAttendee()) {
                                menu.add(group, 5, 0, R.string.Unmute);
                            }
                        } else {
                            menu.add(group, 0, 0, R.string.Mute);
                        }
                        menu.add(group, 3, 0, R.string.Leave_Audio);
                    } else if (!roster.isInTelephonyChannel()) {
                        if (MXUIFeatureConfig.hasVOIP()) {
                            menu.add(group, 9, 0, R.string.Call_using_Internet_Audio);
                        }
                        if (MXUIFeatureConfig.hasTelephony()) {
                            menu.add(group, 10, 0, R.string.Dial_in);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds one flag per kind of action that could apply and returns true if any is set; the
     * viewer's role comes from their own roster here, not from the LiveMeetManager role checks
     * that populateContextMenu uses.
     */
    private boolean hasMenuActions(SessionRoster roster) {
        SessionRoster myself = LiveMeetManager.getInst().getMyRoster();

        if (roster == null || myself == null) {
            return false;
        }

        boolean iamHostOrPresenter = false;
        boolean clickHost = false, clickPresenter = false;
        boolean clickMuteUnmute = false;
        boolean myselfMuteUnmute = false;
        boolean voipIsConnect = false;
        boolean hasLeaveVoip = false;
        boolean hasCallUsingVoip = false;
        boolean hasInviteAgain = false;

        iamHostOrPresenter = myself.isHost() || myself.isPresenter();
        // Set for the viewer's own row while they are in VoIP, and never cleared in the offline
        // block below, so that case always passes.
        voipIsConnect = myself.isInVoipChannel() && roster.isMyself();
        if (iamHostOrPresenter) {
            clickHost = myself.isHost() && !roster.isHost();
            clickPresenter = !roster.isPresenter();
            // Another user's row counts when that user is talking unmuted in VoIP and the viewer
            // is also in VoIP.
            clickMuteUnmute = roster.isInVoipChannel() && !roster.isVoipMuted() && !roster.isMyself() && myself.isInVoipChannel(); //Click someone,can mute him if he is talk
            myselfMuteUnmute = myself.isInVoipChannel();
        }
        hasLeaveVoip = roster.isMyself() && myself.isInVoipChannel();
        hasCallUsingVoip = roster.isMyself() && !myself.isInVoipChannel();

        // an offline roster keeps only "Invite again" and the own voip state
        if (!roster.isRosterOnline()) {
            hasInviteAgain = roster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE
                    || roster.getInvitedState() == SessionRoster.InviteState.LEFT;
            clickHost = false;
            clickPresenter = false;
            clickMuteUnmute = false;
            myselfMuteUnmute = false;
            hasLeaveVoip = false;
            hasCallUsingVoip = false;
        }

        // Worked case: an attendee viewing another online user leaves every flag false, since each
        // non-host flag needs the viewer's own row, so no menu is built.
        return clickHost || clickPresenter || clickMuteUnmute || voipIsConnect || myselfMuteUnmute || hasLeaveVoip || hasCallUsingVoip || hasInviteAgain;

    }

    /**
     * Picks one of three layouts by queue size: more than two shows the first name plus a count of
     * the others, two shows both names, and one shows the single name with an approve button; for
     * example, four pending users show the first name with count 3.
     */
    private void showPendingDialog(List pendingRosters) {
        // The listener reads the list passed in, which is the pendingRosters field, so approve and
        // deny act on whatever is first when the button is clicked; this class removes the entry
        // only when a later update or delete callback arrives.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }
                if (view.getId() == R.id.btn_deny) {
                    if (presenter != null)
                        presenter.onDenied((SessionRoster) pendingRosters.get(0));

                } else if (view.getId() == R.id.btn_approve) {
                    if (presenter != null)
                        presenter.onApproved((SessionRoster) pendingRosters.get(0));
                } else if (view.getId() == R.id.bottom) {
                    // The bottom view opens the full waiting-room participant screen instead of
                    // deciding on a single user.
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetRoomParticipantFragment.class.getName(), null);
                }
            }
        };
        if (pendingRosters != null && pendingRosters.size() > 0) {
            // For multiple requests the approve button is hidden, so only the single-request
            // layout offers approval.
            if (pendingRosters.size() > 2) {
                if (dialog != null && dialog.isVisible()) {
                    dialog.showMoreAttendeesCount(((SessionRoster) pendingRosters.get(0)).getName(), pendingRosters.size() - 1);
                } else {
                    dialog = new KnockInMeetDialogFragment.Builder()
                            .setCount(pendingRosters.size() - 1)
                            .setMessage(((SessionRoster) pendingRosters.get(0)).getName())
                            .setShowApprove(false).build(listener);
                }

            } else if (pendingRosters.size() == 2) {
                if (dialog != null && dialog.isVisible()) {
                    dialog.showMoreAttendeesText(((SessionRoster) pendingRosters.get(0)).getName(),
                            ((SessionRoster) pendingRosters.get(1)).getName());
                } else {
                    dialog = new KnockInMeetDialogFragment.Builder()
                            .setMessage(((SessionRoster) pendingRosters.get(0)).getName())
                            .setSecondaryMessage(((SessionRoster) pendingRosters.get(1)).getName())
                            .setShowApprove(false).build(listener);
                }
            } else {
                if (dialog != null && dialog.isVisible()) {
                    dialog.showJoinRequest(
                            ((SessionRoster) pendingRosters.get(0)).getName());
                } else {
                    dialog = new KnockInMeetDialogFragment.Builder()
                            .setMessage(((SessionRoster) pendingRosters.get(0)).getName())
                            .setShowApprove(true).build(listener);
                }
            }
            // A show failure is only logged; the unshown dialog stays in the field, and because it
            // is not visible the next call builds a replacement.
            if (dialog != null && !dialog.isVisible()) {
                try {
                    dialog.show(getFragmentManager(), "");
                } catch (Exception e) {
                    Log.e(LOG_TAG, "show dialog error");
                }
            }
        }
    }

    @Override
    public void setRoomUsers(List rosterList) {
        // Only the host collects users still marked pending; they are appended to whatever is
        // already queued, with no id check.
        if (LiveMeetManager.getInst().isHost()) {
            for (Iterator it = rosterList.iterator(); it.hasNext(); ) {
                SessionRoster pr = (SessionRoster) it.next();
                if (pr.getWaitingStatus() == Constants.WaitingStatus.pending) {
                    pendingRosters.add(pr);
                }
            }

            if (pendingRosters != null && pendingRosters.size() > 0) {
                showPendingDialog(pendingRosters);
            }
        }
    }

    @Override
    @MainThread
    public void setListItems(final List items) {
        // A null or empty list returns early and leaves the adapter untouched.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Unlike the roster callbacks, there is no adapter null check, so this relies on
        // onViewCreated having created the adapter before the presenter delivers items.
        adapter.setNotifyOnChange(false);
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            Participant p = (Participant) it.next();
            // Each Participant is cast to SessionRoster, so the list must hold only SessionRoster
            // objects or the loop throws.
            SessionRoster sessionRoster = (SessionRoster) p;
            adapter.add(sessionRoster);
        }
        adapter.refreshRosters();
        // Notification is switched back on afterwards, and no explicit notifyDataSetChanged call
        // follows the refresh.
        adapter.setNotifyOnChange(true);

    }


    @Override
    @MainThread
    public void showProgress() {
        // Shows the shared progress HUD on the hosting activity.
        MXProgressHUD.show(getActivity(), false);
    }


    @Override
    @MainThread
    public void showToastMessage(int resID) {
        // Short toast with the text of the given string resource.
        Toast.makeText(getContext(), resID, Toast.LENGTH_SHORT).show();
    }

    @Override
    @MainThread
    public void showAlert(int messageId) {
        // The message resource is resolved to text before the alert dialog is built.
        MXAlertDialog.showAlert(getContext(), getString(messageId), null);
    }

    @Override
    @MainThread
    public void showInviteSuccess() {
        // Fixed confirmation toast shown after an invitation has been sent.
        UIDevice.showShortToast(getContext(), R.string.Invitation_has_been_sent);
    }

}
