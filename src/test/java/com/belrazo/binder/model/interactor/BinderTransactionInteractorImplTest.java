/*
 * A transaction's attachments (BinderTransactionInteractorImpl): the transaction's
 * references come from the engine's list, and only a reference that still holds a file or page is
 * shown as an attachment.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderTransactionInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private List<BinderReference> attachments;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private static JsonResponse list(String key, JsonResponseData... items) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(key, Arrays.asList(items));
        return new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, new JsonResponseData(values));
    }

    private static JsonResponseData item(String id, String type) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("id", id);
        values.put("type", type);
        return new JsonResponseData(values);
    }

    @Test
    public void onlyReferencesHoldingAFileOrPageAreAttachments() throws Exception {
        engine.answer("RETRIEVE_LIST", "transaction_references",
                        list("transaction_references", item("r1", null), item("r2", null)))
                .answer("RETRIEVE_LIST", "itemId=r1,", list("reference_files", item("file-1", "FILE")))
                .answer("RETRIEVE_LIST", "itemId=r2,", list("reference_files"))
                .install();
        BinderTransaction transaction = new BinderTransaction();
        transaction.setObjectId("board-1");
        transaction.setId("tx-1");
        BinderTransactionInteractorImpl interactor = new BinderTransactionInteractorImpl();
        interactor.init(transaction, null);

        interactor.subscribeReferences(new Interactor.Callback<List<BinderReference>>() {
            @Override public void onCompleted(List<BinderReference> result) { attachments = result; }
            @Override public void onError(int code, String message) { }
        });

        assertEquals(1, attachments.size());
        assertEquals("r1", attachments.get(0).getId());
        assertEquals("file-1", attachments.get(0).getFiles().get(0).getId());
    }
}
