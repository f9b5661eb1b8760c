/*
 * Joining a meeting from the waiting room (WaitingRoomPresenterImpl): with no meeting server the
 * join fails; an anonymous join that fails with a code other than 413 or 130 shows the limit
 * error, while the auto-join shows the join error with the code it got.
 */
package com.belrazo.meetroom;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaitingRoomPresenterImplTest {

    private final RecordingView view = new RecordingView();

    @Test
    public void anonymousJoinThatFailsShowsTheLimitError() {
        WaitingRoomPresenterImpl presenter = new WaitingRoomPresenterImpl();
        presenter.onViewCreate(view);

        presenter.joinMeet("meet-1", "Guest");

        assertEquals(1, view.limitErrors);
        assertEquals(0, view.joinErrors);
        assertEquals(0, view.joined);
        assertEquals(1, view.progressHidden);
    }

    @Test
    public void autoJoinThatFailsShowsTheJoinErrorWithItsCode() {
        WaitingRoomPresenterImpl presenter = new WaitingRoomPresenterImpl();
        presenter.onViewCreate(view);

        presenter.autoJoinMeet("meet-1");

        assertEquals(1, view.joinErrors);
        assertEquals(LiveMeetManager.NO_SERVER, view.lastErrorCode);
        assertEquals(0, view.limitErrors);
    }

    private static class RecordingView implements WaitingRoomView {
        int limitErrors;
        int joinErrors;
        int lastErrorCode;
        int joined;
        int progressHidden;

        @Override
        public void joinMeet(String sessionCode) {
        }

        @Override
        public void autoJoinMeet() {
        }

        @Override
        public void joinMeetSuccess() {
            joined++;
        }

        @Override
        public void joinMeetRoom(String sessionId, BinderObject binder) {
        }

        @Override
        public void enterWaitingRoom(BinderObject binder, String userName) {
        }

        @Override
        public void leaveMeet() {
        }

        @Override
        public void showJoinError(int code, String arg) {
            joinErrors++;
            lastErrorCode = code;
        }

        @Override
        public void showNotAvailable() {
        }

        @Override
        public void showJoinError() {
        }

        @Override
        public void showJoinErrorLimit() {
            limitErrors++;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
            progressHidden++;
        }

        @Override
        public void showError(String message) {
        }
    }
}
