/*
 * Holds the client's interaction settings: some come from the injected InteractionConfig when the
 * object is built, and the rest come from a server ClientAppSettingsDTO passed to
 * setRemoteSettings. That call stores the DTO, copies most of its fields into private vars, and
 * writes the WebSocket address back into the config. It then builds the file-transmission view,
 * notifies any waiting subscribers, and finally hands the parsed colour customisation to the style
 * provider. Getters read either the copied fields or the stored DTO directly; the DTO-backed ones
 * throw until setRemoteSettings has run. Callers that need remote values early register through
 * invokeWhenRemoteSettingsAvailable.
 */
package com.zennotor.vcc.business.configuration

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.DisableProcessingOption
import com.zennotor.vcc.android.rest.ImageAdType
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.LoggerLevel
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.business.configuration.color.IColorProvider
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import com.zennotor.vcc.shared.configuration.IStyleProvider

/**
 * As a singleton, one stored DTO and one subscriber list are shared by every component that
 * injects this provider, so setRemoteSettings affects all of them at once.
 */
@Singleton
class ClientApplicationConfigurationProvider @Inject constructor(
	private val config: InteractionConfig,
	private val styleProvider: IStyleProvider,
	private val colorProvider: IColorProvider
) : IClientApplicationConfigurationProvider {
	/**
	 * Fallback in milliseconds for both the network speed test and the TCP connectivity test when
	 * the server leaves their durations null; converted to Long when applied.
	 */
	private val DEFAULT_TEST_DURATION = 5000
	/**
	 * Returned by getMaxRemoteErrorLogCount in place of the server value whenever either local
	 * logging flag from InteractionConfig is set.
	 */
	private val DEFAULT_MAX_REMOTE_ERROR_LOG_COUNT = 5
	/**
	 * Compared by exact, case-sensitive equality against the entries of businessFeatures;
	 * CONVERSATION_EXPORT_FEATURE below is matched the same way.
	 */
	private val CONFERENCE_FEATURE = "Conference"
	private val CONVERSATION_EXPORT_FEATURE = "ConversationExport"

	/**
	 * Null until setRemoteSettings succeeds. Its null state decides whether
	 * invokeWhenRemoteSettingsAvailable runs an action at once or queues it, and every getter that
	 * dereferences it with !! throws before then.
	 */
	private var clientAppSettingsDTO: ClientAppSettingsDTO? = null
	private var entryType = "DEFAULT"

	private var forceHttpTunelling: Boolean = false
	/**
	 * Seeded from config here and assigned again from the same source in init, so both reads give
	 * the same value.
	 */
	private var mediumType: InteractionType = config.interactionType
	private var inactivityDisconnectInSeconds: Int = 0
	private var inactivityWarningInSeconds: Int = 0
	private var inactivityWarningForNoWaitingInSeconds: Int = 0
	private var inactivityDisconnectForNoWaitingInSeconds: Int = 0
	/**
	 * Holds the server's test duration, or DEFAULT_TEST_DURATION when the server sends null.
	 * Example: a null value becomes 5000L.
	 */
	private var networkSpeedDurationMilis: Long = 0
	/**
	 * Both "manually" flags come only from InteractionConfig, and the remote settings never
	 * overwrite them.
	 */
	private var isNoWaitingChatEnabledManually: Boolean = false
	private var isContinuousChatEnabledManually: Boolean = false
	private var networkSpeedURLAudioOnly: String? = null
	private var networkSpeedURLAudioVideo: String? = null
	private var networkSpeedRequiredAudioOnlyKbps: Int? = null
	private var networkSpeedRequiredAudioVideoKbps: Int? = null
	private var clientVideoStreamDowngradeTimeWindowMs: Int = 0
	private var tcpConnectivityTestDurationMillis: Long = 0
	/**
	 * Nullable only in its declaration: init always assigns true or false, so the !! in
	 * isStartedFromExternalCommunicator cannot fail.
	 */
	private var isStartedFromExternalCommunicator: Boolean? = null
	private var subjectId: String = config.subjectId
	private var webId: String = "INFO6"
	private var hideUiDelay: Int = 5_000
	private var showOptionReturnToBanking: Boolean = false

	private var maxMessageLength: Int = 0

	private var category1Id: Int = 0
	private var category2Id: Int = 0
	private var cvcSessionKey: String? = null
	private var mediaServerAddress: String? = null
	private var useSSL: Boolean = false
	private var loggerLevel: LoggerLevel? = null
	private var remoteLoggerLevel: LoggerLevel? = null
	private var mediaServerPort: Int = 0
	private var isAudioVideoStreamMonitoringEnabled: Boolean = false
	private var mediaBuffersLengthTcpMilliseconds: Int = 0
	private var mediaBuffersLengthHttpMilliseconds: Int = 0
	private var additionalBufferingTimeMilliseconds: Int = 0
	private var allowDisplayDebugOptions: Boolean = false
	private var allowDisplayErrorMessages: Boolean = false
	private var maxRemoteErrorLogCount: Int = 0
	private var disableAvSynchronization: Boolean = false
	private var tcpAudioPlayerBuffersCount: Int = 0
	private var httpAudioPlayerBuffersCount: Int = 0
	private var initParams: String? = null
	private var isAvProcessingDisabled: DisableProcessingOption? = null
	private var omitTechnicalSetupDiag: Boolean = false
	private var omitTcpConnectivityTest: Boolean = false
	/**
	 * Together with logTraceEnabledFlag, this local switch takes priority over the server's
	 * debug-option, error-message and remote-error-count settings in their getters.
	 */
	private var overrideServerLogFlag: Boolean = config.overrideServerLogFlag
	private var logTraceEnabledFlag: Boolean = config.logTraceEnabledFlag
	private var mouseInactivityDelay: Int = 0
	private var hintDisplayerHintDurationInSeconds: Int = 0

	private var fbId: Int = 0
	private var pdfLicenceInfo: String? = null

	/**
	 * Actions registered before any remote settings arrive. notifySubscribers runs them once the
	 * DTO is stored and then empties the list.
	 */
	private var remoteSettingsSubscribers = ArrayList<Action1<IClientApplicationConfigurationProvider>>()
	private var showAdCampaign: Boolean = false
	private var showStaticImageAd: Boolean = false
	private var staticImageAdType: ImageAdType? = null
	private var marketingPanelOnChatEnabled: Boolean = false
	private var marketingPanelOnAudioEnabled: Boolean = false
	private var marketingPanelOnVideoEnabled: Boolean = false
	private var timeForSingleImageInSeconds: Int = 0
	private var isSurveyEnabled: Boolean = false
	private var surveyIsEnabledForDisconnectedTechnical: Boolean = false
	private var smoothStreamingAdUri: String? = null
	private var deploymentSpecificSettings: String? = null
	private var clientBackgroundChoose: Boolean = false
	private var mobileVideoEncodingConfig: String? = null
	private var displayingHyperlinkDisclaimer: Boolean = false
	private var blockSendingMessagesOWH: Boolean = false

	private var isMessageBeforeOutOfWorkingHours: Boolean = false
	private var showDisclaimerMessage: Boolean = false
	private var timeToDisplayMessageBeforeOutOfWorkingHours: Int = 0
	private var clientFileTransmissionAllowedExtension: Array<String>? = null
	private var isSendingLogsEnabled: Boolean = false

	private var isChatChannelAvailable: Boolean = false
	private var isAudioChannelAvailable: Boolean = false
	private var isVideoChannelAvailable: Boolean = false

	private var numberOfPhoneSupport: String? = null

	private var isChatMessageReceivedSoundEnabled: Boolean = false
	private var isConversationUpgradeBlocked: Boolean = false
	/**
	 * Nullable Boolean copied as-is from the DTO, so callers of getTryToUseWebRtc must handle
	 * null, meaning the server gave no value.
	 */
	private var tryToUseWebRtc: Boolean? = null
	private var webRtcTurnUrls: Array<TurnUrl>? = null
	private var mobileAndroidVp8RotationDegreeOffset: Int = 0
	private var isMobileAndroidIsWebrtcBlackListedOpenSLES: Boolean = false
	private var isMobileAndroidIsVp8BatPreviewBlackListed: Boolean = false
	private var isContinuousChatBusinessFeatureOnServerEnabled: Boolean = false

	private var reconnectInitialDelayMs: Int = 0
	private var reconnectMaxTriesCount: Int = 0
	private var reconnectMaxTimeBetwwenReconnectsMs: Int = 0
	private var reconnectTimeoutSec: Int = 0
	/**
	 * Server-provided feature names checked by isConferenceEnabled and
	 * isConversationExportEnabled; when it is null, both return false.
	 */
	private var businessFeatures: Array<String>? = null
	private var messageCountDownloadOnStartup: Int = 0
	/**
	 * Stays null until setRemoteSettings builds it, so getFileTransmissionConfiguration returns
	 * null before remote settings arrive.
	 */
	private var fileTransmissionConfiguration: IFileTransmissionConfiguration? = null

	/**
	 * Copies the locally known values from InteractionConfig at construction, so these getters
	 * work before any server response.
	 */
	init {
		mediumType = config.interactionType
		subjectId = config.subjectId
		entryType = config.entryType
		isNoWaitingChatEnabledManually = config.enableNoWaitingChat
		isContinuousChatEnabledManually = config.enableContinuousChat
		val externalInteractionToken = config.externalInteractionToken
		// True only when the external interaction token is non-null and has at least one
		// character; a null or empty token gives false.
		isStartedFromExternalCommunicator =
			(externalInteractionToken != null
					&& externalInteractionToken != ""
					&& externalInteractionToken.isNotEmpty())
		// Keeps its own copy of the init params, which changeInitParamsMediumType later rewrites
		// without touching config.
		initParams = config.initParams
		overrideServerLogFlag = config.overrideServerLogFlag
		logTraceEnabledFlag = config.logTraceEnabledFlag
	}

	/**
	 * Returns defaultValue only when value is null. Example: null with false gives false, and true
	 * with false gives true.
	 */
	private fun getBoolOrDefault(value: Boolean?, defaultValue: Boolean): Boolean {
		return value ?: defaultValue
	}

	/**
	 * Wraps each queued action in its own Completable subscribed on the io scheduler, so actions
	 * run in parallel off the caller's thread. mergeArray waits for all of them, and the result is
	 * subscribed with the project's default handlers rather than returned.
	 */
	private fun notifySubscribers() {
		val completables = remoteSettingsSubscribers.map {
			Completable.fromAction { it.call(this) }
				.subscribeOn(Schedulers.io())
		}
		remoteSettingsSubscribers.clear()

		// Fire-and-forget: setRemoteSettings does not wait for these actions. They may still be
		// running while the colour customisation step that follows is applied.
		Completable.mergeArray(*completables.toTypedArray())
			.subscribeWithDefaults()
	}

	/**
	 * Parses colour customisation from the stored DTO and pushes it into the style provider. The
	 * Single is reduced to a Completable, so callers see only success or failure. Requires
	 * clientAppSettingsDTO to be set already, which setRemoteSettings ensures by assigning it
	 * first.
	 */
	private fun setFastCustomizationConfigValues(): Completable {
		return colorProvider.parse(clientAppSettingsDTO!!)
			.doOnSuccess { fastCustomizationConfig: FastCustomizationConfig ->
				fastCustomizationConfig
				styleProvider.fastCustomizationConfig = fastCustomizationConfig
				// The logged value is read back from colorProvider.fastCustomization, the same
				// source getFastCustomizationConfig returns.
				Timber.d("Setting remote settings. FastCustomizationConfig:%s", colorProvider.fastCustomization.toString())
			}.ignoreElement()
	}

	/**
	 * Exposes the file transmission limits of one DTO through IFileTransmissionConfiguration.
	 */
	private fun setupFileTransmitionConfiguration(clientAppSettingsDTO: ClientAppSettingsDTO) {
		// The anonymous object captures the DTO argument and reads its fields on each call, so
		// values stay tied to that DTO until the next setRemoteSettings replaces the object.
		fileTransmissionConfiguration = object : IFileTransmissionConfiguration {
			override fun getFileTransmissionChunkSizes(): IntArray {
				return clientAppSettingsDTO.fileTransmissionChunkSizes
			}

			override fun getFileTransmissionErrorThreshold(): Int {
				return clientAppSettingsDTO.fileTransmissionErrorThreshold
			}

			override fun getFileTransmissionMinimumIntervalMs(): Int {
				return clientAppSettingsDTO.fileTransmissionMinimumIntervalMs
			}

			override fun getFileTransmissionChunkSizeReductionThrottleTimeMs(): Int {
				return clientAppSettingsDTO.fileTransmissionChunkSizeReductionThrottleTimeMs
			}
		}
	}

	/**
	 * Copies the DTO's fields into the provider's private vars, one by one. Any exception thrown
	 * here, such as from a null maxChatMessageLength, propagates into setRemoteSettings's
	 * fromCallable and fails the returned Completable.
	 */
	private fun setupPelvitorSettings(clientAppSettingsDTO: ClientAppSettingsDTO) {
		mediaServerAddress = clientAppSettingsDTO.mediaServerAddress
		useSSL = clientAppSettingsDTO.secureTransmission
		loggerLevel = clientAppSettingsDTO.loggerLevel
		remoteLoggerLevel = clientAppSettingsDTO.remoteLoggerLevel
		// The !! makes maxChatMessageLength a required server field; when it is null, assignment
		// stops here and the remaining fields keep their earlier values.
		maxMessageLength = clientAppSettingsDTO.maxChatMessageLength!!
		isAudioVideoStreamMonitoringEnabled = clientAppSettingsDTO.enableAudioVideoStreamMonitoring
		mediaBuffersLengthTcpMilliseconds = clientAppSettingsDTO.mediaBuffersLengthTcpMilliseconds
		mediaBuffersLengthHttpMilliseconds = clientAppSettingsDTO.mediaBuffersLengthHttpMilliseconds
		additionalBufferingTimeMilliseconds = clientAppSettingsDTO.additionalBufferingTimeMilliseconds
		// A null debug-options flag from the server is treated as false.
		allowDisplayDebugOptions = getBoolOrDefault(clientAppSettingsDTO.allowDisplayDebugOptions, false)
		allowDisplayErrorMessages = clientAppSettingsDTO.allowDisplayErrorMessages
		maxRemoteErrorLogCount = clientAppSettingsDTO.maxRemoteErrorLogCount
		disableAvSynchronization = clientAppSettingsDTO.disableAVSynchronization
		tcpAudioPlayerBuffersCount = clientAppSettingsDTO.tcpAudioPlayerBuffersCount
		httpAudioPlayerBuffersCount = clientAppSettingsDTO.httpAudioPlayerBuffersCount
		isAvProcessingDisabled = clientAppSettingsDTO.disableProcessingAV
		inactivityDisconnectInSeconds = clientAppSettingsDTO.mobileInactivityDisconnectInSeconds
		inactivityWarningInSeconds = clientAppSettingsDTO.mobileInactivityWarningInSeconds
		inactivityWarningForNoWaitingInSeconds = clientAppSettingsDTO.inactivityWarningForNoAuthenticateCustomer
		inactivityDisconnectForNoWaitingInSeconds = clientAppSettingsDTO.inactivityDisconnectionForNoAuthenticateCustomer
		omitTechnicalSetupDiag = clientAppSettingsDTO.omitTechnicalSetupDiag
		omitTcpConnectivityTest = clientAppSettingsDTO.omitTcpConnectivityTest
		// The elvis applies the default before widening to Long. Example: a server value of 3000
		// gives 3000L, and null gives 5000L.
		networkSpeedDurationMilis = (clientAppSettingsDTO.networkSpeedTestDurationMilis ?: DEFAULT_TEST_DURATION).toLong()
		networkSpeedURLAudioOnly = clientAppSettingsDTO.networkSpeedURLAudioOnly
		networkSpeedURLAudioVideo = clientAppSettingsDTO.networkSpeedURLAudioVideo
		// Same defaulting as the network speed duration: a null maximum becomes 5000 ms.
		tcpConnectivityTestDurationMillis = (clientAppSettingsDTO.tcpConnectivityTestMaxDurationMilis ?: DEFAULT_TEST_DURATION).toLong()
		forceHttpTunelling = clientAppSettingsDTO.forceHttpTunneling
		networkSpeedRequiredAudioOnlyKbps = clientAppSettingsDTO.networkSpeedRequiredAudioOnlyKbps
		networkSpeedRequiredAudioVideoKbps = clientAppSettingsDTO.networkSpeedRequiredAudioVideoKbps
		clientVideoStreamDowngradeTimeWindowMs = clientAppSettingsDTO.clientVideoStreamDowngradeTimeWindowMs
		showAdCampaign = clientAppSettingsDTO.showAdCampaign
		showStaticImageAd = clientAppSettingsDTO.showStaticImageAd
		staticImageAdType = clientAppSettingsDTO.imageAdType
		marketingPanelOnChatEnabled = clientAppSettingsDTO.marketingPanelOnChatEnabled
		marketingPanelOnAudioEnabled = clientAppSettingsDTO.marketingPanelOnAudioEnabled
		marketingPanelOnVideoEnabled = clientAppSettingsDTO.marketingPanelOnVideoEnabled
		timeForSingleImageInSeconds = clientAppSettingsDTO.timeForSingleImageInSeconds
		mobileVideoEncodingConfig = clientAppSettingsDTO.mobileVideoEncodingConfig
		isSurveyEnabled = clientAppSettingsDTO.isSurveyEnabled
		surveyIsEnabledForDisconnectedTechnical = clientAppSettingsDTO.surveyIsEnabledForDisconnectedTechnical
		smoothStreamingAdUri = clientAppSettingsDTO.smoothStreamingAdUri
		deploymentSpecificSettings = clientAppSettingsDTO.deploymentSpecificSettings
		mouseInactivityDelay = clientAppSettingsDTO.mouseInactivityDelay
		hintDisplayerHintDurationInSeconds = clientAppSettingsDTO.hintDisplayerHintDurationInSeconds
		pdfLicenceInfo = clientAppSettingsDTO.pdfSigningLicenseInfo
		clientBackgroundChoose = clientAppSettingsDTO.clientBackgroundChoose
		displayingHyperlinkDisclaimer = clientAppSettingsDTO.displayingHyperlinkDisclaimer
		isMessageBeforeOutOfWorkingHours = clientAppSettingsDTO.isMessageBeforeOutOfWorkingHours
		timeToDisplayMessageBeforeOutOfWorkingHours = clientAppSettingsDTO.timeToDisplayMessageBeforeOutOfWorkingHours
		clientFileTransmissionAllowedExtension = clientAppSettingsDTO.clientFileTransmissionAllowedExtensions

		isChatChannelAvailable = clientAppSettingsDTO.isChatChannelAvailable
		isAudioChannelAvailable = clientAppSettingsDTO.isAudioChannelAvailable
		isVideoChannelAvailable = clientAppSettingsDTO.isVideoChannelAvailable

		numberOfPhoneSupport = clientAppSettingsDTO.numberOfPhoneSupport
		Timber.d("numberOfPhoneSupport:%s", numberOfPhoneSupport)

		isChatMessageReceivedSoundEnabled = clientAppSettingsDTO.isChatMessageReceivedSoundEnabled
		isConversationUpgradeBlocked = clientAppSettingsDTO.isConversationUpgradeBlocked
		tryToUseWebRtc = clientAppSettingsDTO.tryToUseWebRtc
		webRtcTurnUrls = clientAppSettingsDTO.webRtcTurnUrls
		// The server's continuous chat flag is stored separately from
		// isContinuousChatEnabledManually; isContinuousChatEnabled returns only the manual one.
		isContinuousChatBusinessFeatureOnServerEnabled = clientAppSettingsDTO.isContinuousChatEnabled
		mobileAndroidVp8RotationDegreeOffset = clientAppSettingsDTO.mobileAndroidVp8RotationDegreeOffset
		isMobileAndroidIsWebrtcBlackListedOpenSLES = clientAppSettingsDTO.mobileAndroidIsWebrtcBlackListedOpenSLES
		isMobileAndroidIsVp8BatPreviewBlackListed = clientAppSettingsDTO.mobileAndroidIsVp8BatPreviewBlackListed
		isSendingLogsEnabled = clientAppSettingsDTO.sendingLogsEnabled

		Timber.d("isContinuousChatEnabled: %s", isContinuousChatBusinessFeatureOnServerEnabled)

		reconnectInitialDelayMs = clientAppSettingsDTO.reconnectInitialDelayMs
		reconnectMaxTriesCount = clientAppSettingsDTO.reconnectMaxTriesCount
		reconnectMaxTimeBetwwenReconnectsMs = clientAppSettingsDTO.reconnectMaxTimeBetweenReconnectsMs
		reconnectTimeoutSec = clientAppSettingsDTO.reconnectTimeoutSec
		messageCountDownloadOnStartup = clientAppSettingsDTO.messageCountDownloadOnStartup

		businessFeatures = clientAppSettingsDTO.clientBusinessFeatures
		clientFileTransmissionAllowedExtension = clientAppSettingsDTO.clientFileTransmissionAllowedExtensions
		showDisclaimerMessage = clientAppSettingsDTO.showDisclaimerMessage
		showOptionReturnToBanking = clientAppSettingsDTO.showOptionReturnToBanking

		blockSendingMessagesOWH = clientAppSettingsDTO.blockSendingMessagesOWH
	}

	/**
	 * Rewrites the mediumType value inside the stored init params. Throws when initParams is null,
	 * because of the !!.
	 */
	override fun changeInitParamsMediumType(newMediumType: String) {
		Timber.d("changeInitParamsMediumType to newMediumType:%s for initParams:%s changing...", newMediumType, initParams)
		// The three case-sensitive replacements match the literal prefixes "mediumType=C", "=A"
		// and "=V" and keep any text after the letter. Example: "x=1&mediumType=C" with "V"
		// becomes "x=1&mediumType=V". Chaining is harmless because every replacement writes the
		// same new value.
		initParams = initParams!!.replace("mediumType=C", "mediumType=$newMediumType", false)
			.replace("mediumType=A", "mediumType=$newMediumType", false)
			.replace("mediumType=V", "mediumType=$newMediumType", false)
		Timber.d("changeInitParamsMediumType to newMediumType:%s for initParams:%s changed", newMediumType, initParams)
	}

	override fun geHintDisplayerHintDurationInSeconds() = hintDisplayerHintDurationInSeconds

	/**
	 * This and the other getters that read clientAppSettingsDTO directly throw
	 * NullPointerException until setRemoteSettings has stored a DTO; the copied-field getters
	 * instead return their initial values.
	 */
	override fun getAVStreamMonitorConsecutiveCutoffTimeOutMs() = clientAppSettingsDTO!!.avStreamMonitorConsecutiveCutoffTimeOutMs

	override fun getAVStreamMonitorCutoffThresholdPercentAudio() = clientAppSettingsDTO!!.avStreamMonitorCutoffThresholdPercentAudio

	override fun getAVStreamMonitorCutoffThresholdPercentVideo() = clientAppSettingsDTO!!.avStreamMonitorCutoffThresholdPercentVideo

	override fun getAVStreamMonitorWindowSizeMilliseconds() = clientAppSettingsDTO!!.avStreamMonitorWindowSizeMilliseconds

	override fun getAdditionalBufferingTimeMilliseconds() = additionalBufferingTimeMilliseconds

	/**
	 * Either local flag forces true; only when both are false does the server's value apply.
	 * Example: overrideServerLogFlag true with a server value of false returns true.
	 */
	override fun getAllowDisplayDebugOptions() = if (!overrideServerLogFlag && !logTraceEnabledFlag) allowDisplayDebugOptions else true

	/**
	 * Same override rule as getAllowDisplayDebugOptions, applied to the server's
	 * allowDisplayErrorMessages.
	 */
	override fun getAllowDisplayErrorMessages() = if (!overrideServerLogFlag && !logTraceEnabledFlag) allowDisplayErrorMessages else true

	override fun getAnnotationArrowSvg(): String = clientAppSettingsDTO!!.annotationArrowSvg

	override fun getAnnotationHighlighterPenConfig(): String = clientAppSettingsDTO!!.annotationHighlighterPenConfig

	override fun getBandwidthApproximationWindowSize() = clientAppSettingsDTO!!.bandwidthApproximationWindowSize

	override fun getBandwidthDowngradeReservePercent() = clientAppSettingsDTO!!.bandwidthDowngradeReservePercent

	override fun getBandwidthStableChangeRateMarginKbps() = clientAppSettingsDTO!!.bandwidthStableChangeRateMarginKbps

	override fun getChangeConnectionPreferenceTimeout() = clientAppSettingsDTO!!.changeConnectionPreferenceTimeout

	override fun getClientBackgroundChoose() = clientBackgroundChoose

	override fun getClientFileTransmissionAllowedExtension() = clientFileTransmissionAllowedExtension

	override fun getClientVideoStreamDowngradeTimeWindowMs() = clientVideoStreamDowngradeTimeWindowMs

	override fun getClientVideoStreamFpsCutoffPercentage() = clientAppSettingsDTO!!.clientVideoStreamFpsCutoffPercentage

	override fun getConsecutiveDowngradeTimeOutMs() = clientAppSettingsDTO!!.consecutiveDowngradeTimeOutMs

	override fun getDeploymentSpecificSettings() = deploymentSpecificSettings

	override fun getDowngradeDecisionMaximumWaitMs() = clientAppSettingsDTO!!.downgradeDecisionMaximumWaitMs

	/**
	 * Reads straight from the colour provider, so the value reflects the last parse performed in
	 * setFastCustomizationConfigValues.
	 */
	override fun getFastCustomizationConfig() = colorProvider.fastCustomization

	override fun getFileTransmissionConfiguration(): IFileTransmissionConfiguration? = fileTransmissionConfiguration

	override fun getForceHttpTunelling() = forceHttpTunelling

	override fun getHideUiDelay(): Int = hideUiDelay

	override fun getHttpAudioPlayerBuffersCount() = httpAudioPlayerBuffersCount

	override fun getInactivityDisconnectForNoWaitingInSeconds() = inactivityDisconnectForNoWaitingInSeconds

	override fun getInactivityDisconnectInSeconds() = inactivityDisconnectInSeconds

	override fun getInactivityWarningForNoWaitingInSeconds() = inactivityWarningForNoWaitingInSeconds

	override fun getInactivityWarningInSeconds() = inactivityWarningInSeconds

	/**
	 * Returns the copy possibly rewritten by changeInitParamsMediumType, not the original value in
	 * config.
	 */
	override fun getInitParams(): String? = initParams

	override fun getIsChatMessageReceivedSoundEnabled() = isChatMessageReceivedSoundEnabled

	override fun getIsSurveyEnabled() = isSurveyEnabled

	override fun getLoggerLevel() = loggerLevel

	override fun getMarketingPanelOnAudioEnabled() = marketingPanelOnAudioEnabled

	override fun getMarketingPanelOnChatEnabled() = marketingPanelOnChatEnabled

	override fun getMarketingPanelOnVideoEnabled() = marketingPanelOnVideoEnabled

	override fun getMaxMessageLength() = maxMessageLength

	/**
	 * With either local flag set, the server count is ignored and 5 is returned.
	 */
	override fun getMaxRemoteErrorLogCount() = if (!overrideServerLogFlag && !logTraceEnabledFlag) maxRemoteErrorLogCount else DEFAULT_MAX_REMOTE_ERROR_LOG_COUNT

	override fun getMaxUploadedFileSizeInBytes() = clientAppSettingsDTO!!.maxUploadedFileSizeInBytes

	override fun getMediaBuffersLengthHttpMilliseconds() = mediaBuffersLengthHttpMilliseconds

	override fun getMediaBuffersLengthTcpMilliseconds() = mediaBuffersLengthTcpMilliseconds

	override fun getMediaServerAddress(): String? = mediaServerAddress

	override fun getMediaServerPort() = mediaServerPort

	override fun getMessageCountDownloadOnStartup() = messageCountDownloadOnStartup

	override fun getMobileAndroidVp8RotationDegreeOffset() = mobileAndroidVp8RotationDegreeOffset

	override fun getMobileVideoEncodingConfig() = mobileVideoEncodingConfig

	override fun getMouseInactivityDelay() = mouseInactivityDelay

	override fun getMovingTimeAverageWindowMs() = clientAppSettingsDTO!!.movingTimeAverageWindowMs

	override fun getNetworkSpeedDurationMilis() = networkSpeedDurationMilis

	override fun getNetworkSpeedRequiredAudioOnlyKbps() = networkSpeedRequiredAudioOnlyKbps

	override fun getNetworkSpeedRequiredAudioVideoKbps() = networkSpeedRequiredAudioVideoKbps

	override fun getNetworkSpeedURLAudioOnly() = networkSpeedURLAudioOnly

	override fun getNetworkSpeedURLAudioVideo() = networkSpeedURLAudioVideo

	override fun getNumberOfPhoneSupport() = numberOfPhoneSupport

	override fun getPdfLicenceInfo() = pdfLicenceInfo

	override fun getReconnectInitialDelayMs() = reconnectInitialDelayMs

	override fun getReconnectMaxTimeBetweenReconnectsMs(): Int = reconnectMaxTimeBetwwenReconnectsMs

	override fun getReconnectMaxTriesCount() = reconnectMaxTriesCount

	override fun getReconnectTimeoutSec() = reconnectTimeoutSec

	override fun getRemoteLoggerLevel() = remoteLoggerLevel

	override fun getShowOptionReturnToBanking() = showOptionReturnToBanking

	override fun getSmoothStreamingAdUri() = smoothStreamingAdUri

	override fun getStaticImageAdType() = staticImageAdType

	override fun getSurveyIsEnabledForDisconnectedTechnical() = surveyIsEnabledForDisconnectedTechnical

	override fun getTcpAudioPlayerBuffersCount() = tcpAudioPlayerBuffersCount

	/**
	 * Never null: a missing server value was replaced by 5000 ms in setupPelvitorSettings.
	 */
	override fun getTcpConnectivityTestMaxDurationMilis() = tcpConnectivityTestDurationMillis

	override fun getTimeForSingleImageInSeconds() = timeForSingleImageInSeconds

	override fun getTimeToDisplayAgentOccupancyInformation() = clientAppSettingsDTO!!.timeToDisplayAgentOccupancyInformation

	override fun getTryToUseWebRtc() = tryToUseWebRtc

	override fun getUpgradeEnableProbingToRaiseVideo() = clientAppSettingsDTO!!.upgradeEnableProbingToRaiseVideo

	override fun getUpgradeInitialStepKbps() = clientAppSettingsDTO!!.upgradeInitialStepKbps

	override fun getUpgradeProbingAcceptabilityLevelPercent() = clientAppSettingsDTO!!.upgradeProbingAcceptabilityLevelPercent

	override fun getUpgradeProbingBwEpsilonKbps() = clientAppSettingsDTO!!.upgradeProbingBwEpsilonKbps

	override fun getUpgradeProbingCoolDownTimeMs() = clientAppSettingsDTO!!.upgradeProbingCoolDownTimeMs

	override fun getUpgradeProbingInitialBandwidthStepKbps() = clientAppSettingsDTO!!.upgradeProbingInitialBandwidthStepKbps

	override fun getUpgradeProbingMinStableBwKbps() = clientAppSettingsDTO!!.upgradeProbingMinStableBwKbps

	override fun getUpgradeProbingShyPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingShyPeriodLengthMs

	override fun getUpgradeProbingSleepingTimeBeforeProbingMs() = clientAppSettingsDTO!!.upgradeProbingSleepingTimeBeforeProbingMs

	override fun getUpgradeProbingStabilizingPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingStabilizingPeriodLengthMs

	override fun getUpgradeProbingStepFactorPercent() = clientAppSettingsDTO!!.upgradeProbingStepFactorPercent

	override fun getUpgradeProbingVerificationAttemptsToPass() = clientAppSettingsDTO!!.upgradeProbingVerificationAttemptsToPass

	override fun getUpgradeProbingVerifyingPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingVerifyingPeriodLengthMs

	override fun getUpgradeStartTimeSinceLastCongestionMs() = clientAppSettingsDTO!!.upgradeStartTimeSinceLastCongestionMs

	override fun getUpgradeStepSizeFactorPercent() = clientAppSettingsDTO!!.upgradeStepSizeFactorPercent

	override fun getUpgradeStepTimeDeltaMs() = clientAppSettingsDTO!!.upgradeStepTimeDeltaMs

	override fun getUpgradeUpperLimitKbps() = clientAppSettingsDTO!!.upgradeUpperLimitKbps

	override fun getWebRtcTurnUrls(): Array<TurnUrl>? = webRtcTurnUrls

	override fun hasStaticImageAd() = showStaticImageAd

	override fun hasVideoAd(): Boolean = showAdCampaign

	/**
	 * Runs the action immediately on the caller's thread if a DTO is already stored; otherwise it
	 * is queued and later run on an io thread by notifySubscribers.
	 */
	override fun invokeWhenRemoteSettingsAvailable(action: Action1<IClientApplicationConfigurationProvider>) {
		if (clientAppSettingsDTO != null) {
			action.call(this)
		} else {
			remoteSettingsSubscribers.add(action)
		}
	}

	override fun isAgentOccupancyInformation() = clientAppSettingsDTO!!.isAgentOccupancyInformation

	override fun isAudioChannelAvailable() = isAudioChannelAvailable

	override fun isAvProcessingDisabled() = isAvProcessingDisabled

	override fun isAvSynchronizationDisabled() = disableAvSynchronization

	override fun isBlockSendingMessagesOWH() = blockSendingMessagesOWH

	override fun isChatChannelAvailable() = isChatChannelAvailable

	/**
	 * Null features give false; otherwise the result is true only for an exact "Conference" entry.
	 */
	override fun isConferenceEnabled() = businessFeatures?.contains(CONFERENCE_FEATURE) ?: false

	override fun isContinuousChatBusinessFeatureOnServerEnabled() = isContinuousChatBusinessFeatureOnServerEnabled

	/**
	 * Reflects only the enableContinuousChat value from InteractionConfig; the server's flag is
	 * read through isContinuousChatBusinessFeatureOnServerEnabled.
	 */
	override fun isContinuousChatEnabled() = isContinuousChatEnabledManually

	/**
	 * Same rule as isConferenceEnabled, for an exact "ConversationExport" entry.
	 */
	override fun isConversationExportEnabled() = businessFeatures?.contains(CONVERSATION_EXPORT_FEATURE) ?: false

	override fun isConversationUpgradeBlocked() = isConversationUpgradeBlocked

	override fun isDisplayingHyperlinkDisclaimer() = displayingHyperlinkDisclaimer

	override fun isEnabledAudioVideoStreamMonitoring() = clientAppSettingsDTO!!.enableAudioVideoStreamMonitoring

	override fun isEnabledBandwidthDowngrade() = clientAppSettingsDTO!!.enableBandwidthDowngrade

	override fun isEnabledBandwidthUpgrade() = clientAppSettingsDTO!!.enableBandwidthUpgrade

	override fun isEnabledHttpVideoBandwidthAdaptation() = clientAppSettingsDTO!!.enableHttpVideoBandwidthAdaptation

	override fun isHyperLinkWithImageEnabled() = clientAppSettingsDTO!!.isHyperLinkWithImageEnabled

	override fun isLowQualityConnectionInformationEnabled() = clientAppSettingsDTO!!.isLowQualityConnectionInformationEnabled

	override fun isMessageBeforeOutOfWorkingHours() = isMessageBeforeOutOfWorkingHours

	override fun isMobileAndroidIsVp8BatPreviewBlackListed() = isMobileAndroidIsVp8BatPreviewBlackListed

	override fun isMobileAndroidIsWebrtcBlackListedOpenSLES() = isMobileAndroidIsWebrtcBlackListedOpenSLES

	/**
	 * Comes only from InteractionConfig's enableNoWaitingChat and is not changed by remote
	 * settings.
	 */
	override fun isNoWaitingChatEnabled() = isNoWaitingChatEnabledManually

	override fun isSecureTransmission() = useSSL

	override fun isSendingLogsEnabled() = isSendingLogsEnabled

	override fun isStartedFromExternalCommunicator() = isStartedFromExternalCommunicator!!

	override fun isVideoChannelAvailable() = isVideoChannelAvailable

	override fun omitTcpConnectivityTest() = omitTcpConnectivityTest

	override fun omitTechnicalSetupDiag() = omitTechnicalSetupDiag

	/**
	 * Writes the WebSocket address into the shared InteractionConfig: the DTO's address when
	 * present, otherwise the config's own WSS server address. Throws if called before a DTO is
	 * stored.
	 */
	override fun setInteractionSocketAddressFromDTO() {
		Timber.d("clientAppSettingsDTO WebsocketAddress: %s, %s", clientAppSettingsDTO!!.websocketAddress, config.getServerWssAddress())
		if (clientAppSettingsDTO!!.websocketAddress != null) {
			config.setWebSocketAddress(clientAppSettingsDTO!!.websocketAddress)
		} else {
			config.setWebSocketAddress(config.getServerWssAddress())
		}
	}

	/**
	 * Returns a cold Completable, so nothing is applied until it is subscribed. A null DTO makes
	 * it fail with VccSystemException before any state changes.
	 */
	override fun setRemoteSettings(clientAppSettingsDTO: ClientAppSettingsDTO?): Completable {
		return Completable.fromCallable {
			if (clientAppSettingsDTO == null) {
				throw VccSystemException("ClientAppSettingsDTO is null")
			}

			Timber.d("ClientAppSettingsDTO:%s", clientAppSettingsDTO)
			// Stored before any other step, because setInteractionSocketAddressFromDTO and
			// setFastCustomizationConfigValues read this field rather than a parameter.
			this@ClientApplicationConfigurationProvider.clientAppSettingsDTO = clientAppSettingsDTO
			// Field copying comes before the subscriber notification, so queued actions see the
			// copied values when they run.
			setupPelvitorSettings(clientAppSettingsDTO)
			setInteractionSocketAddressFromDTO()
			setupFileTransmitionConfiguration(clientAppSettingsDTO)
			// Subscribers are started here, before the colour customisation step chained below has
			// run.
			notifySubscribers()
		}.toSingleDefault(Unit)
			.flatMapCompletable { setFastCustomizationConfigValues() }
	}

	override fun showDisclaimerMessage() = showDisclaimerMessage

	override fun timeToDisplayMessageBeforeOutOfWorkingHours() = timeToDisplayMessageBeforeOutOfWorkingHours

	override fun getStreamingAdUri(): String? = null
}
