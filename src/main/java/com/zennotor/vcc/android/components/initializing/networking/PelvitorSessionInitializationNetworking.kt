/*
 * Wraps three callback-based service calls as RxJava Singles: creating a mobile session, fetching
 * client app settings and fetching text resources. Session creation first assembles a request from
 * device, build and configuration data. Each Single runs its call only when subscribed, so every
 * subscription issues a fresh request, and an emitter already disposed at that point skips the
 * call. The class is a singleton in the injection graph, so all callers share one instance.
 */
package com.zennotor.vcc.android.components.initializing.networking

import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ClientPlatform
import com.zennotor.vcc.android.rest.ClientTechInformation
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccCreateMobileSessionDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.IConfigurationService
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider

@Singleton
class PelvitorSessionInitializationNetworking @Inject constructor(
    private val clientSessionService: IVccClientSessionService,
    private val interactionConfig: InteractionConfig,
    private val clientSystemInfoProvider: IClientSystemInfoProvider,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val configurationService: IConfigurationService,
) : SessionInitializationNetworking {
    /**
     * Builds the request anew on each call from current device state; besides returning it, it
     * passes the screen resolution to DeviceInfoHelper.setVideoResolution, so calling it has a
     * side effect.
     */
    private fun buildCreateSessionRequest(): VccCreateMobileSessionDTO {
        val screenResolution = clientSystemInfoProvider.getScreenResolution()
        val sessionDTO = VccCreateMobileSessionDTO()
        val technicalData = ClientTechInformation()
        technicalData.operatingSystem = "Android " + Build.VERSION.RELEASE
        technicalData.resolution = screenResolution.toString()
        // Spaces in the device model become hyphens, e.g. "Model X 2" is sent as "Model-X-2".
        technicalData.webBrowser = Build.MODEL.replace(" ", "-")
        technicalData.platform = ClientPlatform.MobileAndroid
        sessionDTO.clientIpAddress = DeviceInfoHelper.getLocalIpAddress()
        sessionDTO.version = interactionConfig.version
        sessionDTO.clientTechInformation = technicalData
        sessionDTO.initParams = applicationConfigurationProvider.getInitParams()
        DeviceInfoHelper.setVideoResolution(screenResolution)
        Timber.d("Created mobile session request: sessionDto: %s", sessionDTO)
        return sessionDTO
    }

    /**
     * The request is built inside the create block, so it reflects device state at subscription
     * time; the service callbacks map to onSuccess and onError, which RxJava drops if the emitter
     * has since been disposed.
     */
    override fun createSession(): Single<VccSessionDTO> = Single.create { emitter ->
        if (emitter.isDisposed) return@create
        clientSessionService.createMobileSession(
            buildCreateSessionRequest(),
            { emitter.onSuccess(it) },
            { emitter.onError(it) }
        )
    }

    override fun getSettings(): Single<ClientAppSettingsDTO> = Single.create { emitter ->
        if (emitter.isDisposed) return@create
        configurationService.getClientAppSettings(
            { emitter.onSuccess(it) },
            { emitter.onError(it) }
        )
    }

    override fun getTextResources(): Single<ResourcesDTO> = Single.create { emitter ->
        if (emitter.isDisposed) return@create
        configurationService.getClientTextResources(
            { emitter.onSuccess(it) },
            { emitter.onError(it) }
        )
    }
}
