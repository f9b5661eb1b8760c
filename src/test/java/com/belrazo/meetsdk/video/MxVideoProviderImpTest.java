/*
 * Meeting video (MxVideoProviderImp over the meeting's live session): a join waits until
 * the engine reports the video joined, which completes it and tells the server (JOIN_VIDEO with
 * the broadcast flag); a participant who starts broadcasting gets a track, one who stops loses
 * it; leaving ends the video and tells the left listener. Before the join completes, leaving and
 * spotlighting fail with 260, and an engine error fails the pending join once; a later
 * disconnect (3) reaches the left listener and the screen.
 */
package com.belrazo.meetsdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.mxvideo.IMXAVConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MxVideoProviderImpTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private ApiCallback<Void> callback(String name) {
        return AnsweringEngine.recording(events, name);
    }

    private static Participant participant(String id, boolean myself) {
        return (Participant) Proxy.newProxyInstance(Participant.class.getClassLoader(), new Class<?>[]{Participant.class},
                (proxy, method, args) -> method.getName().equals("getParticipantId") ? id
                        : method.getName().equals("isMyself") ? (Object) myself : null);
    }

    // The meeting's live session on the meeting board, with me and one peer.
    private MxVideoProviderImp provider() {
        LiveSessionInteractor session = (LiveSessionInteractor) Proxy.newProxyInstance(
                LiveSessionInteractor.class.getClassLoader(), new Class<?>[]{LiveSessionInteractor.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBinderId": return "meet-board";
                        case "getMyRoster": return participant("me", true);
                        case "getParticipantByRosterId": return participant((String) args[0], "me".equals(args[0]));
                        default: return null;
                    }
                });
        MxVideoProviderImp video = new MxVideoProviderImp(RuntimeEnvironment.getApplication());
        video.initWith(SdkFactory.getBinderSdk(), session);
        video.setOnLeftListener(provider -> events.add("left"));
        video.joinVideo(new VideoProvider.OnVideoEventListener() {
            @Override public void onVideoTrackAdded(VideoProvider p, VideoTrack track) { events.add("added " + track.getSender().getParticipantId()); }
            @Override public void onVideoTrackRemoved(VideoProvider p, VideoTrack track) { events.add("removed"); }
            @Override public void onVideoTrackStuckStatusChanged(VideoProvider p, VideoTrack track, boolean stuck) { }
            @Override public void onVideoTrackDimensionChanged(VideoProvider p, VideoTrack track, VideoTrack.VideoDimension dimension) { }
            @Override public void onActiveSpeakerVideoTrackChanged(VideoProvider p, VideoTrack track) { }
            @Override public void onSpotlightVideoTrackChanged(VideoProvider p, VideoTrack track) { }
            @Override public void onVideoDisconnected(VideoProvider p, SessionError error) { events.add("disconnected " + error.getErrorCode()); }
        }, callback("joined"));
        return video;
    }

    @Test
    public void theJoinCompletesWhenTheEngineJoinsAndPeersTracksComeAndGo() throws Exception {
        engine.answer("JOIN_VIDEO", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null)).install();
        MxVideoProviderImp video = provider();
        assertTrue(events.isEmpty());

        video.onAVStatusNotification(IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined, true);
        video.onAVVideoBroadcasted(1, "peer");
        video.onAVVideoBroadcasted(1, "peer");
        assertEquals(1, video.getVideoTracks().size());
        video.onAVVideoBroadcasted(0, "peer");
        assertEquals(0, video.getVideoTracks().size());
        video.quitVideo(callback("quit"));

        assertEquals(Arrays.asList("joined", "added peer", "removed", "left", "quit"), events);
        assertEquals(Arrays.asList("JOIN_VIDEO"), engine.sentTypes());
        assertTrue(engine.sent.get(0).toString().contains("objectId=meet-board"));
        assertTrue(engine.sent.get(0).toString().contains("broadcast=true"));
    }

    @Test
    public void beforeTheJoinLeavingFailsWith260AndAnEngineErrorFailsTheJoinOnce() throws Exception {
        engine.install();
        MxVideoProviderImp video = provider();

        video.quitVideo(callback("quit"));
        video.setSpotlightVideoTrack(null, callback("spotlight"));
        video.onAVStatusErrorNotification(5, 0);
        video.onAVStatusErrorNotification(3, 0);

        assertEquals(Arrays.asList("quit failed 260", "spotlight failed 260", "joined failed 5", "left",
                "disconnected 3"), events);
    }
}
