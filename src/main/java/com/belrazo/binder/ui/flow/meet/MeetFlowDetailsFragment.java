/*
 * Shows the details of a scheduled meet, built on the generic flow details screen, and turns
 * clicks in the MeetFlowViewHolder header into meet actions. These actions are starting or joining
 * the meet, editing it, viewing participants, deleting it, playing recordings, and sharing or
 * copying recordings. The meet comes from a UserBinder held in baseObject, which a calendar
 * argument can replace at creation. Start and join hand the meet back to the calling activity as a
 * result. Share and copy rely on a two-step handshake: onMoreClick records the chosen recording,
 * and the context menu callbacks then act on it. The presenter reports back through the
 * MeetFlowDetailsView callbacks, which update the header holder or show toasts and dialogs.
 */
package com.belrazo.binder.ui.flow.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.export.ShareHelper;
import com.belrazo.meet.MeetEditFragment;
import com.belrazo.meet.MeetParticipantsFragment;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class MeetFlowDetailsFragment extends AbsFlowDetailsFragment<MeetFlowDetailsPresenter, UserBinder, MeetFlowViewHolder> implements MeetFlowDetailsView, MeetFlowViewHolder.OnMeetFlowListener {
    public static final String TAG = "a";

    /**
     * Set by onMoreClick and cleared by addContextMenuItems, so the Share and Copy items appear
     * only for a context menu opened through a recording's more button.
     */
    private boolean moreMenuShown = false;

    @Override
    public MeetFlowDetailsPresenter createPresenter() {
        return new MeetFlowDetailsPresenter();
    }

    /**
     * Id of the recording whose more button was last pressed; the Share and Copy menu actions both
     * read it.
     */
    private String recordId = null;
    private MeetFlowViewHolder meetFlowViewHolder;
    /**
     * True when no initialFlow was present at creation; onViewCreated then seeds the presenter,
     * adapter and header from baseObject instead.
     */
    private boolean needsInitialLoad = false;

    @Override
    public MeetFlowViewHolder createHeaderViewHolder() {
        // Keeps the created holder so the presenter callbacks later in the class can rebind
        // participants, recordings and owner name into it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_meet_details, null, false);
        meetFlowViewHolder = new MeetFlowViewHolder(getContext(), contentView, this, this);
        return meetFlowViewHolder;
    }


    @Override
    public boolean canWrite3() {
        Bundle args = getArguments();
        // A meet opened from the calendar always counts as writable, whatever the superclass
        // decides.
        if (args.containsKey("arg_meet_from_calendar")) {
            return true;
        }
        return super.canWrite3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked after the superclass onCreate has run, so this reflects whatever initialFlow
        // holds at that point.
        if (initialFlow == null) {
            needsInitialLoad = true;
        }
        Bundle args = getArguments();
        if (args.containsKey("arg_meet_from_calendar")) {
            // The calendar argument is a Parceler-wrapped UserBinderVO; it is unwrapped and
            // converted, and it replaces any baseObject the superclass set.
            baseObject = ((UserBinderVO) Parcels.unwrap(args.getParcelable("arg_meet_from_calendar"))).toUserBinder();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add button of the comment input is always disabled on this screen.
        if (inputBoxHelper != null)
            inputBoxHelper.setAddButtonEnabled(false);
        if (needsInitialLoad) {
            if (mPresenter != null) {
                mPresenter.setBinder((UserBinder) baseObject);
            }
            if (adapter != null) {
                // With no flow loaded, the list is emptied, and the header buttons are drawn from
                // the binder alone.
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
            }
            if (meetFlowViewHolder != null) {
                meetFlowViewHolder.updateButtons((UserBinder) baseObject);
            }
        }
    }

    @Override
    public void updateInputBoxVisibility() {
        // When the comment-on-meet flag is off, the input box is hidden outright instead of
        // following the superclass rules.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_meet)) {
            super.updateInputBoxVisibility();
        } else if (inputBoxLayout != null) {
            inputBoxLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindHeaderViews(View rootView) {
        super.bindHeaderViews(rootView);
        if (bookmarkView != null) {
            bookmarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getBinderId4() {
        // Prefers the flow's binder id, then the meet binder's id, and falls back to an empty
        // string rather than null.
        if (initialFlow != null) {
            return initialFlow.getBinderId();
        }
        if (baseObject != null) {
            return ((UserBinder) baseObject).getBinderId();
        }
        return "";
    }

    @Override
    public void updateUI() {
        // Only the first adapter item is refreshed.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onStartMeetClick(View view) {
        // The button's tag carries the meet status: 2 joins and 1 starts, and any other value does
        // nothing.
        int meetStatus = (Integer) view.getTag();
        if (meetStatus == 2) {
            joinMeet();
        } else if (meetStatus == 1) {
            startMeet();
        }
    }

    private void joinMeet() {
        // A meet already live blocks joining; the alert uses the join wording.
        if (LiveMeetManager.isMeetInProgress()) {//we should check if there is any meet being in progress before allowing user to join meet.
            showMeetInProgressAlert(true);
            return;
        }
        Intent intent = new Intent();
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom((UserBinder) baseObject);
        Bundle bundle = new Bundle();
        // The meet goes back under the same key onCreate reads, with the flag set to true for
        // join; the caller tells join from start by this flag.
        bundle.putParcelable("arg_meet_from_calendar", Parcels.wrap(userBinderVO));
        intent.putExtra("join_meer_flag", true);
        intent.putExtras(bundle);
        if (mPresenter != null) {
            // Presenter cleanup runs before the activity finishes, so it no longer calls back into
            // this fragment.
            mPresenter.cleanup();
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void startMeet() {
        if (LiveMeetManager.isMeetInProgress()) {//we should check if there is any meet being in progress before allowing user to start meet.
            showMeetInProgressAlert(false);
            return;
        }
        Intent intent = new Intent();
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom((UserBinder) baseObject);
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_meet_from_calendar", Parcels.wrap(userBinderVO));
        // Same result as joinMeet except the flag is false and the in-progress alert uses the
        // start wording.
        intent.putExtra("join_meer_flag", false);
        intent.putExtras(bundle);
        if (mPresenter != null) {
            mPresenter.cleanup();
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void showMeetInProgressAlert(final boolean isJoin) {
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(isJoin ? R.string.Msg_Unable_Join_Meet : R.string.Msg_Unable_Start_Meet), null);
    }

    @Override
    public void onEditMeetClick(View view) {
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom((UserBinder) baseObject);
        Bundle args = new Bundle();
        args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        // The binder id is passed as null when binderObject is absent.
        args.putString("key_binder_id", binderObject != null ? binderObject.getObjectId() : null);
        UIDevice.showAdaptiveUI(getActivity(), MXStackActivity.class, MeetEditFragment.class.getName(), args, MeetEditFragment.TAG);
    }

    @Override
    public void onMoreClick(View view, String recordId) {
        moreMenuShown = true;
        this.recordId = recordId;
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds the two items only once per more-button press. Ids start at Menu.FIRST (1), so
        // Share gets 1 and Copy to gets 2, which match the cases in onContextItemSelected.
        if (moreMenuShown) {
            final int topMenuGroup = 11;
            int base = Menu.FIRST;
            moreMenuShown = false;
            menu.add(topMenuGroup, base++, Menu.NONE, R.string.Share);
            menu.add(topMenuGroup, base++, Menu.NONE, R.string.Copy_to);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only items in group 11, the group added above, are handled here; the superclass still
        // receives every item afterwards.
        if (item.getGroupId() == 11) {
            int id = item.getItemId();
            switch (id) {
                case 1:
                    if (mPresenter != null) {
                        // Share asks the presenter for a public view url of the recording; the
                        // answer arrives in onPublicViewUrlSuccess or onPublicViewUrlFailed.
                        mPresenter.requestPublicViewUrl(recordId);
                    }
                    break;
                case 2: {
                    Bundle data = new Bundle();
                    data.putInt("action_id", 107);
                    data.putBoolean("only_show_folders", true);
                    data.putBoolean("show_current_binder", false);
                    data.putString("action_type", "action_copy");
                    // Copy opens a folder-only binder chooser without the current binder. The
                    // chooser receives this fragment's own UserBinderVO argument and the chosen
                    // recording id.
                    data.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
                    data.putString("record_id", recordId);
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), data, "select_binder_fragment");
                    break;
                }
            }
        }
        return super.onContextItemSelected(item);

    }

    @Override
    public void onShareLinkClick(View view) {
        shareLink((String) view.getTag());
    }

    private void shareLink(String url) {
        // Null or empty links are ignored.
        if (!TextUtils.isEmpty(url)) {
            ShareHelper.copyLinkToClipboard(url);
        }
    }

    @Override
    public void onPlayRecord(View view, String recordId) {
        playMeetRecording(recordId);
    }

    private void playMeetRecording(String id) {
        BinderResource record = null;
        // Searches the presenter's recording list one by one for a matching id; id must be
        // non-null. A missing recording or a missing url is only logged.
        Iterator iterator = mPresenter.getMeetRecordResources().iterator();
        while (iterator.hasNext()) {
            BinderResource resource = (BinderResource) iterator.next();
            if (id.equals(resource.getId())) {
                record = resource;
                break;
            }
        }
        if (record != null) {
            String recording = record.getUrl();
            if (recording != null) {
                UIDevice.playVideo(getActivity(), recording);
            } else {
                Log.e(TAG, "PLAY_MEET_RECORDING, uri is null");
            }
        } else {
            Log.e(TAG, "PLAY_MEET_RECORDING, recording is null");
        }
    }

    @Override
    public void onCopyBoardResourceSuccess() {
        UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
    }

    @Override
    public void onCopyBoardResourceFailed(int status, String message) {
        // Status 110 gets the page-limit message; every other failure gets the generic failure
        // message.
        if (status == 110) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.You_have_reached_the_limit_on_the_number_of_pages_allowed_in_a_binder);
        } else {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed_to_forward);
        }
    }

    @Override
    public void onParticipantCellClick() {
        Bundle args = new Bundle();
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom((UserBinder) baseObject);
        args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        UIDevice.pushFragment(getActivity(), MeetParticipantsFragment.class, args, true, MeetParticipantsFragment.TAG);
    }

    @Override
    public void onDeleteMeetClick(View view) {
        handleDeleteMeet();
    }

    private void handleDeleteMeet() {
        // A meet that has started and not ended cannot be deleted; a toast is shown instead of any
        // dialog.
        if (((UserBinder) baseObject).isMeetStarted() && !((UserBinder) baseObject).isMeetEnded()) {
            showMeetInProgressToast();
        } else {
            confirmDeleteMeet();
        }
    }

    public void confirmDeleteMeet() {
        // A recurring meet that has not ended gets the recurring-delete wording; every other case
        // gets the plain confirmation.
        if (baseObject != null && ((UserBinder) baseObject).isRecurringMeet() && !((UserBinder) baseObject).isMeetEnded()) {
            showDeleteRecurringMeetDialog();
        } else {
            showDeleteMeetDialog();
        }

    }

    @Override
    public void onPublicViewUrlSuccess(String url) {
        // Both outcomes dismiss the progress HUD before showing their result.
        MXProgressHUD.dismiss();
        UIDevice.shareText(ApplicationDelegate.getContext(), null, url);
    }

    @Override
    public void onPublicViewUrlFailed() {
        MXProgressHUD.dismiss();
        UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Public_share_link_is_not_ready_yet_please_try_later);
    }

    @Override
    public void showProgressWithMsg() {
        // Skipped when the fragment is detached, since there is then no activity to attach the HUD
        // to.
        if (!super.isDetached()) {
            MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Copying));
        }
    }

    @Override
    public void showMeetParticipant(List<BinderMember> members) {
        if (meetFlowViewHolder != null) {
            meetFlowViewHolder.bindParticipants(members);
        }
    }

    @Override
    public void updateAutoRecordingState(boolean isAutoRecording) {
        if (meetFlowViewHolder != null) {
            // Recordings are read from the presenter at bind time, so this shows the list as the
            // presenter holds it when the call arrives.
            meetFlowViewHolder.bindRecords(mPresenter.getMeetRecordResources(), isAutoRecording);
        }
    }

    @Override
    public void updateMeetOwner(BinderMember meetOwner) {
        if (meetFlowViewHolder != null) {
            meetFlowViewHolder.bindCreatorName(meetOwner);
        }
    }

    @Override
    public void navigateToMeet(String meetPermanentToken) {
        Bundle args = new Bundle();
        Navigator.navigateToMeet(getContext(), args);
    }

    public void showMeetInProgressToast() {
        UIDevice.showToastMessage(getActivity(), getString(R.string.Meet_In_Progress));
    }

    @Override
    public void navigateToCall(BinderMember member) {
        Bundle bundle = new Bundle();
        // The member is wrapped in a UserImpl and passed as the call peer.
        bundle.putParcelable("call_peer_user", new UserImpl(member));
        Navigator.navigateToAudioCall(getContext(), null, bundle);
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        // Dialogs are told apart by the tag given to showDialog. Both delete dialogs end in the
        // same presenter call, so only the wording before confirmation differs.
        if ("delete_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        } else if ("delete_recurring_meet_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        }
    }

    private void showDeleteMeetDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_this_scheduled_meeting_));
        // This fragment is the button listener for both buttons, which routes the positive press
        // to onClickPositive.
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        AlertDialogFragment dlg = builder.create();
        super.showDialog(dlg, "delete_confirm_dlg");
    }

    private void showDeleteRecurringMeetDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_recurring_meet));
        builder.setPositiveButton(R.string.Confirm, this);
        builder.setNegativeButton(R.string.Cancel, this);
        AlertDialogFragment dlg = builder.create();
        // The tag must match the one onClickPositive checks, or confirming does nothing.
        super.showDialog(dlg, "delete_recurring_meet_confirm_dlg");
    }
}
