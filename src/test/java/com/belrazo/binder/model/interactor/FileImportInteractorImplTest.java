/*
 * Adding content to a chat (FileImportInteractorImpl), a location: the map image goes to
 * the engine as a geo-location file of the chat, with each address field as a tag, and the file
 * the engine creates is handed back as a file of that chat.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileImportInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private BinderFile created;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aLocationIsAddedAsAGeoLocationFileOfTheChat() throws Exception {
        engine.answer("CREATE_FILE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(new LinkedHashMap<String, Object>(Collections.singletonMap("file_id", "f9")))))
                .install();
        BinderObject chat = new BinderObject();
        chat.setObjectId("board-1");
        FileImportInteractorImpl interactor = new FileImportInteractorImpl();
        interactor.init(chat);
        Map<String, String> address = new LinkedHashMap<>();
        address.put("city", "Hong Kong");

        interactor.createLocationFile(null, "/data/map.png", "Office", 640, 480, null, address, false,
                new Interactor.Callback<BinderFile>() {
                    @Override public void onCompleted(BinderFile file) { created = file; }
                    @Override public void onError(int code, String message) { }
                });

        String request = engine.sent.get(0).toString();
        assertTrue(request.contains("objectId=board-1"));
        assertTrue(request.contains("type=geo_location, path=/data/map.png, name=Office, width=640, height=480"));
        assertTrue(request.contains("tags=[{\"name\":\"city\",\"string_value\":\"Hong Kong\"}]"));
        assertEquals("f9", created.getId());
        assertEquals("board-1", created.getObjectId());
    }
}
