package com.belrazo.binder.ui.highlights.todo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.ui.highlights.TrackingListProvider;
import com.belrazo.highlights.HighlightsEmptyViewHolder;
import com.belrazo.highlights.TrackingListProviderImpl;
import com.belrazo.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TodosAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list given to setTodos itself, not a copy, so clearTodos empties that same list
     * object.
     */
    private List todos = new ArrayList();
    private FlowTodosViewHolder.OnActionListener actionListener;
    private final TrackingListProvider trackingListProvider = new TrackingListProviderImpl();

    private boolean showFooter = true;
    private Comparator comparator = new Comparator<AbsTodo>() {
        @Override
        public int compare(AbsTodo o1, AbsTodo o2) {
            return compareTodos(TodosAdapter.this, o1, o2);
        }
    };

    /**
     * Returns -1, 0 or 1. For created times 100 and 200 it returns -1.
     */
    public static int compareTodos(TodosAdapter adapter, AbsTodo o1, AbsTodo o2) {
        return adapter.compareByCreatedTime(o1, o2);
    }

    public TrackingListProvider getTrackingListProvider() {
        return trackingListProvider;
    }

    public void refresh() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = todos.size();
        // An empty list yields zero rows, so the footer never appears on its own.
        if (size == 0) {
            return 0;
        }
        if (showFooter) {
            return size + 1;
        } else {
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position == getItemCount() - 1) {
            return 100;
        } else
            return 101;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 100) {
            return createFooterViewHolder(parent);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_list_item_flow_todos, parent, false);
            FlowTodosViewHolder holder = new FlowTodosViewHolder(view, this);
            // Each holder gets the listener that is current when it is created. A later
            // setActionListener call does not reach holders that already exist.
            holder.setActionListener(actionListener);
            return holder;
        }
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 100) {
            ((HighlightsEmptyViewHolder) holder).bind(position);
        } else {
            holder.bind(position);
        }
    }

    public void setTodos(List todos) {
        this.todos = todos;
        refresh();
    }

    public void clearTodos() {
        todos.clear();
        if (trackingListProvider != null) {
            trackingListProvider.invalidateCache();
        }
        super.notifyDataSetChanged();
    }

    public AbsTodo getTodo(int index) {
        if (showFooter && index == getItemCount() - 1) { //  The footer
            return null;
        }
        return (AbsTodo) todos.get(index);
    }

    public void setActionListener(FlowTodosViewHolder.OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    public BaseViewHolder createFooterViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_highlights_footer, parent, false);
        BaseViewHolder holder = new HighlightsEmptyViewHolder(view, null, 2);
        return holder;
    }

    private int compareByCreatedTime(AbsTodo o1, AbsTodo o2) {
        long time1 = o1.getCreatedTime();
        long time2 = o2.getCreatedTime();
        if (time1 == time2) {
            return 0;
        }
        // Compares the values instead of subtracting them, so large times cannot overflow the int
        // result.
        return time1 > time2 ? 1 : -1;
    }
}
