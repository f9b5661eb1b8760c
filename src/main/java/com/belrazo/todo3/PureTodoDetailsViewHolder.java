package com.belrazo.todo3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.util.Log;

public class PureTodoDetailsViewHolder extends BaseFlowDetailsViewHolder {
    private static final String logTag = "";

    public PureTodoDetailsViewHolder(Context context, View view, OnItemClickListener listener) {
        // Defaults isPresent to false. The base class receives isPresent and its negation.
        this(context, view, listener, false);
    }

    public PureTodoDetailsViewHolder(Context context, View view, OnItemClickListener listener, boolean isPresent) {
        super(context, view, listener, isPresent, !isPresent);
    }

    @Override
    public boolean isEditable() {
        // Needs the editable flag and an open, non-completed flow.
        return editable && flow != null && !flow.isCompleted();
    }

    @Override
    public void bindItem(int position) {
        // While the title holds focus, a rebind of position 0 is skipped, so the bound views are
        // not reset under the user.
        if (focused && position == 0) {
            return;
        }
        super.bindItem(position);

        if (todoLayout != null)
            todoLayout.setVisibility(View.VISIBLE);
        if (ownerInfoLayout != null)
            ownerInfoLayout.setVisibility(View.VISIBLE);
        if (flow != null) {
            setCreatedTime(flow);
            setCreatorName(flow);
        }
    }

    @Override
    public void onPayload(View view, int payload) {
    }

    private void setCreatedTime(BinderFlow flow) {
        Log.i(logTag, "setCreatedTime");
        String time = DateFormatUtil.formatTime(flow.getCreatedTime());
        if (dateTimeText != null) {
            // A null or empty formatted time clears the text.
            dateTimeText.setText(TextUtils.isEmpty(time) ? "" : time);
        }
    }

    private void setCreatorName(BinderFlow flow) {
        Log.i(logTag, "setCreatorName");
        BinderMember creator = flow.getCreator();
        // With no creator the line is cleared; otherwise by_whom is filled with the creator's full
        // name.
        if (creator == null) {
            if (actorNameText != null)
                actorNameText.setText("");
        } else {
            if (actorNameText != null)
                actorNameText.setText(ApplicationDelegate.getString(R.string.by_whom, UserNameUtil.getActorFullName(creator)));
        }
    }

    @Override
    public void onTitleFocusChanged(final View view, boolean hasFocus) {
        // Acts only on focus loss while the activity is not finishing. The cast requires the
        // context to be an Activity.
        if (!hasFocus && !((Activity) context).isFinishing()) {
            String todoName = titleView.getText().toString();
            if (TextUtils.isEmpty(todoName)) {
                // Posting delays the alert until the focus change has finished. showTitleError is
                // read when the Runnable runs: if it is false then, that one alert is skipped and
                // the flag goes back to true.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (showTitleError) {
                            MXAlertDialog.showAlert(view.getContext(),
                                    ApplicationDelegate.getString(R.string.To_Do_title_is_required),
                                    R.string.OK,
                                    new MXAlertDialog.OnAlertDialogListener() {
                                        @Override
                                        public void onCancelled() {
                                            // Dismissing the alert puts focus back on the title
                                            // and reopens the keyboard, so the user can enter a
                                            // name.
                                            titleView.requestFocus();
                                            AndroidUtils.showSoftKeyboard(view.getContext(), view);
                                        }
                                    });
                        }
                        showTitleError = true;
                    }
                });
                // Returning here skips the update of focused. After focus was gained it stays
                // true, so bindItem keeps skipping position 0.
                return;

            } else {
                if (!flow.hasTodoFlag() || !TextUtils.equals(todoName, getTodoName())) {
                    if (itemClickListener != null) {
                        itemClickListener.onUpdateTodoName(todoName);
                    }
                }
            }
        }
        // Records the new focus state for bindItem and re-arms the title error alert.
        focused = hasFocus;
        showTitleError = true;
    }
}
