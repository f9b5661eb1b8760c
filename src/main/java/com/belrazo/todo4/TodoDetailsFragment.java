package com.belrazo.todo4;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.FlowShareFileHelper;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;

import org.parceler.Parcels;

public class TodoDetailsFragment extends AbsFlowDetailsFragment<TodoDetailsPresenter, BinderTodo, TodoDetailsViewHolder> implements TodoDetailsView {

    public static final String TAG = "d";

    @Override
    public TodoDetailsPresenter createPresenter() {
        return new TodoDetailsPresenter();
    }

    @Override
    public boolean isEditable() {
        return baseObject != null && !((BinderTodo) baseObject).isCompleted() && super.canWrite3();
    }

    @Override
    public TodoDetailsViewHolder createHeaderViewHolder() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_todo_details, null, false);
        TodoDetailsViewHolder holder = new TodoDetailsViewHolder(getContext(), v, this);
        return holder;
    }

    @Override
    public void addContextMenuItems(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

    }

    /**
     * Builds an Android PopupMenu from getActionItemList, using each item's id as the menu item id
     * so that handleMenuAction can switch on it when an item is picked.
     */
    @Override
    public void onMoreClick2(View v) {
        List<ActionItem> list = getActionItemList();
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        for (int menu_position = 0; menu_position < list.size(); menu_position++) {
            ActionItem actionItem = list.get(menu_position);
            popupMenu.getMenu().add(Menu.NONE, actionItem.getActionId(), Menu.NONE, actionItem.getTitle());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleMenuAction(item.getItemId());
                return false;
            }
        });
        popupMenu.show();
    }

    private List<ActionItem> getActionItemList() {
        List<ActionItem> list = new ArrayList<>();
        // 1004: copy to, 1002: delete
        list.add(new ActionItem(1004, R.string.Copy_to));
        list.add(new ActionItem(1002, R.string.Delete));

        return list;
    }

    /**
     * Ids that match no case are ignored.
     */
    private void handleMenuAction(int menuAction) {
        switch (menuAction) {
            case 1004:
                clickOnCopyTo();
                break;
            case 1008:
                clickOnMove();
                break;
            case 1002:
                clickOnDelete();
                break;
        }
    }

    private void clickOnCopyTo() {
        Log.i(TAG, "clickOnCopyTo");
        if (mPresenter != null) {
            mPresenter.copyOrMoveTo(false);
        }
    }

    private void clickOnMove() {
        Log.i(TAG, "clickOnMove");
        if (mPresenter != null) {
            mPresenter.copyOrMoveTo(true);
        }
    }

    private void clickOnDelete() {
        Log.i(TAG, "clickOnDelete");
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(), null,
                ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item), R.string.Delete, new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        if (mPresenter != null) {
                            mPresenter.deleteTodo3();
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    @Override
    public void closeView() {
        Log.i(TAG, "closeView");
        super.onClose();
    }

    @Override
    public void selectTargetBinder(boolean fromMove) {
        Bundle extras = new Bundle();
        extras.putInt("action_id", 180);
        extras.putInt("arg_start_from_tag", 3);
        extras.putBoolean("show_current_binder", !fromMove);
        if (baseObject != null) {
            extras.putString("sourceBoardId", ((BinderTodo) baseObject).getBinderId());
        }
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class, extras);
    }

    /**
     * Despite the name, the more button is shown whenever isEditable is true and hidden only
     * otherwise.
     */
    @Override
    public void hideMoreButton() {
        if (moreView != null) {
            moreView.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateBookmark(boolean isBookmarked) {
        if (bookmarkView != null) {
            bookmarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReminderDate(long time) {
        Log.i(TAG, "setReminderDate: time={}", time);
        if (headerViewHolder != null) {
            ((TodoDetailsViewHolder) headerViewHolder).setReminder(time);
        }
    }

    @Override
    public String getBinderId4() {
        return baseObject != null ? ((BinderTodo) baseObject).getBinderId() : "";
    }

    @Override
    public long getDueDate2() {
        long result = super.getDueDate2();
        if (result == 0 && baseObject != null) {
            result = ((BinderTodo) baseObject).getDueDate();
        }
        return result;
    }

    @Override
    public boolean isMarked2() {
        return ((BinderTodo) baseObject).isMarked();
    }

    @Override
    public long getReminderTime2() {
        return ((BinderTodo) baseObject).getReminderTime();
    }

    /**
     * The add-file setting defaults to true when there is no chat controller or config for this
     * binder. The result is true only when the presenter exists, it reports hasAddFile, and that
     * setting is true.
     */
    @Override
    public boolean isInputDisabled() {
        ChatControllerImpl chatCtrl = (ChatControllerImpl)
                ActionListenerManager.getInstance().getObject(getBinderId4(), "ChatController");
        boolean isAddFileEnabled = true;
        if (chatCtrl != null && chatCtrl.getChatConfig() != null) {
            isAddFileEnabled = chatCtrl.getChatConfig().isAddFileEnabled();
        }
        return mPresenter != null && mPresenter.hasAddFile() && isAddFileEnabled;
    }

    @Override
    public void onAttachmentItemClick() {
        Fragment f = new AttachmentsFragment();
        f.setTargetFragment(this, 256);
        Bundle args = new Bundle();
        BinderTodoVO vo = new BinderTodoVO();
        vo.copyFrom((BinderTodo) baseObject);
        args.putParcelable("arg_todo", Parcels.wrap(vo));
        UIDevice.pushFragment(getActivity(), f, args, true, AttachmentsFragment.TAG);
    }

    @Override
    public void updateUI() {
        Log.i(TAG, "updateUI");
        if (headerViewHolder != null) {
            ((TodoDetailsViewHolder) headerViewHolder).bindTodo((BinderTodo) baseObject);
        }
    }

    /**
     * Handles only the attachment-delete dialog. It rebuilds a BinderReference from the objectId
     * and itemId extras written by confirmDeleteAttachment, so the key names in both methods must
     * stay the same. Every other dialog tag goes to the base class.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        if ("delete_todo_attachment_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle args = dialog.getArguments();
                String id = args.getString("objectId");
                String cid = args.getString("itemId");
                BinderReference reference = new BinderReference();
                reference.setObjectId(id);
                reference.setId(cid);
                deleteAttachment(reference);
            }
        } else {
            super.onClickPositive(dialog);
        }
    }

    @Override
    public void onBinderClick(View v) {
        UserBinderVO binder = new UserBinderVO();
        binder.copyFrom(binderObject.getUserBinder());

        BinderTodoVO binderTodo = new BinderTodoVO();
        binderTodo.copyFrom((BinderTodo) baseObject);

        Bundle args = new Bundle();
        args.putParcelable("BinderTodoVO", Parcels.wrap(binderTodo));
        args.putBoolean("arg_open_todo_detail", false);
        Navigator.navigateToChat(getActivity(), binder, args);
    }

    public void deleteAttachment(BinderReference val) {
        if (mPresenter != null) {
            mPresenter.deleteTodoAttachment(val);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (super.getArguments().containsKey("BinderTodoVO")) {
            BinderTodoVO vo = (BinderTodoVO) Parcels.unwrap(super.getArguments().getParcelable("BinderTodoVO"));
            baseObject = vo.toBinderTodo();
        }
        if (baseObject != null) {
            shareFileHelper = new FlowShareFileHelper(this, this, this);
            shareFileHelper.setLocation(((BinderTodo) baseObject).getBinderId());

            chatController = (ChatControllerImpl)
                    ActionListenerManager.getInstance().getObject(((BinderTodo) baseObject).getBinderId(), "ChatController");
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
            }
        }
        mPresenter.initialize((BinderTodo) baseObject);

        // Lookup is pending only when the start tag is 1; any other value, for example 3, sets it
        // to false.
        if (super.getArguments().containsKey("arg_start_from_tag")) {
            int val = super.getArguments().getInt("arg_start_from_tag");
            mPresenter.setLookupPending(val == 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onBinderDataReady(BinderTodo binderTodo) {
        baseObject = binderTodo;
        if (binderObject == null) {
            binderObject = new BinderObject();
            binderObject.setObjectId(binderTodo.getBinderId());
        }
        if (headerViewHolder != null) {
            ((TodoDetailsViewHolder) headerViewHolder).setCreatedTime((BinderTodo) baseObject);
            ((TodoDetailsViewHolder) headerViewHolder).setEditable(canWrite3());
            ((TodoDetailsViewHolder) headerViewHolder).setActivity(getActivity());
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateInputBoxVisibility();

        if (canWrite3() && shouldShowKeyboard()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateInputBoxVisible(true);
                }
            }, 1000);
        }
    }

    /**
     * Flow references go to the base class's delete dialog. Binder references use this class's own
     * confirmation, and any other entity type is ignored.
     */
    @Override
    public void onDeleteAttachment(EntityBase reference) {
        if (reference instanceof FlowReference) {
            showDeleteAttachmentDialog((FlowReference) reference);
        } else if (reference instanceof BinderReference) {
            confirmDeleteAttachment((BinderReference) reference);
        }
    }

    /**
     * Does nothing for a null reference. The reference's ids are stored as dialog extras under the
     * tag delete_todo_attachment_dlg. They are read back in onClickPositive when the user
     * confirms.
     */
    public void confirmDeleteAttachment(BinderReference reference) {
        if (reference != null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel, this);
            Bundle args = new Bundle();
            args.putString("objectId", reference.getObjectId());
            args.putString("itemId", reference.getId());
            builder.setExtras(args);
            super.showDialog(builder.create(), "delete_todo_attachment_dlg");
        }
    }

    @Override
    public void showCopySuccessMessage() {
        Toast.makeText(getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMoveSuccessMessage() {
        Toast.makeText(getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    /** The text TextMessageEditFragment hands back (edit type 5) updates the to-do comment being edited. */
    public void onTodoTextEdited(String text) {
        updateComment(text);
    }

    /**
     * Sends the comment through the presenter, together with the current replyFeed and the
     * mentions found in the text. replyFeed is then cleared, so the next send does not carry over
     * the feed chosen by an earlier edit action.
     */
    public void updateComment(String comment) {
        mPresenter.updateTodoComment(replyFeed, comment, getMentionedUserIds(comment));
        replyFeed = null;
    }

    /**
     * Does nothing when the input view is missing; otherwise the whole input text is sent as is.
     */
    @Override
    public void sendInputText() {
        if (messageInput == null) {
            return;
        }

        String comment = messageInput.getText().toString();
        updateComment(comment);
    }

    @Override
    public void deleteFeed(BinderFeed feed) {
        mPresenter.deleteTodoComment(feed);
    }

    @Override
    public void onCustomMenuItem(MenuItem item, DecoratedFeed df) {
        BinderComment comment = df.getFeed().getTodoComment();
        switch (item.getItemId()) {
            case 1013:
                confirmDeleteAttachment(df.getFeed().getTodoReference());
                break;
            case 1021:
                replyFeed = df.getFeed();
                editingComment = comment;
                editMode = 5;
                showEditComment();
                break;
            case 1022:
                // When the feature flag is on, deleting a comment first asks for confirmation;
                // when it is off, the comment is deleted at once through the presenter.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(df.getFeed());
                } else {
                    deleteFeed(df.getFeed());
                }
                break;
            // Copies the comment's text, as given by BinderCommentUtil, to the clipboard.
            case 1020:
                String content = BinderCommentUtil.getComment(comment);
                ClipboardUtil.copyToClipboard(getActivity(), content);
                break;
            default:
                break;
        }
    }

}
