/*
 * Joining a meeting through the standalone SDK with an access token (MxSession over its
 * session manager): the join waits for the engine to connect; a second join meanwhile is refused
 * (258), and with no meeting server the waiting join fails after its 30-second budget with the
 * timeout error (4).
 */
package com.belrazo.meetsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MxSessionTest {

    private final List<String> events = new ArrayList<>();

    private ApiCallback<MxSession> recording(String name) {
        return new ApiCallback<MxSession>() {
            @Override public void onCompleted(MxSession session) { events.add(name + " joined"); }
            @Override public void onFailed(SessionError error) { events.add(name + " failed " + error.getErrorCode()); }
        };
    }

    @Test
    public void aTokenJoinWithNoServerTimesOut() throws Exception {
        MxSession.OnSessionEventListener listener = (MxSession.OnSessionEventListener) Proxy.newProxyInstance(
                MxSession.OnSessionEventListener.class.getClassLoader(),
                new Class<?>[]{MxSession.OnSessionEventListener.class}, (proxy, method, args) -> null);
        MxSession.initialize(RuntimeEnvironment.getApplication());

        MxSession.joinSessionWithAccessToken("meet-1", "token-1", "localhost", listener, recording("first"));
        MxSession.joinSessionWithAccessToken("meet-1", "token-1", "localhost", listener, recording("second"));
        assertEquals(Arrays.asList("second failed 258"), events);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(Arrays.asList("second failed 258", "first failed 4"), events);
    }
}
