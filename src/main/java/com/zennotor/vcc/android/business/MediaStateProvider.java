/*
 * Reports the local microphone, camera and Wi-Fi state to the configuration service when a
 * streamer's device state changes, at start-up and after channels reconnect. Each media state has
 * three values: true, false, or null when it does not apply to the interaction type or the device
 * cannot be used. notifyConfigurationChanged filters and counts requests.
 * notifyConfigurationChangedImpl reads the current state, builds a summary with change flags
 * against the last acknowledged values and sends it on an IO thread. When a send ends,
 * successfully or not, requests that arrived in the meantime start another send, so sends run one
 * at a time.
 */
package com.zennotor.vcc.android.business;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.rest.ConfigurationSummaryDto;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.communication.ChannelEvent;
import com.zennotor.vcc.shared.communication.service.IConfigurationService;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.IMediaStreamer;

import java.util.concurrent.atomic.AtomicInteger;

@Singleton
public class MediaStateProvider implements IMediaStateProvider  {
    private final IInteractionObject interactionObject;
    private final IConfigurationService configurationService;
    private final VccMediaServicesController vccMediaServicesController;
    private final Observable<ChannelEvent.ChannelsReconnectFinishedEvent> channelsReconnectFinishedEventStream;
    private final ConnectionInfo connectionInfo;
    private final HoldController holdController;
    /**
     * Counts requests not yet served: 1 means a send is in flight, and higher values mean more
     * sends are waiting behind it.
     */
    private AtomicInteger notificationRequestCounter = new AtomicInteger(0);
    /**
     * Values from the last send the server acknowledged. They stay null until the first success.
     */
    private Boolean lastMicrophoneStateNotified;
    private Boolean lastCameraStateNotified;
    private boolean lastWifiStateNotified;
    /**
     * Set as soon as the first summary is built, even if that send later fails.
     */
    private boolean hasNotifiedRemoteAtLeastOnce;

    @Inject
    public MediaStateProvider(IInteractionObject interactionObject,
                              IConfigurationService configurationService,
                              VccMediaServicesController vccMediaServicesController,
                              ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
                              ConnectionInfo connectionInfo,
                              HoldController holdController) {
        this.interactionObject = interactionObject;
        this.configurationService = configurationService;
        this.vccMediaServicesController = vccMediaServicesController;
        this.channelsReconnectFinishedEventStream = channelsReconnectEventsProvider.getChannelsReconnectFinishedEventStream();
        this.connectionInfo = connectionInfo;
        this.holdController = holdController;
    }

    private ConfigurationSummaryDto createSummaryDto(Boolean microphoneStateMarker, Boolean cameraStateMarker, Boolean wifiStateMarker) {
        ConfigurationSummaryDto dto = new ConfigurationSummaryDto();

        dto.setIsMicrophoneActive(microphoneStateMarker);
        dto.setIsCameraActive(cameraStateMarker);
        dto.setIsMobileWiFiActive(wifiStateMarker);

        // The Wi-Fi change flag is always set. Its baseline starts false, so a first send with
        // Wi-Fi on marks it as changed.
        dto.setChangedMobileWiFiState(lastWifiStateNotified != wifiStateMarker);

        // Microphone and camera change flags stay unset in the first summary.
        if (hasNotifiedRemoteAtLeastOnce) {
            dto.setChangedMicrophoneState(microphoneStateMarker != lastMicrophoneStateNotified);
            dto.setChangedCameraState(cameraStateMarker != lastCameraStateNotified);
        }

        return dto;
    }

    private Boolean isCameraActive()
    {
        // Camera state applies only to Video interactions and is null for all others.
        if (interactionObject.getInteractionType() == InteractionType.Video)
            return isMediaDeviceActive(vccMediaServicesController.getVideoStreamer());

        return null;
    }

    /**
     * A streaming device gives true. Otherwise a device that is unavailable or has lost audio
     * focus gives null, and an available idle device gives false. The order of checks means
     * streaming wins over the other checks.
     */
    private Boolean isMediaDeviceActive(final IMediaStreamer mediaStreamer)
    {
        if (mediaStreamer.getState() == StreamState.Streaming)
            return true;

        if (!mediaStreamer.isDeviceAvailable())
            return null;

        if (mediaStreamer.isAudioFocusLost())
            return null;

        return false;
    }

    private Boolean isMicrophoneActive()
    {
        // Chat interactions report no microphone state.
        if (interactionObject.getInteractionType() == InteractionType.Chat) {
            return null;
        }

        return isMediaDeviceActive(vccMediaServicesController.getAudioStreamer());
    }

    private Boolean isWifiActive()
    {
        return connectionInfo.isConnectedWifi();
    }

    private void notifyConfigurationChangedImpl() {
        final Boolean isMicrophoneActive = isMicrophoneActive();
        final Boolean isCameraActive = isCameraActive();
        final Boolean isWifiActive = isWifiActive();
        Timber.d("notifyConfigurationChangedImpl, isMicrophoneActive: %s, isCameraActive: %s, isWifiActive: %s", isMicrophoneActive, isCameraActive, isWifiActive);

        final ConfigurationSummaryDto dto = createSummaryDto(isMicrophoneActive, isCameraActive, isWifiActive);
        // Set before sending, so even a failed first send makes later summaries carry microphone
        // and camera change flags.
        hasNotifiedRemoteAtLeastOnce = true;

        // Wraps the callback-style service call in a Completable so that success and failure both
        // reach the observer below. subscribeOn starts the call on an IO thread.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                configurationService.notifyConfigurationChanged(dto, new Action0() {
                    @Override
                    public void call() {
                        emitter.onComplete();
                    }
                }, new Action1<Exception>() {
                    @Override
                    public void call(Exception status) {
                        emitter.onError(status);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                Timber.d("notifyConfigurationChangedImpl, server callback: %s", dto);
                // The baseline moves only on success, so after an error the next summary is
                // compared with the last acknowledged values.
                lastMicrophoneStateNotified = isMicrophoneActive;
                lastCameraStateNotified = isCameraActive;
                lastWifiStateNotified = isWifiActive;

                // Each finished send uses up one request, and if more arrived meanwhile the state
                // is read again and sent. Example: three calls during one send raise the counter
                // to 4. The counter then steps 4→3, 3→2 and 2→1 with a new send each time, and 1→0
                // stops.
                if (notificationRequestCounter.decrementAndGet() > 0) {
                    notifyConfigurationChangedImpl();
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "notifyConfigurationChangedImpl, server error");

                // Failures also use up a request. Without this the counter would stay above zero
                // and no later call could start a send.
                if (notificationRequestCounter.decrementAndGet() > 0) {
                    notifyConfigurationChangedImpl();
                }
            }
        });
    }

    @Override
    public void init() {
        // Any change in audio or video device state leads to a new summary.
        vccMediaServicesController.getAudioStreamer().registerToDeviceStateChange(new Action0() {
            @Override
            public void call() {
                Timber.d("getAudioStreamer().registerToDeviceStateChange");
                notifyConfigurationChanged();
            }
        });
        vccMediaServicesController.getVideoStreamer().registerToDeviceStateChange(new Action0() {
            @Override
            public void call() {
                Timber.d("getVideoStreamer().registerToDeviceStateChange");
                notifyConfigurationChanged();
            }
        });
        // Sends the initial state once both callbacks are registered.
        notifyConfigurationChanged();

        // Sends the state again after channels finish reconnecting. Errors from the stream are
        // only logged.
        channelsReconnectFinishedEventStream.subscribe(new Consumer<ChannelEvent.ChannelsReconnectFinishedEvent>() {
            @Override
            public void accept(ChannelEvent.ChannelsReconnectFinishedEvent channelsReconnectFinishedEvent) throws Exception {
                notifyConfigurationChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Timber.w(throwable);
            }
        });
    }

    @Override
    public synchronized void notifyConfigurationChanged() {
        Timber.d("notifyConfigurationChanged");

        // Requests are ignored until the interaction is initialized or on hold. Only the request
        // that moves the counter from 0 to 1 starts a send, and later ones only raise the count
        // for the completion handler to replay.
        if ((interactionObject.isInitialized() || holdController.isOnHold()) && notificationRequestCounter.incrementAndGet() == 1) {
            notifyConfigurationChangedImpl();
        }
    }
}
