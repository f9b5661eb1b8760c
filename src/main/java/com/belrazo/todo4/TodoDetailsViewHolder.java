package com.belrazo.todo4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.util.Log;

public class TodoDetailsViewHolder extends BaseFlowDetailsViewHolder {
    private static final String TAG = "f";

    public TodoDetailsViewHolder(Context context, final View itemView, OnItemClickListener itemClickListener) {
        // Delegates with isOrgRef set to false.
        this(context, itemView, itemClickListener, false);
    }

    public TodoDetailsViewHolder(Context context, final View itemView, OnItemClickListener itemClickListener, boolean isOrgRef) {
        super(context, itemView, itemClickListener, isOrgRef);
        findTodoViews(itemView);

        // ownerInfoLayout may be null here, so it is shown only when present.
        if (this.ownerInfoLayout != null) {
            this.ownerInfoLayout.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void bindItem(int position) {
        if (focused && position == 0) {
            return;
        }

        super.bindItem(position);
        // The cast assumes entity holds a BinderTodo; a null entity makes bindTodo return without
        // touching the row.
        bindTodo((BinderTodo) entity);

    }
    public void bindTodo(BinderTodo todo) {
        if (todo == null) {
            return;
        }
        setCompleted(todo.isCompleted());
        setPriorityImportant(todo.isMarked());
        setDueDate(todo.getDueDate());
        setTitle(todo.getName());
        setAssignee(todo.getAssignee());
        setReminder(todo.getReminderTime());
        setCreatedTime(todo);
        setCreatorName(todo);
        setDescription(todo.getNote());
        setAttachmentCount(todo.getReferences().size());
        updateListeners();

    }
    private void setCreatorName(BinderTodo todo) {
        Log.i(TAG, "setCreatorName");

        BinderMember creator = todo.getCreator();
        // A missing creator clears the text so the row shows no stale name from an earlier
        // binding.
        if (creator == null) {
            if (actorNameText != null) {
                actorNameText.setText("");
            }
        } else {
            if (actorNameText != null) {
                actorNameText.setText(ApplicationDelegate.getString(R.string.by_whom, UserNameUtil.getActorFullName(creator)));
            }
        }
    }
    @Override
    public boolean isEditable() {
        return editable && entity != null && !((BinderTodo)entity).isCompleted();
    }
    public void setCreatedTime(BinderTodo flow) {
        Log.i(TAG, "setCreatedTime");

        String timeStr = DateFormatUtil.formatTime(flow.getCreatedTime());
        if (dateTimeText != null) {
            // TextUtils.isEmpty also covers a null formatted time, so the view gets "" rather than
            // null.
            dateTimeText.setText(TextUtils.isEmpty(timeStr) ? "" : timeStr);
        }
    }

    @Override
    public void onTitleFocusChanged(View view, boolean hasFocus) {
        // Acts on blur only while the host is still running; context is cast to Activity, so it
        // must be one.
        if (!hasFocus && !((Activity) context).isFinishing()) {
            String text = titleView.getText().toString();
            if (TextUtils.isEmpty(text)) {
                // Show the empty-title alert later on the main loop
                final View root = view;
                // The alert is posted rather than shown at once, and showTitleError is read only
                // when the runnable runs. Clearing the flag before then suppresses this alert, and
                // the runnable always sets it back to true afterwards.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (showTitleError) {
                            MXAlertDialog.showAlert(root.getContext(), ApplicationDelegate.getString(R.string.To_Do_title_is_required), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
                                @Override
                                public void onCancelled() {
                                    // Cancelling the alert returns focus to the title and reopens
                                    // the keyboard, so the user is led back to enter a title.
                                    titleView.requestFocus();
                                    AndroidUtils.showSoftKeyboard(root.getContext(), root);
                                }
                            });
                        }
                        showTitleError = true;
                    }
                });

                // Returning here skips the rename and leaves focused unchanged.
                return;
            }
            // A rename is reported only when the text differs from the stored name, so blurring an
            // unchanged title sends no update.
            if (!TextUtils.equals(text, getTodoName()) && itemClickListener != null) {
                itemClickListener.onUpdateTodoName(text);
            }
        }
        if (hasFocus) {
            focused = true;
        } else {
            focused = false;
        }
        // Re-armed on every focus change, so the next empty-title blur shows the alert again.
        showTitleError = true;
    }
    @Override
    public String getTodoName() {
        // Assumes a BinderTodo is bound; entity must not be null here.
        return ((BinderTodo) entity).getName();
    }
    @Override
    public void onPayload(View view, int position) {
    }
}
