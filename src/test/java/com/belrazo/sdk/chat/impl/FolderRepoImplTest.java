/*
 * A chat's folders (FolderRepoImpl as the chat SDK builds it for a chat): listing a
 * folder's subfolders first loads the chat's binder; when the engine can't load it the caller gets
 * the error, and no folder is asked for.
 */
package com.belrazo.sdk.chat.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderRepoImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aChatWhoseBinderDoesNotLoadReportsTheError() throws Exception {
        engine.signedInAs("user-1").put("user-board", "chat-1", "board_id", "board-9")
                // 1001: the engine could not load the board.
                .answer("SUBSCRIBE_BOARD", new JsonResponse(JsonResponse.ResponseCodeType.ERROR, 1001, "not loaded", null))
                .install();
        UserBinder binder = new UserBinder();
        binder.setObjectId("user-board");
        binder.setId("chat-1");
        BinderFolder root = new BinderFolder();
        root.setObjectId("board-9");
        root.setId("folder-1");
        List<String> events = new ArrayList<>();

        new FolderRepoImpl(new ChatImpl(binder)).fetchFolders(new FolderImpl(root), new ApiCallback<List<Folder>>() {
            @Override
            public void onCompleted(List<Folder> folders) {
                events.add("folders " + folders.size());
            }

            @Override
            public void onError(int errorCode, String message) {
                events.add("error " + errorCode);
            }
        });

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error"));
        assertEquals(Arrays.asList("SUBSCRIBE_BOARD"), engine.sentTypes());
    }
}
