/*
 * Sending a message in a conversation (BinderChatPresenter, the chat screen's presenter):
 * opening the screen loads the chat's binder, and when the engine can't load it the pending-invites
 * badge goes to zero; a message typed with BBCode goes to the chat as one CREATE_COMMENT carrying
 * the plain text and the original as the rich text.
 */
package com.belrazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderChatPresenterTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aTypedMessageIsSentAsOneCommentOfTheChat() throws Exception {
        engine.signedInAs("user-1")
                // 1001: the engine could not load the board.
                .answer("SUBSCRIBE_BOARD", new JsonResponse(JsonResponse.ResponseCodeType.ERROR, 1001, "not loaded", null))
                .answer("CREATE_COMMENT", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        List<String> badges = new ArrayList<>();
        ChatView view = (ChatView) Proxy.newProxyInstance(ChatView.class.getClassLoader(), new Class<?>[]{ChatView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showPendingInvites")) badges.add("invites " + args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        UserBinder binder = new UserBinder();
        binder.setObjectId("user-board");
        binder.setId("chat-1");
        engine.put("user-board", "chat-1", "board_id", "board-1");
        BinderChatPresenter presenter = new BinderChatPresenter();
        presenter.initialize(binder);
        presenter.onViewCreate(view);

        presenter.createCommentOffline("[b]hello[/b]", null, 0, null, null, null);

        assertEquals(Arrays.asList("invites 0"), badges);
        JsonRequest comment = engine.sent.get(engine.sentTypes().indexOf("CREATE_COMMENT"));
        assertEquals("board-1", comment.getObjectId());
        String text = comment.toString();
        assertTrue(text, text.contains("text=hello") && text.contains("rich_text=[b]hello[/b]"));
        presenter.cleanup();
    }
}
