/*
 * A member's profile (MemberProfileInteractorImpl): the binders the member shares with the user
 * come from the engine's shared-boards answer, and a member who shares none gets an empty list.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberProfileInteractorImplTest {

    private List<UserBinder> shared;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void memberWhoSharesNoBindersGivesAnEmptyList() throws Exception {
        // The engine's data holds no list under a key its answer lacks.
        JsonResponseData noBoards = new JsonResponseData() {
            @Override
            public List<JsonResponseData> datasWithKey(String key) {
                return hasKey(key) ? super.datasWithKey(key) : null;
            }
        };
        new AnsweringEngine().signedInAs("me").answer("RETRIEVE_SHARED_BOARDS",
                new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, noBoards)).install();

        MemberProfileInteractorImpl interactor = new MemberProfileInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), new UserObject("u2", "me"));
        interactor.fetchSharedBinders(new Interactor.Callback<List<UserBinder>>() {
            @Override public void onCompleted(List<UserBinder> result) { shared = result; }
            @Override public void onError(int code, String message) { }
        });

        assertNotNull(shared);
        assertTrue(shared.isEmpty());
    }
}
