package com.belrazo.binder.ui.flow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.ExpandableTextView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.viewholder.BaseViewHolder;

public abstract class BaseFlowDetailsViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    public final Context context;
    public Activity activity;

    /**
     * When this is a BinderTodo, its binder id and note are used in place of the flow's.
     */
    public EntityBase entity;
    public BinderFlow flow;
    public BinderObject binderObject;
    private MentionAdapter mentionAdapter;

    /**
     * Passed negated to the base class. It also keeps the complete checkbox disabled, and it stops
     * updateListeners from attaching any row listeners.
     */
    public final boolean readOnly;
    public final boolean todoEnabled;

    public OnItemClickListener itemClickListener;

    public NameAndTimeTextView nameAndTimeView;

    public ViewGroup binderNameLayout;
    public TextView binderNameText;

    // todo view
    public LinearLayout todoLayout;
    public CheckBox completeCheckBox;
    public LinearLayout ownerInfoLayout;
    public TextView actorNameText;
    public TextView dateTimeText;

    public RelativeLayout descriptionLayout;
    public BrandingStateImageView descriptionIcon;
    public ExpandableTextView desView;
    public EditText desEdit;
    public boolean editable = true;
    /**
     * Set by the description's expand or shrink callback, so that the click that toggled expansion
     * does not also open the editor; onClick clears it when it swallows that click.
     */
    public boolean expandToggled = false;
    public boolean showBinderName = false;
    /**
     * Setting this to false suppresses the empty-title alert once, because every title focus
     * change sets it back to true.
     */
    public boolean showTitleError = true;

    /**
     * Written by both the title and the description focus listeners, so it holds whichever field
     * changed focus last.
     */
    public boolean focused = false;
    public AutoMentionedTextView titleView;
    private View.OnFocusChangeListener titleFocusListener;
    public View priorityLayout;
    public BrandingStateImageView priorityIcon;
    public TextView priorityText;

    public View dueDateLayout;
    public BrandingStateImageView dueDateIcon;
    public TextView dueDateText;

    public View assignLayout;
    public BrandingStateImageView assigneeIcon;
    public TextView assignNameText;
    public MXAvatarImageView assignAvatar;

    public View remindLayout;
    public BrandingStateImageView remindIcon;
    public TextView remindText;

    public ViewGroup checklistLayout;
    public BrandingStateImageView checklistIcon;
    public TextView checklistNameText;
    public TextView checklistCountText;

    public ViewGroup attachmentLayout;
    public TextView attachmentCountText;

    /**
     * Static accessor used by the mention filtering callback, which reads the field on each call
     * so that a later adapter takes effect.
     */
    public static MentionAdapter getMentionAdapter(BaseFlowDetailsViewHolder holder) {
        return holder.mentionAdapter;
    }

    public interface OnItemClickListener {
        void onBinderClick(View v);

        void onCompleteTodo(boolean complete);

        void onCloseTodo();

        void onMakeTodo(String name);

        void onUpdateTodoName(String name);

        void onUpdateTodoDes(String des);

        void onSetPriority();

        void onSetAssignee();

        void onSetReminderDate();

        void onSetDueDate();

        void onChecklistClick();

        void onAttachmentItemClick();

        void onDeleteAttachment(EntityBase entity);
    }

    public BaseFlowDetailsViewHolder(Context context, View itemView,
            BaseFlowDetailsViewHolder.OnItemClickListener listener) {
        this(context, itemView, listener, false);
    }

    public BaseFlowDetailsViewHolder(Context context, View itemView,
            BaseFlowDetailsViewHolder.OnItemClickListener listener, boolean readOnly) {
        this(context, itemView, listener, readOnly, false);
    }

    public BaseFlowDetailsViewHolder(Context context, View itemView,
            BaseFlowDetailsViewHolder.OnItemClickListener listener, boolean readOnly,
            boolean todoEnabled) {
        // Any lookup can return null when the layout lacks that view, which is why every later use
        // of the shared views is guarded.
        super(itemView, !readOnly);
        this.context = context;
        this.readOnly = readOnly;
        this.todoEnabled = todoEnabled;
        itemClickListener = listener;
        nameAndTimeView = itemView.findViewById(R.id.tv_name_and_time);
        binderNameLayout = itemView.findViewById(R.id.layout_binder_name);
        binderNameText = itemView.findViewById(R.id.tv_binder_name);
        if (binderNameText != null) {
            binderNameText.setOnClickListener(this);
        }
        initViews(itemView);
    }

    public void setEntity(EntityBase entity) {
        this.entity = entity;
    }

    public void setBinderObject(BinderObject entity) {
        this.binderObject = entity;
    }

    @Override
    public void bindItem(int position) {
        if (Branding.getInstance().hasTodo()) {
            updateTodoViews();
        }

        if (showBinderName) {
            if (binderNameLayout != null) {
                binderNameLayout.setVisibility(View.VISIBLE);
            }

            if (binderNameText != null) {
                BinderObject binderObject = new BinderObject();
                if (entity != null && entity instanceof BinderTodo) {
                    binderObject.setObjectId(((BinderTodo) entity).getBinderId());
                } else if (flow != null) {
                    binderObject.setObjectId(flow.getBinderId());
                }
                binderNameText.setText(BinderUtil.getDisplayTitle(binderObject));
            }
        } else {
            if (binderNameLayout != null) {
                binderNameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPayload(View item, int position) {
    }

    private void initViews(View view) {
        findTodoViews(view);

        todoLayout = view.findViewById(R.id.layout_flow_todo);
        if (todoLayout != null) {
            todoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // intercept long click event for the todo flow item
                    return true;
                }
            });
            todoLayout.setVisibility(View.GONE);
        }
    }

    public void findTodoViews(View view) {
        completeCheckBox = view.findViewById(R.id.chk_task_completed);
        if (completeCheckBox != null) {
            // Stays unclickable until setCompleted makes it clickable during a bind.
            completeCheckBox.setClickable(false);
        }
        ownerInfoLayout = view.findViewById(R.id.layout_todo_owner_info);
        actorNameText = view.findViewById(R.id.tv_todo_actor_name);
        dateTimeText = view.findViewById(R.id.tv_todo_date_time);

        descriptionLayout = itemView.findViewById(R.id.layout_description);
        descriptionIcon = view.findViewById(R.id.iv_des_icon);
        desEdit = itemView.findViewById(R.id.ed_todo_des);
        desView = itemView.findViewById(R.id.tv_todo_des);
        if (desView != null) {
            desView.setLongClickable(false); // disable long click
            desView.setExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onExpand(ExpandableTextView view) {
                    expandToggled = true;
                }

                @Override
                public void onShrink(ExpandableTextView view) {
                    expandToggled = true;
                }
            });
        }

        if (descriptionLayout != null) {
            descriptionLayout.setVisibility(View.VISIBLE);
        }

        if (desView != null) {
            desView.setVisibility(View.VISIBLE);
            desView.setOnClickListener(this);
        }

        if (desEdit != null) {
            // The editor starts hidden; clicking the description view swaps it in.
            desEdit.setVisibility(View.GONE);
            desEdit.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // update flow description
                        String des = desEdit.getText().toString();
                        // check if there're changes
                        String note = null;
                        if (entity != null && entity instanceof BinderTodo) {
                            note = ((BinderTodo) entity).getNote();
                        } else if (flow != null) {
                            note = flow.getNote();
                        }
                        // des is never null, so a null note is compared as empty text.
                        if (!TextUtils.equals(des, note == null ? "" : note)) {
                            if (itemClickListener != null) {
                                itemClickListener.onUpdateTodoDes(des);
                            }
                        } else {
                            // if there are no changes, set it back to regular layout
                            if (desView != null) {
                                desView.setVisibility(View.VISIBLE);
                            }
                            if (desEdit != null) {
                                desEdit.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (hasFocus) {
                        focused = true;
                    } else {
                        focused = false;
                    }
                    // ADJUST_PAN makes the window pan to keep the field above the keyboard instead
                    // of resizing.
                    if (hasFocus && activity != null) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                                SOFT_INPUT_ADJUST_PAN);
                    }
                }
            });
        }

        titleView = view.findViewById(R.id.tv_todo_title);
        if (titleView != null) {
            titleView.setOnFocusChangeListener(titleFocusListener = new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus && activity != null) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                                SOFT_INPUT_ADJUST_PAN);
                    }
                    // Title commit logic is a separate public method so that subclasses can
                    // override it.
                    onTitleFocusChanged(v, hasFocus);
                }

            });
        }

        priorityLayout = view.findViewById(R.id.layout_priority);
        priorityIcon = view.findViewById(R.id.iv_priority_icon);
        priorityText = view.findViewById(R.id.tv_priority);

        dueDateLayout = view.findViewById(R.id.layout_due_date);
        dueDateIcon = view.findViewById(R.id.iv_due_date_icon);
        dueDateText = view.findViewById(R.id.tv_due_date);

        assignLayout = view.findViewById(R.id.layout_assign);
        assigneeIcon = view.findViewById(R.id.iv_assignee_icon);
        assignAvatar = view.findViewById(R.id.iv_assign_avatar);
        assignNameText = view.findViewById(R.id.tv_assign_name);

        remindLayout = view.findViewById(R.id.layout_remind_me);
        remindIcon = view.findViewById(R.id.iv_remind_icon);
        remindText = view.findViewById(R.id.tv_remind);

        checklistLayout = view.findViewById(R.id.layout_add_checklist);
        checklistIcon = view.findViewById(R.id.iv_checklist_icon);
        checklistNameText = view.findViewById(R.id.tv_checklist_name);
        checklistCountText = view.findViewById(R.id.tv_checklist_count);

        attachmentLayout = view.findViewById(R.id.layout_attachment);
        attachmentCountText = view.findViewById(R.id.tv_attachment_count);
    }

    public void setActivity(Activity a) {
        this.activity = a;
    }

    public void onTitleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && !((Activity) context).isFinishing()) {
            final String title = titleView.getText().toString();
            if (TextUtils.isEmpty(title)) {
                final View targetView = v;
                // Posting defers the alert until the current focus change has finished
                // dispatching, on the calling thread's looper.
                new Handler().post(new Runnable() {
                    public void run() {
                        if (showTitleError) {
                            MXAlertDialog.showAlert(v.getContext(),
                                    ApplicationDelegate.getString(R.string.To_Do_title_is_required),
                                    R.string.OK,
                                    new MXAlertDialog.OnAlertDialogListener() {
                                        @Override
                                        public void onCancelled() {
                                            // Dismissing the alert puts focus and the keyboard
                                            // back on the title so a name can be entered.
                                            titleView.requestFocus();
                                            AndroidUtils.showSoftKeyboard(targetView.getContext(),
                                                    targetView);
                                        }
                                    });
                        }
                        // Reset even when the alert was suppressed, so suppression covers a single
                        // check only.
                        showTitleError = true;
                    }
                });
                // Returning here skips the focused update below, so focused keeps its previous
                // value.
                return;
            } else if (!flow.hasTodoFlag()) {
                if (itemClickListener != null) {
                    itemClickListener.onMakeTodo(title);
                }
            } else if (!TextUtils.equals(title, getTodoName())) {
                if (itemClickListener != null) {
                    itemClickListener.onUpdateTodoName(title);
                }
            }
        }
        if (hasFocus) {
            focused = true;
        } else {
            focused = false;
        }
        showTitleError = true;
    }

    /**
     * Updates the todo views of the flow.
     */
    private void updateTodoViews() {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) || !todoEnabled
                || flow == null) {
            return;
        }
        // Each setter also applies isEditable to its row, so editable must be set before binding.
        setCompleted(flow.isCompleted());
        setTodoFlagVisible(flow.hasTodoFlag());
        setPriorityImportant(flow.isMarked());
        setDueDate(flow.getDueDate());
        setAssignee(flow.getAssignee());
        setReminder(flow.getReminderTime());
        setTitle(flow.getName());
        updateChecklist();
        // The number of flow references is shown as the attachment count.
        setAttachmentCount(flow.getReferences().size());
        setDescription(flow.getNote());
        // Listeners are wired last, after every row has been filled.
        updateListeners();
    }

    public void setTodoFlagVisible(boolean isVisible) {
        if (isVisible) {
            if (todoLayout != null) {
                todoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (todoLayout != null) {
                todoLayout.setVisibility(View.GONE);
            }
        }
    }

    public void updateListeners() {
        if (completeCheckBox == null) {
            return;
        }
        completeCheckBox.setEnabled(!readOnly && editable);
        if (readOnly) {
            return;
        }
        // The attachment and checklist rows respond to clicks whenever the holder is not
        // read-only; the remaining rows respond only while editable.
        attachmentLayout.setOnClickListener(this);
        if (editable) {
            completeCheckBox.setOnClickListener(this);
        } else {
            completeCheckBox.setOnClickListener(null);
        }
        checklistLayout.setOnClickListener(this);
        if (isEditable()) {
            dueDateLayout.setOnClickListener(this);
            priorityLayout.setOnClickListener(this);
            assignLayout.setOnClickListener(this);
            remindLayout.setOnClickListener(this);
            titleView.setEnabled(true);
            titleView.setOnFocusChangeListener(titleFocusListener);
            desEdit.setEnabled(true);
            desView.setEnabled(true);

        } else {
            dueDateLayout.setOnClickListener(null);
            priorityLayout.setOnClickListener(null);
            assignLayout.setOnClickListener(null);
            remindLayout.setOnClickListener(null);
            titleView.setEnabled(false);
            // The title's focus listener is removed too, so title edits are no longer committed on
            // blur.
            titleView.setOnFocusChangeListener(null);
            desEdit.setEnabled(false);
            desView.setEnabled(false);
        }
    }

    /**
     * Fills the checklist row from the last checklist; the count is completed over total tasks, so
     * 3 done of 5 shows "3/5".
     */
    private void updateChecklist() {
        if (flow == null) {
            return;
        }
        BinderChecklist binderChecklist = flow.getLastChecklist();
        if (checklistLayout != null) {
            checklistLayout.setVisibility(View.VISIBLE);
        }
        if (binderChecklist == null) {
            checklistIcon.setEnabled(false);
            if (checklistNameText != null) {
                checklistNameText.setText("");
            }
            if (checklistCountText != null) {
                checklistCountText.setText("");
            }
        } else {
            checklistIcon.setEnabled(true);
            if (flow != null) {
                if (checklistNameText != null) {
                    checklistNameText.setText(flow.getLastChecklist().getName());
                }
                if (checklistCountText != null) {
                    checklistCountText.setText(flow.getTotalCompletedTaskCount()
                            + "/" + flow.getTotalTaskCount());
                }
            }
        }
        // When a checklist exists the row stays enabled; otherwise its enabled state follows
        // isEditable.
        checklistLayout.setEnabled(binderChecklist == null ? isEditable() : true);
    }

    /**
     * Only stores the value; applyEditable also applies it to the views at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Sets the editable state and applies it to the title, description and listeners.
     */
    public void applyEditable(boolean editable) {
        this.editable = editable;
        if (titleView != null) {
            titleView.setEnabled(isEditable());
        }
        if (desEdit != null) {
            desEdit.setEnabled(isEditable());
        }
        updateListeners();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setFlow(BinderFlow flow) {
        this.flow = flow;
    }

    public void setCompleted(boolean completed) {

        if (completeCheckBox != null) {
            completeCheckBox.setVisibility(View.VISIBLE);
            completeCheckBox.setChecked(completed);
            completeCheckBox.setClickable(true);
        }

        if (titleView != null) {
            if (completed) {
                // OR adds the strike-through bit and AND with its complement removes it, leaving
                // the other paint flags untouched.
                titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                titleView.setPaintFlags(titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
        if (priorityLayout != null) {
            // setPriorityImportant, which updateTodoViews calls after this, sets the same layout's
            // enabled state from isEditable.
            priorityLayout.setEnabled(!completed);
        }
    }

    public void setPriorityImportant(boolean important) {
        if (important) {
            priorityIcon.setEnabled(true);
            priorityText.setText(context.getResources().getString(R.string.Important));
        } else {
            priorityIcon.setEnabled(false);
            priorityText.setText("");
        }
        priorityLayout.setEnabled(isEditable());
    }

    /**
     * Only a time above 0 counts as a due date. The text turns the danger color when that date is
     * today or already past, and the flow text color otherwise.
     */
    public void setDueDate(long time) {
        if (time > 0) {
            dueDateIcon.setEnabled(true);
            dueDateText.setText(context.getString(R.string.due_x, AndroidUtils.formatDueDate(time)));
            // if due date is today or has passed, show it as red
            if (DateUtils.isToday(time) || DateFormatUtil.isPassed(time)) {
                dueDateText.setTextColor(context.getResources()
                        .getColor(R.color.mxColorDanger));
            } else {
                dueDateText.setTextColor(context.getResources()
                        .getColor(R.color.flow_text_color_1));
            }
        } else {
            dueDateIcon.setEnabled(false);
            dueDateText.setText("");
        }
        dueDateLayout.setEnabled(isEditable());
    }

    public void setAssignee(BinderMember binderMember) {
        if (binderMember != null) {
            assigneeIcon.setEnabled(true);
            // INVISIBLE keeps the plain icon's space in the layout while the avatar is shown.
            assigneeIcon.setVisibility(View.INVISIBLE);
            assignAvatar.setVisibility(View.VISIBLE);
            // A team shows the team avatar and team name; a user gets a picture loaded with their
            // initials passed along, and an "assigned to" text.
            if (binderMember.isTeam()) {
                assignAvatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                assignNameText.setText(binderMember.getTeamName());
            } else {
                String picPath = binderMember.getPicture();
                assignAvatar.loadNameAvatar(picPath,
                        ContactListItem.initialsOfUser(binderMember));
                assignNameText.setText(ApplicationDelegate.getString(R.string.Assigned_to_,
                        binderMember.getName()));
            }
        } else {
            assigneeIcon.setEnabled(false);
            assigneeIcon.setVisibility(View.VISIBLE);
            assignNameText.setText("");
            assignAvatar.setAvatarPictureResource(0);
            assignAvatar.setVisibility(View.GONE);
        }
        assignLayout.setEnabled(isEditable());
    }

    public void setReminder(long time) {
        // Any nonzero time counts as a reminder, unlike the due date, which needs a positive
        // value.
        if (time != 0) {
            remindIcon.setEnabled(true);
            remindText.setText(
                    context.getString(R.string.remind_me_on, AndroidUtils.formatRemindDate(time)));
        } else {
            remindIcon.setEnabled(false);
            remindText.setText("");
        }
        remindLayout.setEnabled(isEditable());
    }

    /**
     * The count text is set in both branches, but the row is hidden when the count is 0 or
     * negative.
     */
    public void setAttachmentCount(int count) {
        if (count > 0) {
            if (attachmentLayout != null) {
                attachmentLayout.setVisibility(View.VISIBLE);
            }
            if (attachmentCountText != null) {
                attachmentCountText.setText(String.valueOf(count));
            }
        } else {
            if (attachmentLayout != null) {
                attachmentLayout.setVisibility(View.GONE);
            }
            if (attachmentCountText != null) {
                attachmentCountText.setText(String.valueOf(count));
            }
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            // An empty title leaves the current text in place rather than clearing it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            titleView.setEnabled(isEditable());
        }
    }

    /**
     * The read view and the editor get the same text, with null shown as empty, and the icon is
     * enabled only when there is a description.
     */
    public void setDescription(String des) {
        if (desView != null) {
            desView.setText(TextUtils.isEmpty(des) ? "" : des);
            desView.setEnabled(isEditable());
        }
        if (desEdit != null) {
            desEdit.setText(TextUtils.isEmpty(des) ? "" : des);
            desEdit.setEnabled(isEditable());
        }
        if (descriptionIcon != null) {
            descriptionIcon.setEnabled(TextUtils.isEmpty(des) ? false : true);
        }
    }

    public void setActorTime(UserObject actor, long time) {
        String actorName = UserNameUtil.getActorFullName(actor);
        if (nameAndTimeView != null) {
            nameAndTimeView.setNameAndTime(actorName, DateFormatUtil.formatTime(time));
        }
    }

    /**
     * Reads the flow, not the entity, so a flow must be set.
     */
    public String getTodoName() {
        return flow.getName();
    }

    public void setShowBinderName(boolean showBinderName) {
        this.showBinderName = showBinderName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_binder_name) {
            if (itemClickListener != null) {
                itemClickListener.onBinderClick(v);
            }
            return;
        } else if (flow != null && !flow.hasTodoFlag()) {
            return;
        } else if (id == R.id.chk_task_completed) {
            if (itemClickListener != null) {
                // A checkbox toggles before its click listener runs, so this reports the new
                // checked state.
                itemClickListener.onCompleteTodo(completeCheckBox.isChecked());
            }
        } else if (id == R.id.layout_priority) {
            if (itemClickListener != null) {
                itemClickListener.onSetPriority();
            }
        } else if (id == R.id.layout_assign) {
            if (itemClickListener != null) {
                itemClickListener.onSetAssignee();
            }
        } else if (id == R.id.layout_remind_me) {
            if (itemClickListener != null) {
                itemClickListener.onSetReminderDate();
            }
        } else if (id == R.id.layout_due_date) {
            if (itemClickListener != null) {
                itemClickListener.onSetDueDate();
            }
        } else if (id == R.id.layout_add_checklist) {
            if (itemClickListener != null) {
                itemClickListener.onChecklistClick();
            }
        } else if (id == R.id.layout_attachment) {
            if (itemClickListener != null) {
                itemClickListener.onAttachmentItemClick();
            }
        } else if (id == R.id.tv_todo_des) {
            // The click that toggled expansion is swallowed once instead of opening the editor.
            if (expandToggled) {
                expandToggled = false;
                return;
            } else if (desView != null) {
                desView.setVisibility(View.GONE);
            }
            if (desEdit != null) {
                desEdit.setVisibility(View.VISIBLE);
                desEdit.requestFocus();
                // Puts the cursor at the end of the existing text.
                desEdit.setSelection(desEdit.getText().length());
                AndroidUtils.showSoftKeyboard(desEdit.getContext(), desEdit);
            }
        }
    }

    /**
     * Attaches the adapter to the title and passes the text being filtered to it.
     */
    public void setMentionAdapter(MentionAdapter adapter) {
        this.mentionAdapter = adapter;
        if (titleView != null) {
            titleView.setAdapter(mentionAdapter);
            titleView.setOnAutoMentionedListener(
                    new AutoMentionedTextView.OnAutoMentionedListener() {
                        @Override
                        public void onPerformFiltering(CharSequence chars) {
                            if (getMentionAdapter(BaseFlowDetailsViewHolder.this) != null) {
                                getMentionAdapter(BaseFlowDetailsViewHolder.this)
                                        .setFilterString(chars.toString());
                            }
                        }
                    });
        }
    }

}
