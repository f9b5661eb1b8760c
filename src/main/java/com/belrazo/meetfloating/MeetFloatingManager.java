/*
 * A process-wide singleton that shows and hides a floating meet window drawn over other apps, and
 * returns the user to the full meet screen. switchToFloating2 checks the meet and permission
 * state, remembers the return target, shows the view and plays an exit animation picked by the
 * saved orientation. switchToFullScreen2 saves the view's orientation, navigates back, then tears
 * the view down. The floating flag and floatView are the shared state read by show, removeViews2
 * and isFloating.
 */
package com.belrazo.meetfloating;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.floating.MeetFloatViewImpl;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import app.meet.LiveMeetObjects;

public class MeetFloatingManager {

    private static final String TAG = "b";
    /**
     * Created lazily in getInstance with a double-checked lock on the class.
     */
    private static MeetFloatingManager instance = null;
    private MeetFloatViewImpl floatView;
    // 浮动页面的朝向
    private int orientation = 0;
    private boolean floating;


    /**
     * Received by switchToFloating2 and passed unchanged to the Navigator back-to calls.
     */
    private int returnTarget;

    private MeetFloatingManager() {
    }

    public static MeetFloatingManager getInstance() {
        if (instance == null) {
            synchronized (MeetFloatingManager.class) {
                if (instance == null) {
                    instance = new MeetFloatingManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns 0 when no view exists, the same as the field's default orientation.
     */
    private int currentOrientation() {
        if (floatView == null) {
            return 0;
        }
        return floatView.getOrientation();
    }

    /**
     * Repeats the permission and active-UI checks because showAgain calls it directly. The view is
     * inflated once and reused while floatView is non-null, but attachPresenter runs on every
     * show.
     */
    private void show() {
        if (!AndroidUtils.isSystemAlertPermissionGranted(ApplicationDelegate.getContext())) {
            Log.w(TAG, "switchToFloating(), no permission to perform SYSTEM_ALERT_WINDOW");
            return;
        }
        if (LiveMeetManager.getInst().isMeetUIActive()) {
            Log.w(TAG, "show: ignore, meet ui is active.");
            return;
        }
        Log.i(TAG, "show");


        floating = true;
        createView();

        floatView.attachPresenter();

        floatView.setVisibility(View.VISIBLE);
    }

    public void switchToFloating2(int returnTarget, Activity activity) {
        if (activity == null) {
            Log.w(TAG, "switchToFloating(), <activity> cannot be null!");
            return;
        }
        // If any of the three checks fails, the method returns before returnTarget is stored or
        // anything is shown.
        if (!LiveMeetManager.isMeetInProgress()
                || LiveMeetManager.getInst().isMeetUIActive()
                || !AndroidUtils.isSystemAlertPermissionGranted(activity)) {
            Log.i(TAG, "switchToFloating: meet in-progress={}", LiveMeetManager.isMeetInProgress());
            Log.i(TAG, "switchToFloating: meet ui active={}", LiveMeetManager.getInst().isMeetUIActive());
            Log.w(TAG, "switchToFloating(), the meet is ended.");
            return;
        }
        Log.i(TAG, "switchToFloating(), mFloatingOrientation={}", orientation);
        this.returnTarget = returnTarget;
        show();
        // Sets the activity's exit animation with no enter animation, chosen by the orientation
        // saved at the last return to full screen. Values outside 0 to 7 leave the default
        // transition.
        switch (orientation) {
            case 0:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_north_east);
                break;
            case 1:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_north_west);
                break;
            case 2:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_west);
                break;
            case 3:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_south_west);
                break;
            case 4:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_south_east);
                break;
            case 5:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_east);
                break;
            case 6:
                activity.overridePendingTransition(0, R.anim.zoom_in_from_south);
                break;
            case 7:
                activity.overridePendingTransition(0, R.anim.zoom_in_from_north);
                break;
        }

    }


    /**
     * Both dismissFloating and hideFloating end in removeViews2 and leave orientation and
     * returnTarget untouched.
     */
    public void dismissFloating() {
        hideFloating();
    }

    public void hideFloating() {
        removeViews2();
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * Clears the flag, then hides the view and strips its page, avatar and video before dropping
     * the reference, so the next show inflates a fresh layout. When floatView is already null,
     * only the flag is reset.
     */
    public void removeViews2() {
        Log.d(TAG, "removeViews()");
        floating = false;
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            floatView.removePageView();
            floatView.removeAvatarView();
            floatView.showVideoView(false);
            floatView = null;
        }
    }


    public void showAgain() {
        show();
    }

    public void switchToFullScreen2() {
        Log.d(TAG, "switchToFullScreen()");
        floating = false;
        // Must run before removeViews2 at the end nulls floatView; otherwise currentOrientation
        // would return 0.
        orientation = currentOrientation();
        // When the provider's user agent equals the SDK string, returning is left to the
        // controller's switch-to-normal-view listener, if one is registered. Otherwise an active
        // audio call wins over a PBX call, which wins over the meet screen.
        if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            MeetSessionControllerImpl controller = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
            if (controller != null && controller.getSwitchToNormalViewActionListener() != null) {
                controller.getSwitchToNormalViewActionListener().onAction(floatView, null);
            }
        } else {
            if (MXAudioCallManager.getInstance().getCallSession() != null) {
                Navigator.backToAudioCall(ApplicationDelegate.getContext(), returnTarget, orientation);
            } else if (PBXCallManager.getInstance().getCallSession() != null) {
                Navigator.backToPBXCall(ApplicationDelegate.getContext(), returnTarget, orientation);
            } else {
                Navigator.backToMeet(ApplicationDelegate.getContext(), returnTarget, orientation);
            }
        }

        // Runs on every branch, even when no listener was registered and nothing navigated.
        removeViews2();
    }

    private void createView() {
        if (floatView == null) {
            // Inflated with a null parent and cast to MeetFloatViewImpl, so the layout's root must
            // be that class.
            floatView = (MeetFloatViewImpl) LayoutInflater.from(ApplicationDelegate.getContext())
                    .inflate(R.layout.layout_meet_indicator, null);
        }
    }

}
