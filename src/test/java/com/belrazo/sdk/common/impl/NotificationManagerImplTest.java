/*
 * Opening a chat from its push notification (NotificationManagerImpl as the client hands
 * it out and MEPNotificationActivity uses it): the chat named by the push's board_id is looked up
 * among the user's chats (USER_QUERY_USERBOARD_BY_BOARD_ID) and handed back; a push without a
 * board_id fails (-1) without asking the engine.
 */
package com.belrazo.sdk.common.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belrazo.AnsweringEngine;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;
import com.belrazo.sdk.common.ApiCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationManagerImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void open(Intent push) {
        ChatClientDelegateImpl.getInstance().getNotificationManager().fetchChatFromChatNotification(push, new ApiCallback<Chat>() {
            @Override public void onCompleted(Chat chat) { events.add("chat " + ((ChatImpl) chat).getUserBinder().getId()); }
            @Override public void onError(int errorCode, String message) { events.add("error " + errorCode); }
        });
    }

    @Test
    public void aChatPushOpensTheChatItNames() throws Exception {
        engine.signedInAs("user-1").answer("USER_QUERY_USERBOARD_BY_BOARD_ID", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS,
                0, null, new JsonResponseData(Collections.<String, Object>singletonMap("id", "chat-3")))).install();

        open(new Intent().putExtra("board_id", "board-3"));

        assertEquals(Arrays.asList("chat chat-3"), events);
        assertTrue(engine.sent.get(0).toString().contains("id=board-3"));
    }

    @Test
    public void aPushWithoutItsChatFailsWithoutAsking() throws Exception {
        engine.install();

        open(new Intent());

        assertEquals(Arrays.asList("error -1"), events);
        assertTrue(engine.sent.isEmpty());
    }
}
