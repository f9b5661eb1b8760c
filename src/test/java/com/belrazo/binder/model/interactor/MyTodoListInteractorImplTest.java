/*
 * My to-dos (MyTodoListInteractorImpl over UserBindersInteractorImpl): the user's
 * timeline is asked for without meets, and the to-dos assigned to the user are gathered from its
 * chats, the chat with the latest message first; a chat of status 10 is skipped.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTodoListInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("me");
    private List<AbsTodo> todos;

    private final Interactor.Callback<List<AbsTodo>> callback = new Interactor.Callback<List<AbsTodo>>() {
        @Override public void onCompleted(List<AbsTodo> result) { todos = result; }
        @Override public void onError(int code, String message) { }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void chat(String id, long lastMessage, int status, String... todoIds) {
        engine.put("me", id, "last_feed_timestamp", lastMessage).put("me", id, "status", status)
                .put("me", id, "inner_board_id", "board-" + id)
                .put("board-" + id, "", "assign_to_me_todo", new ArrayList<>(Arrays.asList(todoIds)));
    }

    private static JsonResponseData board(String id) {
        return new JsonResponseData(new LinkedHashMap<String, Object>(Collections.singletonMap("id", id)));
    }

    @Test
    public void theTodosAssignedToMeComeFromTheLatestChatFirstAndSkipStatus10() throws Exception {
        chat("older", 100L, 0, "t1");
        chat("newer", 300L, 0, "t2", "t3");
        chat("closed", 500L, 10, "t4");
        Map<String, Object> timeline = new LinkedHashMap<>();
        timeline.put("boards", Arrays.asList(board("older"), board("closed"), board("newer")));
        engine.answer("RETRIEVE_TIMELINE_V1", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(timeline))).install();

        MyTodoListInteractorImpl interactor = new MyTodoListInteractorImpl();
        interactor.init();
        interactor.retrieveTodoList(callback);

        assertTrue(engine.sent.get(0).toString().contains("filters=[except_meet]"));
        List<String> ids = new ArrayList<>();
        for (AbsTodo todo : todos) {
            ids.add(todo.getObjectId() + "/" + todo.getId());
        }
        assertEquals(Arrays.asList("board-newer/t2", "board-newer/t3", "board-older/t1"), ids);
    }
}
