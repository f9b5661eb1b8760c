/*
 * Feeds RecyclerView rows from a list of DateUserInfo entries, giving each position a meet row
 * when its entry has an owner and an empty placeholder row otherwise. getItemViewType decides the
 * type through getMeet, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * passes the entry to MeetViewHolder.bind only for meet rows.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.feed.DateUserInfo;

import java.util.List;

public class MeetListAdapter extends RecyclerView.Adapter {
    // Item with a meet binder
    private static final int VIEW_TYPE_MEET = 100;
    // Placeholder item without a meet binder
    private static final int VIEW_TYPE_EMPTY = 101;

    /**
     * Raw list whose elements are cast to DateUserInfo on read; null counts as zero items.
     */
    private List items;
    private Context context;
    private View.OnClickListener clickListener;

    public MeetListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry whose getOwner() returns null becomes VIEW_TYPE_EMPTY and gets the
        // empty layout, as does a null entry.
        if (getMeet(position) == null || getMeet(position).getOwner() == null) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_MEET;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows are not bound and show their layout as inflated.
        if (getItemViewType(position) == VIEW_TYPE_MEET) {
            MeetViewHolder meetViewHolder = (MeetViewHolder) viewHolder;
            meetViewHolder.bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_MEET) {
            View view = LayoutInflater.from(context).inflate(R.layout.mx_meet_list_item, parent, false);
            return new MeetViewHolder(context, view, clickListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.mx_meet_list_item_empty, parent, false);
            return new EmptyViewHolder(view);
        }

    }

    public DateUserInfo getMeet(int position) {
        if (items != null) {
            return (DateUserInfo) items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The list is stored by reference and no notify call is made here.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays with a position rather than with an entry that moves.
        return position;
    }

    /**
     * Returns true for a null or empty list too; the loop stops at the first meet row.
     */
    public boolean hasNoMeets() {
        boolean res = true;
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.getItemViewType(i) == VIEW_TYPE_MEET) {
                res = false;
                break;
            }
        }
        return res;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
