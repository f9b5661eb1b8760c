/*
 * Sharing this app's screen (MxScreenShareProviderImpl over the meeting's live session):
 * the presenter's start asks the server for the desktop-share page
 * (CREATE_AND_START_DESKTOP_SHARING) and opens the share conference on it; a conference that
 * cannot connect ends the share (listener and life cycle told) and fails the start. Its guards:
 * watching fails with 515 when nobody shares, starting fails with 514 while someone does, a page
 * the server refuses fails with 517, and quitting before the share runs fails with 260.
 */
package com.belrazo.meetsdk.screenshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.ScreenShareProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MxScreenShareProviderImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private ApiCallback<Void> callback(String name) {
        return AnsweringEngine.recording(events, name);
    }

    private final ScreenShareProvider.OnScreenShareEventListener listener = (ScreenShareProvider.OnScreenShareEventListener)
            Proxy.newProxyInstance(ScreenShareProvider.OnScreenShareEventListener.class.getClassLoader(),
                    new Class<?>[]{ScreenShareProvider.OnScreenShareEventListener.class},
                    (proxy, method, args) -> {
                        if (method.getName().startsWith("on")) events.add(method.getName());
                        return method.getName().equals("toString") ? "listener" : null;
                    });

    // The meeting's live session on the meeting board, where I am the presenter.
    private MxScreenShareProviderImpl provider() {
        Participant me = (Participant) Proxy.newProxyInstance(Participant.class.getClassLoader(),
                new Class<?>[]{Participant.class}, (proxy, method, args) -> method.getName().equals("getParticipantId") ? "me" : null);
        LiveSessionInteractor session = (LiveSessionInteractor) Proxy.newProxyInstance(
                LiveSessionInteractor.class.getClassLoader(), new Class<?>[]{LiveSessionInteractor.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBinderId": return "meet-board";
                        case "isPresenter": return true;
                        case "getMyRoster": case "getPresenter": return me;
                        default: return method.getReturnType() == boolean.class ? (Object) false : null;
                    }
                });
        MxScreenShareProviderImpl share = new MxScreenShareProviderImpl(RuntimeEnvironment.getApplication(),
                SdkFactory.getBinderSdk(), session);
        share.setOnLifeCycleEventListener(() -> events.add("stopped"));
        share.init();
        return share;
    }

    @Test
    public void thePresentersStartMakesTheSharePageAndAConferenceThatCannotConnectEndsIt() throws Exception {
        engine.answer("CREATE_AND_START_DESKTOP_SHARING", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("page_id", "ds-page"))))
                .put("meet-board", "ds-page", "page_type", 80).install();

        provider().startScreenShare(listener, callback("started"));

        assertEquals(Arrays.asList("CREATE_AND_START_DESKTOP_SHARING"), engine.sentTypes());
        assertTrue(engine.sent.get(0).toString().contains("objectId=meet-board"));
        assertEquals(Arrays.asList("onScreenShareStopped", "stopped", "started failed 1"), events);
    }

    @Test
    public void aShareIsWatchedOnlyWhileOneRunsStartedOnlyWhileNoneDoesAndQuitOnlyOnceRunning() throws Exception {
        engine.install();
        MxScreenShareProviderImpl share = provider();

        share.joinScreenShare(listener, callback("watch"));
        share.startScreenShare(listener, callback("start"));
        share.quitShare(callback("quit"));
        engine.put("meet-board", "", "desktop_share_is_in_progress", true);
        share.startScreenShare(listener, callback("start again"));

        assertEquals(Arrays.asList("watch failed 515", "start failed 517", "quit failed 260", "start again failed 514"), events);
        assertEquals(Arrays.asList("CREATE_AND_START_DESKTOP_SHARING"), engine.sentTypes());
    }
}
