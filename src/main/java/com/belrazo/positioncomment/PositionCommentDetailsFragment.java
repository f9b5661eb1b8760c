/*
 * Shows one position comment as the list header, with its page-comment replies listed below, and
 * routes every user action to PositionCommentDetailsPresenter. The header's context menu always
 * offers Copy, and offers Edit and Delete only for the user's own comment within 30 minutes of
 * creation; a choice flows through onContextItemSelected to handleContextMenuItem. Reply rows get
 * their own menu through onCustomMenuItem. Editing the comment and editing a reply share one input
 * box, and sendInputText uses editMode to decide which update to send. Deleting the position
 * comment first shows a confirm dialog, whose tag is matched in onClickPositive.
 */
package com.belrazo.positioncomment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.feed.DecoratedFeed;

import java.util.List;

/**
 * Shows the details of a position comment and handles its actions.
 */

public class PositionCommentDetailsFragment extends AbsFlowDetailsFragment<PositionCommentDetailsPresenter, BinderPositionComment, PositionCommentViewHolder> implements PositionFlowDetailsView {
    public static final String TAG32;
    static {
        TAG32 = "";
    }


    /**
     * The positive button calls back into this fragment; the tag given here must match the one
     * checked in onClickPositive, or confirming does nothing.
     */
    private void showDeleteConfirmDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.Delete_Conversation));
        builder.setMessage(getResources().getString(R.string.confirm_delete_position_comment));
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel);
        super.showDialog(builder.create(), "tag_delete_position_comment");
    }

    /**
     * Runs from both onActionBarConfigured and onFlowDataReady, because either may happen first
     * and an unset action bar makes this return early.
     */
    private void refreshTitle() {
        if (actionBarView == null) {
            return;
        }

        // A comment with a non-empty id already exists, so its page position number becomes the
        // title; otherwise it is treated as a new comment and the input box is shown for writing
        // it.
        if (baseObject != null && !TextUtils.isEmpty(((BinderPositionComment) baseObject).getId())) {
            actionBarView.setTitle(String.valueOf(((BinderPositionComment) baseObject).getPagePosition()));
        } else {
            actionBarView.setTitle(R.string.new_comment);

            if (inputBoxHelper != null)
                inputBoxHelper.setHint(R.string.Add_a_comment);

            updateInputBoxVisible(true);
        }
    }

    /**
     * A null comment counts as not mine; for a non-null one the commenter is expected to be
     * present.
     */
    private boolean isMyComment(BinderComment comment) {
        return comment != null && comment.getCommenter().isMyself();
    }

    /**
     * These ids match those added in addContextMenuItems. Edit stores the comment and sets
     * editMode to 3 before opening the editor, so that a later sendInputText calls
     * updatePositionComment; Delete only asks for confirmation.
     */
    private void handleContextMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 1014: {
                String text = BinderCommentUtil.getComment((BinderComment) baseObject);
                ClipboardUtil.copyToClipboard(getActivity(), text);
                break;
            }
            case 1015: {
                editingComment = (BinderComment) baseObject;
                editMode = 3;
                showEditComment();
                break;
            }
            case 1016: {
                showDeleteConfirmDialog();
                break;
            }
        }
    }

    @Override
    public boolean isActionMenuEnabled() {
        return false;
    }

    @Override
    public boolean isVoiceMessageEnabled() {
        return false;
    }

    @Override
    public PositionCommentViewHolder createHeaderViewHolder() {
        // The view is inflated with no parent, so RecyclerView layout params are set by hand to
        // give full width and content height.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_position_details, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        PositionCommentViewHolder holder = new PositionCommentViewHolder(getContext(), view, this);
        // Arguments must reach the holder before any bind, since bindComment reads them to choose
        // where the page comes from.
        holder.setArguments(getArguments());
        if (getArguments().containsKey("")) {
            // A blank new comment is bound at once so the holder can draw the preview from the
            // page and coordinates passed in the arguments.
            holder.bindComment(new BinderPositionComment());
        }

        return holder;
    }

    @Override
    public PositionCommentDetailsPresenter createPresenter() {
        return new PositionCommentDetailsPresenter();
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Copy is always offered. Group 20 is the group that onContextItemSelected checks for.
        menu.add(20, 1014, 0, getString(R.string.Copy));

        // Own comments can be edited or deleted within 30 minutes of creation.
        if (isMyComment((BinderComment) baseObject)
                && canWrite3()
                && System.currentTimeMillis() - ((BinderPositionComment) baseObject).getCreatedTime() <= 30 * 60 * 1000) {
            // Audio comments can be deleted but not edited. Age example: created 20 minutes ago
            // gives 1,200,000 ms, which is within the 1,800,000 ms limit; at 31 minutes the Edit
            // and Delete items are left out.
            if (!BinderCommentUtil.isAudioComment((BinderComment) baseObject))
                menu.add(20, 1015, 0, getString(R.string.Edit));
            menu.add(20, 1016, 0, getString(R.string.Delete));
        }
    }

    @Override
    public void onActionBarConfigured() {
        refreshTitle();
    }

    /**
     * replyFeed is set by the reply Edit item in onCustomMenuItem; it is cleared after sending so
     * a later send cannot update the same reply again. With no replyFeed the presenter does
     * nothing.
     */
    public void updatePageComment(String msg2Post) {
        mPresenter.updatePageComment(replyFeed, msg2Post, getMentionedUserIds(msg2Post));
        replyFeed = null;
    }

    /** The text TextMessageEditFragment hands back (edit type 3) updates the position comment. */
    public void onCommentEdited(String text) {
        updatePositionComment(text);
    }

    public void updatePositionComment(String msg2Post) {
        mPresenter.updatePositionComment(msg2Post);
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        super.onClickPositive(dialog);
        // Other dialogs reach this method too, so only the delete-comment tag triggers the
        // deletion.
        if ("tag_delete_position_comment".equals(dialog.getTag())) {
            mPresenter.deletePositionComment();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only group 20 items are handled here, but every item is still passed to super and its
        // result is returned.
        if (item.getGroupId() == 20) {
            handleContextMenuItem(item);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onFlowDataReady(BinderFlow flow) {
        super.onFlowDataReady(flow);
        refreshTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disable the header offset for position comment detail.
        if (adapter != null) {
            adapter.setHeaderOffsetEnabled(false);
        }
    }

    @Override
    public void setListData(List data) {
        super.setListData(data);
    }

    @Override
    public void sendInputText() {
        // Mode 3 is set only by the header's Edit item; any other mode, including reply editing
        // (4), updates the reply held in replyFeed.
        if (editMode == 3) {
            if (messageInput == null)
                return;

            String txt = messageInput.getText().toString();
            updatePositionComment(txt);
        } else {
            String text = messageInput.getText().toString();
            updatePageComment(text);
        }
    }

    /**
     * Handles reply rows: Copy, Edit and Delete. Edit records the reply's feed and sets editMode 4
     * before opening the editor, so that sendInputText later calls updatePageComment. Delete
     * either asks first or deletes at once, depending on the enable_show_delete_message flag.
     */
    @Override
    public void onCustomMenuItem(MenuItem item, DecoratedFeed decoratedFeed) {
        BinderComment comment = decoratedFeed.getFeed().getPageComment();
        switch (item.getItemId()) {
            case 1017: {
                String text = BinderCommentUtil.getComment(comment);
                ClipboardUtil.copyToClipboard(getActivity(), text);
                break;
            }
            case 1018: {
                replyFeed = decoratedFeed.getFeed();
                editingComment = comment;
                editMode = 4;
                showEditComment();
                break;
            }
            case 1019: {
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(decoratedFeed.getFeed());
                } else {
                    deleteFeed(decoratedFeed.getFeed());
                }
                break;
            }
        }
    }

    @Override
    public void deleteFeed(BinderFeed feed) {
        mPresenter.deletePageComment(feed);
    }
}
