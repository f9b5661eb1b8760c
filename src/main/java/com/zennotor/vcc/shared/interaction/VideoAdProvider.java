/*
 * Holds the video ad address from remote settings and reports whether the ad can be played.
 * initialize records the network type and screen resolution, builds the ad once remote settings
 * arrive, and subscribes to routing-result and authentication events. Routing results set the
 * playback flag from the interaction init result, and positive authentication stores the marketing
 * agreement. Both events trigger a reload that reuses the stored ad and notifies change listeners.
 * Reading the URI rewrites it to a playlist address chosen by connection type.
 */
package com.zennotor.vcc.shared.interaction;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.rest.InteractionInitResult;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.media.video.VideoResolution;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import text.AccountTextFormatter;

public class VideoAdProvider implements IVideoAdProvider {
    private final IClientApplicationConfigurationProvider clientApplicationConfigurationProvider;
    private final ISessionObject sessionObject;
    private final Observable<AuthenticationSummaryEvent> authenticationSummaryEventStream;
    private final Observable<NotifyRoutingResultEvent> notifyRoutingResultEventStream;
    /**
     * Holds the playback-enabled flag from the latest routing result.
     */
    public boolean useVideoAd;

    private VideoAdData currentVideoAd;
    private List<Action0> videoAdChangedSubscribers = new ArrayList<>();
    /**
     * Holds both event subscriptions so that unsubscribeEvents can dispose them together; clear
     * leaves the container usable for later subscriptions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MarketingAgreement marketingAuthenticationAgreement;
    /**
     * Captured by initialize and copied into each VideoAdData created after that.
     */
    private int networkType;
    private VideoResolution screenResolution;

    @Inject
    public VideoAdProvider(Observable<NotifyRoutingResultEvent> notifyRoutingResultEventStream,
                           AuthenticationEventsProvider authenticationEventsProvider,
                           IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
                           ISessionObject sessionObject) {
        this.notifyRoutingResultEventStream = notifyRoutingResultEventStream;
        authenticationSummaryEventStream = authenticationEventsProvider.getAuthenticationSummaryEventStream();
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        this.sessionObject = sessionObject;
    }

    /**
     * Consent comes from the authentication agreement first, then from the session's agreement;
     * with neither present, ads are allowed.
     */
    private boolean canShowAds() {
        if (marketingAuthenticationAgreement != null) {
            return marketingAuthenticationAgreement.CanShowAds();
        } else if (sessionObject == null || sessionObject.getMarketingAgreement() == null) {
            return true;
        } else {
            return sessionObject.getMarketingAgreement().CanShowAds();
        }
    }

    /**
     * Uses the network type and resolution stored in currentVideoAd, so currentVideoAd must be set
     * before this runs. A null URI stays null, and a URI that already ends in .m3u8 is returned
     * unchanged.
     */
    private String completeAdUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String resultUri = uri.toString();

        if (resultUri.endsWith(".m3u8")) {
            return resultUri;
        }


        boolean isWifi = DeviceInfoHelper.isNetworkTypeWifi(currentVideoAd.getNetworkType());
        DeviceInfoHelper.ScreenRatio screenRatio = DeviceInfoHelper.getScreenRatio(currentVideoAd.getVideoResolution());

        if (screenRatio.equals(DeviceInfoHelper.ScreenRatio.SIXTEEN_NINE)) {
        }
        // A base address is extended with streamWifi.m3u8 on Wi-Fi and with streamCell.m3u8
        // otherwise, joined by AccountTextFormatter.combine.
        if (isWifi) {
            resultUri = AccountTextFormatter.combine(resultUri, "streamWifi.m3u8");
        } else if (!isWifi) {
            resultUri = AccountTextFormatter.combine(resultUri, "streamCell.m3u8");
        }

        Timber.d("Getting video ad uri for connection: %s and ratio:%s, adUri:%s, result:%s",
                isWifi ? "WIFI" : "MOBILE", screenRatio, uri, resultUri);

        return resultUri;
    }

    /**
     * Pairs the URL with the network type and resolution captured by initialize; a null URL from
     * settings is passed through.
     */
    private VideoAdData createVideoAd(String adUrl) {
        return new VideoAdData(adUrl, networkType, screenResolution);
    }

    /**
     * Calls getVideoAdUri, so checking availability also rewrites the stored URI as a side effect.
     */
    private boolean isCurrentVideoAdNotNull() {
        return currentVideoAd != null && getVideoAdUri() != null;
    }

    private void onAuthenticationFinished() {
        reloadVideoAd();
    }

    private void onInteractionInitFinished() {
        reloadVideoAd();
    }

    private void onNotifyRoutingResult(InteractionInitResult interactionInitResultData) {
        useVideoAd = interactionInitResultData.getIsVideoAdPlaybackEnabled();

        Timber.d("VideoAdProvider ad playback enabled set to: %s", useVideoAd());
        reloadVideoAd();
    }

    /**
     * Stops unless playback is enabled and an ad with a URI exists. The reload then reuses
     * currentVideoAd rather than fetching anything.
     */
    private void reloadVideoAd() {
        if (!useVideoAd()) {
            return;
        }

        if (!isCurrentVideoAdNotNull()) {
            return;
        }

        Timber.i("Reloading video ad");

        reloadVideoAdAndNotify(videoAdChangedSubscribers, new Action1<VideoAdData>() {
            @Override
            public void call(VideoAdData videoAdData) {
            }
        });
    }

    /**
     * Runs synchronously: the setter receives the current ad, then every listener is called in
     * registration order, once per registration.
     */
    private void reloadVideoAdAndNotify(final List<Action0> notificationSubscribers,
                                        final Action1<VideoAdData> videoAdSetter) {
        videoAdSetter.call(currentVideoAd);

        for (final Action0 subscriber : notificationSubscribers) {
            subscriber.call();
        }
    }

    private void subscribeEvents() {
        // Routing results are handled on the thread that emits them, whereas authentication events
        // are moved to the Android main thread.
        disposables.add(notifyRoutingResultEventStream.subscribe(new Consumer<NotifyRoutingResultEvent>() {
            @Override
            public void accept(NotifyRoutingResultEvent event) {
                onNotifyRoutingResult(event.getInteractionInitResult());
            }
        }));

        disposables.add(authenticationSummaryEventStream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AuthenticationSummaryEvent>() {
            @Override
            public void accept(AuthenticationSummaryEvent event) {
                switch (event.getData().getStatus()) {
                    case Positive:
                        marketingAuthenticationAgreement = new MarketingAgreement(event.getData().getMarketingAgreement());
                        canShowAds();
                        onAuthenticationFinished();
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    public int getNetworkType() {
        return networkType;
    }

    @Override
    public VideoAdData getVideoAd() {
        return currentVideoAd;
    }

    /**
     * Stores the completed URI back into currentVideoAd before reading it again, so later calls
     * start from the completed address. Dereferences currentVideoAd, which stays null until remote
     * settings arrive.
     */
    @Override
    public Uri getVideoAdUri() {
        Uri videoAdURI = currentVideoAd.getVideoAdURI();

        currentVideoAd.setVideoAdURI(completeAdUri(videoAdURI));

        videoAdURI = currentVideoAd.getVideoAdURI();

        Timber.d("Getting video ad uri: %s", videoAdURI);

        return videoAdURI;
    }

    /**
     * Each call adds another pair of event subscriptions; unsubscribeEvents disposes all of them.
     */
    @Override
    public void initialize(int networkType, VideoResolution screenResolution) {
        this.networkType = networkType;
        this.screenResolution = screenResolution;

        // The ad is built only when remote settings become available, which may be after this
        // method returns.
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>() {
            @Override
            public void call(IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
                String smoothStreamingAdUri = VideoAdProvider.this.clientApplicationConfigurationProvider.getSmoothStreamingAdUri();

                currentVideoAd = createVideoAd(smoothStreamingAdUri);

                canShowAds();
                onInteractionInitFinished();
            }
        });
        subscribeEvents();
    }

    @Override
    public boolean isVideoAdAvailable() {
        boolean isAvailable = canShowAds() && useVideoAd() && isCurrentVideoAdNotNull();

        Timber.d("Checking video is available: %s", isAvailable);

        return isAvailable;
    }

    @Override
    public void registerForVideoAdChange(Action0 action) {
        videoAdChangedSubscribers.add(action);
    }

    /**
     * Stops event handling; the remote-settings callback registered in initialize is not affected.
     */
    public void unsubscribeEvents() {
        disposables.clear();
    }

    public boolean useVideoAd() {
        return false;
    }
}
