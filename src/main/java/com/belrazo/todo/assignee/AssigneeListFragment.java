/*
 * Shows the binder's members as candidates for a to-do assignee in a list whose first row is
 * always a no-one entry. onCreate builds the presenter and hands it the binder. onViewCreated
 * attaches the adapter and only then calls the presenter's onViewCreate, which answers through
 * showUsers with the full list to display. The adapter shifts every member down one row to make
 * room for the leading entry, and a view holder picks each row's title, avatar and subtitle from
 * the member's kind. Subclasses decide what a row tap and the bar buttons do.
 */
package com.belrazo.todo.assignee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListView;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.todo.TodoDetailFragment2;

import java.util.ArrayList;
import java.util.List;

public abstract class AssigneeListFragment extends TodoDetailFragment2<TodoAssigneeListPresenter>
    implements TodoAssigneeListView, SimpleBarConfigurationFactory, View.OnClickListener {
    /**
     * The header row is type 0 and member rows are type 1; both must stay below the 2 returned by
     * getViewTypeCount.
     */
    private static int headerViewType = 0;
    private static int itemViewType = 1;
    public AssigneeAdapter adapter;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean startAddMode) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.hideLeftSwitcher();
                actionBarView.showRightTextOnly(R.string.Close);
                actionBarView.setTitle(R.string.Assign_to);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter needs the binder before its onViewCreate builds the list, so initialize
        // must run here, ahead of onViewCreated.
        presenter = new TodoAssigneePresenter();
        presenter.initialize(binderObject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_assignee_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AssigneeAdapter();
        getListView().setAdapter(adapter);
        // Comes after the adapter is set, because the presenter's onViewCreate calls showUsers at
        // once, and showUsers writes into the adapter.
        presenter.onViewCreate(this);
    }

    @Override
    public void showUsers(List userObjectList) {
        // Replaces rather than merges: each presenter update sends the whole list, so clearing
        // first avoids duplicates.
        adapter.clearItems();
        adapter.addMembers(userObjectList);
        adapter.notifyDataSetChanged();
    }

    public class AssigneeAdapter extends BaseAdapter {
        private List items = new ArrayList();

        private AssigneeAdapter() {
        }

        @Override
        public int getCount() {
            // One extra row for the no-one header; with three members the count is 4, and
            // positions 1 to 3 map to items 0 to 2.
            return items.size() + 1;
        }

        public void clearItems() {
            items.clear();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }
            // Position 0 is the header and yields null, which the subclasses' click handlers read
            // as choosing no one.
            if (position == 0) {
                return null;
            }
            return items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return getHeaderViewType();
            }
            return getItemViewType2();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AssigneeViewHolder holder;
            // A recycled view is reused only if it carries a holder; both row kinds inflate the
            // same layout, so one holder type serves both.
            if (convertView == null || !(convertView.getTag() instanceof AssigneeViewHolder)) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_todo_assignee_list, null);
                holder = new AssigneeViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AssigneeViewHolder) convertView.getTag();
            }

            if (getItemViewType(position) == getItemViewType2()) {
                holder.bind((UserObject) getItem(position));
            } else {
                holder.bindNoOne();
            }
            return convertView;
        }

        public void addMembers(List members) {
            if (members == null)
                return;
            // The raw list must hold only UserObject entries; any other type fails the cast.
            for (UserObject object : (List<UserObject>) members) {
                if (object instanceof BinderMember) {
                    BinderMember member = (BinderMember) object;
                    // Binder members with status 10 are left out, and entries of other types are
                    // always kept.
                    if (member.getStatus() != 10) {
                        items.add(object);
                    }
                } else {
                    items.add(object);
                }
            }
        }
    }

    public static int getHeaderViewType() {
        return headerViewType;
    }

    public static int getItemViewType2() {
        return itemViewType;
    }

    /**
     * Detect if a member is a viewer
     */
    public boolean isViewerMember(BinderMember userObject) {
        // Null-safe: a null member counts as not a viewer.
        return userObject != null && userObject.isViewer();
    }

    public class AssigneeViewHolder {
        public MXAvatarImageView avatarView;
        public TextView titleView;
        public TextView subtitleView;
        public Space spacerView;

        public AssigneeViewHolder(View itemView) {
            avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
            avatarView.setSpacing(1, 0xFFdddddd);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
            View indicator = itemView.findViewById(R.id.iv_indicator);
            // The row's indicator is never shown in this list.
            indicator.setVisibility(View.GONE);
            spacerView = (Space) itemView.findViewById(R.id.spacer);
        }

        public void bind(UserObject userObject) {

            String title = userObject.getName();
            // Team or org binder members show their team's name instead of the member name.
            if (isTeamOrOrg(userObject)) {
                title = ((BinderMember) userObject).getTeamName();
            }
            StringBuffer subtitle = new StringBuffer(10);

            String url = userObject.getPicture();
            // Members of a business group or team get an initials avatar, and the spacer is shown
            // for them.
            if (isBizGroupOrTeam(userObject)) {
                avatarView.loadNameAvatar(url, ContactListItem.initialsOfUser(userObject));
                spacerView.setVisibility(View.VISIBLE);
            } else {
                if (isTeamOrOrg(userObject)) {
                    avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
                } else if (userObject instanceof BinderMember) {
                    avatarView.loadNameAvatar(url, ContactListItem.initialsOfUser(userObject));
                }
                if (userObject instanceof BinderMember) {
                    BinderMember member = (BinderMember) userObject;
                    if (isViewerMember(member)) {
                        // Viewers keep their row but get a suffix; the subclasses ignore taps on
                        // them.
                        title = title + " (" + getString(R.string.Viewer) + ")";
                    }
                }
                spacerView.setVisibility(View.GONE);
            }
            titleView.setText(title);

            if (isTeamOrOrg(userObject)) {
                // The team's member count both picks the plural form and fills the format
                // argument.
                subtitleView.setText(ApplicationDelegate.getQuantityString(R.plurals.team_members, ((BinderMember) userObject).getTeam().getMemberCount(), ((BinderMember) userObject).getTeam().getMemberCount()));
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitle.append(userObject.getSubtitle());
                subtitleView.setText(subtitle.toString());
            }
        }

        public void bindNoOne() {
            // The header row hides the subtitle; bind shows it again for non-team rows that reuse
            // this view.
            avatarView.setAvatarPictureResource(R.drawable.todo_no_one);
            titleView.setText(R.string.No_one);
            subtitleView.setVisibility(View.GONE);
        }
    }

    private boolean isBizGroupOrTeam(UserObject userObject) {
        return userObject instanceof BizGroupMember || userObject instanceof TeamMember;
    }


    private boolean isTeamOrOrg(UserObject userObject) {
        // True only for a BinderMember flagged as team or org; other types never count.
        return userObject instanceof BinderMember && (((BinderMember) userObject).isTeam() || ((BinderMember) userObject).isOrg());
    }
}
