/*
 * Handles incoming meet rings for the whole process. startRing decides whether a binder should
 * open the ring screen and with which ring type. joinMeet joins a scheduled meet and then launches
 * the call screen from the application context. The last rung binder is stored for later lookup.
 * The single instance is created lazily and shared by every caller, so lastRingBinder is state
 * shared across threads.
 */
package com.belrazo.meetring;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.sdk.MXUIFeatureCustomizeConfigure;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetui.BaseCallActivity;
import com.belrazo.util.Log;

public class MeetRingManager {
   private static final String TAG;
   /**
    * Marked volatile so a binder set by setLastRingBinder on one thread is visible to
    * getLastRingBinder on another; nothing else synchronizes it.
    */
   private volatile UserBinder lastRingBinder;
   private static volatile MeetRingManager instance;

   private MeetRingManager() {
   }

   public static MeetRingManager getInstance() {
      // Uses double-checked locking: the volatile instance field means a thread that sees it
      // non-null also sees a fully constructed object.
      if (instance == null) {
         synchronized(MeetRingManager.class) {
            if (instance == null) {
               instance = new MeetRingManager();
            }
         }
      }

      return instance;
   }

   public void startRing(UserBinder binder) {
      // The feature flag is checked first, so when ring calls are disabled nothing else is
      // inspected, not even a null binder.
      if (!MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().ringCallEnabled) {
         Log.w(TAG, "startRing: ring call is disabled!");
      } else if (binder != null && binder.isMeet()) {
         // The meet's owner is never rung, only warned about in the log.
         if (binder.isOwner()) {
            Log.w(TAG, "startRing: you are meet host");
         } else {
            // For example, a UC meet binder gets RingType.UC and any other meet binder gets
            // NORMAL.
            RingType type = binder.isUCMeet() ? RingType.UC : RingType.NORMAL;
            Navigator.navigateToRing(ApplicationDelegate.getContext(), binder, type);
         }
      } else {
         Log.w(TAG, "startRing: not a meet");
      }
   }

   /**
    * Joins the meet a notification rang for, as the ring screen's accept does (MeetRingPresenterImpl.joinMeet):
    * the scheduled meet is joined and, once in, the meet screen opens (from the application, so in a new task).
    */
   public void joinMeet(UserBinder binder) {
      LiveMeetManager.getInst().joinScheduledMeet(binder, new LiveMeetManager.OnMeetJoinCallback() {
         @Override
         public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo info) {
         }

         @Override
         public void onMeetJoined(String meetId) {
            Log.i(TAG, "joinMeet: joined meetId={}", meetId);
            android.content.Intent intent = BaseCallActivity.createIntent(ApplicationDelegate.getContext(), null, 2);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationDelegate.getContext().startActivity(intent);
         }

         @Override
         public void onMeetJoinFailed(int errCode, String errMsg) {
            Log.e(TAG, "joinMeet: errCode={}, errMsg={}", errCode, errMsg);
         }
      });
   }

   public void setLastRingBinder(UserBinder binder) {
      Log.i(TAG, "setLastRingCall: meet={}", binder);
      this.lastRingBinder = binder;
   }

   public UserBinder getLastRingBinder() {
      return this.lastRingBinder;
   }

   static {
      TAG = "";
   }

   public static enum RingType {
      NORMAL,
      UC;
   }
}
