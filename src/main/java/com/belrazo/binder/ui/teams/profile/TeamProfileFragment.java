/*
 * Shows a team's members in a searchable list and turns user choices into team actions (rename,
 * delete, leave, promote or remove a member, start a chat, start an audio call) by forwarding them
 * to a TeamProfilePresenter and rendering its callbacks. onCreate reads flags from the fragment
 * arguments and initializes the presenter with the unwrapped "vo" entity. onViewCreated builds the
 * list and adapter and then attaches this fragment as the presenter's view; from then on the
 * presenter pushes members in through setListItems and the notifyItems methods. Dialogs are told
 * apart by their tag strings, and onClickPositive and onClickNegative use the same tags to route
 * button clicks. teamOwner and readOnly together gate every editing control: the add-member
 * header, the member context menu and the action bar's right button.
 */
package com.belrazo.binder.ui.teams.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mvp.MvpFragment2;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.teamprofile.TeamMemberProfileConfig;
import com.belrazo.teamprofile.TeamProfilePresenterImpl;
import com.belrazo.startchat.StartChatFragment;

import util.StringUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.parceler.Parcels;

import bundles.BundleBuilder;

/**
 * The fragment acts as its own list click listener, search text watcher, dialog button and view
 * provider, and adapter action listener, so most callbacks for this screen arrive as methods of
 * this class.
 */
public class TeamProfileFragment extends MvpFragment2
        implements TeamProfileView, SimpleBarConfigurationFactory,
        AdapterView.OnItemClickListener,
        TextWatcher, View.OnClickListener,
        TeamProfileAdapter.OnTeamMemberActionListner {
    /**
     * Assigned only in onCreate, from the "is_team_owner" argument; nothing in this class changes
     * it later.
     */
    private boolean teamOwner;
    /**
     * Starts from the "team_name" argument and is replaced by onChangeTeamNameSuccess. When it is
     * empty, updateActionBar falls back to the entity's name and showLeaveTeamConfirm shows
     * nothing.
     */
    private String teamName;
    private TeamProfilePresenter presenter;
    /**
     * Stays null until the bar configuration from getBarConfiguration runs; updateActionBar does
     * nothing while it is null.
     */
    public ActionBarView actionBar;
    private TeamProfileAdapter adapter;
    private EditText searchQueryView;


    /**
     * Non-null only for owners in editable mode. afterTextChanged relies on that to skip header
     * handling for everyone else.
     */
    private View addMemberHeaderView;
    /**
     * When set, member taps are handed to this listener instead of opening the profile screen
     * directly.
     */
    private OnTeamProfileListener profileListener;
    /**
     * Taken from the "read_only" argument on first creation and from the saved state after
     * recreation.
     */
    public boolean readOnly;
    /**
     * Member whose call is waiting for the audio permission result; onRequestPermissionsResult
     * consumes it for request code 104.
     */
    private TeamMember pendingCallMember;

    public interface OnTeamProfileListener {
        void showTeamMemberProfile(Bundle args);
    }

    private boolean isSelectCallee() {
        if (getArguments() == null)
            return false;
        return getArguments().getBoolean("select_callee", false);
    }

    private boolean isStartDirectMessage() {
        if (getArguments() == null)
            return false;
        return getArguments().getBoolean("start_direct_message", false);
    }

    private boolean readIsTeamOwnerArgument() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean("is_team_owner", false);
        } else {
            return false;
        }
    }

    private String getTeamNameArgument() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("team_name");
        } else {
            return null;
        }
    }

    private boolean isReadOnlyArgument() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean("read_only", false);
        } else {
            return false;
        }
    }

    /**
     * Adds Set_As_Team_Owner and Remove only for owners in editable mode, and only on rows that
     * are neither the current user nor an owner. The item ids are the string resource ids, which
     * onContextItemSelected matches within MENU_GROUP_MEMBER.
     */
    public View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (readOnly) {
                return;
            }
            if (teamOwner) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                TeamMember member = (TeamMember) getListView().getItemAtPosition(info.position);
                if (member != null && !member.isMyself() && !member.isOwner()) {
                    menu.add(MENU_GROUP_MEMBER, R.string.Set_As_Team_Owner, 0,
                            getString(R.string.Set_As_Team_Owner));
                    menu.add(MENU_GROUP_MEMBER, R.string.Remove, 0, getString(R.string.Remove));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        teamOwner = readIsTeamOwnerArgument();
        teamName = getTeamNameArgument();

        presenter = new TeamProfilePresenterImpl();
        // The "vo" argument holds a Parceler-wrapped EntityVO for the team. The presenter must be
        // initialized here, before onViewCreated attaches the view.
        Parcelable parcelable = getArguments().getParcelable("vo");
        EntityVO entity = Parcels.unwrap(parcelable);
        presenter.initialize(entity);


        // After recreation the saved value wins over the argument, so a value assigned to the
        // public field after creation is kept.
        if (savedInstanceState == null) {
            readOnly = isReadOnlyArgument();
        } else {
            readOnly = savedInstanceState.getBoolean("read_only", false);
        }
    }


    @Override
    public void onDestroy() {
        // Full presenter teardown happens only when the fragment is destroyed. onDestroyView only
        // detaches the view, so the presenter survives a view rebuild.
        if (presenter != null)
            presenter.cleanup();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_details, container, false);
        return v;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchQueryView = (EditText) view.findViewById(R.id.search_query);
        searchQueryView.addTextChangedListener(this);

        // The header is added before setAdapter; on older platform versions a ListView accepts
        // header views only before an adapter is set.
        if (!readOnly && teamOwner) {
            addMemberHeaderView = getActivity().getLayoutInflater().inflate(R.layout.row_add_team_member, null);
            addMemberHeaderView.setOnClickListener(this);
            getListView().addHeaderView(addMemberHeaderView);
        }

        adapter = new TeamProfileAdapter(getActivity(), this);
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(this);
        getListView().setOnCreateContextMenuListener(contextMenuListener);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Attached last so that the adapter exists when the presenter starts pushing members into
        // setListItems.
        if (presenter != null)
            presenter.onViewCreate(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps readOnly across recreation; onCreate reads it back under the same key.
        outState.putBoolean("read_only", readOnly);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onViewResume();
        }
        super.onResume();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean inActivity) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                // Captures the host's action bar so that updateActionBar can set the title and
                // buttons later.
                TeamProfileFragment.this.actionBar = actionBar;
            }
        };
    }

    @Override
    public void showDeleteTeamConfirm(UserTeam entity) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        // The message joins the localized prompt, a colon, the team name and a question mark.
        builder.setMessage(getString(R.string.Delete_this_team) + ":" + entity.getName() + "?");
        // Passing this routes the click to onClickPositive, which calls deleteTeamConfirmed for
        // this dialog's tag.
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel);
        super.showDialog(builder.create(), "delete_team_confirm_dialog");
    }

    @Override
    public void showTeamNotEmptyError() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Team_has_other_members);
        builder.setPositiveButton(R.string.OK);
        super.showDialog(builder.create(), "team_not_empty_dialog");
    }

    @Override
    public void onDeleteTeamSuccess() {
        onClose();
    }

    @Override
    public void onDeleteTeamFailed(int code) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Failure);
        builder.setPositiveButton(R.string.OK);
        // No tag is given, so onClickPositive matches no branch and OK only dismisses the dialog.
        super.showDialog(builder.create(), null);
    }

    private void showLeaveTeamConfirm() {
        if (!TextUtils.isEmpty(teamName)) {
            String message = getString(R.string.Leave_this_team) + ":" + teamName + "?";
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.Leave, this);
            builder.setNegativeButton(R.string.Cancel);
            super.showDialog(builder.create(), "leave_team_confirm_dialog");
        }
    }

    @Override
    public void onLeaveTeamFailed(int code) {

    }

    @Override
    public void onLeaveTeamSuccess() {
        onClose();
    }

    @Override
    public View getView(AlertDialogFragment dialogFragment) {
        // showChangeNameDialog passes this to builder.setView, so the dialog asks here for its
        // content. The field is prefilled with the current name, and selectAll makes the first
        // keystroke replace it.
        if ("change_name_dialog".equals(dialogFragment.getTag())) {
            EditText editText = (EditText) ApplicationDelegate.getLayoutInflater()
                    .inflate(R.layout.dialog_custom_view_edittext, null);
            if (!TextUtils.isEmpty(teamName)) {
                editText.setText(teamName);
                editText.selectAll();
            }
            return editText;
        }
        return super.getView(dialogFragment);
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialogFragment) {
        String tag = dialogFragment.getTag();
        if ("change_name_dialog".equals(tag)) {
            EditText editText = (EditText) dialogFragment.getDialog().findViewById(R.id.edit_text);
            String name = editText.getText().toString();
            // The name is trimmed before it is sent: "  Sales " becomes "Sales". Input made only
            // of spaces is ignored and the dialog simply closes.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim()) && presenter != null) {
                presenter.changeTeamName(name.trim());
            }
        } else if ("delete_team_confirm_dialog".equals(tag)) {
            if (presenter != null)
                presenter.deleteTeamConfirmed();
        } else if ("leave_team_confirm_dialog".equals(tag)) {
            if (presenter != null) {
                presenter.leaveTeam();
            }
        }
    }

    @Override
    public void onClickNegative(AlertDialogFragment dialogFragment) {
        // The 150 ms delay gives the dialog time to dismiss before the soft keyboard is hidden.
        if ("change_name_dialog".equals(dialogFragment.getTag())) {
            // hide soft keyboard on dismiss
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AndroidUtils.hideSoftKeyboard(getContext(), searchQueryView);
                }
            }, 150);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke sets the adapter's filter string and filters again, so the list follows
        // the query as it is typed.
        if (adapter != null) {
            adapter.setFilterString(s.toString());
            adapter.filter();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // the header only exists for team owners in editable mode
        if (addMemberHeaderView == null) {
            return;
        }
        // The add-member header is hidden while a query is active and added back when the query is
        // cleared.
        if (TextUtils.isEmpty(s.toString())) {
            getListView().addHeaderView(addMemberHeaderView);
        } else {
            getListView().removeHeaderView(addMemberHeaderView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides the keyboard first, so tapping a row ends any search typing.
        AndroidUtils.hideSoftKeyboard(getActivity(), view);
        if (adapter == null) {
            return;
        }
        // The item comes from parent.getAdapter(), which includes header rows, so the position
        // lines up. The header's item is not a TeamMember and is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof TeamMember) {
            TeamMember member = (TeamMember) item;
            if (member == null) {
                return;
            }
            // In "start_direct_message" mode a tap opens a chat with the member instead of the
            // member's profile.
            if (isStartDirectMessage()) {
                startChat(member);
            } else {
                showMemberProfile(member);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == MENU_GROUP_MEMBER) {
            int itemId = item.getItemId();
            if (itemId == R.string.Set_As_Team_Owner) {
                setAsTeamOwnerFromMenu(item);
            } else if (itemId == R.string.Remove) {
                removeMemberFromMenu(item);
            }
        }
        // Member actions are handled above, and the super result is still returned for any other
        // item.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left text button closes the screen; either right button opens the team action popup.
        if (id == R.id.btn_left_text) {
            onClose();
        } else if (id == R.id.btn_right_text || id == R.id.btn_right_image) {
            showPopupMenu(v);
        } else if (id == R.id.add_team_member) {
            showInviteMembers();
        }
    }

    private void showInviteMembers() {
        // Invite members
        Bundle args = BundleBuilder.create("invite_type", 14);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3),
                null, args, true);
    }

    private void onClose() {
        // Used after a successful delete or leave, and for the back button, to tear down the
        // adaptive UI hosting this screen.
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    private void showMemberProfile(TeamMember member) {
        if (member != null) {
            Bundle args = new Bundle();
            EntityVO vo = new EntityVO();
            // The member is identified by its object id and item id, the same EntityVO shape that
            // startChat builds.
            vo.setObjectId(member.getObjectId());
            vo.setItemId(member.getId());
            args.putParcelable("vo", Parcels.wrap(vo));
            // The listener takes precedence; without one the profile opens through the adaptive UI
            // helper.
            if (profileListener != null) {
                profileListener.showTeamMemberProfile(args);
            } else {
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        TeamMemberProfileConfig.class.getName(), args, "member_profile_fragment");
            }
        }
    }

    private void setAsTeamOwnerFromMenu(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        TeamMember member = (TeamMember) getListView().getItemAtPosition(info.position);
        setAsTeamOwner(member);
    }

    private void setAsTeamOwner(TeamMember member) {
        if (presenter != null) {
            presenter.setAsTeamOwner(member);
        }
    }

    private void removeMemberFromMenu(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        TeamMember member = (TeamMember) getListView().getItemAtPosition(info.position);
        removeMember(member);
    }

    private void removeMember(TeamMember member) {
        if (presenter != null)
            presenter.removeMember(member);
    }

    private void startChat(TeamMember member) {
        if (member != null) {
            // Tapping your own row in direct message mode does nothing.
            if (member.isMyself()) {
                return;
            }
            Bundle args = new Bundle();
            EntityVO vo = new EntityVO();
            vo.setObjectId(member.getObjectId());
            vo.setItemId(member.getId());
            args.putParcelable("vo", Parcels.wrap(vo));
            UIDevice.pushFragment(getActivity(), StartChatFragment.class,
                    args, false, "start_chat_fragment");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 104 is the request code that onCallBtnClicked passes when it asks for audio
            // recording. The call is retried only when the first result is granted, and the
            // pending member is cleared after the retry.
            case 104: {
                // An empty grantResults means the request was interrupted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingCallMember != null) {
                        onCallBtnClicked(pendingCallMember);
                        pendingCallMember = null;
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    private void showPopupMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        Menu menu = popupMenu.getMenu();
        addMenuItems(menu);

        // Only on tablets, the private popup is reached by reflection and right gravity is
        // applied. If any reflective step fails, the stack trace is printed and the menu still
        // shows at its default position.
        if (AndroidUtils.isTablet(getActivity())) {
            Field mFieldPopup = null;
            try {
                // to change the popup window location, access the private mPopup field
                mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                Object mPopup = mFieldPopup.get(popupMenu);
                Method method = mPopup.getClass().getDeclaredMethod("setGravity", new Class[]{int.class});
                method.invoke(mPopup, Gravity.RIGHT);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.string.Change_Team_Name) {
                    showChangeNameDialog();
                } else if (id == R.string.Delete_this_team) {
                    deleteTeam();
                } else if (id == R.string.Leave_this_team) {
                    showLeaveTeamConfirm();
                }
                // Returns false after dispatching the chosen id to its dialog or action.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Group id shared by the member context menu items, so onContextItemSelected can separate them
     * from other context items.
     */
    private final static int MENU_GROUP_MEMBER = 9;


    private void showChangeNameDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setInverseBackgroundForced(false);
        // Registers this as the view provider, which makes the dialog call getView and receive the
        // prefilled name field.
        builder.setView(this);
        builder.setTitle(R.string.Change_Team_Name).setPositiveButton(R.string.Rename, this).setNegativeButton(R.string.Cancel, this);
        super.showDialog(builder.create(), "change_name_dialog");
    }


    private void addMenuItems(Menu menu) {
        // Owners get rename and delete; everyone else gets only leave. Each item's id is its
        // title's string resource id, which the popup listener matches.
        if (teamOwner) {
            menu.add(0, R.string.Change_Team_Name, 0, R.string.Change_Team_Name);
            menu.add(0, R.string.Delete_this_team, 0, R.string.Delete_this_team);
        } else {
            menu.add(0, R.string.Leave_this_team, 0, R.string.Leave_this_team);
        }
    }

    private void deleteTeam() {
        if (presenter != null)
            presenter.deleteTeam();
    }


    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void updateActionBar(UserTeam entity) {
        if (actionBar != null) {
            String adjustedTeamName;
            // Prefers the locally known name, which is the argument or the last successful rename,
            // over the entity's name.
            if (StringUtils2.isEmpty(teamName)) {
                adjustedTeamName = entity.getName();
            } else {
                adjustedTeamName = teamName;
            }
            actionBar.setTitle(adjustedTeamName);

            actionBar.showLeftBackButton(R.string.Back);
            // The right action button appears only when the entity's type is 10 and the screen is
            // editable; otherwise the right panel is hidden.
            if (entity.getType() == 10 &&
                    !readOnly) {
                actionBar.showRightImage(R.drawable.file_action);
            } else {
                actionBar.hideRightPanel();
            }
        }
    }


    @Override
    public void setListItems(List<TeamMember> items) {
        // A null list is ignored. Otherwise the adapter is cleared and refilled with change
        // notification off, and one notifyDataSetChanged runs after sorting.
        if (items != null) {
            adapter.clear();
            adapter.setNotifyOnChange(false);

            // When selecting a callee, keep only members with a phone number
            if (isSelectCallee()) {
                List<TeamMember> validMembers = new ArrayList<TeamMember>();
                for (TeamMember member : items) {
                    if (!(TextUtils.isEmpty(member.getPhoneNum())
                            && TextUtils.isEmpty(member.getWorkPhoneNum())
                            && TextUtils.isEmpty(member.getExtPhoneNum()))) {
                        validMembers.add(member);
                    }
                }
                adapter.addAll(validMembers);
            } else {
                adapter.addAll(items);
            }
            adapter.sortMembers();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsAdded(List<TeamMember> items) {
        if (items != null && adapter != null) {
            adapter.setNotifyOnChange(false);
            adapter.addAll(items);
            adapter.sortMembers();
            adapter.notifyDataSetChanged();
            // If a query is active, the list is filtered again so that new members matching it
            // appear.
            if (!TextUtils.isEmpty(adapter.getFilterString())) {
                adapter.filter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyItemsUpdated(List<TeamMember> items) {
        if (items != null && adapter != null) {
            adapter.setNotifyOnChange(false);
            // The given items are not re-added; the adapter is only re-sorted and refreshed, then
            // filtered again when a query is active.
            adapter.sortMembers();
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(adapter.getFilterString())) {
                adapter.filter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyItemsDeleted(List<TeamMember> items) {
        if (items != null && adapter != null) {
            adapter.setNotifyOnChange(false);
            for (TeamMember member : items) {
                // Each deleted member is removed one by one, and the list is re-sorted and
                // refreshed once at the end.
                adapter.removeMember(member);
            }
            adapter.sortMembers();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallBtnClicked(TeamMember member) {
        // A non-null result from checkMeetPreconditions means a call cannot start now, so the tap
        // is dropped.
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }
        // once call, check the record audio permission first
        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104)) {
            // wait to process it in the {@link #onRequestPermissionsResult}
            pendingCallMember = member;
            // The same member is retried from onRequestPermissionsResult once the permission
            // result arrives.
            return;
        }

        if (presenter != null)
            presenter.startAudioCall(member);

    }

    @Override
    public void navigateToMeet() {
        Navigator.navigateToMeet(getContext(), null);
    }

    @Override
    public void navigateToCall(UserObject callPeerUser) {
        Bundle args = new Bundle();
        // The peer user is wrapped in UserImpl so it can travel in the Bundle as a Parcelable.
        args.putParcelable("call_peer_user", new UserImpl(callPeerUser));
        Navigator.navigateToAudioCall(getContext(), null, args);
    }

    @Override
    public void onChangeTeamNameSuccess(UserTeam entity) {
        // The new name is stored so that the title and later rename and leave dialogs use it.
        teamName = entity.getName();
        updateActionBar(entity);
    }

    @Override
    public void onChangeTeamNameFailed(int code) {

    }
}
