/*
 * Shows team members in a list with a letter header above the first member of each letter, plus a
 * role tag, a subtitle and a call button on each row. newView inflates a row and caches its views
 * in a ViewHolder; bindView fills it from the member at that position. getSectionForPosition and
 * getPositionForSection both derive a letter from the member name through computeSectionLetter,
 * and together they decide whether a row shows its header. A header appears only at the first
 * member with a given letter, so groups stay together only after sortMembers. MemberFilter copies
 * the full list once, keeps members whose names contain the filter text and swaps the visible
 * list.
 */
package com.belrazo.binder.ui.teams.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TeamProfileAdapter extends FilterableArrayAdapter implements SectionIndexer {
    /**
     * When true, bindView passes no picture, so avatars show only initials.
     */
    private boolean hideAvatars = false;

    /**
     * Receives call button taps; when it is null, taps do nothing.
     */
    private OnTeamMemberActionListner actionListener;

    public TeamProfileAdapter(Context context, OnTeamMemberActionListner actionListener) {
        super(context);
        this.actionListener = actionListener;
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int layoutId) {
        ViewHolder holder = new ViewHolder();

        View view = LayoutInflater.from(context).inflate(R.layout.people_list_item, null);
        holder.sectionView = (TextView) view.findViewById(R.id.catalog);
        holder.nameView = (TextView) view.findViewById(R.id.tv_title);
        holder.roleView = (TextView) view.findViewById(R.id.tv_title_role);
        holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        holder.avatarView = (MXAvatarImageView) view.findViewById(R.id.user_avatar);
        holder.externalIndicator = (ImageView) view.findViewById(R.id.external_indicator);
        holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        holder.statusView = (TextView) view.findViewById(R.id.tv_status);
        holder.statusView.setVisibility(View.GONE);

        holder.callButton = (ImageButton) view.findViewById(R.id.btn_call);
        // One listener per row reads the member from the button's tag; bindView resets that tag on
        // every bind, so a recycled row calls the member it currently shows.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamMember user = (TeamMember) v.getTag();
                if (actionListener != null) {
                    actionListener.onCallBtnClicked(user);
                }
            }
        });
        ImageRecycler.addAdapterView(this, view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, int position) {

        TeamMember info = (TeamMember) getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        // The email stands in for an empty name in the title only; section letters and sorting
        // still use the raw name, so such a member falls under "#".
        String displayName = info.getName();
        if (TextUtils.isEmpty(displayName)) {
            displayName = info.getEmail();
        }

        // When the member is both the user and the owner, both resource labels share one pair of
        // parentheses; when only one applies, that label shows alone; when neither applies, the
        // tag is hidden.
        if (info.isMyself() && info.isOwner()) {
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setText(String.format("(%s,%s)",
                    ApplicationDelegate.getString(R.string.Team_Owner),
                    ApplicationDelegate.getString(R.string.Me)));
        } else if (info.isOwner() || info.isMyself()) {
            holder.roleView.setVisibility(View.VISIBLE);
            int resId = R.string.Team_Owner;
            if (info.isMyself()) {
                resId = R.string.Me;
            }
            holder.roleView.setText(String.format("(%s)", ApplicationDelegate.getString(resId)));
        } else {
            holder.roleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(displayName);
        holder.statusView.setVisibility(View.GONE);
        holder.avatarView.setShapeType(0);
        String picture = null;
        if (!hideAvatars) {
            picture = info.getPicture2x();
        }
        holder.avatarView.loadAvatar(picture, UserNameUtil.getInitials(info));
        // The online dot needs both the member being online and the indicator feature being
        // enabled.
        boolean indicatorVisible = info.isOnline() && MXUIFeatureConfig.hasOnLineIndicator();
        holder.avatarView.setIndicatorVisible(indicatorVisible);
        if (holder.externalIndicator != null) {
            // Marks a member from a different org than the current user; it is shown only when the
            // current user belongs to an org and the flag is on.
            holder.externalIndicator.setVisibility(MyProfileInteractorImpl.getInstance().isOrgMember()
                    && Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator)
                    && !info.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())
                    ? View.VISIBLE : View.GONE);
        }
        holder.callButton.setTag(info);
        // The user's own row has no call button.
        holder.callButton.setVisibility(info.isMyself() ? View.GONE : View.VISIBLE);
        bindSectionHeader(info, holder, position);

        String subtitle = info.getOrgName();
        String jobTitle = info.getJobTitle();
        // The subtitle is "org | title" when both are set, for example "Sales | Lead"; org alone
        // gives org; with no org it falls back to the title, then the email; if all are empty the
        // view is hidden.
        if (!TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(jobTitle)) {
            subtitle = String.format("%s | %s", subtitle, jobTitle);
        } else if (TextUtils.isEmpty(subtitle)) {
            subtitle = !TextUtils.isEmpty(jobTitle) ? jobTitle : info.getEmail();
        }
        if (!TextUtils.isEmpty(subtitle)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
    }

    private String computeSectionLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        String firstLetter = name.substring(0, 1);
        firstLetter = firstLetter.toUpperCase();
        if (firstLetter.matches("[A-Z]")) {
            return firstLetter.toUpperCase();
        }

        // Chinese Token.
        if (firstLetter.matches("[\u4e00-\u9fa5]+")) {
            return UserNameUtil.getChineseSortLetters(firstLetter);
        }

        return "#";
    }

    private void bindSectionHeader(TeamMember item, ViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        // Only the first row whose letter matches this row's letter shows the header; every later
        // row with that letter hides it.
        if (position == getPositionForSection(section)) {
            holder.sectionView.setVisibility(View.VISIBLE);
            holder.sectionView.setText(computeSectionLetter(item.getName()));
        } else {
            holder.sectionView.setVisibility(View.GONE);
        }
    }

    /**
     * A member named exactly "@" is placed first, and a member whose letter is "#" goes after
     * lettered ones; otherwise members are ordered by letter, so "alice" (A) comes before "bob"
     * (B) and "7up" (#) comes after both, while members sharing a letter compare equal.
     */
    private Comparator sortComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            return compareMembers((TeamMember) o1, (TeamMember) o2);
        }

        public int compareMembers(TeamMember member0, TeamMember member1) {

            if ("@".equals(member0.getName()) && !"@".equals(member1.getName())) {
                return -1;
            } else if ("@".equals(member1.getName()) && !"@".equals(member0.getName())) {
                return 1;
            } else if (computeSectionLetter(member1.getName()).equals("#")
                    && !computeSectionLetter(member0.getName()).equals("#")) {
                return -1;
            } else if (computeSectionLetter(member0.getName()).equals("#")
                    && !computeSectionLetter(member1.getName()).equals("#")) {
                return 1;
            }

            int compareFast = computeSectionLetter(member0.getName()).compareTo(computeSectionLetter(member1.getName()));
            if (compareFast != 0) {
                return compareFast;
            }

            return computeSectionLetter(member0.getName()).compareToIgnoreCase(computeSectionLetter(member1.getName()));
        }
    };

    @Override
    public boolean isMatched(Object object) {
        return matchesMember((TeamMember) object);
    }

    public void remove(Object object) {
        removeMember((TeamMember) object);
    }

    /**
     * Removes the first entry that is this exact object, compared by identity rather than equals;
     * if none is found, nothing changes.
     */
    public void removeMember(TeamMember contact) {
        for (int i = 0; i < getCount(); i++) {
            if (contact == getItem(i)) {
                super.remove(((TeamMember) getItem(i)));
                break;
            }
        }
    }

    public void sortMembers() {
        super.sort(sortComparator);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every filtering run shares the one snapshot in
        // mOriginalValues.
        if (mFilter == null) {
            mFilter = new MemberFilter();
        }
        return mFilter;
    }

    /**
     * Get the section for a given position in the list.
     */
    @Override
    public int getSectionForPosition(int position) {
        TeamMember contact = (TeamMember) super.getItem(position);
        String name = contact.getName();
        // The section number is the character code of the header letter, for example 'A' gives 65
        // and '#' gives 35.
        return computeSectionLetter(name).charAt(0);
    }

    /**
     * Get the position for a given section in the list.
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans the current list in order and returns the first row whose letter code equals
        // section, or -1 if no row does.
        for (int i = 0; i < super.getCount(); i++) {
            TeamMember contact = (TeamMember) super.getItem(i);
            String name = contact.getName();
            if (computeSectionLetter(name).toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Checks whether the filter text occurs anywhere in the name, after lowercasing both with
     * English rules, so "an" matches "Daniel". A null member or an empty name never matches, and
     * an empty filter matches everyone.
     */
    public boolean matchesMember(TeamMember contact) {

        if (contact == null) {
            return false;
        }

        if (TextUtils.isEmpty(mFilterString)) {
            return true;
        }

        String name = contact.getName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        String filterLowerCase = mFilterString.toString().toLowerCase(Locale.ENGLISH);
        String nameLowerCase = name.toLowerCase(Locale.ENGLISH);

        int index = nameLowerCase.indexOf(filterLowerCase);
        if (index != -1) {
            return true;
        }
        return false;
    }

    public class MemberFilter extends Filter {

        private MemberFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The full list is copied on the first run and kept, so each later filter starts from
            // every member rather than from the previous result.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<Object>(mObjects);
                }
            }

            // An empty constraint restores a copy of the full list.
            if (TextUtils.isEmpty(prefix)) {
                ArrayList<Object> list;
                synchronized (mLock) {
                    list = new ArrayList<Object>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<Object> values;
                synchronized (mLock) {
                    values = new ArrayList<Object>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<Object> newValues = new ArrayList<Object>();

                for (int i = 0; i < count; i++) {
                    final TeamMember value = (TeamMember) values.get(i);
                    if (matchesMember(value)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mObjects = (List<Object>) results.values;
            // An empty result invalidates the list instead of only signalling a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Holds a row's child views; newView stores it as the row's tag and bindView reads it back, so
     * the views are looked up only once per row.
     */
    public static class ViewHolder {
        public TextView sectionView;
        public TextView nameView;
        public TextView roleView;
        public TextView subtitleView;
        public MXAvatarImageView avatarView;
        public ImageView externalIndicator;
        public CheckBox checkBox;
        public TextView statusView;
        public ImageButton callButton;
    }

    public interface OnTeamMemberActionListner {
        public void onCallBtnClicked(TeamMember info);
    }
}
