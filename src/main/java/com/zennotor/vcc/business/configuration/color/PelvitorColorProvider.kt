/*
 * Fetches the client app's branding colors and images from the branding service and writes them
 * into one shared FastCustomizationConfig. parse zips two Singles, and each of them calls the
 * service again on every subscription. Only when both succeed are the colors mapped onto the
 * config, then the image fields, and that same config instance is emitted. Because the config is
 * created once and changed in place, fastCustomization and every earlier result see each later
 * parse. If either service call fails, the zip fails and that parse leaves the config untouched.
 */
package com.zennotor.vcc.business.configuration.color

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.ClientAppColorResourceKeys
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.shared.communication.service.IBrandingService

/**
 * One provider per injector, so every consumer shares the single config object below.
 */
@Singleton
class PelvitorColorProvider @Inject constructor(private val brandingService: IBrandingService) : IColorProvider {
    /**
     * Created once for the provider's lifetime. Each parse overwrites its fields rather than
     * building a new object, so references handed out earlier stay current.
     */
    private val fastCustomizationConfig: FastCustomizationConfig = FastCustomizationConfig(true)

    /**
     * A getter, not a stored value: every access builds a new Single, and every subscription to it
     * makes a fresh getClientAppColors request. The emitter honours only its first terminal
     * signal, so a second callback from the service has no effect.
     */
    private val appColors: Single<ClientAppColorResourcesDto>
        get() = Single.create { e ->
            Timber.d("getAppColors")
            brandingService.getClientAppColors(e::onSuccess,  e::onError)
        }

    /**
     * Same per-subscription request pattern as appColors, applied to the image resources.
     */
    private val appImages: Single<ClientAppImageResourcesDto>
        get() = Single.create { e ->
            Timber.d("getAppImages")
            brandingService.getClientAppImages(e::onSuccess, e::onError)
        }


    // A missing DTO, entry map or key falls back to black
    private fun getString(dto: ClientAppColorResourcesDto?, key: ClientAppColorResourceKeys): String {
        // The lookup key is the enum constant's name, so ClientMainColor looks up the entry
        // "ClientMainColor". A value that is present but is not a String makes the cast throw
        // ClassCastException, and inside parse's zip that becomes the Single's error.
        return (dto?.entries?.get(key.name) ?: DEFAULT_BLACK) as String
    }

    /**
     * Rewrites every color field on every call. A key missing from one response therefore resets
     * its field to black, even if an earlier response had set it.
     */
    private fun mapToFastCustomization(dto: ClientAppColorResourcesDto?): FastCustomizationConfig {
        with(fastCustomizationConfig) {
            Timber.d("mapToFastCustomization: dto: $dto")
            // Cleared even when dto is null, in which case every color below becomes
            // DEFAULT_BLACK.
            isBlank = false
            clientMainColor  = getString(dto, ClientAppColorResourceKeys.ClientMainColor)
            clientSecondaryColor = getString(dto, ClientAppColorResourceKeys.ClientSecondaryColor)
            clientConsultantNameColor = getString(dto, ClientAppColorResourceKeys.ClientConsultantNameColor)
            clientConsultantTitleColor = getString(dto, ClientAppColorResourceKeys.ClientConsultantTitleColor)
            clientOffButtonColor = getString(dto, ClientAppColorResourceKeys.ClientOffButtonColor)
            clientFontColor = getString(dto, ClientAppColorResourceKeys.ClientFontColor)
            clientButtonFilledFontColor = getString(dto, ClientAppColorResourceKeys.ClientButtonFilledFontColor)
            clientButtonEmptyFontColor = getString(dto, ClientAppColorResourceKeys.ClientButtonEmptyFontColor)
            clientPopupColor = getString(dto, ClientAppColorResourceKeys.ClientPopupColor)
            clientHintBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientHintBackgroundColor)
            clientHintFontColor = getString(dto, ClientAppColorResourceKeys.ClientHintFontColor)
            clientChatCustomerBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerBackgroundColor)
            clientPopupFontColor = getString(dto, ClientAppColorResourceKeys.ClientPopupFontColor)
            clientChatBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatBackgroundColor)
            clientChatCustomerFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerFontColor)
            clientChatAgentBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentBackgroundColor)
            clientChatAgentFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentFontColor)
            clientBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientBackgroundColor)
            clientLinkFontColor = getString(dto, ClientAppColorResourceKeys.ClientLinkFontColor)
            clientChatAgentMessageBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentMessageBorderColor)
            clientChatCustomerMessageBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerMessageBorderColor)
            // Some fields are named differently from their keys, and the key decides the lookup:
            // ClientChatInputFieldBackgroundColor fills clientChatInputBackgroundColor.
            clientChatInputBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldBackgroundColor)
            clientChatInputCursorColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldCursorColor)
            clientChatInputFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFontColor)
            clientChatInputFieldBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldBorderColor)
            clientChatDetailsFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatDetailsFontColor)
            clientSystemMessageFontColor = getString(dto, ClientAppColorResourceKeys.ClientSystemMessageFontColor)
            clientSystemMessageBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientSystemMessageBackgroundColor)
            clientFileText = getString(dto, ClientAppColorResourceKeys.ClientFileText)
            clientFileTitle = getString(dto, ClientAppColorResourceKeys.ClientFileTitle)
            clientPositiveButtonsFontColor = getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonsFontColor)
            clientNegativeButtonsFontColor = getString(dto, ClientAppColorResourceKeys.ClientNegativeButtonFontColor)
            clientColoredElementsOfTheSurvey = getString(dto, ClientAppColorResourceKeys.ClientColoredElementsOfTheSurvey)
            messageNotificationColor = getString(dto, ClientAppColorResourceKeys.ClientChatMessageNotificationColor)
            clientActiveDeviceFontColor = getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceFontColor)
            clientIconDarkColor = getString(dto, ClientAppColorResourceKeys.ClientIconDarkColor)
            clientIconLightColor = getString(dto, ClientAppColorResourceKeys.ClientIconLightColor)
            clientFaceBorderDeafultColor = getString(dto, ClientAppColorResourceKeys.ClientFaceBorderDefaultColor)
            clientPlaceholderFontColor = getString(dto, ClientAppColorResourceKeys.ClientPlaceholderFontColor)
            clientAgentFileTextColor = getString(dto, ClientAppColorResourceKeys.AgentFileTextColor)
            clientIconColor = getString(dto, ClientAppColorResourceKeys.ClientIconColor)
            clientAgentIconColor = getString(dto, ClientAppColorResourceKeys.AgentIconColor)
            clientAgentFileBoxAdditionalElementsColor = getString(dto, ClientAppColorResourceKeys.AgentFileBoxAdditionalElementsColor)
            clientFileBoxAdditionalElementsColor = getString(dto, ClientAppColorResourceKeys.ClientFileBoxAdditionalElementsColor)
            clientAgentFileTitleColor = getString(dto, ClientAppColorResourceKeys.AgentFileTitleColor)
            fileExpiredInfoColor = getString(dto, ClientAppColorResourceKeys.ExpiredFileTextColor)

            // Start, end and border of each gradient default independently. A response holding
            // only the start key gives the start from the DTO and an end and border of #000000.
            clientCallButtonBackgroundGradient= FastCustomizationConfig.GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBorder)
            )
            clientActiveButtonBackgroundGradient= FastCustomizationConfig.GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBorder)
            )
            clientInactiveButtonBackgroundGradient= FastCustomizationConfig.GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBorder)
            )
            clientPositiveButtonBackgroundGradient= FastCustomizationConfig.GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBorder)
            )

            // The call button's icon color is read from the ClientCallButtonFont key.
            clientCallButtonIconColor = getString(dto, ClientAppColorResourceKeys.ClientCallButtonFont)
        }
        return fastCustomizationConfig
    }

    /**
     * Returns the shared instance, which may not yet have been filled by any parse.
     */
    override val fastCustomization: FastCustomizationConfig
        get() = fastCustomizationConfig

    override fun parse(clientAppSettingsDTO: ClientAppSettingsDTO): Single<FastCustomizationConfig> {
        // Waits for both requests. The BiFunction maps colors first, then images, and returns the
        // shared config, so subscribers get the same object that fastCustomization returns. An
        // error from either source or from the mapping ends the Single with that error.
        return Single.zip(appColors, appImages, BiFunction { colors, images ->
            mapToFastCustomization(colors)
            parseAppImages(images)
        })
    }

    /**
     * A null dto leaves the three image fields holding whatever they had before, unlike the
     * colors, which fall back to black.
     */
    private fun parseAppImages(dto: ClientAppImageResourcesDto?): FastCustomizationConfig {
        Timber.d("parseAppImages")
        dto?.run {
            // Inside run, these names resolve to the DTO's properties, so each line copies a DTO
            // value onto the shared config.
            fastCustomizationConfig.isClientBackgroundChoose = clientBackgroundChoose
            fastCustomizationConfig.clientBackgroundImage = clientBackgroundImage
            fastCustomizationConfig.clientLogo = clientLogo
        }
        return fastCustomizationConfig
    }

    companion object {
        /**
         * Used for any color whose DTO, entry map or key is missing.
         */
        private const val DEFAULT_BLACK = "#000000"
    }
}
