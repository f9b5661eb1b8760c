/*
 * Runs a binder's settings screen as the view half of an MVP pair. onCreate unpacks the binder
 * value object from the arguments and builds the presenter. onViewCreated binds the layout and
 * hands the view to the presenter, which then calls back into the show and update methods. Member
 * rows and bot rows are inflated from two adapters into plain LinearLayouts, with at most five
 * members counted as visible until the expand row is tapped. Row clicks lead to a profile screen
 * or to a popup menu whose entries depend on the current user's ownership and the member's role,
 * and each menu entry forwards to a presenter call. Subclasses supply the invite type and the
 * adapter for the settings table.
 */
package com.belrazo.binder.ui.conversation.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.ListViewLayout;
import com.belrazo.binder.ui.widget.uitableview.listener.OnCellClickListener;
import com.belrazo.binder.settings.BinderEmailFragment;
import com.belrazo.binder.settings.BinderInfoEditFragment;
import com.belrazo.binder.settings.BinderSettingsAdapter;
import com.belrazo.binder.settings.BinderSettingsPresenterImpl;
import com.belrazo.memberprofile.SimpleProfileFragment;
import com.belrazo.mention.BindingUtil;
import com.belrazo.mention.CustomerProfileQuery;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import bundles.BundleBuilder;

/**
 * Base settings screen of a binder: shows its members and bots and offers the binder actions.
 */

public abstract class BinderSettingsBaseFragment extends MvpFragment<BinderSettingsPresenter>  implements BinderSettingsView, View.OnClickListener,
        SimpleBarConfigurationFactory,
        OnCellClickListener,
        MXActivity.IBackStackChangedListener {

    private static final String TAG = "a";
    public TextView nameView;
    public TextView descriptionView;
    public BinderCoverContainer coverContainer;
    public TextView membersCountView;
    public TextView botsCountView;
    public TextView duplicateView, deleteView;
    public RelativeLayout nameLayout;
    public ImageView arrowView;
    public LinearLayout membersContainer;
    public LinearLayout botsContainer;
    public View dividerView;
    /**
     * Caps the members counted into the visible rows; with 8 members, showMemberList counts 5 and
     * also adds the expand item to the adapter.
     */
    private final int maxVisibleMembers = 5;
    /**
     * Rebuilt in onCreate from the "vo" argument; many methods dereference it without a null
     * check, so the arguments must carry a UserBinderVO.
     */
    public UserBinder binder;
    private BinderSettingsAdapter binderAdapter;
    public ListViewLayout tableView;
    public BindingUtil memberAdapter;
    public CustomerProfileQuery botAdapter;
    public int optionSource;
    /**
     * Hidden in onViewCreated; nothing in this class makes it visible again.
     */
    public TextView ownerDelegateTip;
    /**
     * Cached from the presenter, either in showBinderMemberPrivileges or lazily in showMemberList,
     * whichever runs first.
     */
    private BinderMemberPrivileges memberPrivileges;

    /**
     * One listener is shared by every member row and every bot row; onMemberRowClick tells them
     * apart by the view's tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMemberRowClick(v);
        }
    };

    /**
     * The value is sent as "invite_type" both to the invite picker and to the person profile
     * screen.
     */
    public abstract int getInviteType();

    /**
     * Called on every onBinderLoadSuccess, so each load replaces the table's adapter with a new
     * one.
     */
    public abstract BinderSettingsAdapter createBinderAdapter();


    /**
     * Builds the arguments that onCreate reads: option source 1 and the binder copied into a
     * UserBinderVO under "vo". A fragment created without them reads option source 0 and has no
     * binder.
     */
    public static Bundle newArguments(UserBinder binder) {
        Bundle args = BundleBuilder.create("binder_option_src", 1);
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(binder);
        args.putParcelable("vo", Parcels.wrap(vo));

        return args;
    }

    /**
     * Pushes the editor with a fresh copy of the current binder, added under a fixed tag.
     */
    private void openBinderInfoEdit() {
        BinderInfoEditFragment fragment = new BinderInfoEditFragment();
        Bundle args = new Bundle();
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(this.binder);
        args.putParcelable("vo", Parcels.wrap(vo));
        UIDevice.pushFragment(getActivity(), fragment, args, true, "binder_info_edit_fragment");
    }

    private void expandMemberList() {
        if (memberAdapter == null || membersContainer == null) {
            return;
        }
        // The count passed is the adapter size minus one. relayoutMembers then inflates positions
        // 0 to size-2, and because that count is not below size-1 the final adapter item is not
        // appended. For example, 10 items give 9 rows, and the last item is left out.
        int size = memberAdapter.getCount() - 1;
        relayoutMembers(size);
    }

    public void clickOnInvite(View v) {
        // Nothing happens unless a presenter exists and reports a verified email. The cast assumes
        // the presenter also implements BinderSettingsProvider.
        if (mPresenter != null && ((BinderSettingsProvider)mPresenter).isEmailVerified()) {
            // A true result means the presenter took care of the invite itself; otherwise the
            // picker is opened for result code 124.
            if (!mPresenter.handleInviteMembers()) {
                Bundle args = new Bundle();
                args.putInt("invite_type", getInviteType());
                // Passes the binder's restricted flag to the picker as "org_member_only".
                args.putBoolean("org_member_only", binder.isRestricted());
                // Request code 124 is matched in onActivityResult, which then invites with the
                // flag false.
                UIDevice.showAdaptiveUIForResult(getActivity(), this, 124, Navigator.getActivity(3), null, args);
            }
        }
    }

    /**
     * Shows an alert naming the binder and returns false when the binder is not writable; onClick
     * uses it before duplicating.
     */
    public boolean checkWritePrivilege(Context context) {
        if (!binder.canWrite()) {
            MXAlertDialog.showAlert(context, context.getString(R.string.You_do_not_have_required_privileges_to_change_copy_or_share_the_binder, getBinderName()), null);
            return false;
        }
        return true;
    }

    /**
     * Empty hook, reached when the instructions row in the bot list is clicked.
     */
    public void onInviteRowClick(View v) {

    }

    @Override
    public void close() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void existBots(boolean existBots) {
        // Remembered so showBotsList can skip empty lists. The section is hidden only when no bots
        // are reported and the stored list is also empty; the list starts empty, so the size check
        // works before any showBotsList call.
        this.botsExist = existBots;
        if (!existBots && null != botsContainer && 0 == bots.size()) {
            botsCountView.setVisibility(View.GONE);
            botsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean embedded) {
        // The bar shows a right-side Close text and no left switcher; onClick handles the
        // btn_right_text id.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.hideLeftSwitcher();
                actionBarView.showRightTextOnly(R.string.Close);
                actionBarView.setTitle(ApplicationDelegate.getString(R.string.Settings));
            }
        };
    }

    public String getBinderName() {
        return BinderUtil.getDisplayTitle(binder);
    }

    public void closeIfCannotWrite() {
        if (!binder.canWrite()) {
            close();
        }
    }

    @Override
    public void navigateToTimeLine() {
        Navigator.navigateToTimeline(getContext(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes read the invitees from the same extra. 124 invites with false and 130
        // invites with true; a missing result, a cancelled result or no presenter does nothing.
        switch (requestCode) {
            case 124:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        InviteesVO inviteesVO = data.getParcelableExtra(InviteesVO.KEY);
                        if (mPresenter != null) {
                            mPresenter.invite(inviteesVO, false);
                        }
                    }
                }
                break;
            case 130:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        InviteesVO inviteesVO = data.getParcelableExtra(InviteesVO.KEY);
                        if (mPresenter != null) {
                            mPresenter.invite(inviteesVO, true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackStackChanged() {
        if (mPresenter != null) {
            mPresenter.onBackStackChanged();
        }
    }

    @Override
    public void onBinderLoadSuccess() {
        // Needs tableView, so it must come after onViewCreated.
        binderAdapter = createBinderAdapter();
        tableView.setAdapter(binderAdapter);

        if (mPresenter != null) {
            // The arrow is shown only to the binder owner, the same rule onClick uses before
            // opening the name editor.
            arrowView.setVisibility(((BinderSettingsProvider) mPresenter).isBinderOwner() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden first. The screen is then closed.
        if (id == R.id.btn_right_text) {
            AndroidUtils.hideSoftKeyboard(ApplicationDelegate.getInstance().getApplication(), v);
            close();
        } else if (id == R.id.tv_duplicate_binder) {
            if (checkWritePrivilege(getActivity())) {
                duplicateBinder();
            }
        } else if (id == R.id.tv_delete_binder) {
            // The presenter decides what deletion involves; no write check is made here.
            deleteBinder2();
        } else if (id == R.id.layout_binder_name) {
            // When no presenter exists, the ownership check defaults to true and the editor opens.
            if (mPresenter != null ? ((BinderSettingsProvider) mPresenter).isBinderOwner() : true) {
                openBinderInfoEdit();
            }
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialogFragment) {
        // Only the remove-member dialog is handled. The member is rebuilt from the id pair that
        // showRemoveMemberDialog stored under "entity".
        if ("remove_member_dlg".equals(dialogFragment.getTag())) {
            Bundle args = dialogFragment.getArguments();
            if (args != null) {
                Parcelable parcelable = args.getParcelable("entity");
                Object obj = Parcels.unwrap(parcelable);
                if (obj instanceof BinderMemberVO) {
                    BinderMember m = ((BinderMemberVO) obj).toBinderMember();
                    if (mPresenter != null) {
                        mPresenter.removeMember(m);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, optionSource stays 0 and binder and category stay null.
        if (getArguments() != null) {
            optionSource = getArguments().getInt("binder_option_src", 0);
            Parcelable parcelable = getArguments().getParcelable("vo");
            Object obj = Parcels.unwrap(parcelable);
            if (obj instanceof UserBinderVO) {
                binder = ((UserBinderVO) obj).toUserBinder();
                category = binder.getCategory();
            }
        }
        memberAdapter = new BindingUtil(ApplicationDelegate.getInstance().getApplication());
        botAdapter = new CustomerProfileQuery(ApplicationDelegate.getInstance().getApplication());

        // The presenter is initialized with the same unwrapped value object, or with null when
        // there are no arguments.
        mPresenter = new BinderSettingsPresenterImpl();
        mPresenter.initialize(getBinderArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_binder_options, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, as the subscribe note in onViewCreated requires. The presenter is
        // then cleaned up and nulled, so later callbacks guarded by null checks do nothing.
        BusProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.cleanup();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDuplicateBinderSuccess() {
        UIDevice.showToastMessageCenter(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Copy_Done));
    }

    @Override
    public void onInviteSentFailed(int status, String errMsg) {
        Log.e(TAG, "onInviteSentFailed: errorCode={}, message={}", status, errMsg);
    }

    @Override
    public void onInviteSentSuccess() {
        Log.i(TAG, "onInviteSentSuccess");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up before the presenter receives this view, so show methods it
        // triggers find their fields set.
        nameLayout = (RelativeLayout) view.findViewById(R.id.layout_binder_name);
        nameLayout.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.tv_binder_name);
        descriptionView = (TextView) view.findViewById(R.id.tv_binder_des);
        coverContainer = (BinderCoverContainer) view.findViewById(R.id.binder_cover);
        membersCountView = (TextView) view.findViewById(R.id.tv_members_count);
        botsCountView = (TextView) view.findViewById(R.id.tv_bot_count);
        duplicateView = (TextView) view.findViewById(R.id.tv_duplicate_binder);
        duplicateView.setOnClickListener(this);
        deleteView = (TextView) view.findViewById(R.id.tv_delete_binder);
        deleteView.setOnClickListener(this);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        dividerView = view.findViewById(R.id.divider_view);


        memberAdapter = new BindingUtil(ApplicationDelegate.getInstance().getApplication());
        membersContainer = (LinearLayout) view.findViewById(R.id.layout_members);
        botsContainer = (LinearLayout) view.findViewById(R.id.layout_bots);
        tableView = (ListViewLayout) view.findViewById(R.id.tableView);
        tableView.setOnCellClickListener(this);

        ownerDelegateTip = (TextView) view.findViewById(R.id.tv_owner_delegate_tip);
        ownerDelegateTip.setVisibility(View.GONE);

        // The answer to checkExistBots comes back through existBots.
        if (mPresenter == null) {
            mPresenter = new BinderSettingsPresenterImpl();
            mPresenter.initialize(getBinderArguments());
        }
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
            mPresenter.checkExistBots();
        }

        // Subscribe to bus, note: MUST call #unregister() in #onDestroyView()
        BusProvider.getInstance().register(this);
    }

    @Override
    public void showBinderEmail(String email) {
        // Pushes the email screen with the address under "binder_email" and without a tag.
        BinderEmailFragment fragment = new BinderEmailFragment();
        Bundle args = new Bundle();
        args.putString("binder_email", email);
        UIDevice.pushFragment(getActivity(), fragment, args, true);
    }

    @Override
    public void showBinderMemberPrivileges() {
        // Redraws the stored member list only when invites are allowed; otherwise the rows already
        // shown stay as they are.
        if (mPresenter != null) {
            memberPrivileges = mPresenter.getBinderMemberPrivileges();
            // if current user can invite new members, pls show the member list with a invite item
            if (memberPrivileges != null && memberPrivileges.canInviteMembers()) {
                showMemberList(members, memberPrivileges.canInviteMembers());
            }
        }
    }

    /**
     * Holds the last list given to showBotsList; existBots reads its size.
     */
    private List bots = new ArrayList();
    /**
     * Starts true, so lists, even empty ones, are drawn until existBots(false) arrives; after
     * that, empty lists are skipped.
     */
    private boolean botsExist = true;

    @Override
    public void showBotsList(List bots, boolean canInvite) {
        // Stored before the early returns, so existBots always sees the latest size.
        this.bots = bots;
        if (!botsExist) {
            if (0 == bots.size()) {
                return;
            }
        }

        if (botAdapter == null) {
            return;
        }

        // The adapter and the container are cleared before the rebuild, so repeated calls do not
        // duplicate rows.
        botAdapter.clear();
        AndroidUtils.unbindDrawables(botsContainer);
        botsContainer.removeAllViews();
        if (botsCountView != null) {
            botsCountView.setVisibility(bots.size() > 0 ? View.VISIBLE : View.GONE);
            botsContainer.setVisibility(View.VISIBLE);
            // With 3 bots the header is the Bots label followed by " (3)", all upper-cased.
            botsCountView.setText(String.format("%s (%d)", getString(R.string.Bots), bots.size()).toUpperCase());
        }

        ArrayList rows = new ArrayList();

        // The instructions row is added only in non-conversation binders that the user can write
        // and whose owner has the current user's org id. It goes first, before the bots.
        if (!binder.isConversation()) {
            if(binder.canWrite()
                    && binder.getOwner().getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
                 rows.add(CustomerProfileQuery.instructionsView);
            }
        }

        rows.addAll(bots);
        botAdapter.addAll(rows);

        // The divider is visible only when there is no row at all.
        if(rows.size() == 0){
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);

            for (int i = 0; i < rows.size(); i++) {
                // Each row is inflated fresh (no convert view) and gets the shared click listener.
                View v = botAdapter.getView(i, null, botsContainer);
                v.setOnClickListener(itemClickListener);
                botsContainer.addView(v, botsContainer.getChildCount());
            }
        }
    }

    private List members = new ArrayList();

    @Override
    public void showMemberList(List members, boolean canInvite) {
        if (memberAdapter == null) {
            return;
        }

        // The owner-delegate flag is set on the adapter before any row is bound.
        memberAdapter.setHasOwnerDelegate(((BinderSettingsProvider)mPresenter).hasOwnerDelegate());
        this.members = members;
        memberAdapter.clear();

        AndroidUtils.unbindDrawables(membersContainer);

        // Binder type 0 is used for conversations and 1 for everything else.
        if (binder != null && binder.isConversation()) {
            memberAdapter.setBinderType(0);
            if (canInvite) {
                Flaggr.getInstance().isEnabled(R.bool.enable_invite_for_individual_chat);
            }
        } else {
            memberAdapter.setBinderType(1);
        }
        if (members != null) {
            memberAdapter.addAll(members);

            int memberCount = members.size();
            int count = 0;
            // Covers the case where the member list arrives before showBinderMemberPrivileges has
            // cached the privileges.
            if (memberPrivileges == null) {
                memberPrivileges = mPresenter.getBinderMemberPrivileges();
            }
            // Worked example: 8 members with invite rights give count 1 + 5 = 6, and the adapter
            // holds 8 members plus invite plus expand, 10 items. relayoutMembers(6) inflates
            // positions 0–5 and then position 9. With 3 members and no invite, count and adapter
            // size are both 3.
            if (memberPrivileges != null && memberPrivileges.canInviteMembers()) {
                memberAdapter.add(BindingUtil.INVITE_ITEM);
                count += 1;
            }

            if (memberCount > maxVisibleMembers) {
                memberAdapter.add(BindingUtil.EXPAND_ITEM);
                memberCount = maxVisibleMembers;
            }
            count += memberCount;
            memberAdapter.refresh();

            relayoutMembers(count);
            if (membersCountView != null) {
                // The header uses the full member count, not the number of rows shown.
                membersCountView.setText(getString(R.string.Members_x, members.size()));
            }
        }
    }

    @Override
    public void showPendingInviteTip() {
        UIDevice.showLongToast(getContext(), R.string.FR_Tip_invite_sent);
    }

    @Override
    public void updateCategory(UserCategory category) {
        // Ignored until onBinderLoadSuccess creates the adapter; in that case the category field
        // is not updated either.
        if(binderAdapter == null) {
            return;
        }
        this.category = category;
        binderAdapter.setCategory(BinderUtil.getCategoryDisplayTitle(category));
        if (tableView != null) {
            tableView.notifyDataChanged();
        }
    }

    private void makeViewer(BinderMember m) {
        if (mPresenter != null) {
            mPresenter.makeAsViewer(m);
        }
    }

    private void makeDelegate(BinderMember m) {
        if (mPresenter != null) {
            mPresenter.makeAsDelegate(m, true);
        }
    }

    private void showMemberProfile(BinderMember member) {
        // The presenter may consume the click. Otherwise a feature flag must allow profiles. Teams
        // open a read-only team profile, and nothing opens when the team entity is null. Other
        // members open the person profile with the invite type.
        if (mPresenter != null && mPresenter.handleClickOnProfile(member)) {
            return;
        }
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_user_profile_page)) {
            return;
        }
        Bundle args = new Bundle();
        if (member.isTeam()) {
            EntityBase team = member.getTeam();
            if (team != null) {
                EntityVO vo = new EntityVO();
                vo.setObjectId(team.getObjectId());
                vo.setItemId(team.getId());
                args.putParcelable("vo", Parcels.wrap(vo));
                args.putBoolean("read_only", true);
                UIDevice.showAdaptiveUI(getActivity(),
                        Navigator.getActivity(8),
                        TeamProfileFragment.class.getName(),
                        args,
                        "team_profile_fragment",
                        false);
            }
        } else {
            EntityVO vo = new EntityVO();
            vo.setObjectId(member.getObjectId());
            vo.setItemId(member.getId());
            args.putParcelable("vo", Parcels.wrap(vo));
            args.putInt("invite_type", getInviteType());
            UIDevice.showAdaptiveUI(getActivity(),
                    Navigator.getActivity(8),
                    SimpleProfileFragment.class.getName(),
                    args);
        }
    }

    private UserBinderVO getBinderArguments() {
        // Returns null when there are no arguments, which onCreate passes on to the presenter.
        if (getArguments() == null) {
            return null;
        }
        Parcelable p = getArguments().getParcelable("vo");
        return (UserBinderVO) Parcels.unwrap(p);
    }

    private void showRemoveMemberDialog(BinderMember m) {
        if (m == null) {
            return;
        }

        // This fragment listens to both buttons; only the positive one acts, in onClickPositive,
        // matched by the "remove_member_dlg" tag.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Msg_remove_member, UserNameUtil.getDisplayName(m)));
        builder.setPositiveButton(R.string.YES, this);
        builder.setNegativeButton(R.string.NO, this);

        // Stored as a BinderMemberVO so the instanceof check in onClickPositive passes. Only the
        // id and the object id are kept.
        EntityVO vo = new BinderMemberVO();
        vo.setItemId(m.getId());
        vo.setObjectId(m.getObjectId());
        Bundle args = new Bundle();
        args.putParcelable("entity", Parcels.wrap(vo));
        builder.setExtras(args);

        AlertDialogFragment dialog = builder.create();
        super.showDialog(dialog, "remove_member_dlg");
    }

    @Override
    public void onCellClick(View cell, IndexPath indexPath) {
    }

    public void onMemberRowClick(View v) {

        // The bot check runs first because bot rows share this listener but carry a different tag
        // type from member rows.
        if (stickyInviteaction(v)) {
            return;
        }

        if (membersContainer == null) {
            return;
        }

        BindingUtil.MemberViewHolder h = (BindingUtil.MemberViewHolder) v.getTag();
        if (h == null) {
            return;
        }

        BinderMember m = h.member;
        // The invite and expand rows are detected by identity against the adapter's sentinel
        // members.
        if (m == BindingUtil.INVITE_ITEM) {
            clickOnInvite(v);
        } else if (m == BindingUtil.EXPAND_ITEM) {
            expandMemberList();
        } else {
            if (memberAdapter == null || m == null) {
                return;
            }
            handleMemberClick(v, m);
        }
    }

    // Handles a click on a bot row; returns true when the click was consumed.
    private boolean stickyInviteaction(View v) {
        if (botsContainer == null) {
            return false;
        }
        Object tag2 = v.getTag();
        if (tag2 instanceof CustomerProfileQuery.tag) {
            CustomerProfileQuery.tag h2 = (CustomerProfileQuery.tag) tag2;
            if (h2 == null) {
                return false;
            } else {
                BinderMember m2 = h2.member;
                // The instructions row goes to the onInviteRowClick hook. Any other bot is handled
                // like a member, and the click counts as consumed.
                if (m2 == CustomerProfileQuery.instructionsView) {
                    onInviteRowClick(v);
                    return true;
                } else {
                    if (botAdapter == null || m2 == null) {
                        return false;
                    }
                    handleMemberClick(v, m2);
                    return true;
                }
            }
        }
        return false;
    }

    private void reinviteMember(BinderMember m) {
        if (mPresenter != null) {
            mPresenter.reinvite(m);
        }
    }

    public void duplicateBinder() {
        // The copy's title is formatted from the binder's raw name; the duplicate is skipped when
        // the title is empty or no presenter exists.
        String title = getString(R.string._s_Copy, binder.getName());
        if (mPresenter == null || TextUtils.isEmpty(title)) {
            return;
        }

        mPresenter.duplicateBinder(title);
    }

    public void refreshMemberViews() {
        if (membersContainer == null) {
            return;
        }

        if (memberAdapter == null) {
            return;
        }

        // Rebinds the existing rows in place instead of rebuilding them, passing each child index
        // as the adapter position. That matches the order in which relayoutMembers adds its first
        // rows; invite and expand rows are skipped.
        memberAdapter.setHasOwnerDelegate(((BinderSettingsProvider)mPresenter).hasOwnerDelegate());
        int count = membersContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = membersContainer.getChildAt(i);
            if (child == null) {
                continue;
            }
            BindingUtil.MemberViewHolder viewHolder = (BindingUtil.MemberViewHolder) child.getTag();
            BinderMember member = viewHolder.member;
            if (member != BindingUtil.INVITE_ITEM && member != BindingUtil.EXPAND_ITEM) {
                memberAdapter.bindView(child, getContext(), i);
            }
        }
    }

    private boolean hasOwnerDelegate2() {
        // Null-checked form of the owner-delegate query, used by the menu code.
        return mPresenter != null && ((BinderSettingsProvider)mPresenter).hasOwnerDelegate();
    }

    private void handleMemberClick(View v, BinderMember member) {
        if (member == null) {
            return;
        }

        // Owners, your own personal entry, and any member seen by a user who cannot write get the
        // profile. Members with login type 100 get nothing in that branch. Everyone else gets the
        // action menu.
        final UserBinder b = binder;
        boolean currentUserCanWrite = b != null && b.canWrite();
        if (member.isOwner() || (member.isPersonal() && member.isMyself()) || !currentUserCanWrite) {
            if (member.getLoginType() != 100)
                showMemberProfile(member);
        } else {
            showMemberMenu(v, member);
        }
    }

    public void deleteBinder2() {
        if (mPresenter != null) {
            mPresenter.deleteBinder();
        }
    }

    private void relayoutMembers(int count) {
        if (memberAdapter == null || null == membersContainer) {
            return;
        }

        // mCount is the adapter size, including any invite or expand items. Positions 0 to count-1
        // are inflated, and the adapter's last item is appended when it lies beyond them; for
        // count 6 and size 10, rows 0–5 and then 9 are added.
        membersContainer.removeAllViews();
        int mCount = memberAdapter.getCount();
        memberAdapter.setLastVisiblePosition(count - 1);

        for (int i = 0; i < count; i++) {
            addMemberView(i);
        }

        if (count < (mCount - 1)) {
            addMemberView(mCount - 1);
        }
    }

    private void addMemberView(int position) {
        if (memberAdapter == null) {
            return;
        }

        int mCount = memberAdapter.getCount();
        // Positions outside the adapter are skipped, so a count larger than the adapter adds only
        // the rows that exist.
        if (position >= 0 && position < mCount) {
            View v = memberAdapter.getView(position, null, membersContainer);
            v.setOnClickListener(itemClickListener);
            membersContainer.addView(v, membersContainer.getChildCount());
        }
    }

    private void showMemberMenu(View anchor, final BinderMember member) {
        // Menu item ids are the string resource ids themselves, so the handler matches them
        // against R.string values; it returns false after dispatching.
        PopupMenu menu = new PopupMenu(getActivity(), anchor);
        populateMemberMenu(menu.getMenu(), member);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // The Team Profile entry also uses the Profile id, so both open showMemberProfile.
                if (itemId == R.string.Profile) {
                    showMemberProfile(member);
                } else if (itemId == R.string.Make_Viewer) {
                    makeViewer(member);
                } else if (itemId == R.string.Make_Editor) {
                    makeEditorOrDelegate(member);
                } else if (itemId == R.string.Remove) {
                    showRemoveMemberDialog(member);
                } else if (itemId == R.string.Reinvite) {
                    reinviteMember(member);
                } else if (itemId == R.string.FR_Make_Delegate) {
                    makeDelegate(member);
                } else if (itemId == R.string.Make_Owner) {
                    confirmTransferOwnership(member);
                }
                return false;
            }

        });
        menu.show();
    }

    private void populateMemberMenu(Menu menu, BinderMember member) {
        if (member == null) {
            return;
        }

        // Members with login type 100 can only be removed
        if (member.getLoginType() == 100) {
            int removeTitle = com.belrazo.binder.R.string.Remove;
            menu.add(0, removeTitle, 0, removeTitle);
            return;
        }

        int title = (member.getTeam() != null) ? R.string.Team_Profile : R.string.Profile;
        menu.add(0, R.string.Profile, 0, title);
        // Status 10 marks a pending member, who gets Reinvite and never Make Owner.
        boolean isPending = member.getStatus() == 10;
        boolean isOwner = false;
        if (mPresenter != null) {
            isOwner = ((BinderSettingsProvider) mPresenter).isBinderOwner();
        }

        // Role changes are offered only outside conversations, or in conversations with more than
        // two members.
        if (!binder.isConversation() || binder.getMemberCount() > 2) {
            if (!isPending && isOwner) {
                // Make Owner needs the current user to be owner and both org ids to be non-empty
                // and equal.
                if (!StringUtils.isEmpty(member.getOrgId()) && !StringUtils.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
                    if (member.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
                        menu.add(0, R.string.Make_Owner, 0, R.string.Make_Owner);
                    }
                }
            }

            // A delegate can be demoted only by the owner. Editors may be offered Delegate and
            // Viewer, and viewers Delegate and Editor; Delegate needs the owner, the
            // owner-delegate setting and a non-team member.
            if (member.isDelegate() && hasOwnerDelegate2()) {
                if (isOwner) {
                    menu.add(0, R.string.Make_Editor, 0, R.string.Make_Editor);
                    menu.add(0, R.string.Make_Viewer, 0, R.string.Make_Viewer);
                }
            } else if (member.isEditor()) {
                if (isOwner && hasOwnerDelegate2() && !member.isTeam()) {
                    menu.add(0, R.string.FR_Make_Delegate, 0, R.string.FR_Make_Delegate);
                }
                menu.add(0, R.string.Make_Viewer, 0, R.string.Make_Viewer);
            } else if (member.isViewer()) {
                if (isOwner && hasOwnerDelegate2() && !member.isTeam()) {
                    menu.add(0, R.string.FR_Make_Delegate, 0, R.string.FR_Make_Delegate);
                }
                menu.add(0, R.string.Make_Editor, 0, R.string.Make_Editor);
            }
        }

        if (isPending) {
            menu.add(0, R.string.Reinvite, 0, R.string.Reinvite);
        }

        // Remove is left out only when the current user is not the owner and the member is a
        // delegate in an owner-delegate binder.
        if (!isOwner && member.isDelegate() && hasOwnerDelegate2()) {
            // Only setting owner can remove delegates.
        } else {
            menu.add(0, R.string.Remove, 0, R.string.Remove);
        }
    }

    private void confirmTransferOwnership(final BinderMember member) {
        // The presenter is checked again at confirm time, since the fragment may have dropped it
        // while the dialog was open.
        MXAlertDialog.showConfirmDialog(
                ApplicationDelegate.getContext(),
                ApplicationDelegate.getString(R.string.Confirm),
                ApplicationDelegate.getString(R.string.You_will_lose_owner_privileges_after_transferring_ownership_Do_you_want_to_proceed),
                R.string.Transfer,
                R.string.Cancel,
                new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        if (mPresenter != null) {
                            mPresenter.makeAsOwner(member);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        // Do nothing
                    }
                }
        );
    }

    private void makeEditorOrDelegate(BinderMember m) {
        if (mPresenter != null) {
            // For a delegate in an owner-delegate binder, Make Editor calls makeAsDelegate with
            // false, where the Delegate entry passes true; all other members go through
            // makeAsEditor.
            if (m.isDelegate() && hasOwnerDelegate2()) {
                mPresenter.makeAsDelegate(m, false);
            } else {
                mPresenter.makeAsEditor(m);
            }
        }
    }

    /**
     * Set in onCreate from the binder and replaced by updateCategory once the table adapter
     * exists.
     */
    public UserCategory category = null;
}
