/*
 * A media page (MediaPageContainer with its layout): asking it to play hands the playback to the
 * page viewer's bus, a video as event 502 carrying its url and file name, an audio as event 503
 * carrying the bare url; the event's source is the page. A file with no first page is attached
 * without presenting anything.
 */
package com.belrazo.binder.ui.page.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPageContainerTest {

    private final List<CoreEvent> events = new ArrayList<>();

    private final Object subscriber = new Object() {
        @Subscribe
        public void onEvent(CoreEvent event) {
            events.add(event);
        }
    };

    private MediaPageContainer page;

    @Before
    public void setUp() {
        CoreBusProvider.getInstance().register(subscriber);
        page = new MediaPageContainer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CoreBusProvider.getInstance().unregister(subscriber);
    }

    @Test
    public void playingAVideoPostsItsUrlAndFileName() {
        page.playVideo("https://media.test/clip.mp4", "clip.mp4");

        assertEquals(1, events.size());
        CoreEvent event = events.get(0);
        assertSame(page, event.source);
        assertEquals(502, event.type);
        Map<?, ?> data = (Map<?, ?>) event.data;
        assertEquals("https://media.test/clip.mp4", data.get("url"));
        assertEquals("clip.mp4", data.get("fileName"));
        assertEquals(2, data.size());
    }

    @Test
    public void playingAudioPostsTheBareUrl() {
        page.playAudio("https://media.test/note.m4a");

        assertEquals(1, events.size());
        assertEquals(503, events.get(0).type);
        assertEquals("https://media.test/note.m4a", events.get(0).data);
    }

    @Test
    public void aFileWithNoFirstPageIsShownWithoutCrashing() {
        page.setTag(new BinderFile());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isAttachedToWindow());
    }
}
