package com.zennotor.vcc.business.configuration

import io.reactivex.Completable
import com.zennotor.util.Action1
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.DisableProcessingOption
import com.zennotor.vcc.android.rest.ImageAdType
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.LoggerLevel
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.IMediaConfiguration

/** The client application's settings, local and as the server sends them (ClientApplicationConfigurationProvider). */
interface IClientApplicationConfigurationProvider : IMediaBufferingConfiguration, IMediaConfiguration, IAdaptationConfiguration {
    fun changeInitParamsMediumType(newMediumType: String)
    fun geHintDisplayerHintDurationInSeconds(): Int
    fun getAVStreamMonitorConsecutiveCutoffTimeOutMs(): Int
    fun getAVStreamMonitorCutoffThresholdPercentAudio(): Int
    fun getAVStreamMonitorCutoffThresholdPercentVideo(): Int
    fun getAVStreamMonitorWindowSizeMilliseconds(): Int
    fun getAllowDisplayDebugOptions(): Boolean
    fun getAllowDisplayErrorMessages(): Boolean
    fun getAnnotationArrowSvg(): String
    fun getAnnotationHighlighterPenConfig(): String
    fun getBandwidthApproximationWindowSize(): Int
    fun getBandwidthDowngradeReservePercent(): Int
    fun getBandwidthStableChangeRateMarginKbps(): Int
    fun getChangeConnectionPreferenceTimeout(): Int
    fun getClientBackgroundChoose(): Boolean
    fun getClientFileTransmissionAllowedExtension(): Array<String>?
    fun getClientVideoStreamDowngradeTimeWindowMs(): Int
    fun getClientVideoStreamFpsCutoffPercentage(): Int
    fun getConsecutiveDowngradeTimeOutMs(): Int
    fun getDeploymentSpecificSettings(): String?
    fun getDowngradeDecisionMaximumWaitMs(): Int
    fun getFastCustomizationConfig(): FastCustomizationConfig
    fun getFileTransmissionConfiguration(): IFileTransmissionConfiguration?
    fun getForceHttpTunelling(): Boolean
    fun getHideUiDelay(): Int
    fun getHttpAudioPlayerBuffersCount(): Int
    fun getInactivityDisconnectForNoWaitingInSeconds(): Int
    fun getInactivityDisconnectInSeconds(): Int
    fun getInactivityWarningForNoWaitingInSeconds(): Int
    fun getInactivityWarningInSeconds(): Int
    fun getInitParams(): String?
    fun getIsChatMessageReceivedSoundEnabled(): Boolean
    fun getIsSurveyEnabled(): Boolean
    fun getLoggerLevel(): LoggerLevel?
    fun getMarketingPanelOnAudioEnabled(): Boolean
    fun getMarketingPanelOnChatEnabled(): Boolean
    fun getMarketingPanelOnVideoEnabled(): Boolean
    fun getMaxMessageLength(): Int
    fun getMaxRemoteErrorLogCount(): Int
    fun getMaxUploadedFileSizeInBytes(): Int
    fun getMediaBuffersLengthHttpMilliseconds(): Int
    fun getMediaServerAddress(): String?
    fun getMediaServerPort(): Int
    fun getMessageCountDownloadOnStartup(): Int
    fun getMobileAndroidVp8RotationDegreeOffset(): Int
    fun getMobileVideoEncodingConfig(): String?
    fun getMouseInactivityDelay(): Int
    fun getMovingTimeAverageWindowMs(): Int
    fun getNetworkSpeedDurationMilis(): Long
    fun getNetworkSpeedRequiredAudioOnlyKbps(): Int?
    fun getNetworkSpeedRequiredAudioVideoKbps(): Int?
    fun getNetworkSpeedURLAudioOnly(): String?
    fun getNetworkSpeedURLAudioVideo(): String?
    fun getNumberOfPhoneSupport(): String?
    fun getPdfLicenceInfo(): String?
    fun getReconnectInitialDelayMs(): Int
    fun getReconnectMaxTimeBetweenReconnectsMs(): Int
    fun getReconnectMaxTriesCount(): Int
    fun getReconnectTimeoutSec(): Int
    fun getRemoteLoggerLevel(): LoggerLevel?
    fun getShowOptionReturnToBanking(): Boolean
    fun getSmoothStreamingAdUri(): String?
    fun getStaticImageAdType(): ImageAdType?
    fun getSurveyIsEnabledForDisconnectedTechnical(): Boolean
    fun getTcpAudioPlayerBuffersCount(): Int
    fun getTcpConnectivityTestMaxDurationMilis(): Long
    fun getTimeForSingleImageInSeconds(): Int
    fun getTimeToDisplayAgentOccupancyInformation(): Int
    fun getTryToUseWebRtc(): Boolean?
    fun getUpgradeEnableProbingToRaiseVideo(): Boolean
    fun getUpgradeInitialStepKbps(): Int
    fun getUpgradeProbingAcceptabilityLevelPercent(): Int
    fun getUpgradeProbingBwEpsilonKbps(): Int
    fun getUpgradeProbingCoolDownTimeMs(): Int
    fun getUpgradeProbingInitialBandwidthStepKbps(): Int
    fun getUpgradeProbingMinStableBwKbps(): Int
    fun getUpgradeProbingShyPeriodLengthMs(): Int
    fun getUpgradeProbingSleepingTimeBeforeProbingMs(): Int
    fun getUpgradeProbingStabilizingPeriodLengthMs(): Int
    fun getUpgradeProbingStepFactorPercent(): Int
    fun getUpgradeProbingVerificationAttemptsToPass(): Int
    fun getUpgradeProbingVerifyingPeriodLengthMs(): Int
    fun getUpgradeStartTimeSinceLastCongestionMs(): Int
    fun getUpgradeStepSizeFactorPercent(): Int
    fun getUpgradeStepTimeDeltaMs(): Int
    fun getUpgradeUpperLimitKbps(): Int
    fun getWebRtcTurnUrls(): Array<TurnUrl>?
    fun hasStaticImageAd(): Boolean
    fun hasVideoAd(): Boolean
    fun invokeWhenRemoteSettingsAvailable(action: Action1<IClientApplicationConfigurationProvider>)
    fun isAgentOccupancyInformation(): Boolean
    fun isAudioChannelAvailable(): Boolean
    fun isAvSynchronizationDisabled(): Boolean
    fun isBlockSendingMessagesOWH(): Boolean
    fun isChatChannelAvailable(): Boolean
    fun isConferenceEnabled(): Boolean
    fun isContinuousChatBusinessFeatureOnServerEnabled(): Boolean
    fun isContinuousChatEnabled(): Boolean
    fun isConversationExportEnabled(): Boolean
    fun isConversationUpgradeBlocked(): Boolean
    fun isDisplayingHyperlinkDisclaimer(): Boolean
    fun isEnabledAudioVideoStreamMonitoring(): Boolean
    fun isEnabledBandwidthDowngrade(): Boolean
    fun isEnabledBandwidthUpgrade(): Boolean
    fun isEnabledHttpVideoBandwidthAdaptation(): Boolean
    fun isHyperLinkWithImageEnabled(): Boolean
    fun isLowQualityConnectionInformationEnabled(): Boolean
    fun isMessageBeforeOutOfWorkingHours(): Boolean
    fun isMobileAndroidIsVp8BatPreviewBlackListed(): Boolean
    fun isMobileAndroidIsWebrtcBlackListedOpenSLES(): Boolean
    fun isNoWaitingChatEnabled(): Boolean
    fun isSecureTransmission(): Boolean
    fun isSendingLogsEnabled(): Boolean
    fun isStartedFromExternalCommunicator(): Boolean
    fun isVideoChannelAvailable(): Boolean
    fun omitTcpConnectivityTest(): Boolean
    fun omitTechnicalSetupDiag(): Boolean
    fun setInteractionSocketAddressFromDTO()
    fun setRemoteSettings(clientAppSettingsDTO: ClientAppSettingsDTO?): Completable
    fun showDisclaimerMessage(): Boolean
    fun timeToDisplayMessageBeforeOutOfWorkingHours(): Int
    fun getStreamingAdUri(): String?
}
