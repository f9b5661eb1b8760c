/*
 * Shows meeting participants in a grid that includes an invite cell, and reports taps to an
 * optional listener. onViewCreated applies the meeting background color and then calls
 * setupGridView. That sets the column width, touch, context-menu and click handlers on the
 * inherited listView. Touches on the grid feed gestureDetector, whose SingleTapGestureListener
 * notifies the listener on a confirmed single tap. An ACTION_DOWN on the surrounding layout calls
 * that same onSingleTapConfirmed directly. Clicking the invite cell calls invite(), while any other
 * cell falls back to the parent's click handling.
 */
package com.belrazo.binder.ui.meet.participant;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.roster.GridRosterAdapter;
import com.belrazo.participant.SessionRosterAdapter;

import androidx.core.view.GestureDetectorCompat;

public class ParticipantGridFragment extends ParticipantFragment implements View.OnTouchListener {
    //
    // Interfaces
    //
    public interface OnSingleTapListener {
        void onSingleTapConfirmed();
    }

    /**
     * Stays null until setSingleTapListener is called; tap notifications are skipped while it is
     * null.
     */
    private OnSingleTapListener singleTapListener;

    /**
     * Built when the fragment is created, using the application context, so it exists before any
     * view is attached.
     */
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(ApplicationDelegate.getContext(), new SingleTapGestureListener());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_meet_control, container, false);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupGridView() {

        float density = UIDevice.getDensity(ApplicationDelegate.getContext());
        // Column width in pixels is density times the first entry of the tablet or phone size
        // array; for example, density 2.0 with an entry of 80 gives 160.
        int cellWidth = (int) (density * (AndroidUtils.isTablet(ApplicationDelegate.getContext()) ? AppDefs.MEET_GRID_VIEW_CELL_SIZE_TABLET[0] : AppDefs.MEET_GRID_VIEW_CELL_SIZE_PHONE[0]));

        // The inherited listView must be a GridView here, or this cast throws ClassCastException.
        GridView gridView = (GridView) listView;
        gridView.setColumnWidth(cellWidth);

        gridView.setOnTouchListener(this);

        gridView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {
                if (gridView == null) return;
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                SessionRoster roster = (SessionRoster) gridView.getItemAtPosition(info.position);

                // The shared invite placeholder is compared by identity and gets no context menu,
                // nor does a null item.
                if (roster != null && roster != GridRosterAdapter.inviteItem) {
                    populateContextMenu(menu, roster, 13);
                }
            }
        });

        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Background touches are routed to onTouch, which treats them as taps.
        mRootView.findViewById(R.id.fragment_meet_control_layout).setOnTouchListener(this);

        if (meetSessionConfig != null) {
            int color = meetSessionConfig.getMeetBackgroundColor();
            mRootView.setBackgroundColor(color);
        }
        setupGridView();
    }

    @Override
    public SessionRosterAdapter createAdapter() {
        return new GridRosterAdapter(getContext());
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Object object = arg0.getItemAtPosition(arg2);
        // Compared by identity with the adapter's shared invite sentinel, so only that exact cell
        // triggers invite().
        if (object == GridRosterAdapter.inviteItem) {
            invite();
        } else {
            super.onItemClick(arg0, arg1, arg2, arg3);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.fragment_meet_control_layout) {
            // Only ACTION_DOWN counts, so each touch fires the listener once. The event is
            // passed straight to the single tap handler.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                new SingleTapGestureListener().onSingleTapConfirmed(event);
        } else {
            gestureDetector.onTouchEvent(event);
        }
        // Returns false so each view still handles the event itself, keeping grid clicks,
        // scrolling and long-press menus working.
        return false;
    }

    public class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // On the grid, a confirmed single tap is what notifies the listener.
            if (singleTapListener != null) singleTapListener.onSingleTapConfirmed();
            return super.onSingleTapConfirmed(e);
        }
    }
}
