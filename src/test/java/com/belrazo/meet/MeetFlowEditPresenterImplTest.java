/*
 * Editing a meet (MeetFlowEditPresenterImpl over UserMeetsInteractorImpl): moving a later
 * occurrence of a series schedules it as a meet of its own (SCHEDULE_MEET) and ends the series
 * before it (UPDATE_MEET), and an ended single meet given a repeat rule is scheduled anew. When the
 * meet's user limit stops the new meet, the series stays as it was and the screen's progress is
 * hidden.
 */
package com.belrazo.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetFlowEditPresenterImplTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long SERIES_START = 1_700_000_000_000L;

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> shown = new ArrayList<>();
    private MeetFlowEditPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        resetUserCaps();
    }

    @After
    public void tearDown() throws Exception {
        if (presenter != null) presenter.cleanup();
        resetUserCaps();
        AnsweringEngine.uninstall();
    }

    // The user's caps are read once per sign-in into one shared holder.
    private static void resetUserCaps() throws Exception {
        Field field = UserCapInteractorImpl.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static ContactListItem user(String id) {
        UserObject user = new UserObject();
        user.setObjectId("contacts");
        user.setId(id);
        return new ContactListItem(user);
    }

    // The edit screen of the third daily occurrence of a one-hour series, or of an ended single
    // meet at that time.
    private void open(boolean series) throws Exception {
        long start = SERIES_START + 2 * DAY;
        engine.put("user", "occurrence", "is_recurring_meet", series)
                .put("user", "occurrence", "is_meet_ended", !series)
                .put("user", "occurrence", "original_recurrent_meet_userboard", "series")
                .put("user", "occurrence", "scheduled_start_time", start)
                .put("user", "occurrence", "scheduled_end_time", start + DAY / 24)
                .put("user", "occurrence", "rrule", "FREQ=DAILY")
                .put("user", "series", "scheduled_start_time", SERIES_START)
                .put("user", "series", "scheduled_end_time", SERIES_START + DAY / 24)
                .put("contacts", "ann", "user_id", "u-ann").put("contacts", "bob", "user_id", "u-bob")
                .put("contacts", "cy", "user_id", "u-cy").install();
        UserBinder occurrence = new UserBinder();
        occurrence.setObjectId("user");
        occurrence.setId("occurrence");
        presenter = new MeetFlowEditPresenterImpl();
        presenter.initialize(occurrence);
        presenter.onViewCreate((MeetFlowEditView) Proxy.newProxyInstance(MeetFlowEditView.class.getClassLoader(),
                new Class<?>[]{MeetFlowEditView.class}, (proxy, method, args) -> {
                    if (method.getName().endsWith("Progress") || method.getName().equals("onClose")) {
                        shown.add(method.getName());
                    }
                    return null;
                }));
        engine.sent.clear();
    }

    // Saves the meet moved two hours later with three attendees, while a meet may hold two users.
    private void saveMovedOverTheUserLimit() {
        engine.answer("GET_USER_CAP", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(Collections.singletonMap("user_cap", new JsonResponseData(
                        Collections.singletonMap("session_users_max", 2L))))));
        UserCapInteractorImpl.getInstance().fetchUserCap(null);
        engine.sent.clear();
        MeetInfo moved = new MeetInfo();
        moved.setTopic("Stand-up");
        moved.setStartTime(new Date(SERIES_START + 2 * DAY + DAY / 12));
        moved.setEndTime(new Date(SERIES_START + 2 * DAY + DAY / 12 + DAY / 24));
        moved.setRRule("FREQ=DAILY");

        presenter.updateMeetInfo(moved, Arrays.asList(user("ann"), user("bob"), user("cy")), null, null);
    }

    @Test
    public void aMovedOccurrenceStoppedByTheUserLimitLeavesTheSeriesWhole() throws Exception {
        open(true);
        saveMovedOverTheUserLimit();

        List<String> types = engine.sentTypes();
        assertTrue(types.toString(), !types.contains("SCHEDULE_MEET") && !types.contains("UPDATE_MEET"));
        assertEquals(Arrays.asList("showProgress", "hideProgress"), shown);
    }

    @Test
    public void anEndedMeetMadeRepeatingOverTheUserLimitHidesTheProgress() throws Exception {
        open(false);
        saveMovedOverTheUserLimit();

        assertTrue(engine.sentTypes().toString(), !engine.sentTypes().contains("SCHEDULE_MEET"));
        assertEquals(Arrays.asList("showProgress", "hideProgress"), shown);
    }
}
