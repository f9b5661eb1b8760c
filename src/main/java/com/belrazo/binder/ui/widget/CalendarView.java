/*
 * The meet calendar's strip of days: a horizontal list whose cells the host makes
 * (ViewHolderInterface) and binds with the item, its position and the selected position. The
 * selected day is the first visible one (the host pads the list with hidden cells so the last day
 * can reach the first column): scrolling to an item selects it, and when a scroll comes to rest
 * the first visible day becomes the selection and is reported through onItemSelect. Touches are
 * reported to the listener before the list handles them. Declared nowhere in the tree; written from
 * its caller, MeetCalendarFragment.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.calendar.ClickableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends RecyclerView {

    public interface ViewHolderInterface {
        ClickableViewHolder getViewHolder(ViewGroup parent, int viewType);
    }

    public interface CalendarViewEventListener {
        void onItemSelect(int position);

        void onTouch(View view, MotionEvent event);
    }

    private final LinearLayoutManager layoutManager;
    private final List datas = new ArrayList();
    private ViewHolderInterface viewHolderInterface;
    private CalendarViewEventListener listener;
    private int selectedPosition;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(new DayAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int first = getFirstItemPosition();
                    if (first != NO_POSITION) {
                        select(first);
                    }
                }
            }
        });
    }

    public void setViewHolderInterface(ViewHolderInterface viewHolderInterface) {
        this.viewHolderInterface = viewHolderInterface;
    }

    public void setListener(CalendarViewEventListener listener) {
        this.listener = listener;
    }

    public void setDatas(List items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        refreshItems();
    }

    public void refreshItems() {
        getAdapter().notifyDataSetChanged();
    }

    public void scrollToItem(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        select(position);
    }

    public void smoothScrollToItem(int position) {
        int first = getFirstItemPosition();
        if (first == NO_POSITION || position == first) {
            scrollToItem(position);
            return;
        }
        View firstView = layoutManager.findViewByPosition(first);
        int cellWidth = firstView != null ? firstView.getWidth() : 0;
        int offset = firstView != null ? firstView.getLeft() : 0;
        // The cells are of one width, so the distance to the item is whole cells from the first.
        smoothScrollBy((position - first) * cellWidth + offset, 0);
    }

    public int getFirstItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastItemPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void select(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        refreshItems();
        if (listener != null) {
            listener.onItemSelect(position);
        }
    }

    private class DayAdapter extends Adapter<ClickableViewHolder> {
        @NonNull
        @Override
        public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewHolderInterface.getViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
            holder.bindItem(datas.get(position), position, selectedPosition);
        }

        @Override
        public int getItemCount() {
            return viewHolderInterface == null ? 0 : datas.size();
        }
    }
}
