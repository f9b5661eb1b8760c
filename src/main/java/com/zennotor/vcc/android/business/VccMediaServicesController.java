/*
 * Runs the client side of an interaction's media. It holds the outgoing audio and video streamers
 * and the incoming players from IVccMediaProvider, binds incoming channels to those players, and
 * tracks client and consultant media states. Callers must run createStreamersAndPlayers before
 * init, because init sets state callbacks on the streamers and builds handlers around the host
 * players. After init, start, pause, hold and audio-focus calls move the streamers and players.
 * Streamer state callbacks update the current and restore states, which later decide what is
 * resumed. Streamer start and close work runs under servicesSyncObject, and dispose closes
 * everything and returns the controller to an uninitialized state.
 */
package com.zennotor.vcc.android.business;

import android.Manifest;
import android.view.SurfaceView;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.Action2;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode;
import com.zennotor.vcc.android.rest.BitRateChangeRequestDto;
import com.zennotor.vcc.android.rest.ClientPhoneCallStatus;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.NotifyClientPhoneCallDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.communication.service.IMediaService;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState;
import com.zennotor.vcc.shared.media.IStreamPlayer;
import com.zennotor.vcc.shared.media.IncomingMediaStreamFactory;
import com.zennotor.vcc.shared.media.IncomingMediaStreamHandler;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.incoming.ApplicationConfiguration;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

import kotlin.Unit;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Injected as a singleton, so the player maps, streamer references and tracked states below are
 * shared by every caller that receives this controller.
 */
@Singleton
public class VccMediaServicesController{

    /**
     * Callbacks fired at the end of init and at the end of dispose; a listener added after init
     * gets onMediaServicesInitialized at once, from addMediaServicesInitializationListener.
     */
    public interface MediaServicesInitializationListener{
        void onMediaServicesInitialized();
        void onMediaServicesStopped();
    }

    /**
     * Created in createStreamHandlers during init; each joins one incoming channel of
     * MediaChannelsAggregator to a player and reports stream start, stop and state changes back
     * into this controller.
     */
    private IncomingMediaStreamHandler incomingVideoStreamHandler;
    private IncomingMediaStreamHandler incomingAudioStreamHandler;
    private IncomingMediaStreamHandler incomingScreenSharingStreamHandler;

    /**
     * Receives the good and low playback rate events published by requestDownlinkChange.
     */
    private final IInteractionEventAggregator interactionEventAggregator;
    /**
     * Subscribed in init and unsubscribed in dispose through the disposable field; every event
     * goes to onInteractionStateChanged.
     */
    private final Observable<InteractionStateChangedEvent> interactionStateChangedEventStream;
    private final ChannelsReconnectEventsProvider channelsReconnectEventsProvider;
    private final IScreenSharingPlayer screenSharingPlayer;
    private final IMediaConfiguration mediaConfiguration;
    public final IInteractionObject interactionObject;
    private final MediaChannelsAggregator mediaChannelsAggregator;
    private final DataContractSerializer dataContractSerializer;
    private final ThreadFactory threadFactory;
    public final IMediaService mediaServiceProxy;
    private final IAdaptationStatisticsMonitor adaptationStatisticsMonitor;
    private final IClientApplicationConfigurationProvider appConfigProvider;
    private final IRapidAdaptationStatistics rapidAdaptationStatistics;
    private final IClientOperationService clientOperationService;
    private final WebRtcController webRtcController;
    private final MediaServicesNotifier mediaServicesNotifier;
    private final ClientWindowStateController clientWindowStateController;
    private final IVccMediaProvider mediaProvider;
    private final PermissionsComponent permissionsComponent;

    /**
     * Players keyed by direction id: "a" is filled by createAgentHostPlayers and "aII" by
     * createAgentGuestPlayers. The focus-loss helpers cast every audio value to IAudioPlayer, so
     * only audio players belong in audioPlayers.
     */
    private Map<String, IStreamPlayer> audioPlayers = new HashMap<>();
    private Map<String, IStreamPlayer> videoPlayers = new HashMap<>();

    private IAudioStreamer audioStreamer;
    private IVideoStreamer videoStreamer;

    /**
     * Last RUNNING or STOPPED state seen for consultant media, written only by
     * notifyConsultantMediaChangedListeners, whatever the direction.
     */
    private ServicesState lastConsultantAudioState = ServicesState.STOPPED;
    private ServicesState lastConsultantVideoState = ServicesState.STOPPED;

    /**
     * Current state of the client's own streamers, written only by the streamer state callbacks
     * for SenderMode.DEFAULT. The isClient* queries read these fields.
     */
    private ServicesState clientCurrentAudioState = ServicesState.STOPPED;
    private ServicesState clientCurrentVideoState = ServicesState.STOPPED;
    /**
     * State to bring back after an automatic pause. These fields ignore a PAUSED state that was
     * not manual, so they keep the state from before the pause. onAudioFocusGained and switchHold
     * read them to decide whether to restart a streamer.
     */
    private ServicesState clientAudioStateToRestore = ServicesState.STOPPED;
    private ServicesState clientVideoStateToRestore = ServicesState.STOPPED;

    /**
     * Lock taken through CriticalSection by init, the recorder start threads, the resume and stop
     * video methods and the close methods, so streamer start and close never overlap.
     */
    public final SyncObject servicesSyncObject;

    /**
     * Set only after the locked init steps all finish and cleared by dispose. The audio-focus
     * handlers do nothing while it is false.
     */
    private boolean initialized;
    /**
     * Set from outside through setIsOnHold. While true, audio-focus changes still flag the
     * streamers and report the phone call status, but they do not pause or resume any media.
     */
    private boolean isOnHold = false;
    /**
     * Makes initializeIncomingMediaHandling run its bandwidth monitor setup only once; dispose
     * does not clear it, so a later init skips that setup.
     */
    private boolean isIncomingMediaHandlingInitialized;

    /**
     * Holds the interaction state subscription made in init; dispose checks it for null, so
     * dispose may run before init.
     */
    private Disposable disposable;

    private final ArrayList<MediaServicesInitializationListener> mediaServicesInitializationListeners = new ArrayList<>();

    /**
     * Field-injected, so the constructor cannot use it. Most uses guard against null, but the
     * rapid-adaptation setup and the bitrate success callback use it directly.
     */
    @Inject
    public IncomingVideoBandwidthMonitor incomingVideoBandwidthMonitor;


    /**
     * BehaviorSubjects replay their latest event to new subscribers, so a screen that subscribes
     * late still learns the current availability for its direction.
     * notifyIncomingMediaAvailability feeds them.
     */
    private final BehaviorSubject<MediaAvailabilityEvent> incomingMediaAvailabilityAgentHostStream = BehaviorSubject.create();
    private final BehaviorSubject<MediaAvailabilityEvent> incomingMediaAvailabilityAgentGuestStream = BehaviorSubject.create();

    @Inject
    public VccMediaServicesController(IInteractionEventAggregator interactionEventAggregator,
                                      Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
                                      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
                                      MediaChannelsAggregator mediaChannelsAggregator,
                                      IInteractionObject interactionObject,
                                      DataContractSerializer dataContractSerializer,
                                      ThreadFactory threadFactory,
                                      IScreenSharingPlayer screenSharingPlayer,
                                      IMediaConfiguration mediaConfiguration,
                                      IMediaService mediaServiceProxy,
                                      IAdaptationStatisticsMonitor adaptationStatisticsMonitor,
                                      IClientApplicationConfigurationProvider appConfigProvider,
                                      IRapidAdaptationStatistics rapidAdaptationStatistics,
                                      IClientOperationService clientOperationService,
                                      WebRtcController webRtcController,
                                      MediaServicesNotifier mediaServicesNotifier,
                                      ClientWindowStateController clientWindowStateController,
                                      IVccMediaProvider mediaProvider,
                                      PermissionsComponent permissionsComponent) {
        this.interactionEventAggregator = interactionEventAggregator;
        this.interactionStateChangedEventStream = interactionStateChangedEventStream;
        this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
        this.screenSharingPlayer = screenSharingPlayer;
        this.mediaConfiguration = mediaConfiguration;
        this.interactionObject = interactionObject;
        this.mediaChannelsAggregator = mediaChannelsAggregator;
        this.dataContractSerializer = dataContractSerializer;
        this.threadFactory = threadFactory;
        this.mediaServiceProxy = mediaServiceProxy;
        this.adaptationStatisticsMonitor = adaptationStatisticsMonitor;
        this.appConfigProvider = appConfigProvider;
        this.rapidAdaptationStatistics = rapidAdaptationStatistics;
        this.clientOperationService = clientOperationService;
        this.webRtcController = webRtcController;
        this.mediaServicesNotifier = mediaServicesNotifier;
        this.clientWindowStateController = clientWindowStateController;
        this.mediaProvider = mediaProvider;
        this.permissionsComponent = permissionsComponent;
        // Created here rather than injected, so the lock is private to this singleton instance.
        servicesSyncObject = new SyncObject("servicesSyncObject");

        Timber.d("constructor");
    }

    /**
     * When already initialized the listener is called at once, so late registrants do not miss the
     * event. The list allows duplicates, so adding the same listener twice gives two callbacks for
     * each event.
     */
    public void addMediaServicesInitializationListener(MediaServicesInitializationListener listener){
        this.mediaServicesInitializationListeners.add(listener);
        if(this.initialized){
            listener.onMediaServicesInitialized();
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void removeMediaServicesIntitializationListener(MediaServicesInitializationListener listener){
        this.mediaServicesInitializationListeners.remove(listener);
    }
    public final boolean isInitialized(){
        return this.initialized;
    }

    /**
     * Falls back to true when there is no video streamer, so callers always get an answer even
     * before createStreamersAndPlayers.
     */
    public boolean isUsingFrontCamera(){
        Timber.d("isUsingFrontCamera with videoStreamer=%s", videoStreamer);
        checkStreamersIsNull("isUsingFrontCamera");
        if(videoStreamer == null){
            return true;
        }
        return videoStreamer.isUsingFrontCamera();
    }

    /**
     * Fires when the app loses audio focus, for example to a phone call. The streamers are always
     * flagged, but media is paused only when not on hold. The pauses pass false for
     * pausedManually, so the restore states keep the old RUNNING values and onAudioFocusGained can
     * restart from them.
     */
    public void onAudioFocusLost() {
        Timber.w("onAudioFocusLost");
        checkStreamersIsNull("onAudioFocusLost");

        if (initialized) {
            if(audioStreamer != null){
                audioStreamer.setAudioFocusLost(true);
            }
            if(videoStreamer!= null){
                videoStreamer.setAudioFocusLost(true);
            }
            if (!isOnHold) {
                Timber.d("onAudioFocusLost status: videoStateToRestore:%s, appRunningState:%s", clientVideoStateToRestore, clientWindowStateController.getAppVisibilityState());
                if(audioStreamer != null) {
                    audioStreamer.pause(false);
                }
                if(videoStreamer != null) {
                    videoStreamer.pause(false);
                }
                // Audio players get their focus-specific pause, while video players get a plain
                // pause that startPlayers later undoes.
                pausePlayersByAudioFocusLost(audioPlayers);
                pausePlayers(videoPlayers);
            }

            // The host audio player stores the status so switchHold can see that a phone call is
            // in progress and ignore hold changes while it lasts.
            ClientPhoneCallStatus newStatus = ClientPhoneCallStatus.PhoneCallStarted;

            final IAudioPlayer agentAudioPlayer = findAudioPlayer("a");
            if(agentAudioPlayer != null) {
                agentAudioPlayer.setClientPhoneCallStatusValue(newStatus);
            }

            // Runs in the background and is only logged on success or failure, so the caller never
            // waits on the server.
            sendClientPhoneCallStatus(newStatus);
        }
    }

    /**
     * Reverses onAudioFocusLost. Audio restarts only if its restore state is RUNNING. Video also
     * needs the app in the foreground, so a call that ends while the app is in the background
     * leaves the camera off.
     */
    public void onAudioFocusGained() {
        Timber.d("onAudioFocusGained: initialized: %s, isOnHold: %s", initialized, isOnHold);
        checkStreamersIsNull("onAudioFocusGained");

        if (initialized) {
            if(audioStreamer != null){
                audioStreamer.setAudioFocusLost(false);
            }
            if(videoStreamer!= null){
                videoStreamer.setAudioFocusLost(false);
            }
            if (!isOnHold) {

                Timber.d("onAudioFocusGained status: videoStateToRestore:%s, appRunningState:%s", clientVideoStateToRestore, clientWindowStateController.getAppVisibilityState());

                if (clientAudioStateToRestore == ServicesState.RUNNING) {
                    if(audioStreamer != null) {
                        audioStreamer.start();
                    }
                }
                if (clientVideoStateToRestore == ServicesState.RUNNING && (clientWindowStateController.getAppVisibilityState() == PelvitorAppVisibilityState.Foreground)) {
                    if(videoStreamer != null) {
                        videoStreamer.start();
                    }
                }

                unpausePlayersByAudioFocusGained(audioPlayers);
                startPlayers(videoPlayers);
            }

            // Switching the host player to PhoneCallEnded lets switchHold act on hold changes
            // again.
            ClientPhoneCallStatus newStatus = ClientPhoneCallStatus.PhoneCallEnded;

            IAudioPlayer agentHOSTAudioPlayer = findAudioPlayer("a");
            if(agentHOSTAudioPlayer != null) {
                agentHOSTAudioPlayer.setClientPhoneCallStatusValue(newStatus);
            }

            sendClientPhoneCallStatus(newStatus);
        }
    }

    public void releaseCamera(){
        checkStreamersIsNull("releaseCamera");
        if( this.videoStreamer != null) {
            this.videoStreamer.releaseCamera();
        }
    }

    /**
     * Asks for the camera opposite to the current one. The result arrives later through
     * onCameraChangeFinished, with a Boolean and a String that the streamer supplies.
     */
    public void requestCameraChange(Action2<Boolean, String> onCameraChangeFinished){
        checkStreamersIsNull("requestCameraChange");
        if( this.videoStreamer != null) {
            final boolean useFrontCam = !isUsingFrontCamera();
            this.videoStreamer.requestCameraChange(useFrontCam, true, onCameraChangeFinished);
        }
    }

    /**
     * Must run before init: init sets state callbacks on the streamers and builds the incoming
     * handlers around the "a" players this creates. mediaProvider.initialize runs first so the
     * provider's getters below have something to return.
     */
    public void createStreamersAndPlayers(){
        mediaProvider.initialize();
        createStreamers();
        createAgentHostPlayers();
    }

    /**
     * Guest players are only stored in the maps. createStreamHandlers binds no incoming channel to
     * them, but focus, resume and close handling, which loop over the maps, now reach them too.
     */
    public void createAgentGuestPlayers() {
        this.audioPlayers.put("aII", mediaProvider.getAudioAgentGuestPlayer());
        this.videoPlayers.put("aII", mediaProvider.getVideoAgentGuestPlayer());
    }

    /**
     * Taking the guest entries out of the maps means the loops over all players stop reaching
     * them. This method does not stop or close the removed players.
     */
    public void removeAgentGuestPlayers(){
        this.audioPlayers.remove("aII");
        this.videoPlayers.remove("aII");
    }

    /**
     * Calling this again after init replaces the map entries, but the incoming handlers keep the
     * players they were built with.
     */
    public void createAgentHostPlayers(){
        this.audioPlayers.put("a", mediaProvider.getAudioAgentHostPlayer());
        this.videoPlayers.put("a", mediaProvider.getVideoAgentHostPlayer());
    }

    public void initAudioVideoChannels(){
        checkStreamersIsNull("initAudioVideoChannels");
        if( this.audioStreamer != null) {
            this.audioStreamer.initAudioChannel();
        }
        if( this.videoStreamer != null) {
            this.videoStreamer.initVideoChannel();
        }
    }

    private void createStreamers() {
        Timber.d("createStreamers before Audio:[%s],Video:[%s]", audioStreamer, videoStreamer);
        this.audioStreamer = mediaProvider.getAudioStreamer();
        this.videoStreamer = mediaProvider.getVideoStreamer();
        Timber.d("createStreamers after Audio:[%s],Video:[%s]", audioStreamer, videoStreamer);
    }

    /**
     * Returns at once when already initialized, so calling it twice does no harm. The order inside
     * the lock matters: createStreamHandlers must run before initializeIncomingMediaHandling,
     * which attaches the bandwidth monitor to the video handler. Publishing starts only after that
     * setup, so no incoming data reaches a handler that is not fully set up.
     */
    public final void init() {
        if(isInitialized()){
            return;
        }

        Timber.d("init");
        final CriticalSection cs = new CriticalSection(this.servicesSyncObject);

        try {
            cs.lock();
            createMediaStateCallbacks();
            createStreamHandlers();
            initializeIncomingMediaHandling();

            incomingScreenSharingStreamHandler.startPublishing();
            incomingVideoStreamHandler.startPublishing();
            incomingAudioStreamHandler.startPublishing();
            initialized = true;
        } catch (Exception e) {
            Timber.e(e, "Error on media service controller init");
        }
        finally{
            cs.unlock();
        }

        // Subscribed outside the lock so interaction events delivered during init cannot wait on
        // servicesSyncObject.
        disposable = interactionStateChangedEventStream.subscribe(new Consumer<InteractionStateChangedEvent>() {
            @Override
            public void accept(InteractionStateChangedEvent interactionStateChangedEvent) {
                onInteractionStateChanged(interactionStateChangedEvent);
            }
        });

        // Listeners run on the thread that called init, after the lock is released.
        for(MediaServicesInitializationListener mediaServicesInitializationListener : mediaServicesInitializationListeners){
            mediaServicesInitializationListener.onMediaServicesInitialized();
        }
    }

    /**
     * Streams close first, then the channel aggregator, then the interaction subscription is cut.
     * Clearing initialized lets a later init build everything again, and the listeners hear
     * onMediaServicesStopped last.
     */
    public void dispose(){
        Timber.d("Disposing media services controller");
        closeAllStreams();
        mediaChannelsAggregator.close();
        if(this.disposable != null){
            this.disposable.dispose();
        }
        this.initialized = false;

        for(MediaServicesInitializationListener listener : mediaServicesInitializationListeners){
            listener.onMediaServicesStopped();
        }
    }

    /**
     * Only reacts when the interaction is about to finish; it force-stops the incoming bandwidth
     * monitor so no more downlink changes are requested.
     */
    private void onInteractionStateChanged(InteractionStateChangedEvent e){
        Timber.d("onInteractionStateChanged: Current:%s, Old:%s", e.getCurrentState(), e.getOldState());

        if (interactionObject.isInteractionAboutFinishing()) {

            if(incomingVideoBandwidthMonitor != null) {
                incomingVideoBandwidthMonitor.forceStop();
            }
        }
    }

    public final boolean isClientAudioStopped() {
        return clientCurrentAudioState == ServicesState.STOPPED;
    }

    public final boolean isClientAudioRunning() {
        return clientCurrentAudioState == ServicesState.RUNNING;
    }

    public final boolean isClientAudioPaused() {
        return clientCurrentAudioState == ServicesState.PAUSED;
    }

    public final boolean isClientVideoStopped() {
        return clientCurrentVideoState == ServicesState.STOPPED;
    }

    public final boolean isClientVideoRunning() {
        return clientCurrentVideoState == ServicesState.RUNNING;
    }

    /**
     * Reads the host video player directly from the map and compares its stream state with
     * Streaming, rather than using lastConsultantVideoState.
     */
    public final boolean isConsultantVideoRunning() {
        IVideoPlayer videoPlayer = (IVideoPlayer) videoPlayers.get("a");

        return videoPlayer.getState() == StreamState.Streaming;
    }

    public final boolean isClientVideoPaused() {
        return clientCurrentVideoState == ServicesState.PAUSED;
    }

    public ServicesState getLastConsultantVideoState() {
        return this.lastConsultantVideoState;
    }

    public ServicesState getLastConsultantAudioState(){
        return this.lastConsultantAudioState;
    }


    /**
     * These listener methods only forward to MediaServicesNotifier, which makes the actual calls
     * on state changes.
     */
    public final void addConsultantVideoStateListener(ConsultantVideoStateListener l) {
        this.mediaServicesNotifier.addVideoStateListener(l);
    }

    public final void addConsultantAudioStateListener(ConsultantAudioStateListener l) {
        this.mediaServicesNotifier.addAudioStateListener(l);
    }

    public final void addClientVideoStreamerStateListener(ClientVideoStreamerStateListener l) {
        this.mediaServicesNotifier.addClientVideoStreamerStateListener(l);
    }

    public final void addClientAudioStreamerStateListener(ClientAudioStreamerStateListener l) {
        this.mediaServicesNotifier.addClientAudioStreamerStateListener(l);
    }

    /**
     * A renderer for a direction with no player is ignored without an error, as is a null
     * renderer.
     */
    public void registerVideoRenderer(@NotNull RemoteVideoSurfaceRenderer<? extends SurfaceView> renderer, String directAreaId) {
        if(renderer != null){
            IVideoPlayer videoPlayer = findVideoPlayer(directAreaId);
            if (videoPlayer != null) {
                videoPlayer.registerVideoRenderer(renderer);
            }
        }
    }

    public void unregisterVideoRenderer(String directAreaId) {
        IVideoPlayer videoPlayer = findVideoPlayer(directAreaId);
        if (videoPlayer != null) {
            videoPlayer.unregisterVideoRenderer();
        }
    }

    /**
     * The start, stop and resize methods below go to the player for a single direction id and do
     * nothing when that direction has no player, such as "aII" before createAgentGuestPlayers.
     */
    public void startAgentVideoPlayer(String directAreasId) {
        Timber.d("startAgentVideoPlayer");
        IStreamPlayer videoPlayer = findVideoPlayer(directAreasId);
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    public void stopAgentVideoPlayer(String directAreasId) {
        Timber.d("stopAgentVideoPlayer");
        IStreamPlayer videoPlayer = findVideoPlayer(directAreasId);
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    public void startAgentAudioPlayer(String directAreasId) {
        IStreamPlayer audioPlayer = findAudioPlayer(directAreasId);
        if (audioPlayer != null) {
            audioPlayer.start();
        }
    }

    public void stopAgentAudioPlayer(String directAreasId) {
        IStreamPlayer audioPlayer = findAudioPlayer(directAreasId);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Returns null for an unknown id. The cast assumes every value in audioPlayers implements
     * IAudioPlayer.
     */
    private IAudioPlayer findAudioPlayer(String directAreaId){
        if(audioPlayers.get(directAreaId) != null) {
            return (IAudioPlayer)audioPlayers.get(directAreaId);
        }

        return  null;
    }

    private IVideoPlayer findVideoPlayer(String directAreaId){
        if(videoPlayers.get(directAreaId) != null) {
            return (IVideoPlayer)videoPlayers.get(directAreaId);
        }

        return  null;
    }

    /**
     * Compares the id with == rather than equals, so the result depends on the caller passing the
     * same String instance as these literals. It returns true only when both the audio and video
     * entries exist for the direction.
     */
    @Deprecated
    public boolean isAgentActive(String directAreaId){
        if(directAreaId == "a"){
            return audioPlayers.containsKey("a") && videoPlayers.containsKey("a");
        }
        else if(directAreaId == "aII"){
            return audioPlayers.containsKey("aII") && videoPlayers.containsKey("aII");
        }
        else {
            Timber.e("isAgentActive wrong direction id:%s",directAreaId);
            return false;
        }
    }


    /**
     * Passes the size on to the direction's video player; this method does no range checks.
     */
    public void requestVideoResolutionChange(int width,int height, String directAreasId) {
        IVideoPlayer videoPlayer = findVideoPlayer(directAreasId);
        if (videoPlayer != null) {
            videoPlayer.requestVideoResolutionChange(width,height);
        }
    }

    public void resetAgentVideoPlayerLastRequestedResolution(@NotNull String directAreasId) {
        IVideoPlayer videoPlayer = findVideoPlayer(directAreasId);
        if (videoPlayer != null) {
            videoPlayer.resetLastRequestedResolution();
        }
    }

    public ServicesState getClientVideoStateToRestore() {
        return clientVideoStateToRestore;
    }

    public ServicesState getClientAudioStateToRestore() {
        return clientAudioStateToRestore;
    }

    public IAudioStreamer getAudioStreamer(){
        return this.audioStreamer;
    }

    public IVideoStreamer getVideoStreamer(){
        return this.videoStreamer;
    }

    /**
     * Only stores the flag. Pausing for hold happens in switchHold; this flag only changes what
     * the audio-focus handlers do.
     */
    public void setIsOnHold(boolean isOnHold){
        this.isOnHold = isOnHold;
    }

    public BehaviorSubject<MediaAvailabilityEvent> getIncomingMediaAvailabilityAgentHostStream() {
        return incomingMediaAvailabilityAgentHostStream;
    }

    public BehaviorSubject<MediaAvailabilityEvent> getIncomingMediaAvailabilityAgentGuestStream() {
        return incomingMediaAvailabilityAgentGuestStream;
    }

    @Contract(pure = true)
    public IncomingMediaStreamHandler getVideoHandler() {
        return incomingVideoStreamHandler;
    }

    /**
     * Registered with the bandwidth monitor in initializeIncomingMediaHandling; the Integer is
     * unboxed when passed to requestDownlinkChange.
     */
    private final Action2<Integer, LastDownlinkChangeType> downlinkChangedListener = new Action2<Integer, LastDownlinkChangeType>() {
        @Override
        public void call(Integer requestedBandwidthKbps, LastDownlinkChangeType downlinkChangeType) {
            Timber.w("downlinkChangedListener call");
            requestDownlinkChange(requestedBandwidthKbps, downlinkChangeType);
        }
    };

    /**
     * WebRTC always hears the new state when it is available, whatever the sender mode. Only
     * SenderMode.DEFAULT updates the tracked state and the listeners. An automatic pause leaves
     * the restore state alone. Example: RUNNING sets current and restore to RUNNING, then a
     * reported PAUSED with isPausedManually false sets current to PAUSED while restore stays
     * RUNNING. If isPausedManually is true, restore becomes PAUSED too, so a later focus gain or
     * unhold does not restart the media.
     */
    private void setClientCurrentAudioState(ServicesState clientCurrentAudioState, Boolean isPausedManually, SenderMode senderMode) {
        Timber.d("Setting audio state from:%s to:%s. PausedManually:%s, SenderMode:%s", this.clientCurrentAudioState, clientCurrentAudioState, isPausedManually, senderMode);

        if (webRtcController.isWebRtcAvailable()) {
            webRtcController.setClientAudioState(clientCurrentAudioState);
        }


        // Only the default sender mode updates the tracked client state
        if (senderMode == SenderMode.DEFAULT) {
            this.clientCurrentAudioState = clientCurrentAudioState;
            mediaServicesNotifier.notifyClientAudioStreamerListeners(clientCurrentAudioState);

            // The check unboxes isPausedManually, so a null flag together with a PAUSED state
            // throws.
            if (clientCurrentAudioState != ServicesState.PAUSED || isPausedManually) {
                setClientAudioStateToRestore(clientCurrentAudioState);
            }
        }
    }

    private void setClientAudioStateToRestore(ServicesState clientAudioStateToRestore) {
        Timber.d("Setting audio state to restore from:%s to:%s", this.clientAudioStateToRestore, clientAudioStateToRestore);
        this.clientAudioStateToRestore = clientAudioStateToRestore;
    }

    private void setClientVideoStateToRestore(ServicesState clientVideoStateToRestore) {
        Timber.d("Setting video state to restore from:%s to:%s", this.clientVideoStateToRestore, clientVideoStateToRestore);
        this.clientVideoStateToRestore = clientVideoStateToRestore;
    }

    /**
     * Same rules as the audio version: WebRTC always learns the state, and only DEFAULT mode
     * changes the tracked state. An automatic pause keeps clientVideoStateToRestore at its earlier
     * value. The restore value is what switchHold and onAudioFocusGained check before restarting
     * the camera.
     */
    private void setClientCurrentVideoState(ServicesState clientCurrentVideoState, Boolean isPausedManually, SenderMode senderMode) {
        Timber.d("Setting video state from:%s to:%s. PausedManually:%s, SenderMode:%s", this.clientCurrentVideoState, clientCurrentVideoState, isPausedManually, senderMode);

        if (webRtcController.isWebRtcAvailable()) {
            webRtcController.setClientVideoState(clientCurrentVideoState);
        }

        // Only the default sender mode updates the tracked client state
        if (senderMode == SenderMode.DEFAULT) {
            this.clientCurrentVideoState = clientCurrentVideoState;
            this.mediaServicesNotifier.notifyClientVideoStreamerListeners(clientCurrentVideoState);

            if (clientCurrentVideoState != ServicesState.PAUSED || isPausedManually) {
                setClientVideoStateToRestore(clientCurrentVideoState);
            }
        }
    }

    /**
     * While the interaction is about to finish, listener notification is skipped. The availability
     * streams and the last-state fields are still updated, so late readers see the final state.
     */
    public void notifyConsultantMediaChangedListeners(@NotNull ServicesType mediaType, @NotNull ServicesState state, String direction) {
        if (!this.interactionObject.isInteractionAboutFinishing()) {
            this.mediaServicesNotifier.notifyConsultantMediaChangedListeners(mediaType, state, direction);

        }
        notifyIncomingMediaAvailability(direction, mediaType, state == ServicesState.RUNNING);

        // Only VIDEO and AUDIO are tracked; any other type leaves both last-state fields as they
        // were.
        switch (mediaType) {
            case VIDEO:
                this.lastConsultantVideoState = state;
                break;
            case AUDIO:
                this.lastConsultantAudioState = state;
                break;
            default:
        }
    }

    // "a" is the agent host direction, "aII" the agent guest direction
    private void notifyIncomingMediaAvailability(String directAreaId, ServicesType serviceType, boolean isAvailable){
        Timber.d("notifyIncomingMediaAvailability directionId:%s, serviceType:%s, available:%s", directAreaId, serviceType, isAvailable);
        // Direction ids other than "a" and "aII" are logged and dropped without an event.
        if(directAreaId.equals("a")){
            this.incomingMediaAvailabilityAgentHostStream.onNext(new MediaAvailabilityEvent(serviceType, isAvailable));
        }
        else if(directAreaId.equals("aII")) {
            this.incomingMediaAvailabilityAgentGuestStream.onNext(new MediaAvailabilityEvent(serviceType, isAvailable));
        }
    }

    /**
     * Starts the camera only for Video interactions that are not about to finish. The work runs on
     * a new thread from threadFactory, so the caller returns at once. On that thread the start
     * waits for servicesSyncObject and skips the start when camera permission is missing. The
     * caller gets no result; errors are only logged.
     */
    public final void startVideoRecorder(SenderMode senderMode) {
        Timber.d("startVideoRecorder: interactionObject: %s, senderMode:%s", this.interactionObject, senderMode);

        final boolean shouldStart = shouldVideoRecorderStart(interactionObject.getInteractionType());
        Timber.d("startVideoRecorder: shouldVideoRecorderStart: %s", shouldStart);

        if (this.interactionObject.isInteractionAboutFinishing()) {
            Timber.w("startVideoRecorder: isInteractionAboutFinishing, returning...");
            return;
        }

        if (shouldStart) {
            final Thread thread = this.threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    final CriticalSection cs = new CriticalSection(VccMediaServicesController.this.servicesSyncObject);
                    try {
                        cs.lock();
                        checkStreamersIsNull("startVideoRecorder");

                        boolean hasCameraPermission = permissionsComponent.hasPermission(Manifest.permission.CAMERA);
                        if(hasCameraPermission) {
                            VccMediaServicesController.this.videoStreamer.start(senderMode);
                        }
                        else {
                            Timber.w("Streamer video recorder has no permission to start");
                        }
                    } catch (Exception e) {
                        Timber.e(e, "starting video streamer error");
                    } finally {
                        cs.unlock();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * If the host audio player reports PhoneCallStarted, the method returns at once, because the
     * audio-focus handlers already manage media during a phone call. With no host player the
     * status is Unknown and the hold logic runs.
     */
    public final void switchHold(boolean isOnHold) {
        ClientPhoneCallStatus newStatus;
        IAudioPlayer agentHOSTAudioPlayer = findAudioPlayer("a");
        if(agentHOSTAudioPlayer == null){
            newStatus = ClientPhoneCallStatus.Unknown;
        }
        else{
            newStatus = agentHOSTAudioPlayer.getClientPhoneCallStatusValue();
        }

        Timber.d("switchHold status: hold:%s, phoneState:%s", isOnHold, newStatus);

        if (newStatus == ClientPhoneCallStatus.PhoneCallStarted) {
            return;
        }

        Timber.d("switchHold. hold:%s", isOnHold);
        checkStreamersIsNull("switchHold");
        StreamState audioState = null;
        StreamState videoState = null;

        if(audioStreamer != null){
            audioState = audioStreamer.getState();
        }
        if(videoStreamer != null) {
            videoState = videoStreamer.getState();
        }
        
        Timber.d("Streamer state during switchHold:Hold:%s/Audio was:%s/Video was:%s/Audio now:%s/Video now:%s", isOnHold, clientAudioStateToRestore, clientVideoStateToRestore, audioState, videoState);

        // Going on hold pauses only streamers that are streaming. The pause is not manual, so the
        // restore states still hold what to bring back.
        if (isOnHold) {
            if (audioState == StreamState.Streaming) {
                pauseAudioRecorder(false);
            }

            if (videoState == StreamState.Streaming) {
                pauseVideoRecorder(false);
            }
        } else {
            // When the hold ends, audio restarts only if it is paused and its restore state is
            // RUNNING; otherwise a non-manual pause is requested, which leaves the restore state
            // unchanged. Example: with audio Paused and restore RUNNING, audio starts; with
            // restore PAUSED from a manual mute, it stays paused.
            if (audioState == StreamState.Paused && clientAudioStateToRestore == ServicesState.RUNNING) {
                startAudioRecorder();
            } else {
                pauseAudioRecorder(false);
            }

            // Video resumes only from Paused with restore RUNNING and the app in the foreground;
            // otherwise it is left as it is.
            if (videoState == StreamState.Paused && (clientVideoStateToRestore == ServicesState.RUNNING) &&
                    (clientWindowStateController.getAppVisibilityState() == PelvitorAppVisibilityState.Foreground)) {
                startVideoRecorder(SenderMode.DEFAULT);
            }
        }
    }

    /**
     * isPausedManually reaches the streamer, which is expected to pass it back through the state
     * callback; there it decides whether the restore state changes.
     */
    public final void pauseAudioRecorder(boolean isPausedManually) {
        Timber.w("pauseAudioRecorder, pausedManually: %s", isPausedManually);
        checkStreamersIsNull("pauseAudioRecorder");
        if(audioStreamer != null) {
            this.audioStreamer.pause(isPausedManually);
        }
    }

    public final void setRestartOfStreamNeededToAllStreamer(boolean value) {
        Timber.d("setRestartOfStreamNeededToAllStreamer:%s", value);
        checkStreamersIsNull("setRestartOfStreamNeededToAllStreamer");
        if(audioStreamer != null){
            audioStreamer.setRestartOfStreamNeeded(value);
        }
        if(videoStreamer != null){
            videoStreamer.setRestartOfStreamNeeded(value);
        }
    }

    public final void pauseVideoRecorder(boolean callManually) {
        Timber.w("pauseVideoRecorder");
        checkStreamersIsNull("pauseVideoRecorder");
        if(videoStreamer != null) {
            this.videoStreamer.pause(callManually);
        }
    }

    /**
     * Only for Video interactions. The camera starts only when startVideoStreamer is true, but all
     * video players are started either way. The media channel is not closed in either case.
     */
    public final void resumeVideoStreamsWithoutStoppingChannel(Boolean startVideoStreamer) {
        Timber.d("start resumeVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState, clientCurrentVideoState);
        checkStreamersIsNull("resumeVideoStreamsWithoutStoppingChannel");
        if (interactionObject.getInteractionType() == InteractionType.Video) {
            final CriticalSection cs = new CriticalSection(servicesSyncObject);
            try {
                cs.lock();
                if(videoStreamer != null && startVideoStreamer) {
                    this.videoStreamer.start();
                }
                startPlayers(videoPlayers);
            } catch (Exception e) {
                Timber.e(e, "resumeVideoStreamsWithoutStoppingChannel error");
            } finally {
                cs.unlock();
            }
        }
        Timber.d("end resumeVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState, clientCurrentVideoState);
    }

    /**
     * Frees the camera device and pauses the video players without closing channels, so
     * resumeVideoStreamsWithoutStoppingChannel can restart them later. Nothing happens for
     * non-video interactions.
     */
    public final void stopVideoStreamsWithoutStoppingChannel() {
        Timber.d("stopVideoStreamsWithoutStoppingChannel: clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
        checkStreamersIsNull("stopVideoStreamsWithoutStoppingChannel");
        if (interactionObject.getInteractionType() == InteractionType.Video) {
            final CriticalSection cs = new CriticalSection(servicesSyncObject);
            try {
                cs.lock();
                if(videoStreamer != null) {
                    this.videoStreamer.stopPlaybackAndFreeDevice();
                }
                pausePlayers(videoPlayers);
            } catch (Exception e) {
                Timber.e(e, "stopVideoStreamsWithoutStoppingChannel error");
            } finally {
                cs.unlock();
            }
        }
        Timber.d("end stopVideoStreamsWithoutStoppingChannel:A:%s/V:%s", clientCurrentAudioState, clientCurrentVideoState);
    }

    /**
     * Closes only the client's outgoing streamers; the incoming players and the screen sharing
     * player stay open.
     */
    public final void closeClientStreams() {
        final CriticalSection cs = new CriticalSection(servicesSyncObject);
        try {
            cs.lock();
            checkStreamersIsNull("closeClientStreams");
            if(audioStreamer != null) {
                this.audioStreamer.close();
            }
            if(videoStreamer != null) {
                this.videoStreamer.close();
            }
        } catch (Exception e) {
            Timber.e(e, "closing video stream error");
        } finally {
            cs.unlock();
        }
    }

    /**
     * Used by dispose. Players are stopped before they are closed, and the maps keep their entries
     * afterwards. Any exception ends the rest of the closing early and is only logged.
     */
    private void closeAllStreams() {
        Timber.w("closeAllStreams, clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
        final CriticalSection cs = new CriticalSection(servicesSyncObject);
        try {
            cs.lock();
            checkStreamersIsNull("closeAllStreams");
            if(audioStreamer != null) {
                this.audioStreamer.close();
            }
            if(videoStreamer != null) {
                this.videoStreamer.close();
            }

            if(screenSharingPlayer != null){
                this.screenSharingPlayer.close();
            }

            if (this.audioPlayers != null) {
                stopPlayers(this.audioPlayers);
                closePlayers(this.audioPlayers);
            }
            if (this.videoPlayers != null) {
                stopPlayers(this.videoPlayers);
                closePlayers(this.videoPlayers);
            }
        } catch (Exception e) {
            Timber.e(e, "closing all streams error");
        } finally {
            cs.unlock();
        }

        Timber.w("closedAllStreams, clientCurrentAudioState: %s, clientCurrentVideoState: %s", clientCurrentAudioState, clientCurrentVideoState);
    }

    /**
     * Audio is sent for both Audio and Video interactions, unlike video, which
     * shouldVideoRecorderStart allows only for Video.
     */
    private boolean shouldAudioRecorderStart(InteractionType currentType) {
        return currentType == InteractionType.Video || currentType == InteractionType.Audio;
    }

    /**
     * Works like startVideoRecorder: it starts on a new thread, holds servicesSyncObject, and
     * needs the record-audio permission. It returns without starting when the interaction is about
     * to finish.
     */
    public final void startAudioRecorder() {
        Timber.d("startAudioRecorder");
        final boolean shouldStart = shouldAudioRecorderStart(interactionObject.getInteractionType());
        Timber.d("Streamer audio recorder should start:%s", shouldStart);

        if (this.interactionObject.isInteractionAboutFinishing()) {
            Timber.d("startAudioRecorder returning - interaction about finishing");
            return;
        }

        if (shouldStart) {
            final Thread thread = this.threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    final CriticalSection cs = new CriticalSection(VccMediaServicesController.this.servicesSyncObject);
                    try {
                        cs.lock();
                        checkStreamersIsNull("startAudioRecorder");
                        boolean hasPermissions = permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO);

                        if(hasPermissions) {
                            if(VccMediaServicesController.this.audioStreamer != null) {
                                VccMediaServicesController.this.audioStreamer.start();
                            }
                        }
                        else {
                            Timber.w("Streamer audio recorder has no permission to start");
                        }
                    } catch (Exception e) {
                        Timber.e(e, "starting audio streamer error");
                    } finally {
                        cs.unlock();
                    }
                }
            });
            thread.start();
        }
    }

    private boolean shouldVideoRecorderStart(InteractionType currentType) {
        return currentType == InteractionType.Video;
    }

    /**
     * Wraps the callback-style notifyClientPhoneCall in a Completable so that subscribeOn can move
     * the call onto an io thread. The returned Disposable is not kept, so the request cannot be
     * cancelled, and its outcome is only logged.
     */
    private void sendClientPhoneCallStatus(final ClientPhoneCallStatus newStatus) {
        Completable request = new Completable() {
            @Override
            public void subscribeActual(CompletableObserver t) {
                NotifyClientPhoneCallDTO dto = new NotifyClientPhoneCallDTO();
                dto.setPhoneCallStatus(newStatus);
                clientOperationService.notifyClientPhoneCall(dto, new Action0() {
                    @Override
                    public void call() {
                        t.onComplete();
                    }
                }, new Action1<Exception>() {
                    @Override
                    public void call(Exception arg0) {
                        t.onError(arg0);
                    }
                });
            }
        };

        request
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Timber.d("sendClientPhoneCallStatus %s completed", newStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "sendClientPhoneCallStatus %s - sending request error", newStatus);
                    }
                });
    }

    /**
     * Only logs when a streamer is null; it never throws or returns early, so each caller still
     * needs its own null check.
     */
    private void checkStreamersIsNull(String callerName){
        boolean audioStreamerIsNull = false;
        boolean videoStreamerIsNull = false;

        if(audioStreamer == null){
            audioStreamerIsNull = true;
        }

        if(videoStreamer == null){
            videoStreamerIsNull = true;
        }

        if(audioStreamerIsNull){
            Timber.e("checkStreamersIsNull error:%s: audioStreamer is null", callerName);
        }

        if(videoStreamerIsNull){
            Timber.e("checkStreamersIsNull error:%s: videoStreamer is null", callerName);
        }
    }

    private void closePlayers(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer player : dict.values()) {
            player.close();
        }
    }

    private void startPlayers(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer player : dict.values()) {
            player.start();
        }
    }

    private void stopPlayers(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer player : dict.values()) {
            player.stop();
        }
    }

    private void pausePlayers(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer player : dict.values()) {
            player.pause();
        }
    }

    /**
     * Every value is cast to IAudioPlayer, so this must only receive audioPlayers; the same rule
     * holds for pausePlayersByAudioFocusLost.
     */
    private void unpausePlayersByAudioFocusGained(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer tempPlayer : dict.values()) {
            IAudioPlayer iAudioPlayer = (IAudioPlayer)tempPlayer;
            iAudioPlayer.unpauseByAudioFocusGained();
        }
    }

    private void pausePlayersByAudioFocusLost(Map<String, IStreamPlayer> dict) {
        for (IStreamPlayer tempPlayer : dict.values()) {
            IAudioPlayer iAudioPlayer = (IAudioPlayer) tempPlayer;
            iAudioPlayer.pauseByAudioFocusLost();
        }
    }

    /**
     * Sends streamer state changes into setClientCurrentAudioState and setClientCurrentVideoState.
     * A streamer that is null here never gets a callback, so its tracked state stays STOPPED. The
     * callbacks return null in place of Unit, and the return value is not used here.
     */
    private void createMediaStateCallbacks() {

        checkStreamersIsNull("createMediaStateCallbacks");
        if(audioStreamer != null) {
            this.audioStreamer.setAudioStateCallback(new Function3<ServicesState, Boolean, SenderMode, Unit>() {
                @Override
                public Unit invoke(ServicesState state, Boolean pausedManually, SenderMode senderMode) {
                    Timber.d("Audio state callback invoked. State:%s, pausedManually:%s, senderMode:%s", state, pausedManually, senderMode);
                    setClientCurrentAudioState(state, pausedManually, senderMode);
                    return null;
                }
            });
        }

        if(videoStreamer != null) {
            this.videoStreamer.setVideoStateCallback(new Function3<ServicesState, Boolean, SenderMode, Unit>() {
                @Override
                public Unit invoke(ServicesState state, Boolean pausedManually, SenderMode senderMode) {
                    Timber.d("Video state callback invoked. State:%s, PausedManually:%s, SenderMode:%s", state, pausedManually, senderMode);
                    setClientCurrentVideoState(state, pausedManually, senderMode);
                    return null;
                }
            });
        }
    }

    /**
     * Builds the three incoming handlers. Each call passes a channel, a player, the serializer and
     * the media configuration, followed by actions for stream running, stream stopped, state
     * change and insufficient bandwidth. The players are read from the maps here, so
     * createAgentHostPlayers must already have run.
     */
    private void createStreamHandlers() {
        IChannel presentationChannel = this.mediaChannelsAggregator.getScreenChannel();

        incomingScreenSharingStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(presentationChannel,
                        this.screenSharingPlayer,
                        this.dataContractSerializer,
                        this.mediaConfiguration,
                        new Action0() {
                            @Override
                            public void call() {
                                if(incomingVideoBandwidthMonitor != null){
                                    incomingVideoBandwidthMonitor.forceStop();
                                }
                                Timber.d("Presentation stream running");
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                if(incomingVideoBandwidthMonitor != null){
                                    incomingVideoBandwidthMonitor.restart();
                                }
                                Timber.d("Presentation stream stopped");

                                if(screenSharingPlayer != null) {
                                    screenSharingPlayer.stop();
                                }
                            }
                        },
                        Action1.EMPTY,
                        Action0.EMPTY);

        // Host video events become VIDEO notifications for direction "a". Any state other than
        // Streaming counts as STOPPED.
        this.incomingVideoStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(mediaChannelsAggregator.getVideoChannel(),
                        videoPlayers.get("a"),
                        this.dataContractSerializer,
                        this.mediaConfiguration,
                        new Action0() {
                            @Override
                            public void call() {
                                notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.RUNNING, "a");
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.STOPPED, "a");
                            }
                        },
                        new Action1<StreamState>() {
                            @Override
                            public void call(StreamState state) {
                                if (state == StreamState.Streaming) {
                                    notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.RUNNING, "a");
                                } else {
                                    notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.STOPPED, "a");
                                }
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                onInsufficientBandwidthAvailableForVideoStream();
                            }
                        });

        // Host audio follows the same mapping as video, but passes an empty action for
        // insufficient bandwidth.
        incomingAudioStreamHandler =
                IncomingMediaStreamFactory.createStreamHandler(
                        mediaChannelsAggregator.getAudioChannel(),
                        this.audioPlayers.get("a"),
                        this.dataContractSerializer,
                        this.mediaConfiguration,
                        new Action0() {
                            @Override
                            public void call() {
                                notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.RUNNING, "a");
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.STOPPED, "a");
                            }
                        },
                        new Action1<StreamState>() {
                            @Override
                            public void call(StreamState streamState) {
                                if (streamState == StreamState.Streaming) {
                                    notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.RUNNING, "a");
                                } else {
                                    notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.STOPPED, "a");
                                }
                            }
                        },
                        Action0.EMPTY);
    }

    /**
     * Runs once for each controller instance, because of the flag. Rapid adaptation follows the
     * global ApplicationConfiguration switch. When it is on, the monitor is initialized, its
     * downlink changes go to downlinkChangedListener, and it is attached to the video handler
     * only.
     */
    private void initializeIncomingMediaHandling() {
        Timber.d("initializeIncomingMediaHandling");
        if (isIncomingMediaHandlingInitialized) {
            return;
        }
        Timber.i("Initializing incoming media handling. TCP connection: %s, HttpVideoBwAdaptationEnabled: %s",
                interactionObject.isRawTCPConnectionAvailable(),
                this.appConfigProvider.isEnabledHttpVideoBandwidthAdaptation());


        if (ApplicationConfiguration.INSTANCE.getEnableBandwidthRapidAdaptation()) {

            Timber.i("Bandwidth upgrade/downgrade enabled. Attaching monitor to video stream handler");
            incomingVideoBandwidthMonitor.initialize();
            incomingVideoBandwidthMonitor.addDownlinkChangeListener(downlinkChangedListener);
            incomingVideoStreamHandler.setMonitor(incomingVideoBandwidthMonitor);
        }

        isIncomingMediaHandlingInitialized = true;
    }

    /**
     * Acts only during a call. An UP change publishes a good playback event and anything else a
     * low one; a bitrate request with the current time follows. Example: 800 kbps UP publishes
     * GoodAudioVideoPlaybackRateEvent and sends 800. When the server confirms, the monitor is told
     * that 800 kbps is now in effect.
     */
    private void requestDownlinkChange(int requestedBandwidthKbps, LastDownlinkChangeType downlinkChangeType) {
        Timber.d("requestDownlinkChange: %skbps, type: %s", requestedBandwidthKbps, downlinkChangeType);
        if (interactionObject.isOnCall()) {
            if (downlinkChangeType == LastDownlinkChangeType.UP) {
                Timber.d("Requested downlink change. Publishing goodAvPlaybackRate event");
                interactionEventAggregator.publish(new GoodAudioVideoPlaybackRateEvent());
            } else {
                Timber.w("Requested downlink change. Publishing lowAvPlaybackRate event");
                interactionEventAggregator.publish(new LowAudioVideoPlaybackRateEvent());
            }

            BitRateChangeRequestDto bitRateChangeRequest = new BitRateChangeRequestDto();
            bitRateChangeRequest.setRequestTimeStamp(new Date());
            bitRateChangeRequest.setRequestedBitRateKbps(requestedBandwidthKbps);

            mediaServiceProxy.requestVideoBitRateChange(bitRateChangeRequest, new Action0() {
                @Override
                public void call() {
                    incomingVideoBandwidthMonitor.notifyVideoBitRateChange(requestedBandwidthKbps);
                }
            });
        }
    }

    /**
     * Wired as the insufficient-bandwidth action of the video handler; it only logs a warning.
     */
    private void onInsufficientBandwidthAvailableForVideoStream() {
        Timber.w("onInsufficientBandwidthAvailableForVideoStream");
    }
}
