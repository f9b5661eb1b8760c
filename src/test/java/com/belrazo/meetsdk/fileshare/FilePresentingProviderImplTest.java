/*
 * Presenting in a meeting (FilePresentingProviderImpl over the meeting's live session,
 * LiveSessionInteractorImpl of a started meet): a whiteboard is made as a file of the meeting
 * board (CREATE_FILE), I take the presenter role (SET_PRESENTER) and the board switches to the
 * whiteboard's first page (SWITCH_PAGE). Its guards: nothing is presented before joining (260),
 * a missing page fails with 784, a refused presenter role with 770 and a refused switch with 773.
 * A whiteboard whose pages are still being made is shown once, when its first page arrives.
 */
package com.belrazo.meetsdk.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.internal.MxSessionProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePresentingProviderImplTest {

    private static final JsonResponse OK = new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null);

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private ApiCallback<Void> callback(String name) {
        return AnsweringEngine.recording(events, name);
    }

    // A meet started on the meeting board, and its presenting component.
    private FilePresentingProviderImpl provider() throws Exception {
        engine.answer("START_MEET", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(Collections.singletonMap("board_id", "meet-board")))).install();
        LiveSessionInteractorImpl session = new LiveSessionInteractorImpl();
        session.init(SdkFactory.getBinderSdk(), null, null);
        session.startMeet(new MxSessionProvider.MxSessionConfig(), new Interactor.Callback<String>() {
            @Override public void onCompleted(String key) { }
            @Override public void onError(int code, String message) { events.add("meet failed"); }
        });
        engine.sent.clear();
        return new FilePresentingProviderImpl(RuntimeEnvironment.getApplication(), SdkFactory.getBinderSdk(), session);
    }

    @Test
    public void aWhiteboardIsMadeOnTheMeetingBoardAndItsFirstPageShown() throws Exception {
        engine.answer("CREATE_FILE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("file_id", "[{\"item_id\":\"wb-file\"}]"))))
                .answer("SET_PRESENTER", OK).answer("SWITCH_PAGE", OK)
                .put("meet-board", "wb-file", "first_page", "wb-page");
        FilePresentingProviderImpl presenting = provider();

        presenting.joinShare(provider -> events.add("stopped"), callback("joined"));
        presenting.addWhiteBoard(800, 600, callback("presented"));

        assertEquals(Arrays.asList("joined", "presented"), events);
        List<String> types = engine.sentTypes();
        types.removeIf(type -> type.equals("POST_LOG")); // the session's server log
        assertEquals(Arrays.asList("CREATE_FILE", "SET_PRESENTER", "SWITCH_PAGE"), types);
        String create = engine.sent.get(engine.sentTypes().indexOf("CREATE_FILE")).toString();
        assertTrue(create, create.contains("objectId=meet-board") && create.contains("type=whiteboard")
                && create.contains("width=800") && create.contains("height=600"));
        assertTrue(engine.sent.get(engine.sent.size() - 1).toString().contains("page_id=wb-page"));
    }

    @Test
    public void aWhiteboardStillConvertingIsShownOnceAsItsPagesArrive() throws Exception {
        engine.answer("CREATE_FILE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("file_id", "[{\"item_id\":\"wb-file\"}]"))))
                .answer("SET_PRESENTER", OK).answer("SWITCH_PAGE", OK);
        FilePresentingProviderImpl presenting = provider();
        presenting.joinShare(provider -> { }, null);
        presenting.addWhiteBoard(800, 600, callback("presented"));
        engine.put("meet-board", "wb-file", "first_page", "wb-page")
                .put("meet-board", "wb-page", "file", "wb-file").put("meet-board", "wb-page-2", "file", "wb-file");

        presenting.onPageCreated(page("wb-page"));
        presenting.onPageCreated(page("wb-page-2"));

        assertEquals(Arrays.asList("presented"), events);
        assertEquals(1, Collections.frequency(engine.sentTypes(), "SWITCH_PAGE"));
    }

    private static BinderPage page(String id) {
        BinderPage page = new BinderPage();
        page.setObjectId("meet-board");
        page.setId(id);
        return page;
    }

    @Test
    public void onlyAJoinedPresenterSwitchesTheBoardToAPage() throws Exception {
        FilePresentingProviderImpl presenting = provider();
        BinderPage page = new BinderPage();
        page.setObjectId("meet-board");
        page.setId("page-1");

        presenting.addWhiteBoard(800, 600, callback("before joining"));
        presenting.joinShare(provider -> { }, null);
        presenting.startShareWithPage(null, callback("no page"));
        presenting.startShareWithPage(page, callback("presenter refused"));
        engine.put("meet-board", null, "is_presenter", true);
        presenting.startShareWithPage(page, callback("switch refused"));

        assertEquals(Arrays.asList("before joining failed 260", "no page failed 784", "presenter refused failed 770",
                "switch refused failed 773"), events);
    }
}
