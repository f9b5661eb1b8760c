/*
 * Shows a checklist's ChecklistItem rows, each with a checkbox or a read-only status icon, a plain
 * name view and a mention-aware name editor. Toggling a box or finishing an edit reports back
 * through OnViewsClickListener, while the editable and readOnly flags decide on every bind which
 * controls a row shows. The task list is kept by reference, so the add and remove methods change
 * the caller's list, and none of them notify the RecyclerView; only setReadOnly refreshes by
 * itself. Query methods build new lists from the held items, filtering on getPosition and
 * hasChanges.
 */
package com.belrazo.binder.ui.flow;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.viewholder.BaseViewHolder;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.feed.ChecklistItem;
import com.belrazo.mention.MentionAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowChecklistAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from setTasks or addTasks, so removals here also change the caller's list.
     */
    private List<ChecklistItem> tasks;
    private OnViewsClickListener listener;
    private MentionAdapter mentionAdapter;
    /**
     * When true, checkboxes are enabled and incomplete items show the editor instead of the plain
     * name.
     */
    private boolean editable;
    /**
     * When true, rows show the status icon instead of the checkbox; the value is also stored on
     * the editor as a tag.
     */
    private boolean readOnly = false;

    public FlowChecklistAdapter(OnViewsClickListener listener, MentionAdapter mentionAdapter) {
        this.listener = listener;
        this.mentionAdapter = mentionAdapter;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any tasks are set.
        return getTaskCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_check_list, parent, false);
        return new TaskViewHolder(view);
    }

    public interface OnViewsClickListener {
        void onCompletedTask(ChecklistItem task, boolean completed);

        void onUpdateTaskName(ChecklistItem task, String name);
    }

    public class TaskViewHolder extends BaseViewHolder {
        private AutoMentionedTextView nameEditor;
        private CheckBox checkBox;
        private TextView nameView;
        private final ImageView indicatorView;

        public TaskViewHolder(View itemView) {
            super(itemView);

            nameEditor = (AutoMentionedTextView) itemView.findViewById(R.id.ed_task_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.chk_task);
            nameView = (TextView) itemView.findViewById(R.id.tv_task_name);
            indicatorView = (ImageView) itemView.findViewById(R.id.iv_task_indication);
            // Hidden until bind decides from readOnly whether the icon replaces the checkbox.
            indicatorView.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void bind(int position) {
            final ChecklistItem item = tasks.get(position);

            // readOnly swaps the checkbox for the indicator, while editable only enables or
            // disables the box.
            checkBox.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            checkBox.setEnabled(editable);

            indicatorView.setVisibility(readOnly ? View.VISIBLE : View.GONE);
            // Completed items get the completed icon with the disabled color filter; others get
            // the inactive box with the branding color filter.
            if (item.isCompleted()) {
                indicatorView.setImageResource(R.drawable.ic_todo_xs);
                indicatorView.setColorFilter(OrgBranding.getInstance().getDisabledColorFilter());
            } else {
                indicatorView.setImageResource(R.drawable.ic_cb_inactive);
                indicatorView.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            }

            // The editor appears only for editable, incomplete items; completed items always show
            // as plain text.
            if (editable && !item.isCompleted()) {
                nameEditor.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                nameView.setFocusableInTouchMode(true);
            } else {
                nameEditor.setVisibility(View.GONE);
                nameView.setVisibility(View.VISIBLE);
                nameView.setFocusable(false);
            }

            nameView.setText(item.getName());
            nameEditor.setText(item.getName());
            checkBox.setChecked(item.isCompleted());
            // Strike-through is set for completed items and cleared otherwise, which is needed
            // because recycled holders keep their old paint flags.
            if (item.isCompleted()) {
                nameEditor.setPaintFlags(nameEditor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                nameView.setPaintFlags(nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                nameEditor.setPaintFlags(nameEditor.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                nameView.setPaintFlags(nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChecklistItem task = tasks.get(position);
                    if (null != listener && !readOnly) {
                        listener.onCompletedTask(task, !checkBox.isChecked());
                    }
                }
            });

            // When onClick runs the box has already toggled, so isChecked is the requested state
            // and is reported for the item captured at bind time.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCompletedTask(item, checkBox.isChecked());
                    }
                }
            });

            // The focus listener reads read-only state from this tag when focus leaves, so it
            // follows the value from the latest bind.
            nameEditor.setTag(readOnly);
            nameEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // On focus loss, a non-empty changed name is written into the item and
                    // mirrored to the plain view; an empty name puts back the old one, so clearing
                    // "Buy milk" restores "Buy milk".
                    if (!hasFocus) {
                        String name = nameEditor.getText().toString();
                        String existingName = item.getName();

                        if (!TextUtils.isEmpty(name)) {
                            if (!TextUtils.equals(name, existingName)) {
                                // The item is renamed even in read-only mode; only the listener
                                // call is skipped.
                                item.setName(name);

                                boolean readonly = (Boolean) nameEditor.getTag();
                                if (!readonly && null != listener) {
                                    listener.onUpdateTaskName(item, name);
                                }

                                nameView.setText(name);
                            }
                        } else {
                            // restore previous task name
                            nameEditor.setText(existingName);
                            nameView.setText(existingName);
                        }
                    }
                }
            });

            // Long clicks on either name view are forwarded to the row, so row-level long-click
            // handling still fires when the text is pressed.
            nameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TaskViewHolder.this.itemView.performLongClick();
                    return true;
                }
            });

            nameEditor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TaskViewHolder.this.itemView.performLongClick();
                    return true;
                }
            });

            // Text typed in the editor is passed to the mention adapter as its filter string to
            // drive suggestions.
            nameEditor.setAdapter(mentionAdapter);
            nameEditor.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
                @Override
                public void onPerformFiltering(CharSequence s) {
                    if (mentionAdapter != null)
                        mentionAdapter.setFilterString(s.toString());
                }
            });
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    public int getTaskCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Collects items whose getPosition is neither 1 nor 2 and that report hasChanges; returns a
     * new, possibly empty list.
     */
    public List getCompletedTasks() {
        final List<ChecklistItem> completedTasks = new ArrayList<>();
        if (tasks != null) {
            for (ChecklistItem task : tasks) {
                if (task.getPosition() != 1 && task.getPosition() != 2 && task.hasChanges()) {
                    completedTasks.add(task);
                }
            }
        }

        return completedTasks;
    }

    /**
     * Matches by reference equality on the wrapped ChecklistTask and stops at the first match.
     */
    public void updateTask(ChecklistTask checklistTask) {
        if (null != tasks && !tasks.isEmpty() && null != checklistTask) {
            for (ChecklistItem task : tasks) {
                ChecklistTask task2 = task.getTask();
                if (task2 == checklistTask) {
                    task.setTask(checklistTask);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first item wrapping this exact ChecklistTask; returning right after the removal
     * keeps the loop from stepping on the changed list.
     */
    public boolean removeTask(ChecklistTask checklistTask) {
        if (null != tasks && !tasks.isEmpty() && null != checklistTask) {
            for (ChecklistItem task : tasks) {
                ChecklistTask task2 = task.getTask();
                if (task2 == checklistTask) {
                    tasks.remove(task);

                    return true;
                }
            }
        }

        return false;
    }

    public void setTasks(List<ChecklistItem> tasks) {
        this.tasks = tasks;
    }

    /**
     * Removes by identity, not equals; returns false when the list is null, empty or lacks the
     * item.
     */
    public boolean removeTaskItem(ChecklistItem item) {
        if (null != tasks && !tasks.isEmpty() && null != item) {
            for (ChecklistItem task : tasks) {
                if (task == item) {
                    tasks.remove(item);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With no list yet the given list is adopted by reference, so later additions write into it;
     * otherwise its items are appended.
     */
    public void addTasks(List<ChecklistItem> tasks) {
        if (null == this.tasks) {
            this.tasks = tasks;
        } else {
            this.tasks.addAll(tasks);
        }
    }

    /**
     * Creates the backing list on first use so items can be added before setTasks.
     */
    public void addTask(ChecklistItem item) {
        if (null == tasks) {
            tasks = new ArrayList<>();
        }

        tasks.add(item);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Expects tasks to be set; an out-of-range position returns null with no change, and an item
     * whose getPosition is 1 is removed but null is returned.
     */
    public ChecklistItem removeTaskAt(int position) {
        ChecklistItem task = null;
        if (position >= 0 && position < tasks.size()) {
            task = tasks.remove(position);
            if (task.getPosition() == 1) {
                task = null;
            }
        }
        return task;
    }

    /**
     * Collects items whose getPosition is 1 and whose name is non-empty, into a new list.
     */
    public List getHeaderTasks() {
        final List<ChecklistItem> headerTasks = new ArrayList<>();
        if (tasks != null) {
            for (ChecklistItem task : tasks) {
                if (task.getPosition() == 1 && !TextUtils.isEmpty(task.getName())) {
                    headerTasks.add(task);
                }
            }
        }

        return headerTasks;
    }

    /**
     * Refreshes immediately, unlike setEditable, which waits for the caller to refresh.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }
}
