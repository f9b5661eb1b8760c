/*
 * Shows a binder's participants: the binder comes from a parceled UserBinderVO argument and is
 * handed to a MeetParticipantsPresenterImpl, and the members it delivers are rendered through an
 * InviteMembersHelper in the members layout, with the count in the action bar title. The presenter
 * is built in onCreate but gets the view only in onViewCreated, after the helper has its
 * container. Tapping the invite row opens an invite screen, and removing a row asks the presenter
 * to remove a member built from that row.
 */
package com.belrazo.meet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.calendar.InviteMembersHelper;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsPresenter;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.feed.ContactListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import bundles.BundleBuilder;

public class MeetParticipantsFragment extends MvpFragment<MeetParticipantsPresenter>
        implements View.OnClickListener, SimpleBarConfigurationFactory, InviteMembersHelper.ClickEventListener, MeetParticipantsView {
    public static final String TAG = "c";
    public InviteMembersHelper inviteHelper;
    public LinearLayout membersLayout;
    private UserBinder binder;
    private ActionBarView actionBar;
    /**
     * Set on each member delivery. The title is the Participants string followed by this count in
     * parentheses, e.g. (4) for four members.
     */
    private int memberCount = 0;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isMyBook) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView v) {
                // Kept so updateTitle can refresh the title later; until configure runs,
                // updateTitle does nothing.
                actionBar = v;
                actionBar.showLeftSwitcher();
                actionBar.hideRightPanel();
                updateTitle();
            }
        };
    }

    private void updateTitle() {
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.Participants) + "(" + memberCount + ")");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper lists members with every row checked and no checkboxes, clickable profiles
        // and a visible invite row.
        inviteHelper = new InviteMembersHelper(getActivity(), 1, this);
        inviteHelper.setProfileClickable(true);
        inviteHelper.setCheckable(false);
        inviteHelper.setAllChecked(true);
        inviteHelper.setInviteRowVisible(true);
        // The "UserBinderVO" argument must be present. The presenter is initialized with the
        // binder before any view exists.
        UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        mPresenter = new MeetParticipantsPresenterImpl();
        binder = vo.toUserBinder();
        mPresenter.initialize(binder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meet_participants, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        membersLayout = (LinearLayout) v.findViewById(R.id.layout_members);
        // The container is set before the presenter gets the view, so rows delivered after
        // onViewCreate have a layout to go into.
        inviteHelper.setContainer(membersLayout);
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void clickOnInvite(View view) {
        Bundle bundle = BundleBuilder.create("invite_type", 7);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), bundle);
    }


    @Override
    public void showAttendeeList(List<BinderMember> binderMembers) {
        if (inviteHelper == null || binderMembers == null || binder == null) {
            return;
        }
        List<ContactListItem> result = new ArrayList<>();
        for (BinderMember member : binderMembers) {
            ContactListItem item = new ContactListItem(member);
            result.add(item);
        }

        if (membersLayout != null) {
            // An empty list only hides the layout and leaves the helper's earlier rows in place;
            // the title count still drops to 0.
            if (binderMembers.isEmpty()) {
                membersLayout.setVisibility(View.GONE);
            } else {
                membersLayout.setVisibility(View.VISIBLE);
                if (inviteHelper != null) {
                    inviteHelper.setItems(result, false);
                }
            }
        }
        memberCount = binderMembers.size();
        updateTitle();
    }

    @Override
    public void notifyAttendeeItemsAdded(List<ContactListItem> attendees) {
        if (attendees != null && !attendees.isEmpty() && inviteHelper != null) {
            inviteHelper.addAttendees(attendees);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.btn_left_text == viewId) {
            onClose();
        }
    }

    @Override
    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void remove(ContactListItem item) {
        if (item == null) {
            return;
        }
        Object target = item.getTarget();
        // Only EntityBase targets are handled. A fresh BinderMember carrying just the target's
        // object id and id is passed to the presenter.
        if (target instanceof EntityBase) {
            BinderMember member = new BinderMember();
            EntityBase base = (EntityBase) target;
            member.setObjectId(base.getObjectId());
            member.setId(base.getId());
            if (mPresenter != null) {
                mPresenter.removeMembers(Arrays.asList(member));
            }
        }
    }
}
