/*
 * The timeline of chats (UserBindersInteractorImpl): the signed-in user's timeline is
 * fetched (RETRIEVE_TIMELINE_V1) without the meets when asked, each chat once however often it
 * comes back; a chat is marked read by clearing its unread badge. A timeline fetched with meets
 * carries no filter, and a failed fetch reports an error.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserBindersInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("user-1");
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private static JsonResponse timeline(String... ids) {
        List<JsonResponseData> boards = new ArrayList<>();
        for (String id : ids) boards.add(new JsonResponseData(Collections.singletonMap("id", id)));
        return new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(Collections.singletonMap("boards", boards)));
    }

    private <T> Interactor.Callback<T> callback(String name) {
        return new Interactor.Callback<T>() {
            @Override public void onCompleted(T result) {
                events.add(result instanceof Collection ? name + " " + ((Collection<?>) result).size() : name);
            }
            @Override public void onError(int code, String message) { events.add(name + " failed"); }
        };
    }

    @Test
    public void theTimelineWithoutMeetsHoldsEachChatOnceAndAChatIsMarkedRead() throws Exception {
        engine.answer("RETRIEVE_TIMELINE_V1", timeline("chat-1", "chat-2"))
                .answer("USER_CLEAR_USERBOARD_UNREAD_BADGE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        UserBindersInteractorImpl timeline = new UserBindersInteractorImpl();
        List<UserBinder> chats = new ArrayList<>();

        timeline.retrieveBinders(true, callback("timeline"));
        timeline.retrieveBinders(true, new Interactor.Callback<Collection<UserBinder>>() {
            @Override public void onCompleted(Collection<UserBinder> result) { chats.addAll(result); }
            @Override public void onError(int code, String message) { }
        });
        timeline.markBinderAsRead(chats.get(0), callback("read"));

        assertEquals(Arrays.asList("timeline 2", "read"), events);
        assertEquals(2, chats.size());
        String fetch = engine.sent.get(0).toString();
        assertTrue(fetch, fetch.contains("objectId=user-1") && fetch.contains("filters=[except_meet]"));
        String read = engine.sent.get(2).toString();
        assertTrue(read, read.contains("USER_CLEAR_USERBOARD_UNREAD_BADGE") && read.contains("objectId=user-1")
                && read.contains("userboard_id=" + chats.get(0).getId()));
    }

    @Test
    public void aTimelineWithMeetsIsNotFilteredAndAFailedFetchIsReported() throws Exception {
        engine.install();

        new UserBindersInteractorImpl().retrieveBinders(false, callback("timeline"));

        assertTrue(engine.sent.get(0).toString().contains("filters=[]"));
        assertEquals(Arrays.asList("timeline failed"), events);
    }
}
