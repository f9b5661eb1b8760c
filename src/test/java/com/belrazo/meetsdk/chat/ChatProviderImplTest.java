/*
 * In-meeting chat (ChatProviderImpl over the meeting's live session): joining subscribes
 * to the meeting binder's comments and hands them on oldest first; a message typed is sent as a
 * comment of the meeting binder; before joining, sending fails with 260 and nothing is sent.
 */
package com.belrazo.meetsdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.SessionError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatProviderImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    private final ApiCallback<Void> sent = new ApiCallback<Void>() {
        @Override public void onCompleted(Void result) { events.add("sent"); }
        @Override public void onFailed(SessionError error) { events.add("failed " + error.getErrorCode()); }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    // The meeting's live session, on the meeting binder.
    private static ChatProviderImpl provider() {
        LiveSessionInteractor session = (LiveSessionInteractor) Proxy.newProxyInstance(
                LiveSessionInteractor.class.getClassLoader(), new Class<?>[]{LiveSessionInteractor.class},
                (proxy, method, args) -> method.getName().equals("getBinderId") ? "meet-board" : null);
        return new ChatProviderImpl(SdkFactory.getBinderSdk(), session);
    }

    private static JsonResponseData comment(String id) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("id", id);
        values.put("operation", "ADD");
        return new JsonResponseData(values);
    }

    @Test
    public void theMeetingsCommentsArriveOldestFirstAndAMessageIsSentAsAComment() throws Exception {
        Map<String, Object> comments = new LinkedHashMap<>();
        comments.put("comments", Arrays.asList(comment("late"), comment("early")));
        JsonResponse ok = new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null);
        engine.put("meet-board", "late", "created_time", 200L).put("meet-board", "early", "created_time", 100L)
                .answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(comments)))
                .answer("CREATE_COMMENT", ok).install();
        List<String> received = new ArrayList<>();

        ChatProviderImpl chat = provider();
        chat.joinChat(new ChatProvider.OnChatEventListener() {
            @Override public void onReceiveMessages(ChatProvider provider, List<ChatMessage> messages) {
                for (ChatMessage message : messages) received.add(((MxChatMessage) message).getId());
            }
            @Override public void onDeleteMessages(ChatProvider provider, List<ChatMessage> messages) { }
        }, null);
        chat.sendMessage("Hello", sent);

        assertEquals(Arrays.asList("early", "late"), received);
        assertEquals(2, chat.getMessages().size());
        assertEquals(Arrays.asList("RETRIEVE_LIST", "CREATE_COMMENT"), engine.sentTypes());
        assertTrue(engine.sent.get(1).toString().contains("objectId=meet-board"));
        assertTrue(engine.sent.get(1).toString().contains("data={text=Hello}"));
        assertEquals(Arrays.asList("sent"), events);
    }

    @Test
    public void aCommentAddedAgainIsKeptOnceAndGoesWithItsDelete() throws Exception {
        Map<String, Object> comments = new LinkedHashMap<>();
        comments.put("comments", Arrays.asList(comment("early"), comment("late")));
        engine.put("meet-board", "late", "created_time", 200L).put("meet-board", "early", "created_time", 100L)
                .answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(comments)))
                .install();
        ChatProviderImpl chat = provider();
        chat.joinChat(new ChatProvider.OnChatEventListener() {
            @Override public void onReceiveMessages(ChatProvider provider, List<ChatMessage> messages) { }
            @Override public void onDeleteMessages(ChatProvider provider, List<ChatMessage> messages) { }
        }, null);

        // The full list re-sent after a reconnect, then the early comment deleted.
        Map<String, Object> again = new LinkedHashMap<>();
        again.put("comments", Arrays.asList(comment("early"), comment("late")));
        ChatProviderImpl.handleComments(chat, new JsonResponseData(again));
        assertEquals(2, chat.getMessages().size());

        Map<String, Object> deleted = new LinkedHashMap<>();
        Map<String, Object> delete = new LinkedHashMap<>();
        delete.put("id", "early");
        delete.put("operation", "DELETE");
        deleted.put("comments", Arrays.asList(new JsonResponseData(delete)));
        ChatProviderImpl.handleComments(chat, new JsonResponseData(deleted));
        assertEquals(Arrays.asList("late"), ids(chat.getMessages()));
    }

    private static List<String> ids(List<ChatMessage> messages) {
        List<String> ids = new ArrayList<>();
        for (ChatMessage message : messages) ids.add(((MxChatMessage) message).getId());
        return ids;
    }

    @Test
    public void beforeJoiningAMessageFailsWith260() throws Exception {
        engine.install();

        provider().sendMessage("Hello", sent);

        assertEquals(Arrays.asList("failed 260"), events);
        assertTrue(engine.sent.isEmpty());
    }
}
