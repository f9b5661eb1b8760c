/*
 * Subscriptions on the timeline (SubscriptionListPresenter over the
 * SortedSubscriptionAppManager and GroupBindersInteractorImpl): for a user whose org has app
 * subscriptions, the org's boards are subscribed to and shown as apps, the most recently updated
 * first; for a user whose org has none nothing is asked and the list is empty.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.GroupBindersInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.core.webapp.SubscriptionApp;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionListPresenterTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("me");
    private List<?> shown;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    // The profile as the engine holds it: the signed-in user and their org.
    private static MyProfileInteractor profile() {
        Me me = new Me();
        me.setObjectId("me");
        return (MyProfileInteractor) Proxy.newProxyInstance(MyProfileInteractor.class.getClassLoader(),
                new Class<?>[]{MyProfileInteractor.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentUser")) return me;
                    if (method.getName().equals("getOrgId")) return me.getOrgId();
                    return null;
                });
    }

    private void show() {
        SubscriptionListPresenter presenter = new SubscriptionListPresenter(
                new SortedSubscriptionAppManager(profile(), new GroupBindersInteractorImpl()));
        presenter.setView(new SubscriptionListContract.View() {
            @Override public void setPresenter(SubscriptionListContract.Presenter p) { }
            @Override public void showSubscriptionApps(List apps) { shown = apps; }
        });
        presenter.setVisible(true);
    }

    private static JsonResponseData board(String id) {
        return new JsonResponseData(new LinkedHashMap<String, Object>(Collections.singletonMap("id", id)));
    }

    @Test
    public void theOrgsAppsAreShownMostRecentlyUpdatedFirst() throws Exception {
        Map<String, Object> boards = new LinkedHashMap<>();
        boards.put("boards", Arrays.asList(board("older"), board("newer"), board("middle")));
        engine.put("me", "", "org_id", "org").put("org", "", "has_app_subscription", true)
                .put("org", "older", "updated_time", 100L).put("org", "newer", "updated_time", 300L)
                .put("org", "middle", "updated_time", 200L).put("org", "older", "board_id", "b-older")
                .put("org", "newer", "board_id", "b-newer").put("org", "middle", "board_id", "b-middle")
                .answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(boards))).install();

        show();

        List<String> ids = new ArrayList<>();
        for (Object app : shown) {
            ids.add(((SubscriptionApp) app).getId());
        }
        assertEquals(Arrays.asList("b-newer", "b-middle", "b-older"), ids);
        assertTrue(engine.sent.get(0).toString().contains("objectId=org"));
    }

    @Test
    public void anOrgWithoutSubscriptionsAsksNothingAndShowsNoApps() throws Exception {
        engine.put("me", "", "org_id", "org").install();

        show();

        assertTrue(shown.isEmpty());
        assertTrue(engine.sent.isEmpty());
    }
}
