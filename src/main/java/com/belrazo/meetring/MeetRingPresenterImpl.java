/*
 * Drives the incoming-meet ring screen. initialize subscribes to the meet's status and to the
 * user's binder list. Those callbacks stop the ring, or dismiss the view, when someone enters, the
 * user declines, the meet ends or the binder is deleted. Accepting goes through checkJoin, which
 * joins the scheduled meet directly. For a personal room it first subscribes to the room's users,
 * then either joins or creates a room user and enters the waiting room. The view is dismissed
 * automatically after a delay, and cleanup releases every subscription and pending callback.
 */
package com.belrazo.meetring;

import android.os.Handler;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MeetStatusInteractor;
import com.belrazo.binder.model.interactor.MeetStatusInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ring.MeetRingPresenter;
import com.belrazo.binder.ui.meet.ring.MeetRingView;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public class MeetRingPresenterImpl implements MeetRingPresenter, MeetStatusInteractor.OnMeetStatusCallback, UserBindersInteractor.OnUserBinderCallback {
   private static final String TAG;
   /**
    * The Handler is created on the constructing thread's looper, so that thread must have one.
    */
   private Handler handler = new Handler();
   private MeetStatusInteractor meetStatusInteractor;
   private UserBinder meetBinder;
   /**
    * Kept so cleanup can cancel exactly the auto-dismiss callback posted in onViewCreate.
    */
   private Runnable dismissRunnable = null;
   private UserBindersInteractor userBindersInteractor;
   private MeetRingView view;
   /**
    * Set only for personal rooms, in subscribeRoom; it stays null otherwise.
    */
   private BinderInteractorImpl roomInteractor;

   @Override
   public void initialize(UserBinder meetBinder) {
      // Must run before checkJoin, joinMeet or dismiss, which read meetBinder and, for personal
      // rooms, meetStatusInteractor.
      this.meetBinder = meetBinder;
      this.meetStatusInteractor = new MeetStatusInteractorImpl();
      this.meetStatusInteractor.init(meetBinder, this);
      this.meetStatusInteractor.subscribe();
      this.userBindersInteractor = new UserBindersInteractorImpl();
      this.userBindersInteractor.setOnUserBinderCallback(this);
      this.userBindersInteractor.subscribe(false, null);
   }

   @Override
   public void checkJoin(String meetId) {
      // For a personal room the meet-status subscription is dropped before switching to a room
      // subscription, so status callbacks stop reaching this presenter while the room's users
      // decide how to join.
      if (this.meetBinder != null && this.meetBinder.getInnerBinder().isPersonalRoom()) {
         this.meetStatusInteractor.unsubscribe();
         MyProfileInteractorImpl.getInstance().subscribeMeetRoom(meetId, new Interactor.Callback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binderObject) {
               // A null room object ends the flow without joining or opening the waiting room.
               if (binderObject != null) {
                  MeetRingPresenterImpl.this.subscribeRoom(binderObject, meetId);
               }

            }

            @Override
            public void onError(int errCode, String errMsg) {
               Log.e(MeetRingPresenterImpl.TAG, "onError checkJoin with: errorCode = {}, message = {}", errCode, errMsg);
            }
         });
      } else {
         // Non-personal meets, and a null meetBinder, go straight to joining.
         this.joinMeet();
      }

   }

   @Override
   public void joinMeet() {
      LiveMeetManager.getInst().joinScheduledMeet(this.meetBinder, new LiveMeetManager.OnMeetJoinCallback() {
         @Override
         public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo info) {
         }

         @Override
         public void onMeetJoined(String meetId) {
            Log.i(MeetRingPresenterImpl.TAG, "onMeetJoined: meetId={}", meetId);
            // The view may have been destroyed while the join was in flight, so navigation is
            // skipped when it is null.
            if (MeetRingPresenterImpl.this.view != null) {
               MeetRingPresenterImpl.this.view.navigateToMeet();
            }

         }

         @Override
         public void onMeetJoinFailed(int errCode, String errMsg) {
            Log.e(MeetRingPresenterImpl.TAG, "onMeetJoinFailed: errCode={}, errMsg={}", errCode, errMsg);
         }
      });
   }

   @Override
   public void cleanup() {
      // Each resource is released and then nulled, so a second cleanup call skips it.
      if (this.meetStatusInteractor != null) {
         this.meetStatusInteractor.unsubscribe();
         this.meetStatusInteractor = null;
      }

      if (this.userBindersInteractor != null) {
         this.userBindersInteractor.cleanup();
         this.userBindersInteractor = null;
      }

      if (this.handler != null) {
         // Removes the pending auto-dismiss. The handler is cleared here, and onViewDestroy also
         // uses the handler, so onViewDestroy has to come before cleanup.
         this.handler.removeCallbacks(this.dismissRunnable);
         this.handler = null;
         this.dismissRunnable = null;
      }

      if (this.roomInteractor != null) {
         this.roomInteractor.cleanup();
         this.roomInteractor = null;
      }

   }

   @Override
   public void dismiss() {
      // Only UC meets are declined through the interactor; other meets just close the view. The
      // decline result is only logged, and the view closes without waiting for it.
      if (this.meetBinder != null && this.meetBinder.isUCMeet()) {
         (new UserBindersInteractorImpl()).declineBinder(this.meetBinder, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
               Log.i(MeetRingPresenterImpl.TAG, "declineBinder: completed");
            }

            @Override
            public void onError(int errCode, String errMsg) {
               Log.e(MeetRingPresenterImpl.TAG, "declineBinder: errorCode={}, message={}", errCode, errMsg);
            }
         });
      }

      if (this.view != null) {
         this.view.dismiss();
      }

   }

   @Override
   public void onViewCreate(MeetRingView view) {
      // The runnable is stored in dismissRunnable in the same statement as it is posted, so
      // cleanup can remove that one callback.
      this.view = view;
      // Dismiss the ring view automatically after 30 seconds.
      this.handler.postDelayed(this.dismissRunnable = new Runnable() {
         @Override
         public void run() {
            // If the view is already gone when the delay ends, the callback does nothing.
            if (MeetRingPresenterImpl.this.view != null) {
               MeetRingPresenterImpl.this.view.dismiss();
            }

         }
      }, 30000L);
   }

   @Override
   public void onViewDestroy() {
      this.view = null;
      // Clears every pending message on this handler, including the auto-dismiss, so nothing fires
      // after the view is detached.
      this.handler.removeCallbacksAndMessages((Object)null);
   }

   @Override
   public void onSubscribeMeetFailed(int errorCode, String message) {
      Log.e(TAG, "onSubscribeMeetFailed(), code={}, message={}", errorCode, message);
   }

   @Override
   public void onMeetEnded() {
      Log.i(TAG, "onMeetEnded()");
      if (this.view != null) {
         this.view.onMeetEnded();
      }

   }

   @Override
   public void onUserRosterEnter(SessionRoster roster) {
      Log.i(TAG, "onUserRosterEnter()");
      // Another user entering the roster only stops the ring sound; the screen stays open.
      if (this.view != null) {
         this.view.stopRing();
      }

   }

   @Override
   public void onUserRosterLeft(SessionRoster roster) {
      Log.i(TAG, "onUserRosterLeft()");
   }

   @Override
   public void onUserNotJoin() {
      Log.i(TAG, "onUserNotJoin()");
   }

   @Override
   public void onUserBindersCreated(List binders) {
   }

   @Override
   public void onUserBindersUpdated(List binders) {
   }

   @Override
   public void onUserBindersDeleted(List binders) {
      // Deleting the rung binder closes the screen. Matching uses equals against meetBinder and
      // stops at the first hit; with no view attached, the deletions are only logged.
      if (binders != null) {
         Iterator iterator = binders.iterator();

         while(iterator.hasNext()) {
            UserBinder binder = (UserBinder)iterator.next();
            Log.i(TAG, "onUserBindersDeleted: binder={}, mMeetBinder={}", binder, this.meetBinder);
            if (this.view != null && binder != null && binder.equals(this.meetBinder)) {
               this.view.dismiss();
               break;
            }
         }
      }

   }

   @Override
   public void onUserDeclined() {
      if (this.view != null) {
         this.view.dismiss();
      }

   }

   private void subscribeRoom(BinderObject binderObject, String meetId) {
      // Stored on the presenter so RoomUsersCallback can call createRoomUser on it and cleanup can
      // release it.
      this.roomInteractor = new BinderInteractorImpl(binderObject);
      this.roomInteractor.subscribeRoomUsers(new RoomUsersCallback(this, binderObject, meetId));
   }

   static {
      TAG = "";
   }

   // Joins directly when the room already has users, otherwise creates a room user and enters the waiting room.
   static class RoomUsersCallback implements Interactor.Callback {
      /**
       * The callback holds the presenter, room object and meet id so that later steps can join or
       * open the waiting room without going back to the presenter's state.
       */
      public final MeetRingPresenterImpl presenter;
      public final BinderObject binderObject;
      public final String meetId;

      public RoomUsersCallback(MeetRingPresenterImpl presenter, BinderObject binderObject, String meetId) {
         this.presenter = presenter;
         this.binderObject = binderObject;
         this.meetId = meetId;
      }

      @Override
      public void onCompleted(Object roomUsers) {
         // The raw Callback type delivers the result as an Object, which is cast to a List of room
         // users here.
         this.onRoomUsersLoaded((List) roomUsers);
      }

      public void onRoomUsersLoaded(List roomUsers) {
         // For example, a null or empty list means nobody is in the room yet, so a room user is
         // created and then the waiting room opens; one or more users leads straight to joinMeet.
         if (roomUsers != null && roomUsers.size() > 0) {
            this.presenter.joinMeet();
         } else {
            // Passes null as the first argument; on success, RoomUserCreatedCallback opens the
            // waiting room.
            this.presenter.roomInteractor.createRoomUser(null, new RoomUserCreatedCallback(this));
         }

      }

      @Override
      public void onError(int errCode, String errMsg) {
         Log.e(MeetRingPresenterImpl.TAG, "onError subscribeRoomUsers with: errorCode = {}, message = {}", errCode, errMsg);
      }

      /**
       * Reaches the presenter, room object and meet id through the RoomUsersCallback it was
       * created with.
       */
      static class RoomUserCreatedCallback implements Interactor.Callback<Void> {
         public final RoomUsersCallback roomUsersCallback;

         public RoomUserCreatedCallback(RoomUsersCallback roomUsersCallback) {
            this.roomUsersCallback = roomUsersCallback;
         }

         @Override
         public void onCompleted(Void aVoid) {
            this.onRoomUserCreated(aVoid);
         }

         @Override
         public void onError(int errCode, String errMsg) {
            Log.e(MeetRingPresenterImpl.TAG, "onError createRoomUser with: errorCode = {}, message = {}", errCode, errMsg);
         }

         public void onRoomUserCreated(Void aVoid) {
            // The view may be gone by the time the room user is created, in which case nothing
            // opens.
            if (this.roomUsersCallback.presenter.view != null) {
               this.roomUsersCallback.presenter.view.enterWaitingRoom(this.roomUsersCallback.binderObject, this.roomUsersCallback.meetId);
            }

         }
      }
   }
}
