/*
 * The staff directory (UserContactsInteractorImpl): the user's contacts come from the
 * engine's contact list; a number typed in is matched against each contact's extension, work and
 * phone numbers, one result per number matched, and a contact is found again by its user id.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserContactsInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("me");
    private Collection<UserContact> contacts;
    private List<UserContactSearchItem> found;

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private static JsonResponseData contact(String id) {
        return new JsonResponseData(new LinkedHashMap<String, Object>(Collections.singletonMap("id", id)));
    }

    @Test
    public void aNumberIsMatchedAgainstEachOfAContactsNumbers() throws Exception {
        engine.put("me", "c1", "extension_phone_number", "1200").put("me", "c1", "work_phone_number", "1234")
                .put("me", "c1", "phone_number", "5512").put("me", "c1", "user_id", "u1")
                .put("me", "c2", "phone_number", "999").put("me", "c2", "user_id", "u2");
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("contacts", Arrays.asList(contact("c1"), contact("c2")));
        engine.answer("RETRIEVE_LIST", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                new JsonResponseData(list))).install();

        UserContactsInteractorImpl interactor = new UserContactsInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), null);
        interactor.retrieveContacts(new Interactor.Callback<Collection<UserContact>>() {
            @Override public void onCompleted(Collection<UserContact> result) { contacts = result; }
            @Override public void onError(int code, String message) { }
        });
        interactor.search("12", new Interactor.Callback<List<UserContactSearchItem>>() {
            @Override public void onCompleted(List<UserContactSearchItem> result) { found = result; }
            @Override public void onError(int code, String message) { }
        });

        assertEquals(2, contacts.size());
        assertTrue(engine.sent.get(0).toString().contains("data={property=contacts"));
        assertEquals(3, found.size());
        for (UserContactSearchItem item : found) {
            assertEquals("c1", item.getId());
        }
        assertTrue(found.get(0).isExtPhoneNumMatched());
        assertTrue(found.get(1).isWorkPhoneNumMatched());
        assertTrue(found.get(2).isPhoneNumMatched());
        assertEquals("c2", interactor.getContactByUserId("u2").getId());
    }
}
