/*
 * Keeps the current static image ad and tells registered listeners when it changes. initialize
 * waits for remote settings to learn whether static ads are enabled, then downloads the ad. Each
 * positive authentication stores the user's marketing agreement and downloads the ad again.
 * Downloads run through the client operation service, whose callback replaces currentStaticAd and
 * then runs every subscriber in registration order. Availability combines marketing consent, the
 * configuration flag and whether the last download produced image bytes.
 */
package com.zennotor.vcc.shared.interaction;

import android.content.Context;
import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent;
import com.zennotor.vcc.android.helpers.BitmapHelper;
import com.zennotor.vcc.android.rest.ImageAdType;
import com.zennotor.vcc.android.rest.ImageDownloadResponse;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class StaticAdProvider implements IStaticAdProvider {
    private final Observable<AuthenticationSummaryEvent> authenticationSummaryEventStream;
    private final IClientOperationService clientOperationService;
    private final IClientApplicationConfigurationProvider clientApplicationConfigurationProvider;
    private final ISessionObject sessionObject;
    /**
     * False until the remote-settings callback in initialize runs, so reloads triggered before
     * then are skipped.
     */
    private boolean useStaticImageAd;
    private ImageAdType staticImageAdType;

    /**
     * Null before the first download completes; afterwards it holds the latest result, whose image
     * buffer may be null.
     */
    private StaticAdData currentStaticAd;
    /**
     * Plain list with no duplicate check, so an action registered twice is called twice per
     * change.
     */
    private List<Action0> staticAdChangedSubscribers = new ArrayList<>();
    /**
     * Set only by a positive authentication event; once set, it takes priority over the session's
     * agreement.
     */
    private MarketingAgreement marketingAuthenticationAgreement;

    @Inject
    public StaticAdProvider(AuthenticationEventsProvider authenticationEventsProvider,
                            IClientOperationService clientOperationService,
                            IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
                            ISessionObject sessionObject) {
        authenticationSummaryEventStream = authenticationEventsProvider.getAuthenticationSummaryEventStream();
        this.clientOperationService = clientOperationService;
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        this.sessionObject = sessionObject;
    }

    /**
     * Picks the consent source in order: the authentication agreement, then the session's
     * agreement. When neither exists, ads are allowed by default.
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
     * A null response still yields an ad object, with a null image and FullScreen type, so
     * subscribers are notified and isStaticAdAvailable reports false.
     */
    private StaticAdData createAd(ImageDownloadResponse downloadResponse) {
        if (downloadResponse == null) {
            return new StaticAdData(null, ImageAdType.FullScreen);
        } else {
            return new StaticAdData(downloadResponse.getImage(), downloadResponse.getType());
        }
    }

    private boolean isCurrentStaticAdNotNull() {
        return currentStaticAd != null && currentStaticAd.getImageBuffer() != null;
    }

    private void onAuthenticationFinished() {
        reloadStaticAd();
    }

    private void onInteractionInitFinished() {
        reloadStaticAd();
    }

    /**
     * Returns without downloading when the configuration disables static ads; otherwise the setter
     * stores the downloaded ad into currentStaticAd.
     */
    private void reloadStaticAd() {
        if (!useStaticImageAd) {
            return;
        }

        Timber.i("Reloading static ad");

        reloadStaticAdAndNotify(staticAdChangedSubscribers, new Action1<StaticAdData>() {
            @Override
            public void call(StaticAdData staticAdData) {
                currentStaticAd = staticAdData;
            }
        });
    }

    /**
     * The result arrives through the service callback, so currentStaticAd changes and subscribers
     * run only after the download finishes. The setter runs before the loop so that listeners read
     * the new ad.
     */
    private void reloadStaticAdAndNotify(final List<Action0> notificationSubscribers, final Action1<StaticAdData> staticAdSetter) {
        clientOperationService.downloadStaticAdImage(new Action1<ImageDownloadResponse>() {
            @Override
            public void call(ImageDownloadResponse downloadResponse) {
                Timber.i("Downloaded image (static ad) for directory: ");

                staticAdSetter.call(createAd(downloadResponse));

                for (final Action0 subscriber : notificationSubscribers) {
                    subscriber.call();
                }
            }
        });
    }

    @Override
    public StaticAdData getStaticAd() {
        return currentStaticAd;
    }

    @Override
    public Bitmap getStaticAdBitmap(Context context) {
        // Dereferences currentStaticAd directly, so this must be called only after a download has
        // set it; a null image buffer yields null instead of a bitmap.
        byte[] imageBuffer = currentStaticAd.getImageBuffer();

        if (imageBuffer != null) {
            return BitmapHelper.getBitmap(context, imageBuffer, BitmapHelper.BitmapScaleType.StaticAd, true);
        } else {
            return null;
        }
    }

    @Override
    public void initialize() {
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>() {
            @Override
            public void call(IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
                useStaticImageAd = StaticAdProvider.this.clientApplicationConfigurationProvider.hasStaticImageAd();
                staticImageAdType = StaticAdProvider.this.clientApplicationConfigurationProvider.getStaticImageAdType();

                canShowAds();

                onInteractionInitFinished();
            }
        });

        // Authentication events are observed on the Android main thread; statuses other than
        // Positive leave the agreement and the ad unchanged.
        authenticationSummaryEventStream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AuthenticationSummaryEvent>() {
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
        });
    }

    @Override
    public boolean isStaticAdAvailable() {
        // All three must hold; for example, a downloaded image combined with a stored agreement
        // that refuses ads returns false.
        return canShowAds() && useStaticImageAd && isCurrentStaticAdNotNull();
    }

    @Override
    public void registerForStaticAdChange(Action0 action) {
        staticAdChangedSubscribers.add(action);
    }
}
