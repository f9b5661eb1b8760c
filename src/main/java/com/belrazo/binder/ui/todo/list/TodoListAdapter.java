/*
 * Shows a list of to-do tasks with at most one section header, which separates open tasks from
 * completed ones, and turns checkbox, star and header clicks into TaskActionListener callbacks.
 * Tasks flow from allItems through nameFilter, which keeps those whose name contains the search
 * text, into filteredItems. notifyDataSetChanged then calls sortItems, copies filteredItems into
 * visibleItems (dropping completed tasks unless showCompleted is set) and places the header at the
 * first completed task. List positions count the header, so lookups go through toDataPosition
 * before indexing visibleItems. The filter pass and the rebuild both rewrite shared lists, so both
 * lock on filteredItems.
 */
package com.belrazo.binder.ui.todo.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingCheckBox;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.mvp.FilterableArrayAdapter2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * When enabled is false the adapter shows nothing: rebuildVisibleItems and rebuildHeaders both
 * produce empty results, so getCount returns 0.
 */
public class TodoListAdapter extends FilterableArrayAdapter2 implements Filterable {
    private boolean dragLocked = false;
    private boolean reorderable = false;
    private boolean enabled;
    private TodoListFragment.SortOrder sortMode = TodoListFragment.SortOrder.CUSTOMIZE;
    private boolean readOnly = false;

    private final LayoutInflater inflater2;

    /**
     * List position, header included, of the highlighted row, or -1 when no row is highlighted;
     * bindView compares it with each position it draws.
     */
    private int selectedPosition = -1;
    /**
     * Click listener for task complete checkbox
     */
    private final View.OnClickListener checkChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CompoundButton checkBox = (CompoundButton) v;
            boolean isChecked = checkBox.isChecked();
            // The tag holds the visibleItems index set in bindView, but it is read against
            // filteredItems; visibleItems copies filteredItems in order and only drops completed
            // tasks, so the two indices line up while completed tasks sit after the open ones.
            int pos = (Integer) v.getTag();
            if (actionListener != null) {
                AbsTodo task = taskAt(pos);
                if (task != null)
                    actionListener.onTaskChecked(task, isChecked);
                // Completing a task only resets the field; the row background changes the next
                // time bindView runs.
                if (isChecked)
                    selectedPosition = -1;
            }
        }
    };
    /**
     * Click listener for task star checkbox
     */
    private final View.OnClickListener markChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CompoundButton checkBox = (CompoundButton) v;
            boolean isChecked = checkBox.isChecked();
            // Same tag lookup as the complete checkbox, with a bounds check before the callback.
            int pos = (Integer) v.getTag();
            if (actionListener != null) {
                AbsTodo task = taskAt(pos);
                if (task != null)
                    actionListener.onTaskMarked(task, isChecked);
            }
        }
    };
    /**
     * Click listener for collapsing toggle
     */
    private final View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flipping showCompleted takes effect only through notifyDataSetChanged, which
            // rebuilds visibleItems and headers before the list redraws.
            showCompleted = !showCompleted;
            notifyDataSetChanged();
            // Report the visible item count once completed items are shown.
            if (showCompleted && actionListener != null)
                actionListener.onScroll(visibleItems.size());
        }
    };
    private TaskActionListener actionListener = null;
    private int layoutMode;
    private boolean suppressNotify;
    /**
     * Determines whether we show completed items
     */
    private boolean showCompleted = false;
    /**
     * Visible items, including tasks only
     */
    private final List visibleItems;
    /**
     * Number of completed tasks in filteredItems, set by rebuildHeaders; 0 when there are none or
     * the adapter is disabled.
     */
    private int completedCount;
    /**
     * Header labels keyed by list position
     */
    private TreeMap headers;
    private int headerCount;
    private boolean isFiltering;
    private final Context context3;

    /**
     * The task at a checkbox's tag position in filteredItems, read under its lock, or null when the
     * position is out of range.
     */
    private AbsTodo taskAt(int pos) {
        synchronized (filteredItems) {
            return pos >= 0 && pos < filteredItems.size() ? (AbsTodo) filteredItems.get(pos) : null;
        }
    }

    /**
     * Builds the initial visibleItems and headers with the same three steps notifyDataSetChanged
     * runs, so getCount is valid before the first notify.
     */
    public TodoListAdapter(Context context, boolean enabled, int layout, TaskActionListener listener) {
        super(context != null ? context : ApplicationDelegate.getContext());

        context3 = context != null ? context : ApplicationDelegate.getContext();
        suppressNotify = false;
        isFiltering = false;
        inflater2 = (LayoutInflater) context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        visibleItems = new ArrayList();
        this.enabled = enabled;
        layoutMode = layout;

        this.actionListener = listener;
        completedCount = 0;
        headerCount = 0;
        headers = new TreeMap();
        sortItems();
        rebuildVisibleItems();
        rebuildHeaders();
    }

    @Override
    public void bindView(View view, Context context, int pos) {
        AbsTodo entry;
        int dataPos, type = getItemViewType(pos);
        TaskViewHolder viewHolder = null;
        LabelViewHolder vh2 = null;

        // Apply same background for all, but selected positions
        if (type != 2) {
            if (pos == selectedPosition)
                view.setBackgroundColor(context.getResources().getColor(R.color.list_cell_selected));
            else
                view.setBackgroundColor(Color.TRANSPARENT);
        }

        switch (type) {
            case 0:
                // Normal data item
                viewHolder = view.getTag() instanceof TaskViewHolder ? (TaskViewHolder) view.getTag() : null;

                // A view whose tag is not a TaskViewHolder is left as it is.
                if (null == viewHolder)
                    return;

                // Only apply data
                entry = getItem(pos);
                if (null != entry) {
                    // The tags hold the visibleItems index, not the list position, so rows below
                    // the header get one less; with a header at position 3, row 4 is tagged 3.
                    dataPos = toDataPosition(pos);
                    viewHolder.checkBox.setTag(dataPos);
                    viewHolder.starCheckBox.setTag(dataPos);
                    boolean completed = entry.isCompleted();
                    viewHolder.checkBox.setChecked(completed);
                    // Completed tasks can't be starred, and in read-only mode the star is disabled
                    // for every task.
                    viewHolder.starCheckBox.setClickable(!completed);
                    if (readOnly)
                        viewHolder.starCheckBox.setEnabled(false);
                    else
                        viewHolder.starCheckBox.setEnabled(!completed);
                    viewHolder.starCheckBox.setChecked(entry.isMarked());
                    // Checkbox is enabled unless the list is read-only
                    viewHolder.checkBox.setEnabled(!readOnly);
                    if (readOnly)
                        viewHolder.checkBox.setEnabled(false);
                    else {
                        if(completed)
                            viewHolder.checkBox.setChecked(true);
                        else
                            viewHolder.checkBox.setEnabled(true);
                    }

                    // Task name / text
                    String taskName = entry.getName();
                    if (TextUtils.isEmpty(taskName))
                        viewHolder.titleView.setText(R.string.Unknown);
                    else
                        viewHolder.titleView.setText(taskName);
                    // Disabled style
                    if (completed)
                        viewHolder.titleView.setTextColor(ApplicationDelegate.getColor(R.color.textview_text_disabled));
                    else
                        viewHolder.titleView.setTextColor(ApplicationDelegate.getColor(R.color.text_tasklist_title));

                    // Due date / text
                    if (entry.getDueDate() == 0)
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    else
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);

                    // The comment and attachment icons appear only when the task has comments or
                    // references.
                    if (entry.getCommentCount() <= 0)
                        viewHolder.commentIcon.setVisibility(View.GONE);
                    else
                        viewHolder.commentIcon.setVisibility(View.VISIBLE);

                    long dueDate = entry.getDueDate();
                    if (dueDate == 0)
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    else {
                        String dueDateStr = AndroidUtils.formatDueDate(dueDate);
                        viewHolder.subtitleView.setText(dueDateStr);
                        // A due date that falls today or has already passed shows in the overdue
                        // red; any later date shows in blue.
                        int dueDateTextColor = getDueDateColor(dueDate);
                        viewHolder.subtitleView.setTextColor(dueDateTextColor);
                    }

                    if (!entry.getReferences().isEmpty())
                        viewHolder.attachmentIcon.setVisibility(View.VISIBLE);
                    else
                        viewHolder.attachmentIcon.setVisibility(View.GONE);

                    BinderMember assignee = entry.getAssignee();
                    // An assignee with no id counts as unassigned, so the avatar is cleared and
                    // hidden.
                    if (null != assignee && !TextUtils.isEmpty(assignee.getId())) {
                        if (assignee.isTeam())
                            viewHolder.assigneeAvatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                        else
                            viewHolder.assigneeAvatar.loadNameAvatar(assignee.getPicture(), ContactListItem.initialsOfUser(assignee));
                        viewHolder.assigneeAvatar.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.assigneeAvatar.setAvatarPictureResource(0);
                        viewHolder.assigneeAvatar.setVisibility(View.GONE);
                    }
                    // Both branches set every state because views are reused; strike-through is
                    // toggled through the STRIKE_THRU flag alone, so other paint flags on the
                    // title survive recycling.
                    if (completed) {
                        viewHolder.commentIcon.setEnabled(false);
                        viewHolder.attachmentIcon.setEnabled(false);
                        viewHolder.titleView.setPaintFlags(viewHolder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        viewHolder.commentIcon.setEnabled(true);
                        viewHolder.attachmentIcon.setEnabled(true);
                        viewHolder.titleView.setPaintFlags(viewHolder.titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    view.setEnabled(!completed);
                }
                break;

            case 2:
                // Header item
                vh2 = view.getTag() instanceof LabelViewHolder ? (LabelViewHolder) view.getTag() : null;
                // headers maps a list position to a Pair whose first element is the label text.
                if (null != headers.get(pos) && null != vh2) {
                    vh2.titleView.setText((String) ((Pair) headers.get(pos)).first);
                    // Only an enabled adapter lets the header toggle completed tasks; its checkbox
                    // mirrors showCompleted.
                    if (enabled) {
                        vh2.container.setOnClickListener(expandClickListener);
                        // Check mark reflects option
                        vh2.indicator.setChecked(showCompleted);
                    }
                }
                break;

            case 1:
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only header positions are type 2; every task row is type 0.
        if (headers.containsKey(position))
            return 2;
        else
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View createView(Context context, int pos, ViewGroup parent, int type2) {
        View view = null;
        // The type is worked out again from the position, so type2 does not choose the layout.
        int type = getItemViewType(pos);

        switch (type) {
            case 0:
                // Regular task
                view = inflater2.inflate(R.layout.task_listitem, null);
                // Each task row gets its holder once, and the holder wires the adapter's shared
                // checkbox listeners; those listeners rely on the tags bindView sets for the row
                // currently shown.
                view.setTag(new TaskViewHolder(view, checkChangeListener, markChangeListener));
                ImageRecycler.addAdapterView(this, view);
                break;

            case 2:
                // Task label header
                view = inflater2.inflate(R.layout.task_label_listitem, parent, false);
                view.setTag(new LabelViewHolder(view));
                break;

            case 1:
                break;

            default:
                break;
        }
        return view;
    }

    private int getDueDateColor(long dueDate) {
        // A date counts as overdue when it is today or DateFormatUtil.isPassed reports it as past.
        if (DateUtils.isToday(dueDate) || DateFormatUtil.isPassed(dueDate)) {
            return context3.getResources().getColor(R.color.text_overdue_red);
        } else {
            return context3.getResources().getColor(R.color.text_taskdetails_blue_text);
        }
    }

    @Override
    public void filterItems(String text) {
        super.filterItems(text);
    }

    @Override
    public int getCount() {
        // With 3 open and 2 completed tasks, the count is 4 while completed tasks are hidden (3
        // rows plus the header) and 6 while they are shown.
        int headerCnt = headers.size();
        int listCnt = visibleItems.size();
        return (listCnt + headerCnt);
    }

    @Override
    public AbsTodo getItem(int pos) {
        // Header positions have no task, so callers such as isItemDraggable get null for them.
        if (headers.containsKey(pos)) {
            return null;
        }
        int dataPos = toDataPosition(pos);
        return (AbsTodo) visibleItems.get(dataPos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Search goes through nameFilter, which rebuilds filteredItems from allItems.
        return nameFilter;
    }

    @Override
    public boolean isEmpty() {
        // Returns false whenever allItems holds anything, even when the current search matches no
        // task.
        if (this.allItems == null || allItems.size() <= 0)
            return super.isEmpty();
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Takes the same lock as nameFilter.performFiltering, so a filter pass can't clear
        // filteredItems while it is sorted and copied. The order matters: visibleItems and headers
        // are derived from the sorted list, and rebuildHeaders counts everything after the first
        // completed task as completed.
        synchronized (filteredItems) {
            sortItems();
            rebuildVisibleItems();
            rebuildHeaders();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean matchesFilter(Object item, String filter) {
        return matchesFilter((AbsTodo) item, filter);
    }

    public boolean matchesFilter(AbsTodo todo, String filter) {
        String name = todo.getName();
        // Case-insensitive substring match; a task with a null or empty name never matches, while
        // an empty filter matches every named task.
        return (!TextUtils.isEmpty(name) && name.toLowerCase().contains(filter.toLowerCase()));
    }

    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }

    @Override
    public Comparator getComparator() {
        return taskComparator;
    }

    public boolean isItemDraggable(int position) {
        AbsTodo item = getItem(position);
        // Header positions yield null and are never draggable; completed tasks stay fixed too, and
        // dragging also needs setReorderable(true).
        return (item != null && reorderable && !item.isCompleted() && !dragLocked);
    }

    public void setSelectedPosition(int pos) {
        // pos is a list position with the header counted; notifyDataSetChanged also re-sorts and
        // rebuilds before the redraw.
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Rebuild visible items from the filtered items, hiding completed ones unless shown
     */
    public void rebuildVisibleItems() {
        // Keeps the order of filteredItems, so it must run after sorting; when completed tasks are
        // hidden it also skips null entries.
        visibleItems.clear();
        if (enabled) {
            if (showCompleted)
                visibleItems.addAll(filteredItems);
            else {
                for (AbsTodo t : (List<AbsTodo>) filteredItems)
                    if (t == null || t.isCompleted())
                        continue;
                    else
                        visibleItems.add(t);
            }
        }
    }

    /**
     * Get the filtered items
     */
    public List getItems() {
        return filteredItems;
    }

    /**
     * Get the visible completed item count
     */
    public int getCompletedCount() {
        return completedCount;
    }

    /**
     * Get last item position, taking completed items into account
     */
    public int getLastPosition() {
        // Yields the number of open tasks ahead of the header. With 3 open and 2 completed tasks,
        // hidden gives 4 - 1 = 3 and shown gives 6 - 2 - 1 = 3; with no completed tasks there is
        // no header, and getCount itself is that number.
        if (0 == getCompletedCount())
            return getCount();
        int lastPos = showCompleted ? getCount() - getCompletedCount() : getCount();
        return lastPos - 1;
    }

    /**
     * Update header position(s) based on visible items, filtered item manipulation, etc.
     * <p/>
     * We should call this method whenever filtered items changed.
     */
    public void rebuildHeaders() {
        String label;
        headers.clear();
        completedCount = 0;
        // Relies on filteredItems being sorted with completed tasks last: the index i of the first
        // completed task becomes the header position, and every later item is counted. With 5
        // filtered items whose first completed one is at index 3, the header goes at position 3
        // and completedCount is 2.
        int cnt = (enabled) ? filteredItems.size() : 0;
        for (int i = 0; i < cnt; ++i) {
            if (!((AbsTodo) filteredItems.get(i)).isCompleted())
                continue;
            // Completed items start here
            completedCount = cnt - i;
            // The plural form and the number in the label both come from completedCount.
            label = context3.getResources().getQuantityString(R.plurals.label_completed_tasks_heading, completedCount, completedCount);
            // At most one header ever exists; the label fills both halves of the Pair, and
            // bindView reads first.
            headers.put(i, new Pair(label, label));
            break;
        }
    }

    /**
     * Convert a complete data + header list position to just data position
     */
    public int toDataPosition(int pos) {
        // Subtracts the number of header keys at or before pos. TreeMap iterates keys in ascending
        // order, so the loop stops at the first header after pos. With a header at 3, position 5
        // maps to data index 4.
        int pdiff = 0;
        if (headers.size() > 0) {
            // Find the header count up to the position provided
            Iterator iter = headers.keySet().iterator();
            while (iter.hasNext() && ((Integer) iter.next()) <= pos)
                pdiff++;
        }
        return pos - pdiff;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Apply a specified sort
     */
    public void applySortMode(TodoListFragment.SortOrder sort) {
        // setSortMode alone only stores the mode; this also re-sorts and redraws.
        setSortMode(sort);
        notifyDataSetChanged();
    }

    public void setSortMode(TodoListFragment.SortOrder sort) {
        sortMode = sort;
    }

    public void moveItem(int from, int to) {
        // Any drag switches to the custom order, even when the indices are rejected below.
        sortMode = TodoListFragment.SortOrder.CUSTOMIZE;
        // Both indices must fall among the open tasks, which come first in filteredItems, so
        // neither a completed task nor the header can be a source or a target.
        if ((filteredItems.size() > 0) && (from >= 0) && (from < getLastPosition()) && (to >= 0) && (to < getLastPosition())) {
            AbsTodo movingEntry = (AbsTodo) filteredItems.get(from);
            AbsTodo refEntry = null;
            // When moving down, the slot shifts by one so that refEntry is the task the moved one
            // should land before. With 3 open tasks, moving 0 to 1 picks index 2, and moving 2 to
            // 0 picks index 0.
            int insert = (to > from) ? (to + 1) : to;
            // A drop on the last open task has no task after it, so refEntry stays null; with 3
            // open tasks, moving 0 to 2 gives null.
            if (to < getLastPosition() - 1) {
                refEntry = (AbsTodo) filteredItems.get(insert);
            }
            // filteredItems is left unchanged here; only the listener learns of the move.
            if (actionListener != null)
                actionListener.onTaskReorder(movingEntry, refEntry);
        }
    }


    /**
     * Interface for tasks being checked
     */
    public interface TaskActionListener {

        /**
         * A task was checked/unchecked
         */
        void onTaskChecked(AbsTodo entry, boolean checked);

        /**
         * A task was marked as urgent / normal
         */
        void onTaskMarked(AbsTodo entry, boolean marked);

        /**
         * A task was reordered
         *
         * @param entry Task being moved
         * @param refEntry Task at the target position, or null when moved to the end
         */
        void onTaskReorder(AbsTodo entry, AbsTodo refEntry);

        /**
         * Notify when completed items are shown
         *
         * @param position number of visible items
         */
        void onScroll(int position);
    }

    /**
     * Comparator that orders tasks by the current sort mode
     */
    private Comparator taskComparator = new Comparator() {
        /**
         * Compare two stored to-dos by creation time
         */
        private int compareByCreatedTime(AbsTodo entry1, AbsTodo entry2) {
            // Older tasks sort first, and equal creation times give 0.
            if (entry1.getCreatedTime() == entry2.getCreatedTime())
                return 0;
            if (entry1.getCreatedTime() > entry2.getCreatedTime())
                return 1;
            return -1;
        }

        /**
         * Compare two entries by the current sort mode
         */
        private int compareEntries(AbsTodo entry1, AbsTodo entry2) {
            String title1, title2;

            // ASSIGNEE and DUE_DATE put tasks with no assignee or no due date last; every mode
            // except ASSIGNEE by name falls back to creation time on ties.
            switch (sortMode) {
                case ASSIGNEE:
                    // The same assignee object falls back to creation time; different assignees
                    // compare by name, ignoring case, with unassigned tasks after all others.
                    if (entry1.getAssignee() == entry2.getAssignee())
                        return compareByCreatedTime(entry1, entry2);
                    if (entry1.getAssignee() == null)
                        return 1;
                    if (entry2.getAssignee() == null)
                        return -1;
                    return entry1.getAssignee().getName().compareToIgnoreCase(entry2.getAssignee().getName());
                case ALPHABETICALLY:
                    title1 = entry1.getName();
                    title2 = entry2.getName();
                    if (!title1.equalsIgnoreCase(title2))
                        return title1.compareToIgnoreCase(title2);
                    return compareByCreatedTime(entry1, entry2);

                case DUE_DATE:
                    // A due date of 0 means none and sorts after every dated task; dated tasks go
                    // earliest first.
                    if (entry1.getDueDate() == entry2.getDueDate())
                        return compareByCreatedTime(entry1, entry2);
                    if (entry1.getDueDate() == 0)
                        return 1;
                    if (entry2.getDueDate() == 0)
                        return -1;
                    return (entry1.getDueDate() == entry2.getDueDate()) ? 0 : ((entry1.getDueDate() > entry2.getDueDate()) ? 1 : -1);

                // Basic sort by star and created time
                case PRIORITY:
                    // Starred tasks come first, then creation time; the default branch repeats
                    // this order for any other mode.
                    if (entry1.isMarked() == entry2.isMarked())
                        return compareByCreatedTime(entry1, entry2);
                    else if (entry1.isMarked())
                        return -1;
                    return 1;
                case CUSTOMIZE:
                    // Lower order numbers come first, and equal order numbers fall back to
                    // creation time.
                    if (entry1.getOrderNumber() == entry2.getOrderNumber())
                        return compareByCreatedTime(entry1, entry2);
                    return entry1.getOrderNumber() < entry2.getOrderNumber() ? -1 : 1;
                default:
                    if (entry1.isMarked() == entry2.isMarked())
                        return compareByCreatedTime(entry1, entry2);
                    else if (entry1.isMarked())
                        return -1;
                    return 1;
            }
        }

        /**
         * Compare top level items
         * <p/>
         * We put completed tasks last here
         */
        public int compareTodos(AbsTodo item1, AbsTodo item2) {
            // Completed tasks sort after open ones whatever the sort mode, which rebuildHeaders,
            // getLastPosition and moveItem depend on.
            if (item1.isCompleted() != item2.isCompleted())
                return ((item1.isCompleted()) ? 1 : -1);

            return compareEntries(item1, item2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareTodos((AbsTodo) o1, (AbsTodo) o2);
        }
    };


    /**
     * Recycler for drawing View items on
     */
    public static class TaskViewHolder {
        public RelativeLayout mainLayout;
        public ImageView dragHandle;
        public BrandingCheckBox checkBox;
        public CheckBox starCheckBox;
        public TextView titleView;
        public BrandingStateImageView attachmentIcon;
        public BrandingStateImageView commentIcon;
        public TextView subtitleView;
        public MXAvatarImageView assigneeAvatar;

        public TaskViewHolder(View baseView, View.OnClickListener checkClickListener,
                              View.OnClickListener starClickListener) {
            // Child views are looked up once per inflated row, and the checkbox listeners are
            // attached here rather than on every bind.
            checkBox = (BrandingCheckBox) baseView.findViewById(R.id.task_checkbox);
            starCheckBox = (CheckBox) baseView.findViewById(R.id.task_starred_checkbox);
            titleView = (TextView) baseView.findViewById(R.id.task_title_textview);
            subtitleView = (TextView) baseView.findViewById(R.id.task_subtitle_textview);
            attachmentIcon = (BrandingStateImageView) baseView.findViewById(R.id.task_attachment_imageview);
            commentIcon = (BrandingStateImageView) baseView.findViewById(R.id.task_comment_imageview);
            assigneeAvatar = (MXAvatarImageView) baseView.findViewById(R.id.task_assign_placeholder);
            checkBox.setOnClickListener(checkClickListener);
            starCheckBox.setOnClickListener(starClickListener);
            dragHandle = (ImageView) baseView.findViewById(R.id.drag_move_imageview);
            mainLayout = (RelativeLayout) baseView.findViewById(R.id.main_relative_layout);
        }
    }

    /**
     * Label list view holder
     */
    public static class LabelViewHolder {
        public View container;
        public TextView titleView;
        public CheckBox indicator;

        public LabelViewHolder(View v) {
            // container is the header area that bindView wires to expandClickListener.
            container = v.findViewById(R.id.task_label_section);
            titleView = (TextView) v.findViewById(R.id.task_label);
            indicator = (CheckBox) v.findViewById(R.id.task_label_indicator);
        }
    }

    /**
     * Filters tasks by name, rebuilding the filtered items from all items
     */
    private Filter nameFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Android runs performFiltering on a worker thread, so filteredItems is cleared and
            // refilled from allItems under the same lock notifyDataSetChanged takes.
            synchronized (filteredItems) {
                filteredItems.clear();
                AbsTodo entry;
                for (int i = 0; i < allItems.size(); ++i) {
                    entry = (AbsTodo) allItems.get(i);
                    if (matchesFilter(entry, constraint.toString()))
                        filteredItems.add(entry);
                }
                results.count = filteredItems.size();
                // results.values is filteredItems itself; publishResults ignores the results and
                // calls notifyDataSetChanged to sort and rebuild.
                results.values = filteredItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            notifyDataSetChanged();
        }
    };

}
