/*
 * Turns a list of ContactListItem attendees into list rows. A shared inviteItem sentinel is drawn
 * as an invite or action-bar row, and every other item is drawn as an avatar row with name, role,
 * and organisation or team-size details. Callers add items with addMembers, may call sortMembers,
 * and set the display flags (checkMode, showRole, showCount, showArrow) before binding. newView
 * inflates a layout by row kind and stores a ViewHolder as the row tag, and bindView then fills
 * it. Clicks on the invite row go through onClick to an ActionEventListener, which is told to
 * start an invite or to select or deselect everything.
 */
package com.belrazo.binder.ui.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are either the invite sentinel or member rows, and the adapter itself listens for clicks on
 * the invite row's controls.
 */
public class AttendeeListAdapter extends EnhancedArrayAdapter
    implements android.view.View.OnClickListener {
    /**
     * When true, member rows show a checkbox tied to the item's selected flag instead of the
     * arrow, the invite row gains a select-all button, and getSelectedItems filters by that flag.
     */
    private boolean checkMode = false;
    private boolean showRole = false;
    private boolean showCount = true;
    private boolean showArrow = true;
    /**
     * Whether every member row is selected. It is recomputed only while binding the invite row in
     * check mode, and onClick sends its negation, so a tap asks the listener for the opposite
     * state.
     */
    private boolean allSelected = true;
    /**
     * Sentinel row with no target, recognised everywhere by reference. It sorts first and is
     * skipped by selection, removal and lookup.
     */
    public static final ContactListItem inviteItem = new ContactListItem(null);
    private ActionEventListener listener;
    /**
     * Puts the invite row first. Then, only when both targets are BinderMember, owners come before
     * non-owners, and after that the current user's entry comes before others; anything else
     * compares equal. Collections.sort is stable, so ties keep insertion order. For example, with
     * three BinderMember targets [Bob, Me, Owner] where only Owner is an owner, the result is
     * [Owner, Me, Bob].
     */
    private Comparator memberComparator = new Comparator() {
        public int compare(Object item1, Object item2) {
            return compareItems((ContactListItem) item1, (ContactListItem) item2);
        }

        public int compareItems(ContactListItem contactListItem1, ContactListItem contactListItem2) {
            if (contactListItem1 == inviteItem) {
                return -1;
            }
            if (contactListItem2 == inviteItem) {
                return 1;
            }
            Object object = contactListItem1.getTarget();
            Object object2 = contactListItem2.getTarget();
            if ((object instanceof BinderMember) && (object2 instanceof BinderMember)) {
                if (((BinderMember) object).isOwner() && !((BinderMember) object2).isOwner()) {
                    return -1;
                }
                if (!((BinderMember) object).isOwner() && ((BinderMember) object2).isOwner()) {
                    return 1;
                }
            }
            if (AttendeeListAdapter.isMyEntry(AttendeeListAdapter.this, contactListItem1) && !AttendeeListAdapter.isMyEntry(AttendeeListAdapter.this, contactListItem2)) {
                return -1;
            }
            if (!AttendeeListAdapter.isMyEntry(AttendeeListAdapter.this, contactListItem1) && AttendeeListAdapter.isMyEntry(AttendeeListAdapter.this, contactListItem2)) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Row whose divider is hidden. It starts at 0, so the first row has no divider until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public AttendeeListAdapter(Context context) {
        super(context);
    }

    /**
     * Static bridge to the private isMe so the comparator can call it for a given adapter.
     */
    public static boolean isMyEntry(AttendeeListAdapter adapter, ContactListItem contactListItem) {
        return adapter.isMe(contactListItem);
    }

    /**
     * Matches the current user by the target's own isMyself flag or by comparing its user id with
     * the logged-in profile's. Targets that are not UserObject never match.
     */
    private boolean isMe(ContactListItem contactListItem) {
        Object target = contactListItem.getTarget();
        if (target instanceof UserObject) {
            if (((UserObject) target).isMyself()) {
                return true;
            }
            if (TextUtils.equals(((UserObject) target).getUserId(), MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the feature flag is on, the current user belongs to an organisation, and the
     * item's org id differs from the current user's. An item with a null org id therefore counts
     * as external whenever the current org id is set.
     */
    private boolean isExternalMember(ContactListItem contactListItem) {
        return Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember() && contactListItem != null && !TextUtils.equals(contactListItem.getOrgId2(), MyProfileInteractorImpl.getInstance().getOrgId());
    }

    /**
     * Does nothing when no listener has been registered.
     */
    private void dispatchSelectAll(boolean checked) {
        if (this.listener != null) {
            this.listener.setSelectAll(checked);
        }
    }

    public void setActionEventListener(ActionEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sorts the backing list in place with memberComparator; nothing here notifies the list of the
     * change.
     */
    public void sortMembers() {
        Collections.sort(this.mObjects, this.memberComparator);
    }

    /**
     * Marks every incoming item selected before adding, so new members start checked in check
     * mode. The list is handed to addAll even when it is null or empty.
     */
    public void addMembers(List<ContactListItem> items) {
        if (items != null && !items.isEmpty()) {
            for (ContactListItem item : items) {
                item.setSelected(true);
            }
        }
        super.addAll(items);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    /**
     * viewType is ignored. The layout is chosen from the item at this position, and in check mode
     * the invite row gets the layout with the select button. ViewHolder fields for the other row
     * kind stay null.
     */
    public View newView(Context context, int position, ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder();
        View rowView = null;
        Object obj = getItem(position);
        if (obj == inviteItem) {
            if (this.checkMode) {
                rowView = View.inflate(context, R.layout.row_invited_members_action_bar_2, null);
                viewHolder.selectButton = (TextView) rowView.findViewById(R.id.tv_select);
            } else {
                rowView = View.inflate(context, R.layout.row_invited_members_action_bar, null);
            }
            TextView textView = (TextView) rowView.findViewById(R.id.tv_title);
            textView.setText(R.string.Invite);
            textView.setOnClickListener(this);
            viewHolder.layoutContent = (ViewGroup) rowView.findViewById(R.id.layout_content);
            rowView.findViewById(R.id.invite_member_icon).setOnClickListener(this);
        } else {
            rowView = View.inflate(context, R.layout.row_invited_members_for_settings, null);
            viewHolder.avatarView = (MXAvatarImageView) rowView.findViewById(R.id.iv_member_avatar);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.tv_member_name);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.roleView = (TextView) rowView.findViewById(R.id.tv_member_role);
            viewHolder.arrowView = (ImageView) rowView.findViewById(R.id.iv_arrow);
            viewHolder.countView = (TextView) rowView.findViewById(R.id.tv_team_members_count);
            viewHolder.dividerView = rowView.findViewById(R.id.view_divide_line);
            viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
            viewHolder.externalIndicator = (ImageView) rowView.findViewById(R.id.external_indicator);
        }
        // The holder travels as the view tag so bindView can reach the child views without looking
        // them up again.
        rowView.setTag(viewHolder);
        return rowView;
    }

    public void bindView(View view, Context context, int position) {
        ContactListItem item = ((ContactListItem) getItem(position));
        ViewHolder viewHolder = ((ViewHolder) view.getTag());
        viewHolder.item = item;
        //for invite item
        if (item == inviteItem) {
            // A non-null selectButton means this invite row was built in check mode.
            if (viewHolder.selectButton != null) {
                // With only the invite row present there is nothing to select, so the button hides
                // and the whole content area triggers an invite. Otherwise the content area stops
                // reacting, and taps go to the select button and title.
                if (getCount() <= 1) {
                    viewHolder.selectButton.setVisibility(View.GONE);
                    if (viewHolder.layoutContent != null)
                        viewHolder.layoutContent.setOnClickListener(this);
                } else {
                    viewHolder.selectButton.setVisibility(View.VISIBLE);
                    if (viewHolder.layoutContent != null)
                        viewHolder.layoutContent.setOnClickListener(null);
                }
                // Subtracts one to leave out the invite row. With the invite row plus 3 members
                // and 3 selected, allSelected becomes true and the label reads Deselect All.
                if (getSelectedItems().size() == getCount() - 1) {
                    allSelected = true;
                    viewHolder.selectButton.setText(ApplicationDelegate.getString(R.string.AGIPC_DeselectAll));
                } else {
                    allSelected = false;
                    viewHolder.selectButton.setText(ApplicationDelegate.getString(R.string.Select_All));
                }
                viewHolder.selectButton.setOnClickListener(this);
            } else if (viewHolder.layoutContent != null) {
                viewHolder.layoutContent.setOnClickListener(this);
            }
            return;
        }
        viewHolder.roleView.setVisibility(showRole ? View.VISIBLE : View.GONE);
        Object target = item.getTarget();
        boolean isUserObject = target instanceof UserObject;
        // Only UserObject targets supply a picture URL; team and other targets pass null.
        String avatarUrl = isUserObject ? ((UserObject) target).getPicture2x() : null;
        boolean isTeam = false;
        String name = null;
        int memberCount = 0;
        viewHolder.avatarView.setBorderWidth(2);
        // Each target type picks its avatar. Users load a picture with an initials fallback and an
        // online dot, while teams get the fixed team image and supply the name and member count
        // used below.
        if (target instanceof UserContact) {
            UserContact userContact = (UserContact) target;
            viewHolder.avatarView.loadNameAvatar(avatarUrl, ContactListItem.initialsOfUser(userContact));
            viewHolder.avatarView.setIndicatorVisible(userContact.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
        } else if (target instanceof BinderMember) {
            BinderMember binderMember = (BinderMember) target;
            if (binderMember.isTeam()) {
                isTeam = true;
                memberCount = binderMember.getTeam() == null ? 0 : binderMember.getTeam().getMemberCount();
                name = binderMember.getTeamName();
                viewHolder.avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
            } else {
                viewHolder.avatarView.loadNameAvatar(avatarUrl, ContactListItem.initialsOfUser(binderMember));
                viewHolder.avatarView.setIndicatorVisible(binderMember.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            }
            // The role text is set for every BinderMember but shows only when showRole is on.
            // Owners read Host, status 10 reads Pending, and everything else reads Accepted.
            if (binderMember.isOwner()) {
                viewHolder.roleView.setText(String.format("%s", ApplicationDelegate.getString(R.string.Host)));
            } else if (binderMember.getStatus() == 10) {
                viewHolder.roleView.setText(String.format("%s", ApplicationDelegate.getString(R.string.Pending)));
            } else {
                viewHolder.roleView.setText(String.format("%s", ApplicationDelegate.getString(R.string.Accepted)));
            }
        } else if (target instanceof UserObject) {
            UserObject userObject = (UserObject) target;
            viewHolder.avatarView.loadNameAvatar(avatarUrl, ContactListItem.initialsOfUser(userObject));
            viewHolder.avatarView.setIndicatorVisible(userObject.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
        } else if (target instanceof UserTeam) {
            UserTeam userTeam = (UserTeam) target;
            isTeam = true;
            memberCount = userTeam.getMemberCount();
            name = userTeam.getName();
            viewHolder.avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
        } else if (target instanceof BizGroupMember) {
            BizGroupMember bizGroupMember = (BizGroupMember) target;
            viewHolder.avatarView.loadNameAvatar(avatarUrl, ContactListItem.initialsOfUser(bizGroupMember));
            viewHolder.avatarView.setIndicatorVisible(bizGroupMember.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
        } else {
            viewHolder.avatarView.loadNameAvatar((String) null, (String) null);
            viewHolder.avatarView.setIndicatorVisible(false);
        }
        viewHolder.avatarView.setIndicatorVisible(false);
        if (isTeam) {
            viewHolder.nameView.setText(name);
            viewHolder.countView.setVisibility(showCount ? View.VISIBLE : View.GONE);
            // A count of 0, including a BinderMember team whose getTeam is null, leaves the count
            // text empty instead of formatting a plural.
            if (memberCount != 0) {
                viewHolder.countView.setText(ApplicationDelegate.getContext().getResources().getQuantityString(R.plurals.members, memberCount, memberCount));
            } else {
                viewHolder.countView.setText("");
            }
        } else {
            // The current user's name gets a localised Me suffix; the external indicator is only
            // touched for other users.
            if (isMe(item)) {
                viewHolder.nameView.setText(item.getDisplayName() + String.format(" (%s)", ApplicationDelegate.getString(R.string.Me)));
            } else {
                viewHolder.nameView.setText(item.getDisplayName());
                if (viewHolder.externalIndicator != null) {
                    viewHolder.externalIndicator.setVisibility(isExternalMember(item) ? View.VISIBLE : View.GONE);
                }
            }
            // Builds the detail line from company and job title. Company X with title Y gives "X |
            // Y", a title alone gives the title, a company alone gives the company, and neither
            // falls back to the email. An empty result hides the line.
            if (isUserObject) {
                // Me targets read the organisation name through Me's own getOrgName.
                String company = target instanceof Me ? ((Me) target).getOrgName() : ((UserObject) target).getOrgName();
                UserObject userObject = (UserObject) target;
                String jobTitle = userObject.getJobTitle();
                String informationString = null;
                if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(jobTitle)) {
                    informationString = String.format("%s | %s", company, jobTitle);
                } else if (TextUtils.isEmpty(company)) {
                    informationString = TextUtils.isEmpty(jobTitle) ? userObject.getEmail() : jobTitle;
                } else {
                    informationString = company;
                }
                if (!TextUtils.isEmpty(informationString)) {
                    viewHolder.countView.setText(informationString);
                    viewHolder.countView.setVisibility(showCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.countView.setVisibility(View.GONE);
                }
            }
        }
        // Only the row at selectedPosition loses its divider.
        if ((position == this.selectedPosition)) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // Check mode swaps the arrow for a checkbox that mirrors the item's selected flag;
        // otherwise the arrow follows showArrow.
        if (checkMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.checkBox.setChecked(item.isSelected());
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Routes the adapter's generic remove through removeMember, so the same matching rules apply
     * and the argument must be a ContactListItem.
     */
    public void remove(Object object) {
        removeMember((ContactListItem) object);
    }

    /**
     * Removes at most one row: the first that is the same instance, or has the same non-empty
     * email, or, when either email is empty, the same non-empty target id. Two items with
     * different non-empty emails are never compared by id. Null rows and the invite row are
     * skipped, and the method returns right after removing, so the count taken before the loop is
     * never used on a shorter list.
     */
    public void removeMember(ContactListItem targetItem) {
        if (targetItem == null) {
            return;
        }
        int count = super.getCount();
        String email = targetItem.getEmail2();
        String userId = targetItem.getTargetId();

        for (int i = 0; i < count; i++) {
            ContactListItem item2 = (ContactListItem) getItem(i);
            if (item2 == null || item2 == inviteItem) {
                continue;
            }
            if (targetItem == item2) {
                super.remove(item2);
                return;
            }
            String email2 = item2.getEmail2();
            String userId2 = item2.getTargetId();
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(email2)) {
                if (TextUtils.equals(email, email2)) {
                    super.remove(item2);
                    return;
                }
            } else if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userId2)) {
                if (TextUtils.equals(userId, userId2)) {
                    super.remove(item2);
                    return;
                }
            }
        }
    }

    public void setShowRole(boolean showRole) {
        this.showRole = showRole;
    }

    /**
     * In check mode, returns only selected members; otherwise every member counts. The invite row
     * is never included.
     */
    public List getSelectedItems() {
        List list = new ArrayList();
        int count = super.getCount();
        for (int i = 0; i < count; i++) {
            ContactListItem item = (ContactListItem) getItem(i);
            if (checkMode) {
                if (item != inviteItem && item.isSelected()) {
                    list.add(item);
                }
            } else if (item != inviteItem) {
                list.add(item);
            }
        }
        return list;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    /**
     * Uses the same order as removeMember (instance, email, target id). It adds a third fallback
     * to the EntityBase id when neither the email pair nor the target-id pair is complete on both
     * sides.
     */
    public boolean containsItem(ContactListItem targetItem) {
        if (targetItem == null) {
            return false;
        }
        int count = super.getCount();
        String email = targetItem.getEmail2();
        String userId = targetItem.getTargetId();
        String binderMemberId = targetItem.getTarget() instanceof EntityBase ? ((EntityBase) targetItem.getTarget()).getId() : null;
        for (int i = 0; i < count; i++) {
            ContactListItem item2 = (ContactListItem) getItem(i);
            if (item2 == null || item2 == inviteItem) {
                continue;
            }
            if (targetItem == item2) {
                return true;
            }
            String email2 = item2.getEmail2();
            String userId2 = item2.getTargetId();
            String binderMemberId2 = item2.getTarget() instanceof EntityBase ? ((EntityBase) item2.getTarget()).getId() : null;
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(email2)) {
                if (TextUtils.equals(email, email2)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userId2)) {
                if (TextUtils.equals(userId, userId2)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(binderMemberId) && !TextUtils.isEmpty(binderMemberId2)) {
                if (TextUtils.equals(binderMemberId, binderMemberId2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * The select button asks for the opposite of the current all-selected state; the title, icon
     * and content area all start an invite.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select) {
            dispatchSelectAll(!allSelected);
        } else if (id == R.id.tv_title || id == R.id.invite_member_icon || id == R.id.layout_content) {
            if (this.listener != null) {
                this.listener.clickOnInvite(view);
            }
        }
    }

    /**
     * Callbacks the host supplies. An invite click passes the tapped view.
     */
    public interface ActionEventListener {
        void clickOnInvite(View view);

        void setSelectAll(boolean selected);
    }

    /**
     * Child views looked up once in newView. Invite rows fill only selectButton and layoutContent,
     * member rows fill the rest, and item is reset on every bind.
     */
    public static class ViewHolder {
        public MXAvatarImageView avatarView;
        public TextView selectButton;
        public TextView nameView;
        public TextView countView;
        public TextView roleView;
        public ContactListItem item;
        public ViewGroup layoutContent;
        public ImageView arrowView;
        public View dividerView;
        public CheckBox checkBox;
        public ImageView externalIndicator;
    }
}
