/*
 * Shows contact search results in a list through a ContactsSearchPresenter that the fragment
 * creates in onCreate and attaches as the view once the adapter exists. Contacts, teams and
 * organization members all arrive from the presenter and are merged into the adapter's contact
 * section. After each merge, the section count is updated, an ActionEvent carrying that count is
 * posted on the bus, and the section is re-sorted. Tapping a contact or team opens its profile,
 * while tapping an organization member asks the presenter to start a private chat, which comes
 * back through startConversation.
 */
package com.belrazo.globalsearch;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.global.ContactsResultPresenter;
import com.belrazo.binder.ui.search.global.ContactsResultView;
import com.belrazo.binder.ui.search.global.SearchResultsAdapter;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.feed.ListItem;
import com.belrazo.feed.ListItem.ItemSection;
import com.belrazo.feed.ListItem.ItemType;
import com.belrazo.memberprofile.MemberProfileFragment;
import com.belrazo.mentions.BaseSearchResultFragment;

import java.util.List;

import org.parceler.Parcels;

public class ContactSearchFragment extends BaseSearchResultFragment implements ContactsResultView {

    private ContactsResultPresenter presenter;
    private SearchResultsAdapter adapter;

    @Override
    public void startConversation(InviteesVO invitees) {
        Navigator.navigateToNewPrivateChat(getActivity(), invitees);
    }

    /**
     * Called by the presenter at the start of each search, so results for the previous keyword are
     * not mixed with the new ones.
     */
    @Override
    public void clearLastResults() {
        if (adapter != null) {
            adapter.clearResults();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the presenter gets the view, because onViewCreate may
        // rerun the last search and the results are written straight into this adapter.
        adapter = new SearchResultsAdapter(getActivity());
        getListView().setAdapter(adapter);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // Only contact-kind items react to a tap. The tag's runtime type picks the action, and a
        // tag of any other type does nothing.
        ListItem listItem = (ListItem) adapter.getItem(position);
        switch (listItem.itemKind) {
            case ItemContact:
                if (listItem.tag instanceof UserContact) {
                    this.showContactProfile((UserContact) listItem.tag);
                } else if (listItem.tag instanceof UserTeam) {
                    this.showTeamProfile((UserTeam) listItem.tag);
                } else if (listItem.tag instanceof BizGroupMember) {
                    // Handle org contact item
                    BizGroupMember member = (BizGroupMember) listItem.tag;
                    if (presenter != null) {
                        // Organization members get a chat rather than a profile; the presenter
                        // uses the email when it is non-empty and the id otherwise.
                        this.presenter.startConversation(member.getEmail(), member.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter belongs to the fragment rather than to the view, so it and its stored
        // keyword outlive a view being recreated. initialize registers it on the bus.
        this.presenter = new ContactsSearchPresenter();
        this.presenter.initialize(null);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter unregister from the bus before the fragment goes away.
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching the view makes the presenter's later callbacks return early instead of
        // touching this list.
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSearchRequestSuccess(List contacts, String keyword) {
        this.addContactItems(contacts);
    }

    @Override
    public void onTeamSearchRequestSuccess(List teams, String keyword) {
        this.addTeamItems(teams);
    }

    @Override
    public void onOrgSearchRequestSuccess(List orgContacts) {
        // Merges organization members into the same contact list, skipping any member equal to an
        // existing item's tag. For example, if the tags are A and B and the results are B and C,
        // only C is added and the section count becomes 3.
        List<ListItem> listItems = adapter.getContactResults();
        for (BizGroupMember member : (List<BizGroupMember>) orgContacts) {
            boolean found = false;
            for (ListItem listItem : listItems) {
                if (member.equals(listItem.tag)) {
                    // already exist
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Create a new listItem for it.
                ListItem item = new ListItem(adapter.getTotalItemCount(), member.getName(), true,
                        false, adapter.getContactSectionId(),
                        adapter.getBinderSection().getBadgeCount() + 1, false);
                item.tag = member;
                item.itemKind = ItemType.ItemContact;
                item.section = ItemSection.SectionContact;
                listItems.add(item);
            }
        }

        // The count is set to the full size of the contact results, so it covers contacts, teams
        // and members together.
        if (adapter.getContactSection() != null) {
            adapter.getContactSection().setCount(listItems.size());
        }

        // Posts the contact count on the bus after every merge; each of the three add paths posts
        // the same event.
        ActionEvent event = new ActionEvent(155);
        event.setTag(adapter.getContactSection().getCount());
        BusProvider.getInstance().post(event);

        // Sorting last puts the appended items in order among the existing ones.
        adapter.sortContactResults();
    }

    /**
     * Uses the same duplicate-skipping merge as for organization members, and additionally toggles
     * the empty view. The no-match message appears only when the whole contact list is empty, so
     * an empty contact result after teams have arrived keeps the list visible.
     */
    private void addContactItems(List userContacts) {
        List<ListItem> listItems = adapter.getContactResults();
        for (UserContact userContact : (List<UserContact>) userContacts) {
            boolean found = false;
            for (ListItem listItem : listItems) {
                if (userContact.equals(listItem.tag)) {
                    // already exist
                    found = true;
                    break;
                }
            }
            if (found) {
                continue;
            }

            // Create a new listItem for it.
            ListItem item = new ListItem(adapter.getTotalItemCount(), userContact.getName(), true,
                    false, adapter.getContactSectionId(),
                    adapter.getBinderSection().getBadgeCount() + 1, false);
            item.tag = userContact;
            item.itemKind = ItemType.ItemContact;
            item.section = ItemSection.SectionContact;
            listItems.add(item);
        }

        if (adapter.getContactSection() != null) {
            adapter.getContactSection().setCount(listItems.size());
        }

        if (listItems.isEmpty()) {
            this.showEmptyView(true, R.string.no_matching_results_found);
        } else {
            this.showEmptyView(false, "");
        }

        ActionEvent event = new ActionEvent(155);
        event.setTag(adapter.getContactSection().getCount());
        BusProvider.getInstance().post(event);

        adapter.sortContactResults();
    }

    /**
     * Appends every team it is given with no duplicate check, unlike the contact and member
     * merges.
     */
    private void addTeamItems(List teams) {
        List<ListItem> listItems = adapter.getContactResults();

        for (UserTeam team : (List<UserTeam>) teams) {
            // Create a new listItem for it.
            ListItem item = new ListItem(adapter.getTotalItemCount(), team.getName(), true, false,
                    adapter.getContactSectionId(), adapter.getBinderSection().getBadgeCount() + 1,
                    false);
            item.tag = team;
            item.itemKind = ItemType.ItemContact;
            item.section = ItemSection.SectionContact;
            listItems.add(item);
        }

        if (adapter.getContactSection() != null) {
            adapter.getContactSection().setCount(listItems.size());
        }

        ActionEvent event = new ActionEvent(155);
        event.setTag(adapter.getContactSection().getCount());
        BusProvider.getInstance().post(event);

        adapter.sortContactResults();
    }

    /**
     * Opens the member profile through UIDevice.showAdaptiveUI, passing the contact's object id
     * and item id wrapped by Parceler in the bundle. A null contact does nothing.
     */
    private void showContactProfile(UserContact contact) {
        if (contact == null)
            return;
        Bundle bundle = new Bundle();
        EntityVO entity = new EntityVO();
        entity.setObjectId(contact.getObjectId());
        entity.setItemId(contact.getId());
        bundle.putParcelable("", Parcels.wrap(entity));
        bundle.putBoolean("show_right_btn_as_normal", true);

        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                MemberProfileFragment.class.getName(), bundle, "member_profile_fragment");
    }

    /**
     * Works like showContactProfile but for a team, and additionally passes whether the user owns
     * the team and the team's name.
     */
    private void showTeamProfile(UserTeam team) {
        EntityVO entity = new EntityVO();
        entity.setObjectId(team.getObjectId());
        entity.setItemId(team.getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("", Parcels.wrap(entity));
        bundle.putBoolean("is_team_owner", team.isOwner());
        bundle.putString("team_name", team.getName());

        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                TeamProfileFragment.class.getName(), bundle, "team_profile_fragment",
                false);
    }
}
