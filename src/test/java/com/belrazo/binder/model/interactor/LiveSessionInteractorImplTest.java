/*
 * Joining a meeting by its id (LiveSessionInteractorImpl): the meet key is first
 * looked up among the signed-in user's boards (USER_QUERY_USERBOARD_BY_MEET_KEY), then joined
 * (JOIN_MEET with the key and my name in the roster), and the session goes on the meeting board
 * the server names. An unknown key fails the join with the server's code and joins nothing; an
 * empty key sends nothing.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveSessionInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("user-1");
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private final Interactor.Callback<String> joined = new Interactor.Callback<String>() {
        @Override public void onCompleted(String meetKey) { events.add("joined " + meetKey); }
        @Override public void onError(int code, String message) { events.add("failed " + code); }
    };

    private LiveSessionInteractorImpl session() {
        LiveSessionInteractorImpl session = new LiveSessionInteractorImpl();
        session.init(SdkFactory.getBinderSdk(), null, null);
        return session;
    }

    private List<String> requests() {
        List<String> types = engine.sentTypes();
        types.removeIf(type -> type.equals("POST_LOG") || type.equals("RETRIEVE_LIST")); // server log, meeting chat
        return types;
    }

    @Test
    public void aMeetingIsFoundByItsKeyAndJoinedOnItsBoard() throws Exception {
        engine.answer("USER_QUERY_USERBOARD_BY_MEET_KEY", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("id", "user-board-7"))))
                .answer("JOIN_MEET", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("board_id", "meet-board")))).install();
        LiveSessionInteractorImpl session = session();

        session.joinMeet("123456789", "Ann", joined);

        assertEquals(Arrays.asList("USER_QUERY_USERBOARD_BY_MEET_KEY", "JOIN_MEET"), requests());
        String lookUp = engine.sent.get(0).toString();
        assertTrue(lookUp, lookUp.contains("objectId=user-1") && lookUp.contains("meet_key=123456789"));
        String join = engine.sent.get(engine.sentTypes().indexOf("JOIN_MEET")).toString();
        assertTrue(join, join.contains("meet_key=123456789") && join.contains("my_roster_name=Ann"));
        assertEquals("meet-board", session.getBinderId());
        assertTrue(events.isEmpty()); // completed once the meeting reports itself ready
    }

    @Test
    public void anUnknownKeyFailsWithTheServersCodeAndAnEmptyOneSendsNothing() throws Exception {
        engine.install();
        LiveSessionInteractorImpl session = session();

        session.joinMeet("", "Ann", joined);
        assertTrue(engine.sent.isEmpty());
        session.joinMeet("999", "Ann", joined);

        assertEquals(Arrays.asList("USER_QUERY_USERBOARD_BY_MEET_KEY"), requests());
        assertEquals(Arrays.asList("failed " + MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode()), events);
    }
}
