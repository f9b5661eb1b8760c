/*
 * Who has read a message (ReadReceiptsPresenterImpl through BinderInteractorImpl): the
 * screen loads the binder, asks the engine for the feed's read status and shows each member with
 * the time read; when the engine answers with an error the progress ends and no list is shown.
 */
package com.belrazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.chat.ReadReceiptsView;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadReceiptsPresenterImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();
    private List<?> shown;

    private final ReadReceiptsView view = new ReadReceiptsView() {
        @Override public void onUserEnterBinder(BinderInteractor.ReadStatus status) { }
        @Override public void setReadStatus(List statusList) { shown = statusList; }
        @Override public void showProgress() { events.add("progress"); }
        @Override public void hideProgress() { events.add("done"); }
        @Override public void showError(String message) { events.add("error"); }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void open() {
        BinderObject binder = new BinderObject();
        binder.setObjectId("board-1");
        BinderFeed feed = new BinderFeed();
        feed.setObjectId("board-1");
        feed.setId("feed-7");
        ReadReceiptsPresenterImpl presenter = new ReadReceiptsPresenterImpl();
        presenter.initialize(binder);
        presenter.onViewCreate(view);
        presenter.fetchReadReceipts(feed);
    }

    @Test
    public void eachReaderIsShownWithTheTimeRead() throws Exception {
        Map<String, Object> reader = new LinkedHashMap<>();
        reader.put("boarduser_id", "member-3");
        reader.put("timestamp", "1700000000000");
        reader.put("is_exact_time", true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("members", Arrays.asList(new JsonResponseData(reader)));
        engine.answer("FEED_GET_READ_STATUS", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(data))).install();

        open();

        assertEquals(Arrays.asList("progress", "done"), events);
        assertEquals(1, shown.size());
        BinderInteractor.ReadStatus status = (BinderInteractor.ReadStatus) shown.get(0);
        assertEquals("member-3", status.member.getId());
        assertEquals("board-1", status.member.getObjectId());
        assertEquals(1700000000000L, status.timestamp);
        assertTrue(status.exacttime);
        assertTrue(engine.sentTypes().contains("FEED_GET_READ_STATUS"));
    }

    @Test
    public void anEngineErrorEndsTheProgressWithoutAList() throws Exception {
        engine.install();

        open();

        assertEquals(Arrays.asList("progress", "done"), events);
        assertNull(shown);
    }
}
