/*
 * Tears down the application's long-lived runtime pieces in one pass. In order, cleanup() shuts
 * down the NIO client provider, disposes the media services, closes the callback events provider,
 * closes the interaction event aggregator and finally stops the statistics aggregator, logging
 * each step. All five collaborators arrive through the @Inject constructor and are never
 * reassigned. The @Singleton scope means one instance serves the component.
 */
package com.zennotor.vcc.android;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

@Singleton
public class CleanupManager implements ICleanupManager {

    private final NioClientProvider nioClientProvider;
    private final IInteractionEventAggregator interactionEventAggregator;
    private final IVccStatisticsAggregator vccStatisticsAggregator;
    private final VccMediaServicesController mediaServicesController;
    private final ICallbackEventsProvider interactionCallbackEventsProvider;

    @Inject
    public CleanupManager(NioClientProvider nioClientProvider, IInteractionEventAggregator interactionEventAggregator,
                          IVccStatisticsAggregator vccStatisticsAggregator,
                          VccMediaServicesController mediaServicesController,
                          ICallbackEventsProvider interactionCallbackEventsProvider) {
        this.nioClientProvider = nioClientProvider;
        this.interactionEventAggregator = interactionEventAggregator;
        this.vccStatisticsAggregator = vccStatisticsAggregator;
        this.mediaServicesController = mediaServicesController;
        this.interactionCallbackEventsProvider = interactionCallbackEventsProvider;
    }

    @Override
    public void cleanup() {
        Timber.i("Starting application cleanup");
        Timber.d("Shutting down nio client provider");
        if (nioClientProvider != null) {
            nioClientProvider.shutDown();
        }
        Timber.d("Shutting down media");
        if (mediaServicesController != null) {
            mediaServicesController.dispose();
        }
        Timber.d("Shutting down callback events provider");

        if (interactionCallbackEventsProvider != null) {
            interactionCallbackEventsProvider.close();
        }
        Timber.d("Clearing subscriptions");

        if (interactionEventAggregator != null) {
            interactionEventAggregator.close();
        }
        Timber.d("Stopping statistics aggregator");
        if (vccStatisticsAggregator != null) {
            vccStatisticsAggregator.stop();
        }
        Timber.i("Cleanup finished");
    }
}
