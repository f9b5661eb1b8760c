/*
 * Stand-in for donkingliang's GroupedRecyclerViewAdapter, which no registry serves: a RecyclerView
 * adapter over groups, each an optional header, its children and an optional footer, laid out as
 * one list. Position types: 0 header, 1 footer, 2 child.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.groupedadapter.ViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_CHILD = 2;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, ViewHolder holder, int groupPosition, int childPosition, View view);
    }

    protected final Context context;
    private OnChildClickListener childClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(ViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(ViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(ViewHolder holder, int groupPosition, int childPosition);

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyGroupRangeChanged(int groupPosition, int count) {
        int start = positionOfGroup(groupPosition);
        int end = positionOfGroup(Math.min(groupPosition + count, getGroupCount()));
        notifyItemRangeChanged(start, end - start);
    }

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    private int positionOfGroup(int group) {
        int position = 0;
        for (int i = 0; i < group; i++) {
            position += groupSize(i);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return positionOfGroup(getGroupCount());
    }

    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
            if (position < count) {
                return group;
            }
        }
        return -1;
    }

    public int getChildPositionForPosition(int groupPosition, int position) {
        return position - positionOfGroup(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
    }

    public int getPositionType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - positionOfGroup(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(group) && offset == groupSize(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        int type = getPositionType(position);
        if (type == TYPE_CHILD) {
            int group = getGroupPositionForPosition(position);
            return getChildViewType(group, getChildPositionForPosition(group, position)) + 10;
        }
        return type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType - 10);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int type = getPositionType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            int child = getChildPositionForPosition(group, position);
            holder.itemView.setOnClickListener(v -> {
                if (childClickListener != null) {
                    childClickListener.onChildClick(this, holder, group, child, v);
                }
            });
            onBindChildViewHolder(holder, group, child);
        }
    }
}
