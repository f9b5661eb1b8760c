/*
 * The incoming-meeting ring (MeetRingPresenterImpl): once its screen is shown the ring closes
 * itself after 30 seconds, and it closes at once when the meet binder leaves the user's binders
 * (another binder leaving does not close it).
 */
package com.belrazo.meetring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.meet.ring.MeetRingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetRingPresenterImplTest {

    private final RecordingView view = new RecordingView();

    @Test
    public void ringClosesItselfAfterThirtySeconds() {
        MeetRingPresenterImpl presenter = new MeetRingPresenterImpl();
        presenter.onViewCreate(view);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, view.dismissed);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, view.dismissed);
    }

    @Test
    public void ringClosesWhenTheMeetBinderIsDeleted() {
        MeetRingPresenterImpl presenter = new MeetRingPresenterImpl();
        presenter.initialize(userBinder("meet-1"));
        presenter.onViewCreate(view);

        presenter.onUserBindersDeleted(Collections.singletonList(userBinder("other-2")));
        assertEquals(0, view.dismissed);

        presenter.onUserBindersDeleted(Collections.singletonList(userBinder("meet-1")));
        assertEquals(1, view.dismissed);
        presenter.cleanup();
    }

    private static UserBinder userBinder(String id) {
        UserBinder binder = new UserBinder();
        binder.setObjectId("user-board");
        binder.setId(id);
        return binder;
    }

    private static class RecordingView implements MeetRingView {
        int dismissed;

        @Override
        public void dismiss() {
            dismissed++;
        }

        @Override
        public void navigateToMeet() {
        }

        @Override
        public void stopRing() {
        }

        @Override
        public void onMeetEnded() {
        }

        @Override
        public void enterWaitingRoom(BinderObject room, String meetId) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void showError(String message) {
        }
    }
}
