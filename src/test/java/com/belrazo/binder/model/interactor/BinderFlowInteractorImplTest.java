/*
 * Commenting on a flow (BinderFlowInteractorImpl): a comment is posted on the flow with
 * its text and the users it mentions, and a part left empty (here the rich text) is not sent.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.isdk.protocol.JsonResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderFlowInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aCommentIsPostedWithItsTextAndMentionsOnly() throws Exception {
        engine.answer("CREATE_FLOW_COMMENT", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        BinderFlow flow = new BinderFlow();
        flow.setObjectId("board-1");
        flow.setId("flow-4");
        BinderFlowInteractorImpl interactor = new BinderFlowInteractorImpl();
        interactor.init(flow, null, null, null, null);
        List<String> events = new ArrayList<>();

        interactor.sendTextMessage("Please sign", "", Arrays.asList("u1"), new Interactor.Callback<Void>() {
            @Override public void onCompleted(Void result) { events.add("posted"); }
            @Override public void onError(int code, String message) { events.add("failed"); }
        });

        String request = engine.sent.get(0).toString();
        assertEquals("CREATE_FLOW_COMMENT", engine.sent.get(0).getType());
        assertTrue(request.contains("objectId=board-1, itemId=flow-4"));
        assertTrue(request.contains("data={text=Please sign, mentioned_user_ids=[u1]}"));
        assertEquals(Arrays.asList("posted"), events);
    }

    @Test
    public void aFlowWithoutANameStopsBeingATodo() throws Exception {
        engine.answer("BASIC_FLOW_REQUEST_SET_TODO", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        BinderFlow flow = new BinderFlow();
        flow.setObjectId("board-1");
        flow.setId("flow-4");
        BinderFlowInteractorImpl interactor = new BinderFlowInteractorImpl();
        interactor.init(flow, null, null, null, null);
        List<String> events = new ArrayList<>();

        interactor.makeTodo(false, null, null, new Interactor.Callback<Void>() {
            @Override public void onCompleted(Void result) { events.add("cleared"); }
            @Override public void onError(int code, String message) { events.add("failed"); }
        });

        assertTrue(engine.sent.get(0).toString().contains("data={is_todo=false}"));
        assertEquals(Arrays.asList("cleared"), events);
    }
}
