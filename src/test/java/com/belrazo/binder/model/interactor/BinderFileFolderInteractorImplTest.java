/*
 * A chat's files (BinderFileFolderInteractorImpl): the files of a chat come from the
 * engine's file list of that chat, and renaming one sends its new name as a page update of its own
 * chat; a signature file is renamed through the chat's signature instead.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderFileFolderInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();
    private List<BinderFile> files;

    private final Interactor.Callback<Void> renamed = new Interactor.Callback<Void>() {
        @Override public void onCompleted(Void result) { events.add("renamed"); }
        @Override public void onError(int code, String message) { events.add("failed " + code); }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aChatsFilesAreListedAndOneIsRenamed() throws Exception {
        JsonResponseData list = new JsonResponseData(new LinkedHashMap<String, Object>(
                Collections.singletonMap("data", Arrays.asList("f1", "f2"))));
        engine.answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, list))
                .answer("FILE_PAGE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        BinderObject chat = new BinderObject();
        chat.setObjectId("board-1");
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(chat, null, null);

        interactor.subscribeSubFiles(null, new Interactor.Callback<List<BinderFile>>() {
            @Override public void onCompleted(List<BinderFile> result) { files = result; }
            @Override public void onError(int code, String message) { }
        });
        interactor.renameFile(files.get(1), "Statement.pdf", renamed);

        assertEquals(2, files.size());
        assertEquals("board-1", files.get(1).getObjectId());
        assertTrue(engine.sent.get(0).toString().contains("objectId=board-1"));
        assertTrue(engine.sent.get(0).toString().contains("data={property=files}"));
        assertEquals("FILE_PAGE", engine.sent.get(1).getType());
        assertTrue(engine.sent.get(1).toString().contains("objectId=board-1, itemId=f2"));
        assertTrue(engine.sent.get(1).toString().contains("data={new_name=Statement.pdf}"));
        assertEquals(Arrays.asList("renamed"), events);
    }

    @Test
    public void aSignatureFileIsRenamedThroughTheSignature() throws Exception {
        engine.install();
        SignatureFile signature = new SignatureFile();
        signature.setObjectId("board-1");
        signature.setId("s1");
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(new BinderObject(), null, null);

        interactor.renameFile(signature, "Initials", renamed);

        assertEquals("UPDATE_BOARD_SIGNATURE", engine.sent.get(0).getType());
        assertTrue(engine.sent.get(0).toString().contains("data={name=Initials}"));
    }
}
