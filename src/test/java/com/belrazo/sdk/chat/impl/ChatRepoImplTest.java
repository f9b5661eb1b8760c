/*
 * Creating a group chat (ChatRepoImpl as the chat client hands it out through
 * createChatRepo): the topic goes to the engine as one CREATE_BOARD, and the chat handed back is the
 * board the server names, held by the signed-in user; a refusal reaches the caller with the
 * engine's code.
 */
package com.belrazo.sdk.chat.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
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
public class ChatRepoImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void createGroupChat(String topic) {
        ChatRepo repo = ChatClientDelegateImpl.getInstance().createChatRepo();
        repo.createGroupChat(topic, new ApiCallback<Chat>() {
            @Override public void onCompleted(Chat chat) {
                events.add("chat " + ((ChatImpl) chat).getUserBinder().getId() + " of " + ((ChatImpl) chat).getUserBinder().getObjectId());
            }
            @Override public void onError(int errorCode, String message) { events.add("error " + errorCode); }
        });
    }

    @Test
    public void aGroupChatIsTheBoardTheServerNames() throws Exception {
        engine.signedInAs("user-1").answer("CREATE_BOARD", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(Collections.<String, Object>singletonMap("id", "chat-9")))).install();

        createGroupChat("Team");

        assertEquals(Arrays.asList("chat chat-9 of user-1"), events);
        assertEquals(Arrays.asList("CREATE_BOARD"), engine.sentTypes());
        assertTrue(engine.sent.get(0).toString().contains("name=Team"));
    }

    @Test
    public void aRefusedChatReportsTheEngineCode() throws Exception {
        engine.install();

        createGroupChat("Team");

        assertEquals(Arrays.asList("error 20"), events);
    }
}
