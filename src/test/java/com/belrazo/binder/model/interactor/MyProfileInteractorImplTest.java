/*
 * My profile (the part in the build: MyProfileInteractorImpl's change of password): the
 * old and the new password go to the server in one CHANGE_PASSWORD of the signed-in user; a
 * refusal comes back with the server's code.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyProfileInteractorImplTest {

    private final AnsweringEngine engine = new AnsweringEngine().signedInAs("user-1");
    private final List<String> events = new ArrayList<>();

    // The interactor is one per process and keeps the engine it was made with: each test makes it anew.
    @Before
    @After
    public void forgetTheInteractor() throws Exception {
        Field instance = MyProfileInteractorImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AnsweringEngine.uninstall();
    }

    private Interactor.Callback<Void> callback(String name) {
        return new Interactor.Callback<Void>() {
            @Override public void onCompleted(Void result) { events.add(name); }
            @Override public void onError(int code, String message) { events.add(name + " failed " + code); }
        };
    }

    @Test
    public void thePasswordIsChangedForTheSignedInUserAndARefusalKeepsTheServersCode() throws Exception {
        engine.answer("CHANGE_PASSWORD", "new-1", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null))
                .install();
        MyProfileInteractor profile = MyProfileInteractorImpl.getInstance();

        profile.changePassword("old-1", "new-1", callback("changed"));
        profile.changePassword("old-1", "new-2", callback("again"));

        assertEquals(Arrays.asList("changed", "again failed " + MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode()), events);
        List<String> types = engine.sentTypes();
        String change = engine.sent.get(types.indexOf("CHANGE_PASSWORD")).toString();
        assertTrue(change, change.contains("objectId=user-1") && change.contains("old_password=old-1")
                && change.contains("new_password=new-1"));
    }
}
