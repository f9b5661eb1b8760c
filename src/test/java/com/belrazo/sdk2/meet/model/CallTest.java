/*
 * A call in the call history (Call over the engine's call log): its display name falls back from
 * the peer's contact to the log's peer names and then to the name in the peer's SIP address.
 */
package com.belrazo.sdk2.meet.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserCallLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aPeerWhoIsNoContactIsNamedFromTheSipAddress() throws Exception {
        engine.signedInAs("user-1")
                .put("user-1", "log-1", "peer_user_id", "user-7")
                .put("user-1", "log-1", "peer_sip_address", "\"Alice\" <sip:alice@example.com>")
                .install();
        UserCallLog log = new UserCallLog();
        log.setObjectId("user-1");
        log.setId("log-1");

        assertEquals("Alice", new Call(log).getDisplayName());
    }
}
