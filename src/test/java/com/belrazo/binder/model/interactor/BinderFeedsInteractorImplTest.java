/*
 * A conversation's messages, a voice message made on the device (BinderFeedsInteractorImpl): the
 * feed is made offline, of the voice-message type, with its comment holding the recorded file;
 * deleting it before it is sent removes it locally and reports it deleted, with no server request
 * and no call of the request's callback.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderFeedsInteractorImplTest {

    private final List<BinderFeed> deleted = new ArrayList<>();

    private final BinderFeedsInteractor.OnBinderFeedCallback feedCallback =
            new BinderFeedsInteractor.OnBinderFeedCallback() {
                @Override
                public void onBinderFeedsCreated(List<BinderFeed> feeds) {
                }

                @Override
                public void onBinderFeedsUpdated(List<BinderFeed> feeds) {
                }

                @Override
                public void onBinderFeedsDeleted(List<BinderFeed> feeds) {
                    deleted.addAll(feeds);
                }
            };

    @Test
    public void voiceMessageMadeOnTheDeviceIsDeletedLocally() {
        BinderObject binder = new BinderObject();
        binder.setObjectId("board-1");
        BinderFeedsInteractorImpl interactor = new BinderFeedsInteractorImpl();
        interactor.init(binder, feedCallback);

        BinderFeed feed = interactor.createVoiceMessageFeed("/data/voice-1.aac");

        assertTrue(feed.isOffline());
        assertEquals(102, feed.getType());
        assertEquals("/data/voice-1.aac", feed.getBinderComment().getMediaPath());
        assertTrue(feed.getBinderComment().hasMedia());

        final boolean[] answered = {false};
        interactor.deleteFeed(feed, false, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                answered[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                answered[0] = true;
            }
        });

        assertEquals(1, deleted.size());
        assertTrue(deleted.get(0) == feed);
        assertFalse(answered[0]);
    }
}
