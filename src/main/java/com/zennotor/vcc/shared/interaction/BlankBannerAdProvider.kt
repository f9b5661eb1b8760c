/*
 * Acts as an IBannerAdProvider that never offers a banner: every call only logs that banner
 * support has ended and returns an empty answer, which is false, 0 or null. It keeps no state, so
 * callers see banners as unavailable whatever the interaction type or call order.
 */
package com.zennotor.vcc.shared.interaction

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator

@Singleton
class BlankBannerAdProvider @Inject constructor(
    private val interactionEventAggregator: IInteractionEventAggregator,
    clientOperationService: IClientOperationService,
    clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    sessionObject: ISessionObject
) : IBannerAdProvider {
    override fun initialize() {
        // Logged at error level, while every other method only warns.
        Timber.e("Pelvitor banner functionality is no longer supported")
    }

    override fun isBannerAdAvailable(interactionType: InteractionType?): Boolean {
        Timber.w("Pelvitor banner functionality is no longer supported")
        // False for every interaction type, null included.
        return false
    }

    override fun getTimeForSingleImageInSeconds(): Int {
        Timber.w("Pelvitor banner functionality is no longer supported")
        return 0
    }

    override fun getTimeForSingleImageInMilliseconds(): Int {
        Timber.w("Pelvitor banner functionality is no longer supported")
        return 0
    }

    override fun getBannerAd(): BannerAdData? {
        Timber.w("Pelvitor banner functionality is no longer supported")
        return null
    }

    /**
     * The handler is neither stored nor invoked, so no banner change is ever signalled to it.
     */
    override fun registerForBannerAdChange(handler: Action0?) {
        Timber.w("Pelvitor banner functionality is no longer supported")
    }
}
