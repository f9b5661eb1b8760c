/*
 * Drives the binder and conversation settings table and its header. The presenter is cast both to
 * BinderSettingsPresenter for actions and to BinderSettingsProvider for state, so one object has
 * to implement both. createBinderAdapter builds the row factory over that object and stores it in
 * adapter. Taps are routed by the row's view type to notification toggles, duplication, email,
 * deletion or a notification screen. Presenter callbacks such as updateChildItems,
 * updateBinderInfo and showDelegateOption refresh the name, description, cover and action buttons
 * before redrawing the table, and the fragment is on the event bus from onCreate until
 * onDestroy.
 */
package com.belrazo.binder.ui.conversation.settings;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Scheme;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.notifications.BinderNotificationFragment;
import com.belrazo.binder.settings.BinderSettingsAdapter;
import com.belrazo.binder.settings.BinderSettingsRowFactory;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.util.Log;

import eventbus.EventBusHelper;

import org.parceler.Parcels;

/**
 * <p>Fragments for Binder Settings UI.</p>
 */
public class BinderSettingsFragment extends BinderSettingsBaseFragment {

    /**
     * Row factory shared by click routing and every refresh method; it stays null until
     * createBinderAdapter runs, which is why most refresh methods check it first.
     */
    public BinderSettingsRowFactory adapter;

    /**
     * Pushes the new switch state into the row factory and redraws the table; does nothing while
     * the adapter is still null.
     */
    private void setNotificationEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.onCheckToggled(enabled);
            tableView.notifyDataChanged();
        }
    }

    /**
     * Chooses the action buttons for a UserBinder and returns early when either button view is
     * missing, so neither is half updated. For a non-conversation binder, duplication needs the
     * feature option, write access and ownership together; the delete button reads Delete for the
     * owner, Leave when the provider allows leaving, and is hidden otherwise. A conversation
     * always shows the button, as Delete for the owner and Leave for anyone else.
     */
    private void updateActionButtons(UserBinder binder) {
        if (duplicateView == null || deleteView == null)
            return;

        // Made visible up front so the later branches only have to hide it in the one case where
        // neither deleting nor leaving is allowed.
        deleteView.setVisibility(View.VISIBLE);

        if (!binder.isConversation()) {
            //Binder
            boolean canDuplicate = MXUIFeatureConfig.hasBinderDuplicationOption();
            canDuplicate = canDuplicate && binder.canWrite();
            canDuplicate = canDuplicate && binder.isOwner();
            duplicateView.setVisibility(canDuplicate ? View.VISIBLE : View.GONE);

            if (binder.isOwner()) {
                deleteView.setText(R.string.Delete);
            } else if (((BinderSettingsProvider) mPresenter).hasLeave()) {
                deleteView.setText(R.string.Leave);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else {
            //Conversation
            if (binder.isOwner()) {
                deleteView.setText(R.string.Delete);
            } else {
                deleteView.setText(R.string.Leave);
            }
        }
    }

    private void onMemberListClick() {
    }

    /**
     * Forwards to the presenter's email handler; with a null presenter the tap does nothing.
     */
    private void sendBinderEmail() {
        if (null != mPresenter) {
            ((BinderSettingsPresenter) mPresenter).onBinderEmail();
        }
    }

    /**
     * Pushes a BinderNotificationFragment: a UserBinderVO copy of the current binder is wrapped
     * with Parceler under the "binder" key and the fragment is pushed with its TAG.
     */
    private void openBinderInfoEdit2() {
        final BinderNotificationFragment fragment = new BinderNotificationFragment();

        Bundle args = new Bundle();
        final UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binder);
        args.putParcelable("binder", Parcels.wrap(binderVO));
        UIDevice.pushFragment(getActivity(), fragment, args, true, BinderNotificationFragment.TAG);
    }

    /**
     * The presenter must also implement BinderSettingsProvider or this cast fails. The factory is
     * kept in adapter so clicks and refreshes reach the same instance;
     * IndividualBinderSettingsFragment overrides this to supply a different factory.
     */
    @Override
    public BinderSettingsAdapter createBinderAdapter() {
        adapter = new BinderSettingsRowFactory((BinderSettingsProvider) mPresenter);
        return adapter;
    }

    /**
     * Runs the base handling and then closes this screen regardless of its outcome.
     */
    @Override
    public void closeIfCannotWrite() {
        super.closeIfCannotWrite();
        close();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides the soft keyboard before any action, then dispatches on the tapped row's view type;
     * types that are not listed are ignored.
     */
    @Override
    public void onCellClick(View cell, IndexPath indexPath) {
        AndroidUtils.hideSoftKeyboard(ApplicationDelegate.getInstance().getApplication(), cell);
        switch (adapter.getItemViewType(indexPath)) {
            case 12: {
                openBinderInfoEdit2();
                break;
            }
            case 7:
                // duplicateBinder is called only when checkWritePrivilege passes for the current
                // activity.
                if (checkWritePrivilege(getActivity())) {
                    duplicateBinder();
                }
                break;

            case 2:
                onMemberListClick();
                break;

            case 11:
                sendBinderEmail();
                break;

            // View type 4 turns the row's switch off and type 3 turns it on; both only update the
            // row factory and redraw.
            case 4:
                setNotificationEnabled(false);
                break;

            case 3:
                setNotificationEnabled(true);
                break;

            case 8:
                deleteBinder2();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the confirm button of any dialog after the base class does. Only the dialog tagged
     * delete_binder_confirm, shown by showDeleteBinderConfirmation, leads to deleteBinder.
     */
    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        super.onClickPositive(fragment);
        if ("delete_binder_confirm".equals(fragment.getTag())) {
            if (null != mPresenter) {
                ((BinderSettingsPresenter) mPresenter).deleteBinder();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here; the matching unregister is in onDestroy, so events stop
        // arriving once the fragment is destroyed.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
    }

    /**
     * Shows a local file as the cover: the path is wrapped into a file-scheme URI by Scheme.FILE
     * before parsing, and the border is hidden. Does nothing when there is no cover container.
     */
    @Override
    public void setBinderCover(String path) {
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            Uri coverUri = Uri.parse(Scheme.FILE.wrap(path));
            coverContainer.showThumbnail(coverUri);
        }
    }

    @Override
    public void setBinderName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    /**
     * Passes false for email visibility to the row factory and rebuilds the table adapter; ignored
     * while the adapter is null.
     */
    @Override
    public void showBinderEmail() {
        if (adapter != null) {
            adapter.setEmailVisible(false);
            tableView.invalidateAdapter();
        }
    }

    /**
     * Toggles the approve-members row and the owner-delegate tip together. Delegate content is
     * refreshed only when the option becomes visible, but the adapter is rebuilt in both cases so
     * the row appears or disappears. A missing table or adapter returns before the tip is touched.
     */
    @Override
    public void showDelegateOption(BinderObject binder, boolean visible) {
        if (tableView == null || adapter == null) {
            return;
        }
        adapter.setApproveMembersVisible(visible);
        if (visible) {
            updateDelegateContent(binder);
        }
        tableView.invalidateAdapter();

        if (ownerDelegateTip != null) {
            ownerDelegateTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the wording from ownership. When the owner is the current user, the dialog warns that
     * history will be deleted for all members and the button reads Delete; otherwise, including a
     * null owner, it asks about leaving and the button reads Leave.
     */
    @Override
    public void showDeleteBinderConfirmation(BinderObject binder) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String msg;
        int btnText;
        if (binder.getOwner() != null && binder.getOwner().isMyself()) {
            msg = ApplicationDelegate.getString(R.string.This_chat_will_be_ended_and_the_history_will_be_permanently_deleted_for_all_members_Do_you_want_to_continue);
            btnText = R.string.Delete;
        } else {
            msg = ApplicationDelegate.getString(R.string.Do_you_want_to_leave_chat);
            btnText = R.string.Leave;
        }
        builder.setMessage(msg);
        builder.setPositiveButton(btnText, this);
        builder.setNegativeButton(R.string.Cancel);
        builder.show(getFragmentManager(), "delete_binder_confirm");
    }

    @Override
    public void updateBinderInfo(UserBinder binder) {

        if (nameView != null) {
            nameView.setText(BinderUtil.getDisplayTitle(binder));
        }

        String desp = ((BinderSettingsProvider) mPresenter).getDescription();
        // With no description, a fallback sentence is built from the owner's name and the creation
        // time, formatted with date and year. An empty owner name is passed as an empty string.
        if (TextUtils.isEmpty(desp)) {
            String ownerName = binder.getOwner().getName();
            String date = DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(),
                    binder.getCreatedTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

            desp = ApplicationDelegate.getString(R.string.This_conversation_was_initiated_by,
                    (TextUtils.isEmpty(ownerName) ? "" : ownerName), date);
        }
        if (descriptionView != null) {
            descriptionView.setText(desp);
        }
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            coverContainer.showCover(binder);
        }
    }

    /**
     * Main refresh after binder data changes; it logs an error and stops when the binder or
     * adapter is null. Conversations hide the name block, while other binders get their header
     * filled by updateBinderInfo. Category, switch and disclosure state are then pushed into the
     * row factory before a final redraw.
     */
    @Override
    public void updateChildItems(UserBinder binder) {
        if (binder == null || adapter == null) {
            Log.e("binder_settings", "updateChildItems(), userBinder or mAdapter is null");
            return;
        }
        if (binder.isConversation()) {
            if (nameLayout != null) {
                nameLayout.setVisibility(View.GONE);
            }
        } else {
            updateBinderInfo(binder);
        }

        // The enable_edit_binder flag matters only for non-conversation binders; when it is off,
        // both buttons are hidden outright.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_edit_binder) || binder.isConversation()) {
            //Show duplicate and delete buttons.
            updateActionButtons(binder);
        } else {
            if (duplicateView != null) {
                duplicateView.setVisibility(View.GONE);
            }
            if (deleteView != null) {
                deleteView.setVisibility(View.GONE);
            }
        }

        // Subclasses that return false from showsCategory clear the category row by passing null.
        if (showsCategory()) {
            UserCategory category = binder.getCategory();
            adapter.setCategory(BinderUtil.getCategoryDisplayTitle(category));
            if (tableView != null) {
                tableView.notifyDataChanged();
            }
        } else {
            adapter.setCategory(null);
        }

        // The switch shows the inverse of the notification-off flag, so a binder with
        // notifications off renders unchecked.
        adapter.onCheckToggled(!binder.isNotificationOff());
        adapter.applyDisclosure(binder.canWrite());
        tableView.notifyDataChanged();

    }

    /**
     * Gives the row factory two facts: whether the current user owns the binder and whether the
     * provider reports member approval. Logs a warning and skips when no binder object is given.
     */
    private void updateDelegateContent(BinderObject binder) {
        if (binder == null) {
            Log.w("binder_settings", "updateDelegateContent: no binder object!");
            return;
        }
        if (binder.getOwner() == null) {
            return;
        }
        adapter.setApproveMembersState(binder.getOwner().isMyself(), ((BinderSettingsProvider) mPresenter).hasMemberApprove());
    }

    /**
     * BinderObject counterpart of the UserBinder refresh, with the same button rules but ownership
     * taken from getOwner().isMyself(). After the buttons it refreshes the base class's member
     * views, then the delegate row state when both the table and the adapter exist.
     */
    @Override
    public void updateChildItems(BinderObject binder) {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_edit_binder) || binder.isConversation()) {
            //Show duplicate and delete buttons.
            if (duplicateView == null || deleteView == null) {
                // This early return also skips the member view and delegate refreshes below.
                return;
            }
            deleteView.setVisibility(View.VISIBLE);
            if (!binder.isConversation()) {
                //Binder
                boolean canDuplicate = MXUIFeatureConfig.hasBinderDuplicationOption();
                canDuplicate = canDuplicate && binder.canWrite();
                canDuplicate = canDuplicate && binder.getOwner() != null && binder.getOwner().isMyself();
                duplicateView.setVisibility(canDuplicate ? View.VISIBLE : View.GONE);

                if (binder.getOwner() != null && binder.getOwner().isMyself()) {
                    deleteView.setText(R.string.Delete);
                } else if (((BinderSettingsProvider) mPresenter).hasLeave()) {
                    deleteView.setText(R.string.Leave);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            } else {
                //Conversation
                if (binder.getOwner() != null && binder.getOwner().isMyself()) {
                    deleteView.setText(R.string.Delete);
                } else {
                    deleteView.setText(R.string.Leave);
                }
            }
        } else {
            if (duplicateView != null) {
                duplicateView.setVisibility(View.GONE);
            }
            if (deleteView != null) {
                deleteView.setVisibility(View.GONE);
            }
        }

        super.refreshMemberViews();

        if (tableView != null && adapter != null) {
            updateDelegateContent(binder);
            tableView.notifyDataChanged();
        }
    }

    /**
     * Overridable switch; it returns true here so updateChildItems fills the category row.
     */
    public boolean showsCategory() {
        return true;
    }

    /**
     * Returns 4 here; IndividualBinderSettingsFragment overrides it with 10.
     */
    @Override
    public int getInviteType() {
        return 4;
    }
}
