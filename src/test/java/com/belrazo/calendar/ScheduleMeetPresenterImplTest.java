/*
 * Scheduling a meeting (ScheduleMeetPresenterImpl, the schedule screen's presenter): the
 * topic and times go to the engine as one SCHEDULE_MEET; once the server names the meet the screen
 * is told of the success and closes (no calendar entry asked for). A refused schedule shows the
 * server's code on the screen.
 */
package com.belrazo.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.ui.calendar.ScheduleMeetView;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleMeetPresenterImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void schedule() {
        ScheduleMeetView view = (ScheduleMeetView) Proxy.newProxyInstance(ScheduleMeetView.class.getClassLoader(),
                new Class<?>[]{ScheduleMeetView.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("onScheduleFailed")) events.add("failed " + args[0]);
                    else if (!name.equals("updateUI")) events.add(name);
                    return null;
                });
        ScheduleMeetPresenterImpl presenter = new ScheduleMeetPresenterImpl();
        presenter.initialize(0L);
        presenter.onViewCreate(view);
        events.clear();
        MeetInfo info = new MeetInfo();
        info.setTopic("Portfolio review");
        info.setStartTime(new Date(1_800_000_000_000L));
        info.setEndTime(new Date(1_800_003_600_000L));
        presenter.schedule(info, new ArrayList<>(), null, null);
        presenter.cleanup();
    }

    @Test
    public void aScheduledMeetIsReportedAndTheScreenCloses() throws Exception {
        engine.signedInAs("user-1").answer("SCHEDULE_MEET", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(Collections.<String, Object>singletonMap("id", "meet-5")))).install();

        schedule();

        assertEquals(Arrays.asList("showProgress", "onScheduleSuccess", "onClose", "hideProgress"), events);
        String request = engine.sent.get(engine.sentTypes().indexOf("SCHEDULE_MEET")).toString();
        assertTrue(request, request.contains("topic=Portfolio review") && request.contains("scheduled_start_time=1800000000000")
                && request.contains("scheduled_end_time=1800003600000"));
    }

    @Test
    public void aRefusedScheduleShowsTheServersCode() throws Exception {
        engine.install();

        schedule();

        assertEquals(Arrays.asList("showProgress", "failed 20", "hideProgress"), events);
    }
}
