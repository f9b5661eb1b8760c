/*
 * Chat settings, the user's binder categories (UserCategoriesInteractorImpl): with no chat server
 * a new category's request ends in the callback's onError with the engine's network error, and a
 * category without a name is refused before any request. Subscribing again after a cleanup lists
 * each category with the binder count the engine gives now.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCategoriesInteractorImplTest {

    private List<UserCategory> categories;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private static JsonResponse categoryWithBinders(long count) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", "c1");
        category.put("boards_count", count);
        return new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, new JsonResponseData(
                new LinkedHashMap<String, Object>(Collections.singletonMap("categories",
                        Collections.singletonList(new JsonResponseData(category))))));
    }

    private void subscribe(UserCategoriesInteractorImpl interactor) {
        interactor.subscribeCategories(new Interactor.Callback<List<UserCategory>>() {
            @Override public void onCompleted(List<UserCategory> result) { categories = result; }
            @Override public void onError(int code, String message) { }
        });
    }

    @Test
    public void resubscribingListsTheCurrentBinderCount() throws Exception {
        AnsweringEngine engine = new AnsweringEngine().signedInAs("me").answer("RETRIEVE_LIST", categoryWithBinders(2));
        engine.install();
        UserCategoriesInteractorImpl interactor = new UserCategoriesInteractorImpl();
        interactor.init(null);
        subscribe(interactor);
        assertEquals(2, categories.get(0).getBinderCount());

        interactor.cleanup();
        engine.answer("RETRIEVE_LIST", categoryWithBinders(5));
        subscribe(interactor);

        assertEquals(5, categories.get(0).getBinderCount());
    }

    @Test
    public void newCategoryWithoutServerEndsInOnError() {
        final int[] errorCode = {-1};
        final boolean[] completed = {false};
        new UserCategoriesInteractorImpl().createCategory("Clients", new Interactor.Callback<UserCategory>() {
            @Override
            public void onCompleted(UserCategory response) {
                completed[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                errorCode[0] = code;
            }
        });

        assertFalse(completed[0]);
        assertEquals(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), errorCode[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void categoryWithoutNameIsRefused() {
        new UserCategoriesInteractorImpl().createCategory("", null);
    }
}
