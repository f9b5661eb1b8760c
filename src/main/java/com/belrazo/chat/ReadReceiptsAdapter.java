/*
 * Splits a list of read statuses into two sections for a grouped recycler list. Members with a
 * positive timestamp go under a "read by" header, and everyone else goes under an "unread" header.
 * setReadStatuses stores the list and rebuilds the sections. updateReadStatus patches one member's
 * timestamp in place, rebuilds, and notifies the view. After any rebuild the group list holds
 * exactly two entries in a fixed order, and the header icon and the child view type both rely on
 * position 0 being the read group and position 1 the unread group.
 */
package com.belrazo.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.groupedadapter.ViewHolder;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.participant.meetingroom.GroupedRecyclerViewAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadReceiptsAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Pairs a header title with the statuses listed under it; the list is the one built in
     * rebuildGroups and is handed over as is.
     */
    public class ReadStatusGroup {
        private String title;
        private List<BinderInteractor.ReadStatus> items;

        public ReadStatusGroup(String title, List<BinderInteractor.ReadStatus> items) {
            this.title = title;
            this.items = items;
        }

        public List<BinderInteractor.ReadStatus> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }
    }

    private List<ReadStatusGroup> groups = new ArrayList<>();
    /**
     * Kept by reference from setReadStatuses; updateReadStatus changes timestamps on its elements
     * directly, so the caller's objects change too.
     */
    private List<BinderInteractor.ReadStatus> readStatuses;

    public ReadReceiptsAdapter(Context context) {
        super(context);
    }

    /**
     * Always produces exactly two groups, even when readStatuses is null or empty (both lists are
     * then empty), so getGroupCount is 2 after the first call and 0 only before it.
     */
    private void rebuildGroups() {
        groups.clear();
        List<BinderInteractor.ReadStatus> readers = new ArrayList<>();
        List<BinderInteractor.ReadStatus> unreaders = new ArrayList<>();

        if (readStatuses != null && readStatuses.size() > 0) {
            for (BinderInteractor.ReadStatus status : readStatuses) {
                // A timestamp of zero or below counts as unread; for example timestamps {1700, 0,
                // -1} yield one reader and two unread entries.
                if (status.timestamp > 0) {
                    readers.add(status);
                } else {
                    unreaders.add(status);
                }
            }
        }

        ReadStatusGroup readGroup = new ReadStatusGroup(ApplicationDelegate.getString(R.string.Read_by), readers);
        ReadStatusGroup unreadGroup = new ReadStatusGroup(ApplicationDelegate.getString(R.string.Unread), unreaders);
        // The order is load-bearing: onBindHeaderViewHolder and getChildViewType treat position 0
        // as read and position 1 as unread.
        groups.add(readGroup);
        groups.add(unreadGroup);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getHeaderLayout(int groupPos) {
        return R.layout.row_read_receipts_header;
    }

    /**
     * An empty group shows no header, so a section with no members takes no space in the list.
     */
    @Override
    public boolean hasHeader(int groupPos) {
        return groups.get(groupPos).getItems().size() != 0;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        List items = groups.get(groupPos).getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildLayout(int childViewType) {
        return R.layout.row_read_receipts_child;
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int groupPosition) {
        ReadStatusGroup group = groups.get(groupPosition);
        ImageView iconView = (ImageView) holder.getView(R.id.read_receipts_header_icon);
        TextView nameView = (TextView) holder.getView(R.id.read_receipts_header_name);
        if (nameView != null) {
            nameView.setText(group.getTitle());
        }

        if (iconView != null) {
            // The icon is picked by position alone, matching the fixed read-then-unread order from
            // rebuildGroups.
            if (groupPosition == 0) {
                iconView.setImageResource(R.drawable.read_status);
            } else {
                iconView.setImageResource(R.drawable.unread_status);
            }
        }
    }

    @Override
    public int getChildViewType(int groupPos, int childPos) {
        // Type 1 marks readers and type 2 marks unread members; onBindChildViewHolder shows the
        // read time only for type 1.
        if (groupPos == 0) {
            return 1;
        } else if (groupPos == 1) {
            return 2;
        }
        return super.getChildViewType(groupPos, childPos);
    }

    @Override
    public void onBindChildViewHolder(ViewHolder holder, int groupPosition, int childPosition) {
        ReadStatusGroup group = groups.get(groupPosition);
        List<BinderInteractor.ReadStatus> items = group.getItems();
        BinderInteractor.ReadStatus readStatus = items.get(childPosition);

        UserObject userObject = readStatus.member;

        MXAvatarImageView avatarImageView = (MXAvatarImageView) holder.getView(R.id.read_receipts_avatar);
        avatarImageView.loadAvatar(userObject.getPicture2x(), UserNameUtil.getInitials(userObject.getFirstName(),userObject.getLastName()));

        TextView nameTextView = (TextView) holder.getView(R.id.read_receipts_name);
        nameTextView.setText(userObject.getName());

        TextView timeTextView = (TextView) holder.getView(R.id.read_receipts_time);
        // Visibility is set in both branches because recycled holders may carry the state of a row
        // from the other group.
        if (getChildViewType(groupPosition, childPosition) == 1) {
            timeTextView.setVisibility(View.VISIBLE);
            // exacttime selects a clock time; otherwise the time is shown relative to now as days
            // ago.
            if(readStatus.exacttime) {
                timeTextView.setText(DateFormatUtil.formatTime(readStatus.timestamp));
            } else {
                timeTextView.setText(DateFormatUtil.formatDaysAgo(System.currentTimeMillis(), readStatus.timestamp));
            }
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasFooter(int groupPos) {
        return false;
    }

    @Override
    public int getFooterLayout(int groupPos) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int groupPosition) {

    }

    /**
     * Replaces the source list and rebuilds the groups but does not notify the view, so the caller
     * must trigger a refresh.
     */
    public void setReadStatuses(List<BinderInteractor.ReadStatus> readStatuses){
        this.readStatuses = readStatuses;
        rebuildGroups();
    }

    /**
     * Matches the incoming status to an existing entry by member id and copies its timestamp, so a
     * change from 0 to 1700 moves that member from the unread group to the read group on rebuild.
     */
    public void updateReadStatus(BinderInteractor.ReadStatus readStatus){
        if (readStatuses != null && readStatuses.size() > 0) {
            for (BinderInteractor.ReadStatus status : readStatuses) {
                if (status.member.getId().equals(readStatus.member.getId())) {
                    // An identical timestamp returns early, skipping the rebuild and the view
                    // refresh; a member that is not found still causes a rebuild and refresh.
                    if(status.timestamp == readStatus.timestamp) {
                        return;
                    }
                    status.timestamp = readStatus.timestamp;
                    break;
                }
            }
        }

        rebuildGroups();
        notifyDataChanged();
    }
}
