/*
 * Browsing a desktop agent (XeAgentInteractorImpl): the user's agents come from the
 * engine's agent list, and opening one asks the engine to list that agent's root folder.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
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
public class XeAgentInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();
    private List<XeAgent> agents;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void openTheFirstAgent() {
        UserObject user = new UserObject();
        user.setObjectId("me");
        XeAgentInteractorImpl interactor = new XeAgentInteractorImpl();
        interactor.init(user, null);
        interactor.subscribeAgents(new Interactor.Callback<List<XeAgent>>() {
            @Override public void onCompleted(List<XeAgent> result) { agents = result; }
            @Override public void onError(int code, String message) { }
        });
        interactor.listAgentRootFolder(agents.get(0), new XeAgentInteractor.OnListAgentRootFolderCallback() {
            @Override public void onListAgentRootFolderRequestSuccess(XeAgent agent) { events.add("listed " + agent.getId()); }
            @Override public void onListAgentRootFolderRequestFailed(int code, String message) { events.add("failed " + code); }
        });
    }

    @Test
    public void theUsersAgentIsListedAndItsRootFolderOpened() throws Exception {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("agents", Arrays.asList(new JsonResponseData(
                new LinkedHashMap<String, Object>(Collections.singletonMap("id", "pc-1")))));
        engine.answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(list))).answer("AGENT_REQUEST_LIST_FOLDER",
                new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null)).install();

        openTheFirstAgent();

        assertEquals(1, agents.size());
        assertEquals(Arrays.asList("RETRIEVE_LIST", "AGENT_REQUEST_LIST_FOLDER"), engine.sentTypes());
        assertTrue(engine.sent.get(1).toString().contains("objectId=me, itemId=pc-1"));
        assertEquals(Arrays.asList("listed pc-1"), events);
    }

    @Test
    public void anAgentGoneWhenTheUserSubscribesAgainIsNoLongerListed() throws Exception {
        Map<String, Object> before = new LinkedHashMap<>();
        before.put("agents", Arrays.asList(new JsonResponseData(
                new LinkedHashMap<String, Object>(Collections.singletonMap("id", "pc-1")))));
        engine.answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(before))).install();
        UserObject user = new UserObject();
        user.setObjectId("me");
        XeAgentInteractorImpl interactor = new XeAgentInteractorImpl();
        interactor.init(user, null);
        Interactor.Callback<List<XeAgent>> callback = new Interactor.Callback<List<XeAgent>>() {
            @Override public void onCompleted(List<XeAgent> result) { agents = result; }
            @Override public void onError(int code, String message) { }
        };
        interactor.subscribeAgents(callback);

        Map<String, Object> after = new LinkedHashMap<>();
        after.put("agents", Arrays.asList(new JsonResponseData(
                new LinkedHashMap<String, Object>(Collections.singletonMap("id", "pc-2")))));
        engine.answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(after)));
        interactor.subscribeAgents(callback);

        assertEquals(1, agents.size());
        assertEquals("pc-2", agents.get(0).getId());
    }
}
