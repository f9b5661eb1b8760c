/*
 * Feeds a grouped RecyclerView list of meeting participants. Every add, remove or refresh runs
 * under the shared lock and re-sorts the one roster list in place. It then rebuilds three groups
 * from that list (users waiting for admission, joined users, and invited users who are being
 * called, didn't answer or left) and asks the base adapter to redraw. The group index fixes the
 * child view type (0 gives 1, 1 gives 2, 2 gives 3), and that type picks the row layout and how
 * the row is bound. Waiting rows pass approve and deny taps to the listener set through
 * setWaitingUserUpdateListener.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.widget.MXRosterAvatarView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.groupedadapter.RosterGroup;
import com.belrazo.groupedadapter.ViewHolder;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MeetRoomParticipantAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Public so callers can hold it while reading or changing roster state; every mutator here
     * synchronizes on it, and sortRosters can take it again from inside them because Java monitors
     * are reentrant.
     */
    public final Object lock = new Object();
    /**
     * Rebuilt by setRosters in the fixed order waiting, joined, invited; left empty when the
     * roster list is null or empty.
     */
    private List groups = new ArrayList();
    /**
     * This is the caller's list itself, not a copy: setRosters keeps the reference, and add,
     * remove and sort all change that same list.
     */
    private List rosters = new ArrayList();
    private WaitingUserUpdateListener waitingUserUpdateListener;

    public MeetRoomParticipantAdapter(Context context) {
        super(context);
    }

    /**
     * Puts myself first, then hosts, then presenters, then orders by name with case-sensitive
     * String.compareTo. For example, a host named Zoe sorts before a presenter named Ann, and
     * among plain users "Zed" comes before "adam". A null name sorts after any non-null name, and
     * two null names count as equal.
     */
    public static int compareRosters(SessionRoster roster, SessionRoster roster2) {
        if (roster.isMyself() && !roster2.isMyself()) {
            return -1;
        }
        if (!roster.isMyself() && roster2.isMyself()) {
            return 1;
        }
        if (roster.isHost() && !roster2.isHost()) {
            return -1;
        }
        if (!roster.isHost() && roster2.isHost()) {
            return 1;
        }
        if (roster.isPresenter() && !roster2.isPresenter()) {
            return -1;
        }
        if (!roster.isPresenter() && roster2.isPresenter()) {
            return 1;
        }

        String name = roster.getName();
        String name2 = roster2.getName();
        if (name != null && name2 != null) {
            return name.compareTo(name2);
        }
        if (name != null) {
            return -1;
        }
        if (name2 != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Static accessor for the listener; returns null when none is set.
     */
    public static MeetRoomParticipantAdapter.WaitingUserUpdateListener getWaitingUserUpdateListener(MeetRoomParticipantAdapter adapter) {
        return adapter.waitingUserUpdateListener;
    }

    /**
     * Untyped wrapper so compareRosters can be passed to Collections.sort over the raw roster
     * list.
     */
    private static Comparator rosterComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareRosters((SessionRoster) o1, (SessionRoster) o2);
        }
    };

    /**
     * Types 1 (waiting) and 3 (invited) share the waiting layout and differ only in how they are
     * bound; any other unknown type yields 0.
     */
    @Override
    public int getChildLayout(int viewType) {
        if (viewType == 2) {
            return R.layout.item_meet_participant_list;
        } else if (viewType == 1) {
            return R.layout.item_meet_participant_list_waiting;
        } else if (viewType == 3) {
            return R.layout.item_meet_participant_list_waiting; // same with waiting type.
        }

        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Re-sorts and regroups the current list, so changes made to existing roster objects, such as
     * their invite or waiting status, move them into the right group.
     */
    public void refresh() {
        synchronized (lock) {
            setRosters(rosters);
            notifyDataChanged();
        }
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.layout_participant_type;
    }

    /**
     * Empty groups get no header, so only sections with at least one roster show a title.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return ((RosterGroup) groups.get(groupPosition)).getRosters().size() > 0;
    }

    /**
     * Maps a flat adapter position to its group and child only when getPositionType gives 2; any
     * other position yields null.
     */
    public SessionRoster getRoster(int position) {
        if (getPositionType(position) == 2) {
            int group = getGroupPositionForPosition(position);
            int child = getChildPositionForPosition(group, position);
            RosterGroup userGroup = (RosterGroup) groups.get(group);
            return (SessionRoster) userGroup.getRosters().get(child);
        }

        return null;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int groupPosition) {
    }

    /**
     * Binds in two steps: avatar and title depend on whether the roster is a team, then the extras
     * depend on the view type from getChildViewType.
     */
    @Override
    public void onBindChildViewHolder(ViewHolder holder, int groupPosition, int childIndexInGroup) {
        RosterGroup userGroup = (RosterGroup) groups.get(groupPosition);
        final SessionRoster roster = (SessionRoster) userGroup.getRosters().get(childIndexInGroup);
        int viewType = getChildViewType(groupPosition, childIndexInGroup);

        if (roster != null) {
            MXRosterAvatarView avatarIv = (MXRosterAvatarView) holder.getView(R.id.iv_avatar);
            // A layout without the avatar view is left unbound.
            if (avatarIv == null) {
                return;
            }

            TextView titleTv = (TextView) holder.getView(R.id.tv_title);
            TextView subtitleTv = (TextView) holder.getView(R.id.tv_subtitle);
            // Team rosters get the fixed team avatar, an Unknown fallback for an empty name, and
            // no subtitle.
            if (roster.isTeamRoster()) {
                String name = roster.getName();
                titleTv.setText(
                        TextUtils.isEmpty(name) ? ApplicationDelegate.getString(R.string.Unknown)
                                : name
                );
                avatarIv.setAvatarPictureResource(R.drawable.mx_team_avatar);
                subtitleTv.setVisibility(View.GONE);
            } else {
                avatarIv.setAvatarPicture(roster.getAvatar2x(), ContactListItem.initialsOfRoster(roster));
                subtitleTv.setVisibility(View.VISIBLE);

                String title = roster.getName();
                ImageView externalIndicator = (ImageView) holder.getView(R.id.external_indicator);
                if (externalIndicator != null) {
                    // The badge shows only when the flag is on, the current user belongs to an
                    // org, and the roster's org id differs from the current user's org id.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl
                            .getInstance().isOrgMember() && !roster.getOrgId().equals(
                                    MyProfileInteractorImpl.getInstance().getOrgId()
                            )) {
                        externalIndicator.setVisibility(View.VISIBLE);
                    } else {
                        externalIndicator.setVisibility(View.GONE);
                    }
                }

                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(R.string.Unknown);
                } else if (roster.isMyself()) {
                    titleTv.setText(
                            new StringBuilder(title).append(
                                    String.format("(%s)", ApplicationDelegate.getString(R.string.Me))
                            ).toString()
                    );
                } else {
                    titleTv.setText(title);
                }
            }

            // Invited rows are drawn at half opacity, show their invite state as the subtitle, and
            // hide the approve and deny buttons; setRosters puts only rosters in the three listed
            // states into this group.
            if (viewType == 3) {
                avatarIv.setAlpha(0.5f);
                titleTv.setAlpha(0.5f);
                subtitleTv.setAlpha(0.5f);
                if (roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE) {

                    subtitleTv.setText(ApplicationDelegate.getString(R.string.Calling_));
                } else if (roster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE) {
                    subtitleTv.setText(ApplicationDelegate.getString(R.string.No_Response));
                } else if (roster.getInvitedState() == SessionRoster.InviteState.LEFT) {
                    subtitleTv.setText(ApplicationDelegate.getString(R.string.Left));
                }

                holder.getView(R.id.iv_participant_deny).setVisibility(View.GONE);
                holder.getView(R.id.iv_participant_participant_approve).setVisibility(View.GONE);
            } else if (viewType == 1) {
                avatarIv.setAlpha(1f);
                titleTv.setAlpha(1f);
                subtitleTv.setAlpha(1f);
                subtitleTv.setText(ApplicationDelegate.getString(R.string.Waiting_to_join));
                holder.getView(R.id.iv_participant_deny).setVisibility(View.VISIBLE);
                // Click listeners are replaced on every bind and capture this row's roster; taps
                // do nothing while no listener is set.
                holder.getView(R.id.iv_participant_deny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (waitingUserUpdateListener != null) {
                            waitingUserUpdateListener.onDenied(roster);
                        }
                    }
                });

                holder.getView(R.id.iv_participant_participant_approve).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_participant_participant_approve).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (waitingUserUpdateListener != null) {
                            waitingUserUpdateListener.onApproved(roster);
                        }
                    }
                });
            } else {
                titleTv.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon9));
                subtitleTv.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon4));
                if (roster.isHost()) {
                    subtitleTv.setVisibility(View.VISIBLE);
                    if (!roster.isPresenter()) {
                        subtitleTv.setText(String.format("%s", ApplicationDelegate.getString(R.string.Host)));
                    } else {
                        subtitleTv.setText(String.format("%s, %s", ApplicationDelegate.getString(R.string.Host), ApplicationDelegate.getString(R.string.Presenter)));
                    }
                } else if (roster.isPresenter()) {
                    subtitleTv.setVisibility(View.VISIBLE);
                    subtitleTv.setText(String.format("%s", ApplicationDelegate.getString(R.string.Presenter)));
                } else {
                    subtitleTv.setVisibility(View.GONE);
                }

                holder.getView(R.id.iv_indicator).setVisibility(View.VISIBLE);

                boolean isInCall = roster.isInTelephonyChannel() || roster.isInVoipChannel();
                // -1 means the roster has no phone or VoIP state; INVISIBLE rather than GONE keeps
                // the icon's space in the row.
                if (getRosterIconResource(roster, false) == -1) {
                    ((ImageView) holder.getView(R.id.iv_indicator)).setVisibility(View.INVISIBLE);

                } else {
                    ((ImageView) holder.getView(R.id.iv_indicator)).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_indicator)).setImageResource(getRosterIconResource(roster, false));
                }

                if (isInCall) {
                    LiveMeetManager.getInst().getQualityByParticipantId(roster.getParticipantId());
                    VoipProvider.VoipQuality quality = VoipProvider.VoipQuality.Good;
                }

                // The network indicator is always hidden on joined rows.
                holder.getView(R.id.iv_network_indicator).setVisibility(View.GONE);
            }

        }
    }

    /**
     * A group whose list is null counts as having zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        RosterGroup userGroup = (RosterGroup) groups.get(groupPosition);
        List attendees = userGroup.getRosters();
        int count = attendees == null ? 0 : attendees.size();
        return count;
    }

    /**
     * The header text is the group's title, set only when the layout has tv_header.
     */
    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int groupPosition) {
        RosterGroup userGroup = (RosterGroup) groups.get(groupPosition);
        TextView headerTv = (TextView) holder.getView(R.id.tv_header);
        if (headerTv != null) {
            holder.setText(R.id.tv_header, userGroup.getTitle());
        }
    }

    // Group 0 holds waiting users, group 1 joined users and group 2 invited users.
    @Override
    public int getChildViewType(int groupPosition, int childIndexInGroup) {
        if (groupPosition == 0) {
            return 1;
        } else if (groupPosition == 1) {
            return 2;
        } else if (groupPosition == 2) {
            return 3;
        }
        // Positions outside the three groups fall back to the base adapter's type.
        return super.getChildViewType(groupPosition, childIndexInGroup);
    }

    /**
     * Removes every stored roster whose getId equals the id of any roster in the given list,
     * duplicates included, then regroups and redraws. The work grows with the product of the two
     * list sizes.
     */
    public void removeRosters(List removingRosters) {
        synchronized(lock) {
            Iterator it = removingRosters.iterator();
            while (it.hasNext()) {
                EntityBase remove = (SessionRoster) it.next();
                Iterator it2 = rosters.iterator();
                while (it2.hasNext()) {
                    SessionRoster roster = (SessionRoster) it2.next();
                    if (roster.getId().equals(remove.getId())) {
                        it2.remove();
                    }
                }
            }
            setRosters(rosters);
            notifyDataChanged();
        }
    }

    /**
     * Keeps the given list as the backing list, sorts it in place, and puts each roster into at
     * most one group, checked in order. Pending waiting status comes first, then invite state
     * calling, no response or left, then joined with no waiting status. A roster that matches none
     * of these, such as one that has joined while its waiting status is neither pending nor none,
     * stays in the list but appears in no group. The public mutators follow this call with
     * notifyDataChanged.
     */
    public void setRosters(List rosterList) {
        rosters = rosterList;
        sortRosters(rosterComparator);
        groups.clear();
        ArrayList joinedList = new ArrayList();
        ArrayList pendingList = new ArrayList();
        ArrayList waitingList = new ArrayList();
        // With no rosters the groups stay empty, rather than becoming three empty groups, so
        // getGroupCount returns 0.
        if (rosters != null && rosters.size() > 0) {
            Iterator it = rosters.iterator();
            while (it.hasNext()) {
                SessionRoster roster = (SessionRoster) it.next();
                if (roster.getWaitingStatus() == Constants.WaitingStatus.pending) {
                    pendingList.add(roster);
                } else if (roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE || roster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE || roster.getInvitedState() == SessionRoster.InviteState.LEFT) {
                    waitingList.add(roster);
                } else if (roster.getInvitedState() == SessionRoster.InviteState.JOINED && roster.getWaitingStatus() == Constants.WaitingStatus.none) {
                    joinedList.add(roster);
                }
            }
            groups.add(new RosterGroup(ApplicationDelegate.getString(R.string.Waiting), pendingList));
            groups.add(new RosterGroup(ApplicationDelegate.getString(R.string.Joined), joinedList));
            groups.add(new RosterGroup(ApplicationDelegate.getString(R.string.Invited), waitingList));
        }
    }

    /**
     * Matches on participant id, unlike removeRosters, which matches on getId; every match is
     * removed.
     */
    public void removeRoster(SessionRoster removingRoster) {
        synchronized (lock) {
            Iterator it = rosters.iterator();
            while (it.hasNext()) {
                SessionRoster roster = (SessionRoster) it.next();
                if (roster.getParticipantId().equals(removingRoster.getParticipantId())) {
                    it.remove();
                }
            }
            setRosters(rosters);
            notifyDataChanged();
        }
    }

    /**
     * There is no duplicate check, so adding a roster that is already present lists it twice.
     */
    public void addRoster(SessionRoster roster) {
        synchronized (lock) {
            rosters.add(roster);
            setRosters(rosters);
            notifyDataChanged();
        }
    }

    public void addRosters(List appendRosters) {
        synchronized (lock) {
            rosters.addAll(appendRosters);
            setRosters(rosters);
            notifyDataChanged();
        }
    }

    /**
     * Sorts the backing list in place under the lock; a null list is left alone.
     */
    public void sortRosters(Comparator comparator) {
        synchronized (lock) {
            if (rosters != null) {
                Collections.sort(rosters, comparator);
            }
        }
    }

    /**
     * Scans the list in order and returns the first roster whose ssrc matches, or null if none
     * does; null entries are skipped.
     */
    public SessionRoster getRosterBySsrc(long ssrc) {
        int num = rosters.size();
        for (int i = 0; i < num; i++) {
            SessionRoster roster = (SessionRoster) rosters.get(i);
            if (roster != null && ssrc == roster.getSsrc()) {
                return roster;
            }
        }
        return null;
    }

    /**
     * Returns the audio icon for the roster's phone or VoIP state, or -1 when there is none.
     */
    public int getRosterIconResource(SessionRoster roster, boolean inState) {
        // Telephony is checked first, so a roster in both channels gets the phone icon; inState
        // chooses the state drawable over the participant-list drawable.
        if (roster.isInTelephonyChannel()) {
            return inState ? R.drawable.phone_state_on : R.drawable.participant_phone_on;
        }

        if (roster.isInVoipChannel()) {
            // A VoIP roster whose status is neither Mute nor Unmute falls through to -1.
            if (roster.getVoipStatus() == Participant.VoipStatus.Mute) {
                return inState ? R.drawable.audio_state_muted : R.drawable.participant_audio_muted;
            } else if (roster.getVoipStatus() == Participant.VoipStatus.Unmute) {
                return inState ? R.drawable.audio_state_unmuted : R.drawable.participant_audio_on;
            }
        }

        return -1;
    }

    public void setWaitingUserUpdateListener(WaitingUserUpdateListener waitingUserUpdateListener) {
        this.waitingUserUpdateListener = waitingUserUpdateListener;
    }

    /**
     * Receives approve and deny taps from waiting rows, along with the roster bound to that row.
     */
    public interface WaitingUserUpdateListener {
        void onApproved(SessionRoster roster);

        void onDenied(SessionRoster roster);
    }
}
