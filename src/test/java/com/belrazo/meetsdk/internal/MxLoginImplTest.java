/*
 * Joining a meeting through the standalone SDK, its sign-in (MxLoginImpl, the session
 * manager's login module): a unique-id sign-in ends any earlier session, then signs in as the
 * client for that user and org; the engine reporting the user online connects the session, and
 * once signed in, going offline reports a disconnect (272) and the login waits to resume. A
 * refused sign-in fails with 257 and leaves the module signed out.
 */
package com.belrazo.meetsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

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
public class MxLoginImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    private final ApiCallback<Void> callback = new ApiCallback<Void>() {
        @Override public void onCompleted(Void result) { events.add("signed in"); }
        @Override public void onFailed(SessionError error) { events.add("failed " + error.getErrorCode()); }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private MxLoginImpl signIn() {
        MxLoginImpl login = new MxLoginImpl(SdkFactory.getBinderSdk());
        login.setOnClientEventListener(new MxLoginImpl.OnClientEventListener() {
            @Override public void onConnected(MxLoginImpl client) { events.add("connected"); }
            @Override public void onDisconnected(MxLoginImpl client, SessionError error) {
                events.add("disconnected " + error.getErrorCode());
            }
        });
        login.connectWithUniqueId("client-1", "secret-1", "org-1", "user-1", callback);
        return login;
    }

    @Test
    public void aUniqueIdSignInConnectsAndGoingOfflineDisconnects() throws Exception {
        JsonResponse ok = new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null);
        engine.answer("LOGOUT", ok).answer("LOGIN", ok).install();

        MxLoginImpl login = signIn();
        engine.reportUserState(MxBinderSdk.UserState.ONLINE);

        assertEquals(Arrays.asList("LOGOUT", "LOGIN"), engine.sentTypes());
        String request = engine.sent.get(1).toString();
        assertTrue(request.contains("type=client, client_id=client-1, secret=secret-1, unique_id=user-1, org_id=org-1"));
        assertEquals(MxLoginImpl.LoginStatus.Logined, login.getLoginStatus());
        assertTrue(login.isOnline());

        engine.reportUserState(MxBinderSdk.UserState.OFFLINE);

        assertEquals(Arrays.asList("signed in", "connected", "disconnected 272"), events);
        assertEquals(MxLoginImpl.LoginStatus.Logining, login.getLoginStatus());
    }

    @Test
    public void signingInAgainReportsGoingOnlineOnce() throws Exception {
        JsonResponse ok = new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null);
        engine.answer("LOGOUT", ok).answer("LOGIN", ok).install();

        MxLoginImpl login = signIn();
        login.connectWithUniqueId("client-1", "secret-1", "org-1", "user-1", callback);
        engine.reportUserState(MxBinderSdk.UserState.ONLINE);

        assertEquals(Arrays.asList("signed in", "signed in", "connected"), events);
    }

    @Test
    public void aRefusedSignInFailsWith257() throws Exception {
        engine.install();

        MxLoginImpl login = signIn();

        assertEquals(Arrays.asList("LOGOUT", "LOGIN"), engine.sentTypes());
        assertEquals(Arrays.asList("failed 257"), events);
        assertEquals(MxLoginImpl.LoginStatus.None, login.getLoginStatus());
    }
}
