package com.belrazo.binder.ui.highlights.todo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.viewholder.BaseViewHolder;

public class FlowTodosViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final LinearLayout itemLayout;
    private final TextView todoName;
    private final TextView binderName;
    private final CheckBox completedCheckBox;
    private final TextView dueDate;
    private final ViewGroup headerView;
    private final ViewGroup todoView;
    private final ProgressBar progressBar;
    private final Space spaceView;
    private TodosAdapter adapter;
    /**
     * Set after construction by the adapter. While it is null, every tap is dropped.
     */
    private OnActionListener actionListener;

    public FlowTodosViewHolder(@NonNull View view, @NonNull TodosAdapter adapter) {
        super(view);
        this.adapter = adapter;
        itemLayout = view.findViewById(R.id.layout_flow_todo_item);
        if (itemLayout != null) {
            itemLayout.setVisibility(View.VISIBLE);
        }
        binderName = view.findViewById(R.id.tv_binder_name);
        binderName.setOnClickListener(this);

        todoName = view.findViewById(R.id.tv_flow_todo_name);
        completedCheckBox = view.findViewById(R.id.chk_task_completed);
        StateListDrawable sl = new StateListDrawable();
        Drawable d = ApplicationDelegate.getDrawable(R.drawable.ic_cb_inactive);
        sl.addState(new int[] {-android.R.attr.state_checked}, d);
        Drawable checked = ApplicationDelegate.getDrawable(R.drawable.ic_chat_to_do_blue);
        sl.addState(new int[] { android.R.attr.state_checked }, checked);
        // Only the unchecked icon is tinted with the organization branding color. The checked icon
        // keeps its own colors.
        int color = OrgBranding.getInstance().getBrandingColor();
        AndroidUtils.tint(d, color);

        completedCheckBox.setBackgroundDrawable(sl);
        dueDate = view.findViewById(R.id.tv_flow_todo_due_date);

        headerView = view.findViewById(R.id.item_header);
        todoView = view.findViewById(R.id.item_todo);
        progressBar = view.findViewById(R.id.progress);
        spaceView = view.findViewById(R.id.space);
    }


    @Override
    public void bind(int item) {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        if (todoView != null) {
            todoView.setVisibility(View.GONE);
        }
        if (spaceView != null) {
            spaceView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (adapter == null || adapter.getTrackingListProvider() == null) {
            return;
        }

        AbsTodo todo = adapter.getTodo(item);
        if (todo == null) {
            return;
        }

        String title = BinderUtil.getDisplayTitle(adapter.getTrackingListProvider().fetchUserBinder(todo.getBinderId()));
        if (binderName != null) {
            binderName.setText(title);
            binderName.setTag(todo);
        }
        long due = todo.getDueDate();
        // A due date of zero or less means none is set, and the text is cleared instead.
        if (due > 0) {
            // due date
            if (this.dueDate != null) {
                this.dueDate.setText(AndroidUtils.formatDueDate(due));
            }
            // Dates due today or already past use the danger color. Later dates use the normal
            // flow date color.
            if (DateUtils.isToday(due) || DateFormatUtil.isPassed(due)) {
                this.dueDate.setTextColor(ApplicationDelegate.getColor(R.color.mxColorDanger));
            } else {
                this.dueDate.setTextColor(ApplicationDelegate.getColor(R.color.flow_date_color));
            }
        } else {
            if (this.dueDate != null) {
                this.dueDate.setText("");
            }
        }

        if (completedCheckBox != null) {
            // The box is not clickable, so it only mirrors completion and a tap cannot toggle it.
            completedCheckBox.setClickable(false);
            completedCheckBox.setChecked(todo.isCompleted());
        }

        if (todoName != null) {
            todoName.setText(todo.getName());
        }

        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
        if (todoView != null) {
            todoView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (item == adapter.getItemCount() - 2 && spaceView != null) {
            spaceView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_binder_name) {
            if (actionListener != null) {
                AbsTodo todo = (AbsTodo)v.getTag();
                actionListener.onBinderClick(v, todo);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (actionListener != null) {
            AbsTodo todo = (AbsTodo) adapter.getTodo(position);
            actionListener.onItemClick(v, todo, false);
        }
    }

    public void setActionListener(@Nullable OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnActionListener {
        void onItemClick(View view, AbsTodo todo, boolean moreBtnClicked);
        void onBinderClick(View view, AbsTodo todo);
    }
}
