/*
 * Chat categories (CategoryRepoImpl, the chat SDK's category list): fetching asks the
 * engine for the signed-in user's categories as a subscription (RETRIEVE_LIST of "categories"),
 * and each category in its first answer reaches the caller with its sequence as id and its name.
 */
package com.belrazo.sdk.chat.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.common.ApiCallback;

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
public class CategoryRepoImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void theUsersCategoriesComeFromTheEnginesList() throws Exception {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", "cat-1");
        category.put("boards_count", 3L);
        engine.signedInAs("user-1")
                .put("user-1", "cat-1", "name", "Clients").put("user-1", "cat-1", "sequence", 12L)
                .answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.<String, Object>singletonMap("categories",
                                Arrays.asList(new JsonResponseData(category))))))
                .install();
        List<String> events = new ArrayList<>();

        new CategoryRepoImpl().fetchCategories(new ApiCallback<List<Category>>() {
            @Override public void onCompleted(List<Category> categories) {
                for (Category c : categories) events.add(c.getId() + " " + c.getName());
            }
            @Override public void onError(int errorCode, String message) { events.add("error " + errorCode); }
        });

        assertEquals(Arrays.asList("12 Clients"), events);
        String request = engine.sent.get(0).toString();
        assertTrue(request, request.contains("objectId=user-1") && request.contains("property=categories"));
    }
}
