/*
 * Recording a screen clip (VideoClipClientImpl): a recording asked for before the page
 * screen has bound the record service reports an error to the listener and never starts, and a
 * stop whose clips cannot be merged into the output reports an error too.
 */
package com.belrazo.binder.ui.clip2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import com.belrazo.binder.ui.clip.BelrazoClipClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoClipClientImplTest {

    @Test
    public void recordingWithoutTheRecordServiceReportsAnError() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        View page = new View(context);
        page.layout(0, 0, 720, 1280);
        VideoClipClientImpl client = new VideoClipClientImpl(context, 320);
        client.setRecordedView(page);
        client.setOnRecordListener(new BelrazoClipClient.OnRecordListener() {
            @Override public void onRecordStarted() { events.add("started"); }
            @Override public void onRecordPaused() { events.add("paused"); }
            @Override public void onRecordResumed() { events.add("resumed"); }
            @Override public void onRecordStopped(String filePath, long recordStartedTime) { events.add("stopped"); }
            @Override public void onRecordError() { events.add("error"); }
            @Override public Bitmap onCreateVideoWatermark(Bitmap frame) { return null; }
        });

        client.startRecording(context.getCacheDir() + "/clip.mp4");

        assertEquals(List.of("error"), events);
        assertFalse(client.isRecordingStarted());
    }

    @Test
    public void stoppingWhenTheClipsCannotBeMergedReportsAnError() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        View page = new View(context);
        page.layout(0, 0, 720, 1280);
        VideoClipClientImpl client = new VideoClipClientImpl(context, 320);
        client.setRecordedView(page);
        client.setRecordService(new RecordService());
        client.setOnRecordListener(new BelrazoClipClient.OnRecordListener() {
            @Override public void onRecordStarted() { events.add("started"); }
            @Override public void onRecordPaused() { events.add("paused"); }
            @Override public void onRecordResumed() { events.add("resumed"); }
            @Override public void onRecordStopped(String filePath, long recordStartedTime) { events.add("stopped"); }
            @Override public void onRecordError() { events.add("error"); }
            @Override public Bitmap onCreateVideoWatermark(Bitmap frame) { return null; }
        });

        client.startRecording(context.getCacheDir() + "/clip.mp4");
        client.stopRecording();

        assertEquals(List.of("started", "error"), events);
    }
}
