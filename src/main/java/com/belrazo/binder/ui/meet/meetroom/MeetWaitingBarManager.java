/*
 * Shows a single 60dp floating button in the top-right corner of the screen for a minimized
 * waiting room, and runs a one-minute timer that leaves the meet if admission takes too long. show
 * stores the bundle it is given and adds the overlay view through the window manager. A tap on
 * that view removes it and reopens WaitingRoomFragment with the stored bundle. scheduleTimeout and
 * cancelTimeout share the handler field, so at most one timer is pending at a time; when it fires
 * it leaves or ends the meet and then notifies the registered listener.
 */
package com.belrazo.binder.ui.meet.meetroom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public class MeetWaitingBarManager {
    private WindowManager windowManager;
    private static MeetWaitingBarManager instance;
    private ImageView statusImage;
    private View waitingBarView;
    private Bundle bundle;
    private boolean showing;
    private Handler handler;
    private WaitingJoinTimeOutListener timeOutListener;

    private MeetWaitingBarManager() {
    }

    /**
     * The first call creates the object and later calls return the same one, so the bundle, timer
     * and listener are shared by every caller.
     */
    public static MeetWaitingBarManager getInstance() {
        if (instance == null) {
            synchronized (MeetWaitingBarManager.class) {
                if (instance == null) {
                    instance = new MeetWaitingBarManager();
                }
            }
        }
        return instance;
    }

    public void show(final Bundle bundle) {
        this.bundle = bundle;
        // Width and height are both 60dp converted to pixels. FLAG_NOT_FOCUSABLE lets key input
        // keep going to the windows underneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                UIDevice.dip2px(ApplicationDelegate.getContext(), 60.0f),
                UIDevice.dip2px(ApplicationDelegate.getContext(), 60.0f),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // A new view is inflated on every call, and only the latest one is kept, so hide removes
        // only the most recent overlay.
        waitingBarView = LayoutInflater.from(ApplicationDelegate.getContext())
                .inflate(R.layout.layout_waiting_room_minimize, null);
        statusImage = waitingBarView.findViewById(R.id.waiting_room_minimize_status);
        statusImage.setImageResource(R.drawable.waiting);
        waitingBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field, not the show parameter, is read at click time, so the bundle from the
                // latest show call is the one reopened.
                hide();
                UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(),
                        Navigator.getActivity(8),
                        WaitingRoomFragment.class.getName(), MeetWaitingBarManager.this.bundle);

            }
        });
        if (windowManager == null) {
            windowManager = (WindowManager) ApplicationDelegate.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        windowManager.addView(waitingBarView, layoutParams);
    }

    public void hide() {
        // Nulling the view after removal makes a second hide call do nothing; any error from
        // removeView is caught and dropped.
        showing = false;
        try {
            if (windowManager != null && waitingBarView != null) {
                windowManager.removeView(waitingBarView);
                waitingBarView = null;
            }
        } catch (Exception e) {
        }
    }

    public void scheduleTimeout() {
        // A timer is posted only when no handler exists, so repeated calls neither restart nor
        // stack it. The delay is 1*60*1000 = 60000 ms. The handler stays set after it fires, so a
        // new timer needs cancelTimeout first.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both callbacks are empty, and the listener is called right after the leave
                    // request is issued, without waiting for its result.
                    LiveMeetManager.getInst().leaveOrEndMeet(new ApiCallback<Void>() {
                        @Override
                        public void onCompleted(Void result) {

                        }

                        @Override
                        public void onFailed(SessionError error) {

                        }
                    });
                    if(timeOutListener != null){
                        timeOutListener.waitingJoinTimeOut();
                    }
                }
            }, 1 * 60 * 1000);
        }
    }

    public void cancelTimeout() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler; clearing
            // the field lets the next scheduleTimeout post a fresh timer.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface WaitingJoinTimeOutListener{
        void waitingJoinTimeOut();
    }

    /**
     * There is one listener slot and the last caller wins; WaitingRoomFragment registers itself in
     * onViewCreated.
     */
    public void setTimeOutListener(WaitingJoinTimeOutListener waitingJoinTimeOutListener){
        timeOutListener = waitingJoinTimeOutListener;
    }
}
