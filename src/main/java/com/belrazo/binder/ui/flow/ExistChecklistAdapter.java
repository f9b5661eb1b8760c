/*
 * Lists checklist templates in a RecyclerView, showing each one's name and a pluralized subtask
 * count, and hands the tapped template to an OnViewsClickListener. The caller supplies the list
 * with setTemplates, then narrows it by calling setFilterText followed by applyFilter, which runs
 * TemplateFilter. The first filtering run after setTemplates snapshots the current list into
 * allTemplates, and every later run, with or without text, rebuilds displayedTemplates from that
 * snapshot until setTemplates is called again. Row binding and clicks always index
 * displayedTemplates, so positions refer to the filtered list.
 */
package com.belrazo.binder.ui.flow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.viewholder.BaseViewHolder;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExistChecklistAdapter extends RecyclerView.Adapter {
    /**
     * Rows shown right now; replaced by the filter's result list each time results are published.
     */
    private List displayedTemplates;
    /**
     * Unfiltered snapshot, created on the first filtering run after setTemplates and guarded by lock when
     * copied.
     */
    private List allTemplates;
    public CharSequence filterText;
    public Filter filter;
    public final Object lock = new Object();

    public interface OnViewsClickListener {
        void onItemClick(ChecklistTemplate checklistTemplate);
    }

    private OnViewsClickListener clickListener;

    public ExistChecklistAdapter(OnViewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // setTemplates must be called before the list is laid out, since the count is read from
        // displayedTemplates directly.
        return displayedTemplates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_exist_check_list, parent, false);
        return new TemplateViewHolder(itemView);
    }

    public class TemplateViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView subTaskCountView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_checklist_name);
            subTaskCountView = (TextView) itemView.findViewById(R.id.tv_sub_task_count);
        }

        @Override
        public void bind(int position) {
            ChecklistTemplate template = (ChecklistTemplate) displayedTemplates.get(position);
            if (null == template) {
                return;
            }

            if (null != nameView) {
                nameView.setText(template.getName());
            }
            if (null != subTaskCountView) {
                // The task count is both the plural quantity and the format argument, so a
                // template with 3 tasks selects the plural form and fills in 3.
                subTaskCountView.setText(ApplicationDelegate.getQuantityString(R.plurals.x_subtasks, template.getTasks().size(), template.getTasks().size()));
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            if (null != clickListener) {
                // The position indexes the filtered list, so the listener gets the template the
                // user sees, not the one at that index in the full list.
                ChecklistTemplate itemTemplate = (ChecklistTemplate) displayedTemplates.get(position);
                clickListener.onItemClick(itemTemplate);
            }
        }
    }

    /**
     * Created lazily and then reused, so every applyFilter call goes through the same
     * TemplateFilter.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new TemplateFilter();
        }

        return filter;
    }

    public class TemplateFilter extends Filter {

        private TemplateFilter() {
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }

        /**
         * Runs on the Filter worker thread; the lock only guards copying allTemplates, and each
         * branch builds its own new list so publishResults hands the adapter a fresh list.
         */
        @Override
        public FilterResults performFiltering(CharSequence filterText) {
            FilterResults result = new FilterResults();

            // Keep a copy of the unfiltered list the first time filtering runs
            if (allTemplates == null) {
                synchronized (lock) {
                    allTemplates = new ArrayList(displayedTemplates);
                }
            }
            // The argument chooses the branch, but matchesFilter reads the adapter's filterText
            // field; applyFilter passes that same field, so the two agree.
            if (filterText != null && filterText.length() != 0) {
                ArrayList filterResultsData;
                synchronized (lock) {
                    filterResultsData = new ArrayList(allTemplates);
                }

                final int count = filterResultsData.size();
                final ArrayList newValues = new ArrayList();

                for (int i = 0; i < count; i++) {
                    Object value = filterResultsData.get(i);
                    String valueText = value.toString();

                    if (matchesFilter(value)) {
                        newValues.add(value);
                    }
                }
                result.values = newValues;
                result.count = newValues.size();
            } else {
                ArrayList list;
                synchronized (lock) {
                    list = new ArrayList(allTemplates);
                }

                // Null or empty text restores the full snapshot.
                result.values = list;
                result.count = list.size();
            }
            return result;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            displayedTemplates = (List<ChecklistTemplate>) results.values;
            // Runs on the main thread; the whole list is rebound because the new list carries no
            // per-item changes.
            notifyDataSetChanged();
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setTemplates(List templates) {
        synchronized (lock) {
            allTemplates = null;
        }
        displayedTemplates = templates;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Filtering is asynchronous: displayedTemplates changes only when publishResults runs later.
     */
    public void applyFilter() {
        Filter filter = getFilter();
        if (filter != null) {
            filter.filter(filterText);
        }
    }

    /**
     * Case-insensitive prefix match on the template name using English casing rules, so the text
     * "on" matches "Onboarding" but not "Done"; empty filter text matches everything.
     */
    public boolean matchesFilter(Object object) {
        if (TextUtils.isEmpty(filterText)) {
            return true;
        }

        if (TextUtils.isEmpty(object.toString())) {
            return false;
        }

        String modelName = ((ChecklistTemplate) object).getName().toString();
        String filterName = filterText.toString();
        return modelName.toLowerCase(Locale.ENGLISH).startsWith(filterName.toLowerCase(Locale.ENGLISH));
    }
}
