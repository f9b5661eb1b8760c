/*
 * Renders meeting attendees as rows in a plain LinearLayout, using an AttendeeListAdapter only to
 * hold the items and build each row view. Callers change the list through setItems or
 * addAttendees. Each change sorts the adapter, and refreshViews then rebuilds every row in the
 * container. In check mode a tap toggles a row's selection; otherwise it opens a profile. A long
 * tap offers a Remove popup, and the ClickEventListener hears of the removal before the item
 * leaves the adapter. Nothing is drawn until setContainer supplies a container.
 */
package com.belrazo.binder.ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.UserProfileCallback;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.feed.ContactListItem;
import com.belrazo.memberprofile.MemberProfileFragment;
import com.belrazo.memberprofile.SimpleProfileFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Serves as the click and long-click listener for every row it builds and as the adapter's action
 * listener, so row taps and the invite event all come back here.
 */
public class InviteMembersHelper implements View.OnClickListener, View.OnLongClickListener,
        AttendeeListAdapter.ActionEventListener {
    /**
     * Used to build the adapter and the popup menu and to launch profile screens.
     */
    public Context context;

    /**
     * The view that refreshViews empties and refills; while it is null, nothing is drawn and taps
     * are ignored.
     */
    public LinearLayout container;

    public AttendeeListAdapter adapter;

    /**
     * Read as each row is built: rows get a long-click listener only while this is true. setItems
     * overwrites it with its invite flag.
     */
    public boolean longClickEnabled = true;

    public ClickEventListener clickEventListener;

    /**
     * Set once in initialize. The value 2 makes the adapter show roles and lowers the count passed
     * to the user-limit check by one.
     */
    private int viewMode = 0;

    /**
     * When true, a tap toggles the row's checkbox and a long tap does nothing.
     */
    private boolean checkMode = false;
    /**
     * When false, a tap outside check mode does nothing.
     */
    private boolean profileClickable = true;

    public InviteMembersHelper(Context context, int viewMode, ClickEventListener listener) {
        initialize(context, viewMode, false, listener);
    }

    public InviteMembersHelper(Context context, int viewMode, boolean isCheckMode, ClickEventListener listener) {
        initialize(context, viewMode, isCheckMode, listener);
    }

    public void setProfileClickable(boolean clickable) {
        profileClickable = clickable;
    }

    /**
     * Forwards the flag to the adapter's setShowCount; no rows are rebuilt here.
     */
    public void setCheckable(boolean checkable) {
        if (adapter != null) {
            adapter.setShowCount(checkable);
        }
    }

    /**
     * Forwards the flag to the adapter's setShowArrow; no rows are rebuilt here.
     */
    public void setAllChecked(boolean allChecked) {
        if (adapter != null) {
            adapter.setShowArrow(allChecked);
        }
    }

    /**
     * Rebuilds all rows into the new container at once, so items set earlier appear immediately.
     */
    public void setContainer(LinearLayout viewerContainer) {
        container = viewerContainer;
        refreshViews();
    }

    /**
     * Replaces the whole list. The adapter is cleared, a null list is treated as empty, the invite
     * row is appended when inviting is enabled, and the sorted result is redrawn. The flag is
     * stored first so that rows built during the redraw get long-click listeners only when
     * inviting is enabled.
     */
    public void setItems(List contactListItems, boolean isInviteEnabled) {
        longClickEnabled = isInviteEnabled;
        if (adapter != null) {
            adapter.clear();
            AndroidUtils.unbindDrawables(container);
            if (contactListItems == null) {
                contactListItems = new ArrayList<>();
            }
            adapter.addMembers(contactListItems);
            if (isInviteEnabled) {
                adapter.add(AttendeeListAdapter.inviteItem);
            }
            adapter.sortMembers();
            refreshViews();
        }
    }

    /**
     * Returns false with no change for a null or empty list or when the limit check fails.
     * Otherwise it adds only items the adapter does not already contain and returns true, even if
     * every incoming item was a duplicate.
     */
    public boolean addAttendees(List items) {
        if (items == null || items.isEmpty() || adapter == null) {
            return false;
        }
        int currentCount = adapter.getSelectedItems().size();
        // The limit is checked on the raw incoming size plus the selected count, before duplicates
        // are dropped. For example, 3 selected plus 2 incoming checks 5, even if one incoming item
        // is already in the list.
        if (exceedsUserLimit(items.size() + currentCount)) {
            return false;
        }
        List<ContactListItem> filteredItems = new ArrayList<ContactListItem>();
        for (ContactListItem i : (List<ContactListItem>) items) {
            if (adapter != null && !adapter.containsItem(i)) {
                filteredItems.add(i);
            }
        }
        adapter.addMembers(filteredItems);
        adapter.sortMembers();
        refreshViews();
        return true;
    }

    /**
     * Forwards the value to the adapter's setShowRole; the parameter shadows the field of the same
     * name and leaves it unchanged.
     */
    public void setInviteRowVisible(boolean longClickEnabled) {
        if (adapter != null) {
            adapter.setShowRole(longClickEnabled);
        }
    }

    @Override
    public void onClick(View v) {
        onItemClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Works only outside check mode. The long click is reported as consumed only when the
        // popup is shown.
        if (!checkMode && container != null) {
            AttendeeListAdapter.ViewHolder vh = (AttendeeListAdapter.ViewHolder) (v.getTag());
            if (vh != null) {
                ContactListItem i = (ContactListItem) vh.item;
                // The invite row and rows with no item cannot be removed.
                if (i == AttendeeListAdapter.inviteItem) {
                    return false;
                }
                if (i == null) {
                    return false;
                }
                // A target counts as the current user if it says so or if its user id matches the
                // signed-in user's. Such a row cannot be removed unless the target is a team
                // BinderMember or a UserTeam.
                Object data = i.getTarget();
                // Not allow to remove myself
                if (data instanceof UserObject && (((UserObject) data).isMyself() || TextUtils.equals(((UserObject) data).getUserId(), MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId()))) {
                    if (data instanceof BinderMember && ((BinderMember) data).isTeam()) {
                        // allow to delete team member from meet attendee list
                    } else if (data instanceof UserTeam) {
                        // allow to delete team from meet attendee list
                    } else {
                        return false;
                    }
                }
                showPopupMenu(v, i);
                return true;
            }
        }
        return false;
    }

    /**
     * Gives every row except the invite row the same selection state, then redraws. Selecting all
     * is refused when the limit check fails for the row count minus one: 6 rows checks 5, which
     * becomes 4 in view mode 2. Deselecting is never refused.
     */
    @Override
    public void setSelectAll(boolean selected) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (selected && exceedsUserLimit(count - 1)) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ContactListItem item = (ContactListItem) adapter.getItem(i);
            if (item != AttendeeListAdapter.inviteItem) {
                item.setSelected(selected);
            }
        }
        refreshViews();
    }

    /**
     * Callbacks to the owner: the invite row was tapped, or a row was removed through the popup.
     */
    public interface ClickEventListener {
        public void clickOnInvite(View v);

        public void remove(ContactListItem contactListItem);
    }

    /**
     * Both constructors go through here. The adapter is created and receives check mode, role
     * display when the view mode is 2, and this helper as its action listener.
     */
    private void initialize(Context context, int viewMode, boolean isCheckMode, ClickEventListener listener) {
        this.context = context;
        this.clickEventListener = listener;
        adapter = new AttendeeListAdapter(context);
        this.viewMode = viewMode;
        this.checkMode = isCheckMode;
        adapter.setCheckMode(checkMode);
        if (this.viewMode == 2) {
            adapter.setShowRole(true);
        }
        adapter.setActionEventListener(this);
    }

    /**
     * Removes every child and builds a fresh view for each adapter position in order, so each
     * refresh costs one new view per item. The adapter's selected position is set to the last
     * index first, which is -1 when the list is empty.
     */
    private void refreshViews() {
        if (adapter == null || container == null) {
            return;
        }
        container.removeAllViews();
        int count = adapter.getCount();
        adapter.setSelectedPosition(count - 1); // set the last one selected
        for (int i = 0; i < count; i++) {
            addItemView(i);
        }
    }

    /**
     * Returns the result of UserCapUtil.checkSessionUsersLimitation for the count, reduced by one
     * in view mode 2; a count of 5 is passed as 4 there.
     */
    private boolean exceedsUserLimit(int count) {
        boolean advanceMode = this.viewMode == 2;
        if (UserCapUtil.checkSessionUsersLimitation(true, advanceMode ? (count - 1) : count)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a popup with a single Remove entry whose id is the string resource itself; choosing
     * it removes the item bound to the long-pressed row.
     */
    private void showPopupMenu(View view, final ContactListItem item) {
        PopupMenu pop = new PopupMenu(context, view);
        Menu menu = pop.getMenu();
        menu.add(0, R.string.Remove, 0, R.string.Remove);
        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item1) {
                int id = item1.getItemId();
                if (R.string.Remove == id) {
                    removeAttendee(item);
                }
                return false;
            }
        });
        pop.show();
    }

    /**
     * Out-of-range positions are ignored. Each row view is created without recycling and appended
     * at the end of the container.
     */
    private void addItemView(int position) {
        if (adapter == null) {
            return;
        }
        final int size = adapter.getCount();
        if (position < 0 || position >= size) {
            return;
        }

        View view = adapter.getView(position, null, container);
        view.setOnClickListener(this);
        if (longClickEnabled) {
            view.setOnLongClickListener(this);
        }
        container.addView(view, container.getChildCount());
    }

    public void onItemClick(View v) {
        // Taps are ignored when there is no container, no holder tag, or the invite row was
        // tapped.
        if (container == null)
            return;
        final AttendeeListAdapter.ViewHolder vh = (AttendeeListAdapter.ViewHolder) (v.getTag());
        if (vh == null) {
            return;
        }
        ContactListItem item = vh.item;
        if (item == AttendeeListAdapter.inviteItem) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (checkMode) {
            // Checking a box is refused when one more selection would fail the limit check;
            // unchecking is always allowed.
            if (!vh.checkBox.isChecked() && exceedsUserLimit(adapter.getSelectedItems().size() + 1)) {
                return;
            }
            // The checkbox is toggled first and its new state copied to the item, so getItems,
            // which returns selected items, matches what the user sees.
            vh.checkBox.setChecked(!vh.checkBox.isChecked());
            vh.item.setSelected(vh.checkBox.isChecked());
            refreshViews();
        } else if (profileClickable && item != null) {
            openProfile(v, item);
        }
    }

    /**
     * An external profile callback takes priority. The built-in screens open only when the target
     * is not a UserObject or no callback is registered, and then only if the user profile page
     * flag is enabled.
     */
    private void openProfile(View v, ContactListItem item) {
        if (item == null) {
            return;
        }
        Object object = item.getTarget();
        if (!(object instanceof UserObject) || !openUserProfile((UserObject) object)) {
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_user_profile_page)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Teams are matched before plain users, so a target that fits both opens the read-only
            // team page.
            if (object instanceof UserTeam || (object instanceof BinderMember && ((BinderMember) object).isTeam())) {
                UserTeam userTeam = null;
                if (object instanceof BinderMember) {
                    userTeam = ((BinderMember) object).getTeam();
                } else {
                    userTeam = (UserTeam) object;
                }
                if (userTeam != null) {
                    EntityVO entityVO = new EntityVO();
                    entityVO.setObjectId(userTeam.getObjectId());
                    entityVO.setItemId(userTeam.getId());
                    bundle.putParcelable("vo", Parcels.wrap(entityVO));
                    bundle.putBoolean("read_only", true);
                    UIDevice.showAdaptiveUI(context, Navigator.getActivity(8), TeamProfileFragment.class.getName(), bundle, "team_profile_fragment", false);
                }
            } else if ((object instanceof UserObject)) {
                EntityVO entityVO = new EntityVO();
                entityVO.setObjectId(((UserObject) object).getObjectId());
                entityVO.setItemId(((UserObject) object).getId());
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                UIDevice.showAdaptiveUI(context, Navigator.getActivity(8), SimpleProfileFragment.class.getName(), bundle);
            } else if ((object instanceof UserContact)) {
                UserObject contact = item.getUserObject();
                if (contact != null) {
                    EntityVO entityVO = new EntityVO();
                    entityVO.setObjectId(contact.getObjectId());
                    entityVO.setItemId(contact.getId());
                    bundle.putParcelable("vo", Parcels.wrap(entityVO));
                    bundle.putBoolean("show_remove_from_contacts", false);
                    UIDevice.showAdaptiveUI(context, Navigator.getActivity(8), MemberProfileFragment.class.getName(), bundle);
                }
            }
        }
    }

    /**
     * Returns true only when a user is given and a profile callback is registered; the callback
     * receives the user's unique id.
     */
    public boolean openUserProfile(UserObject user) {
        if (user != null) {
            UserProfileCallback callback = MXUICustomizer.getUserProfileCallback();
            if (callback != null) {
                callback.openUserProfile(user.getUniqueId(), null);
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is called before the adapter drops the item; the list is then sorted and
     * redrawn.
     */
    private void removeAttendee(ContactListItem item) {
        if (clickEventListener != null) {
            clickEventListener.remove(item);
        }
        adapter.removeMember(item);
        adapter.sortMembers();
        refreshViews();
    }

    /**
     * Returns the adapter's selected items rather than every row, or null when there is no
     * adapter.
     */
    public List getItems() {
        if (adapter != null) {
            return adapter.getSelectedItems();
        }
        return null;
    }

    /**
     * Passes the adapter's invite-row event on to the owner's listener.
     */
    @Override
    public void clickOnInvite(View v) {
        if (clickEventListener != null) {
            clickEventListener.clickOnInvite(v);
        }
    }

}
