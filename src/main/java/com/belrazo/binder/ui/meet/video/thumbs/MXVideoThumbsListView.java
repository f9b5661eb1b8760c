/*
 * Shows video participants as a horizontal strip of MXVideoThumbItem views, one per
 * VideoParticipant, keyed by participant id, with items supplied through setRosters, addRoster,
 * removeRoster and updateRoster rather than an adapter. Every touch goes to a GestureDetector:
 * drags add to scrollX, flings start the Scroller, and taps are matched against child bounds. Each
 * layout pass clamps scrollX to 0..maxScrollX, shifts all children by the change since the
 * previous pass, and reposts itself while a fling is running. When the Scroller is finished, it
 * reports scroll end and tells itemChangedListener which items are more than half on screen.
 */
package com.belrazo.binder.ui.meet.video.thumbs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;
import com.belrazo.video.VideoParticipant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MXVideoThumbsListView extends AdapterView {
    private static final String LOG_TAG = "MXVideoThumbsListView";
    /**
     * Only ever set to -1 here, so tap positions computed from it come out equal to the tapped
     * child's index.
     */
    private int firstItemIndex = -1;
    private int baseIndex = 0;
    private int maxScrollX = 0;
    /**
     * Gets lastScrollX - scrollX added on every pass, and all three start at 0, so after each pass
     * it equals -lastScrollX; it is the x of the first child's left edge.
     */
    private int layoutOffset = 0;
    public int scrollX;
    public int lastScrollX;
    /**
     * Maps participant id to its item view, so addRoster creates at most one view per participant
     * and removeRoster and updateRoster can find it.
     */
    private Map viewsByRoster = new HashMap<>();
    private List rosters = new ArrayList<VideoParticipant>();
    /**
     * Holds the right coordinate from the previous onLayout, not the width; 0 means no layout has
     * happened yet.
     */
    private int lastWidth = 0;
    /**
     * Set by the first onScroll of a drag and cleared in dispatchItemVisibility, so
     * onScrollStarted fires once per stretch of scrolling.
     */
    private boolean scrolling = false;
    private int selectedPosition = -1;
    public Scroller scroller;
    private GestureDetector gestureDetector;
    private OnVideoThumbsListListener listListener;
    public OnItemChangedListener itemChangedListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Posted from onLayout while the Scroller is still running, so each run triggers another
     * layout pass that moves the fling one step further.
     */
    private Runnable layoutRunnable = new Runnable() {

        @Override
        public void run() {
            MXVideoThumbsListView.this.requestLayout();
        }
    };

    /**
     * Treats every item as being as wide as the first child. Example: 5 rosters at 200 px in a 600
     * px view give a full width of 1000 and maxScrollX 400; if everything fits, the range is 0.
     */
    private void updateMaxScroll() {
        if (rosters.size() > 0 && this.getChildCount() > 0) {
            int fullWith = rosters.size() * this.getChildAt(0).getMeasuredWidth();
            if (fullWith > this.getWidth()) {
                maxScrollX = fullWith - this.getWidth();
            } else {
                maxScrollX = 0;
            }
        } else {
            maxScrollX = 0;
        }
    }

    public boolean flingScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a rightward fling (positive velocityX) must lower
            // scrollX; the fling is bounded to 0..maxScrollX on x and fixed at 0 on y.
            this.scroller.fling(scrollX, 0, (int) (-velocityX), 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    public boolean handleDown(MotionEvent e) {
        // Touching down stops any running fling.
        stopFling();
        return true;
    }

    public void stopFling() {
        // Ends the fling where it stands; the follow-up layout, which settles positions and
        // visibility, is only requested when a scroll listener is set.
        scroller.forceFinished(true);
        if (listListener != null) {
            requestLayout();
        }
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean ret = super.onDoubleTap(e);
            Objects.toString(e);
            return ret;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return handleDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return flingScroll(e1, e2, velocityX, velocityY);
        }

        // Scrolling does not alter the layout, but does request a new layout pass.
        @Override
        public boolean onScroll(
                MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector gives distanceX as previous minus current x, so dragging left adds
            // to scrollX and moves content left; the lock is the same one onLayout and flingScroll
            // use.
            synchronized (MXVideoThumbsListView.this) {
                scrollX += (int) distanceX;
            }
            if (!scrolling) {
                scrolling = true;
                if (listListener != null) {
                    listListener.onScrollStarted();
                }
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Finds the child whose bounds contain the tap; the loop stops at the first hit, and
            // taps outside every child are consumed without effect.
            Rect childrenRect = new Rect();
            for (int index = 0; index < MXVideoThumbsListView.this.getChildCount(); index++) {
                View child = MXVideoThumbsListView.this.getChildAt(index);
                int viewLeft = child.getLeft();
                int viewTop = child.getTop();
                int viewRight = child.getRight();
                int viewBottom = child.getBottom();
                childrenRect.set(viewLeft, viewTop, viewRight, viewBottom);
                if (childrenRect.contains((int) e.getX(), (int) e.getY())) {
                    if (itemClickListener != null) {
                        // With firstItemIndex at -1, tapping the third child (index 2) gives
                        // position 2, passed as both position and id.
                        int position = firstItemIndex + 1 + index;
                        itemClickListener.onItemClick(MXVideoThumbsListView.this, child, position,
                                position);
                        // The selection is recorded only when a click listener is set.
                        selectedPosition = position;
                        requestLayout();
                    }
                    break;
                }
            }
            return true;
        }
    };

    public MXVideoThumbsListView(Context context) {
        super(context);
        init();
    }

    @Override
    public ListAdapter getAdapter() {
        return null;
    }

    public void setAdapter(ListAdapter adapter) {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.setAdapter((ListAdapter) adapter);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to the detector, so child views never receive touches themselves
        // and item taps arrive only through onSingleTapConfirmed.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setOnVideoListViewListener(OnVideoThumbsListListener listener) {
        listListener = listener;
    }

    public void setRosters(List<VideoParticipant> value) {
        // clear cached views
        if (rosters.size() > 0) {
            // Before the list is replaced, every current child is reported hidden and removed
            // without a layout request, so no old view stays in the map or on screen.
            viewsByRoster.clear();
            for (int i = 0; i < getChildCount(); i++) {
                if (itemChangedListener != null) {
                    itemChangedListener.onItemHidden((MXVideoThumbItem) getChildAt(i));
                }
            }
            removeAllViewsInLayout();
        }

        // The given list is kept by reference and stored before the loop so that addRoster's
        // indexOf finds each participant; a null list leaves the strip empty.
        rosters = value;
        if (rosters == null) {
            rosters = new ArrayList<VideoParticipant>();
            return;
        }

        // add new items
        for (Object item : rosters) {
            final VideoParticipant vp = (VideoParticipant) item;
            addRoster(vp);
        }
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
    }

    private void init() {
        // Field initializers run before this constructor body, so gestureListener already exists
        // when the detector is built here.
        firstItemIndex = -1;
        baseIndex = 0;
        layoutOffset = 0;
        scrollX = 0;
        lastScrollX = 0;
        maxScrollX = 0;

        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void onLayout(
            boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The first layout is skipped because lastWidth is still 0; afterwards a change of the
        // right edge recomputes the scroll range.
        if (lastWidth != 0 && lastWidth != right) {
            updateMaxScroll();
        }
        lastWidth = right;

        // computeScrollOffset advances a running fling; reaching either end clamps scrollX and
        // stops the fling.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }
        if (scrollX < 0) {
            scrollX = 0;
            stopFling();
        }
        if (scrollX > maxScrollX) {
            scrollX = maxScrollX;
            stopFling();
        }
        // Example: lastScrollX 100 and scrollX 150 give dx -50, moving every child 50 px left.
        layoutItems(lastScrollX - scrollX);
        lastScrollX = scrollX;
        // Any pass with no fling running reaches dispatchItemVisibility, including passes during a
        // drag, so onScrollEnded fires after each of them and the next onScroll reports a start
        // again.
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        } else {
            dispatchItemVisibility();
        }
    }

    private void dispatchItemVisibility() {
        int size = rosters.size();
        int childCount = getChildCount();

        scrolling = false;
        if (listListener != null) {
            listListener.onScrollEnded();
        }
        for (int i = 0; itemChangedListener != null && i < getChildCount(); i++) {
            MXVideoThumbItem item = (MXVideoThumbItem) getChildAt(i);
            int offset = item.getWidth() / 2;
            // An item counts as displayed when more than half of it lies inside 0..getWidth().
            // Example: a 200 px item at left -80, right 120 gives 120-100=20 > 0, so it is shown;
            // at left -120, right 80 it gives -20 and is hidden.
            if (item.getRight() - offset > 0 && item.getLeft() + offset < getWidth()) {
                itemChangedListener.onItemDisplay(item);
            } else {
                itemChangedListener.onItemHidden(item);
            }
        }
    }

    /**
     * Creates the item view for a roster
     *
     * @param position index of the item
     * @return a {@link View} instance
     */
    public View createItemView(int position) {
        MXVideoThumbItem itemView = new MXVideoThumbItem(getContext());
        itemView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    /**
     * Adds a view for the roster if it has none yet and updates the scroll range
     *
     * @param roster A {@link VideoParticipant} instance
     */
    public void addRoster(final VideoParticipant roster) {
        // width is taken from the existing view when the participant already has one.
        int width = 0;
        View itemView = (View) viewsByRoster.get(roster.getParticipantId());
        if (itemView == null) {
            int itemIndex = rosters.indexOf(roster);
            MXVideoThumbItem item = (MXVideoThumbItem) createItemView(itemIndex);
            viewsByRoster.put(roster.getParticipantId(), item);
            // Uses the participant's index in rosters as the child index; during setRosters the
            // views are added in list order, so each index equals the current child count.
            addItemView(item, itemIndex);
            item.setRoster(roster);
            width = item.getMeasuredWidth();
        } else {
            width = itemView.getMeasuredWidth();
        }

        // Example: 4 rosters at 150 px in a 400 px view give 600 - 400 = 200; if the strip fits,
        // the range is 0.
        maxScrollX = width * rosters.size();
        if (maxScrollX > this.getWidth()) {
            maxScrollX = maxScrollX - this.getWidth();
        } else {
            maxScrollX = 0;
        }

        refreshLayout();
    }

    private void refreshLayout() {
        invalidate();
        requestLayout();
    }

    /**
     * Add view for roster
     *
     * @param child     The item view to add
     * @param viewIndex The index indicts the view location
     */
    private void addItemView(View child, int viewIndex) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // An index past the end of the children leaves the view unattached.
        if (viewIndex > getChildCount()) {
            return;
        }
        // Adding in layout skips the layout request; addRoster requests it afterwards through
        // refreshLayout.
        addViewInLayout(child, viewIndex, params, true);
        child.measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Layout all items
     *
     * @param dx The distance the view scroll
     */
    private void layoutItems(int dx) {
        // Lays children side by side from layoutOffset, each at its measured size with top 0.
        // Example: offset -150 and 200 px items put child 0 at -150..50 and child 1 at 50..250.
        if (this.getChildCount() > 0) {
            layoutOffset += dx;
            int left = layoutOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int right = left + child.getMeasuredWidth();
                int top = 0;
                int bottom = child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
                left = right;
            }
        }
    }

    public void removeRoster(VideoParticipant roster) {
        if (roster == null) {
            return;
        }
        View itemView = (View) viewsByRoster.get(roster.getParticipantId());
        if (itemView == null) {
            return;
        }
        // Shrinks the scroll range by the removed item's width, never below 0; a null roster or an
        // unknown id does nothing.
        maxScrollX -= itemView.getMeasuredWidth();
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        viewsByRoster.remove(roster.getParticipantId());
        if (itemChangedListener != null) {
            itemChangedListener.onItemHidden((MXVideoThumbItem) itemView);
        }
        removeViewInLayout(itemView);
        refreshLayout();
    }

    public void updateRoster(final VideoParticipant roster) {
        if (roster == null) {
            return;
        }
        // Only rebinds an existing view to the new participant data; unknown participants are
        // ignored and no view is created.
        MXVideoThumbItem item = (MXVideoThumbItem) viewsByRoster.get(roster.getParticipantId());
        if (item == null) {
            return;
        }
        item.setRoster(roster);
        refreshLayout();
    }

    /**
     * Listener will be notified to show action buttons
     */
    public interface OnVideoThumbsListListener {
        void onScrollStarted();

        void onScrollEnded();
    }

    /**
     * Listener will be notified when item hidden status is changed
     */
    public interface OnItemChangedListener {
        void onItemHidden(MXVideoThumbItem item);

        void onItemDisplay(MXVideoThumbItem item);
    }
}
