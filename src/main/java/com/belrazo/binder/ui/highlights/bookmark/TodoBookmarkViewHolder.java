/*
 * Binds a to-do bookmark row: it shows the to-do's completion state, name and due date, and
 * colours the date as an alert when the due date is today or has passed. The shared header is
 * filled by the superclass bind, and the row data comes from the adapter's decorated feed at the
 * same position.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.feed.DecoratedFeed;

class TodoBookmarkViewHolder extends BookmarksViewHolder {

    private final TextView nameText;
    private final TextView dueDateText;
    private final LinearLayout itemLayout2;
    private final CheckBox completedCheckBox;

    public TodoBookmarkViewHolder(Context context, View itemView, BookmarksAdapter adapter) {
        super(context, itemView, R.layout.partial_todo_details, adapter);
        // The checkbox only displays the completion state, so it is made non-clickable here and
        // taps on it do nothing.
        this.completedCheckBox = (CheckBox) itemView.findViewById(R.id.chk_task_completed);
        this.completedCheckBox.setClickable(false);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_flow_todo_name);
        this.dueDateText = (TextView) itemView.findViewById(R.id.tv_flow_todo_due_date);
        this.itemLayout2 = (LinearLayout) itemView.findViewById(R.id.layout_flow_todo_item);
    }

    @Override
    public void bind(int position) {
        // The superclass binds first; this method then returns early when the adapter has no item
        // at this position.
        super.bind(position);
        DecoratedFeed decoratedFeed = adapter.getItem(position);
        if (decoratedFeed == null) {
            return;
        }
        if (itemLayout2 != null) {
            itemLayout2.setVisibility(View.VISIBLE);
        }

        BinderFeed feed = decoratedFeed.getFeed();
        if (feed != null) {
            // Every field below is read from this to-do, so a feed with no to-do cannot be bound
            // here.
            BinderTodo todo = feed.getTodo();

            completedCheckBox.setChecked(todo.isCompleted());
            // Each bind tints a fresh copy of the inactive checkbox drawable with the organization
            // branding colour.
            Drawable cbDrawable = ApplicationDelegate.getDrawable(R.drawable.ic_cb_inactive);
            AndroidUtils.tint(cbDrawable, OrgBranding.getInstance().getBrandingColor());
            completedCheckBox.setBackgroundDrawable(cbDrawable);

            nameText.setText(todo.getName());

            long dueDate = todo.getDueDate();
            // A due date of zero or less means there is none, so the text is cleared. Without
            // that, a recycled row would keep an earlier item's date.
            if (dueDate > 0) {
                dueDateText.setText(AndroidUtils.formatDueDate(dueDate));
                // The alert colour covers both the whole of today and any moment already passed. A
                // task due later today is still highlighted.
                boolean highlightAlert = DateUtils.isToday(dueDate)
                        || DateFormatUtil.isPassed(dueDate);
                if (highlightAlert) {
                    dueDateText.setTextColor(ApplicationDelegate.getColor(R.color.mxColorDanger));
                } else {
                    dueDateText.setTextColor(ApplicationDelegate.getColor(R.color.flow_date_color));
                }
            } else {
                dueDateText.setText("");
            }
        }
    }
}
