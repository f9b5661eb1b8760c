/*
 * Carries the client's configuration as a flat, mutable bag of values. Each setting is one private
 * field with a plain getter and setter that read or overwrite it, with no validation, conversion
 * or copying. A fresh instance holds Java defaults (null references, zero ints, false booleans)
 * until a caller runs setters. Nothing here requires any setting to be filled or related settings
 * to agree. Accessors touch only their own field, so they can be called in any order. toString
 * reads every field directly in a fixed, hand-written order and builds one bracketed,
 * comma-separated summary.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

/**
 * Client application's settings.
 */
public class ClientAppSettingsDTO {
    /**
     * Kept as a raw string; nothing here parses it as a URI or checks its scheme, so a malformed
     * value only fails wherever a caller later uses it. It is declared first, but toString prints
     * it near the end, after the chat history setting.
     */
    private String WebsocketAddress;
    /**
     * Also a raw string with no validation. toString opens with this value, so it is the first
     * label after the class prefix in the summary.
     */
    private String MediaServerAddress;
    /**
     * Defaults to false on a fresh instance, so code that reads it before any setter runs sees
     * false rather than an unset marker.
     */
    private boolean SecureTransmission;
    /**
     * Plain int with no unit conversion; the Milliseconds suffix is the only hint of scale, and
     * any int, including zero or a negative, is stored as given. Read as milliseconds, the int
     * range tops out at 2,147,483,647 ms, about 24.8 days.
     */
    private int MediaBuffersLengthTcpMilliseconds;
    private int MediaBuffersLengthHttpMilliseconds;
    /**
     * Independent of the two buffer lengths above; nothing here adds it to either of them, so a
     * caller wanting a combined figure sums them itself, e.g. 500 + 200 = 700.
     */
    private int AdditionalBufferingTimeMilliseconds;
    /**
     * This flag and the HTTP handling flag below both default to false and change only through
     * their own setters.
     */
    private boolean AllowReadStreamBuffering;
    private boolean EnableClientHttpHandling;
    /**
     * A count rather than a duration, 0 until set; a negative count is stored unchanged because
     * the setter does no range check.
     */
    private int TcpAudioPlayerBuffersCount;
    private int HttpAudioPlayerBuffersCount;
    /**
     * The field has the same simple name as its type. By Java's obscuring rule, an expression such
     * as LoggerLevel.X written inside this class resolves against this field rather than the type,
     * so code here that needs the type's static members must qualify it.
     */
    private LoggerLevel LoggerLevel;
    /**
     * Same type as LoggerLevel but a separate field; setting one never changes the other. Both are
     * null until set, which toString renders as "null".
     */
    private LoggerLevel RemoteLoggerLevel;
    private int MaxRemoteErrorLogCount;
    private boolean DefaultClientVideoCameraState;
    /**
     * Unlike most timing settings here, the name carries no unit. The class stores the int
     * untouched, so its unit is whatever producer and consumers agree on.
     */
    private int BandwidthTestTime;
    /**
     * This base and the two path patterns below are separate strings; the class never joins the
     * base with a pattern, so any concatenation or placeholder substitution happens in callers.
     */
    private String AvatarPathBase;
    private String FacebookAvatarPathPattern;
    private String StAvatarPathPattern;
    /**
     * First of six inactivity timings: general, mobile and web values for the warning, then the
     * same three for the disconnect. Each is an independent int, so nothing checks that a warning
     * precedes its disconnect or chooses between the general and platform variants. Converting
     * seconds to milliseconds in int overflows above 2,147,483 seconds; 300 seconds gives 300,000
     * ms.
     */
    private int InactivityWarningInSeconds;
    private int MobileInactivityWarningInSeconds;
    private int WebInactivityWarningInSeconds;
    private int InactivityDisconnectInSeconds;
    private int MobileInactivityDisconnectInSeconds;
    private int WebInactivityDisconnectInSeconds;
    /**
     * Unlike the six timings above, these two names carry no unit suffix; both are plain ints
     * defaulting to 0. Their accessors sit near the end of the accessor list, and toString prints
     * the disconnection value before the warning one.
     */
    private int InactivityWarningForNoAuthenticateCustomer;
    private int InactivityDisconnectionForNoAuthenticateCustomer;

    /**
     * Boxed, unlike most numeric settings, so null can stand for a value never supplied while 0
     * remains a real value. Auto-unboxing a null, e.g. assigning the getter's result to an int,
     * throws NullPointerException.
     */
    private Integer MaxChatMessageLength;

    /**
     * An int with no unit in its name; like the connection preference timeout below, it is stored
     * and returned unchanged.
     */
    private int IOKTimeout;

    private int ChangeConnectionPreferenceTimeout;

    /**
     * The two URLs are raw strings with no format check. They are separate from the two Kbps
     * thresholds below, and nothing here pairs a URL with its threshold.
     */
    private String NetworkSpeedURLAudioVideo;
    private String NetworkSpeedURLAudioOnly;
    private boolean OmitTechnicalSetupDiag;
    /**
     * Boxed thresholds, null when absent, so a caller comparing a measured rate with one must
     * handle null before unboxing; 0 and null are different states here.
     */
    private Integer NetworkSpeedRequiredAudioVideoKbps;
    private Integer NetworkSpeedRequiredAudioOnlyKbps;

    /**
     * Boxed like the thresholds above. Field, accessors and toString label all spell Milis with
     * one l, so a rename must change all of them together.
     */
    private Integer NetworkSpeedTestDurationMilis;

    /**
     * Also boxed and also spelled Milis. It sits beside the boolean that names the same test, but
     * the two are not linked: setting the boolean to true leaves this value untouched.
     */
    private Integer TcpConnectivityTestMaxDurationMilis;

    private boolean OmitTcpConnectivityTest;

    /**
     * Independent of the TCP test flag above; both default to false, and neither setter changes
     * the other.
     */
    private boolean ForceHttpTunneling;

    /**
     * Stored as given and appended unabridged by toString, so whatever text it holds appears in
     * the summary.
     */
    private String PdfSigningLicenseInfo;
    /**
     * Three display flags, each false until set and each read through its own getter; none implies
     * another.
     */
    private boolean AllowDisplayErrorMessages;
    private boolean AllowDisplayDebugOptions;
    private boolean AllowDisplayLogs;
    /**
     * This flag and the AV synchronization flag below are plain booleans defaulting to false, with
     * no link to the buffering settings above.
     */
    private boolean IncludeExecutionIdInWebCalls;
    private boolean DisableAVSynchronization;
    /**
     * A DisableProcessingOption reference, null on a fresh instance; toString prints it through
     * its own toString, or "null".
     */
    private DisableProcessingOption DisableProcessingAV;

    /**
     * Two variants of one delay, general and Osx. Nothing here chooses between them, so a caller
     * picks the one that fits its platform. Both are ints with no unit suffix and default to 0.
     */
    private int MouseInactivityDelay;

    private int MouseInactivityDelayOsx;

    /**
     * The ad settings (this flag, the campaign image string, the streaming ad URI, the static
     * image flag and ImageAdType) are independent fields; turning this flag off clears none of the
     * others.
     */
    private boolean ShowAdCampaign;

    private String AdCampaignImage;

    private String SmoothStreamingAdUri;

    /**
     * An int length limit stored without bounds; 0 on a fresh instance.
     */
    private int AuthenticationMaxPasswordLength;

    /**
     * Four ping settings: a count, a period, a duration and an omit flag. They are separate fields
     * with no cross-check, so a period longer than the duration is stored as is. toString prints
     * them as duration, period, times, omit, not in declaration order.
     */
    private int PingTimes;

    private int PingPeriod;

    private int PingDuration;

    private boolean PingOmit;

    /**
     * Start of the bandwidth adaptation settings. The enable flags for HTTP adaptation, downgrade
     * and upgrade are separate booleans, so enabling one does not turn on the others.
     */
    private boolean EnableHttpVideoBandwidthAdaptation;

    private boolean EnableBandwidthDowngrade;

    /**
     * The Kbps and Percent suffixes only name the intended scale. Each setter accepts any int, so
     * a percent of 150 or -10 is kept unchanged.
     */
    private int BandwidthStableChangeRateMarginKbps;

    private int BandwidthDowngradeReservePercent;

    /**
     * Unlike its neighbours, this window size has no unit suffix; the class only stores it.
     */
    private int BandwidthApproximationWindowSize;

    /**
     * Three millisecond timings for downgrade decisions; each is an int defaulting to 0, and none
     * is checked against the others.
     */
    private int DowngradeDecisionMaximumWaitMs;

    private int ConsecutiveDowngradeTimeOutMs;

    private int MovingTimeAverageWindowMs;

    /**
     * Four stream-monitor settings: a consecutive-cutoff timeout, separate audio and video cutoff
     * percents, and a window size in milliseconds. The percents are ints with no clamp to 0..100.
     * The monitoring enable flag further down is its own field, and setting it changes none of
     * these.
     */
    private int AVStreamMonitorConsecutiveCutoffTimeOutMs;

    private int AVStreamMonitorCutoffThresholdPercentAudio;

    private int AVStreamMonitorCutoffThresholdPercentVideo;

    private int AVStreamMonitorWindowSizeMilliseconds;

    private boolean EnableAudioVideoStreamMonitoring;

    /**
     * Plain flag, false until set; it has no tie to the stream-monitor values above.
     */
    private boolean EnableVideoPreviewDuringScreenSharing;

    /**
     * A millisecond window and a percentage for the client video stream; both are ints, and
     * neither is checked against the other.
     */
    private int ClientVideoStreamDowngradeTimeWindowMs;

    private int ClientVideoStreamFpsCutoffPercentage;

    /**
     * Upgrade settings: an enable flag, a start delay after congestion, an initial step in Kbps, a
     * step factor in percent, a step interval and an upper limit in Kbps. Nothing checks that the
     * initial step stays below the limit; an initial step of 2000 with a limit of 1000 is stored
     * unchanged.
     */
    private boolean EnableBandwidthUpgrade;

    private int UpgradeStartTimeSinceLastCongestionMs;

    private int UpgradeInitialStepKbps;

    private int UpgradeStepSizeFactorPercent;

    private int UpgradeStepTimeDeltaMs;

    private int UpgradeUpperLimitKbps;

    /**
     * Heads the probing settings below. Turning it off leaves the probing values in place, since
     * no setter clears another field.
     */
    private boolean UpgradeEnableProbingToRaiseVideo;

    /**
     * The probing settings mix Kbps amounts, percentages, millisecond periods and an attempt
     * count, all as ints with no range checks. toString prints CoolDown before Stabilizing and
     * Verifying, unlike the declaration order.
     */
    private int UpgradeProbingBwEpsilonKbps;

    private int UpgradeProbingStepFactorPercent;

    private int UpgradeProbingMinStableBwKbps;

    private int UpgradeProbingAcceptabilityLevelPercent;

    private int UpgradeProbingSleepingTimeBeforeProbingMs;

    private int UpgradeProbingInitialBandwidthStepKbps;

    private int UpgradeProbingShyPeriodLengthMs;

    private int UpgradeProbingStabilizingPeriodLengthMs;

    private int UpgradeProbingVerifyingPeriodLengthMs;

    /**
     * A count, not a duration, though it sits among millisecond periods; 0 on a fresh instance.
     */
    private int UpgradeProbingVerificationAttemptsToPass;

    private int UpgradeProbingCoolDownTimeMs;

    /**
     * Kept as one raw string; nothing here parses its content.
     */
    private String MobileVideoEncodingConfig;

    /**
     * Flag paired by name with CustomWaitingTime below. The two are stored separately: setting the
     * flag to false keeps the time, and setting the time does not raise the flag.
     */
    private boolean IsCustomWaitingTime;

    private int CustomWaitingTime;

    /**
     * No unit suffix, unlike the survey delay below, which names seconds; both are plain ints.
     */
    private int CustomerHintMessageDisplayTime;

    private int SurveySaveDelayInSeconds;

    private boolean IsLowQualityConnectionInformationEnabled;

    private boolean ShowLogoImage;

    /**
     * This flag and the key text below are independent. Enabling the flag with a null key, or
     * supplying a key while the flag is false, are both accepted.
     */
    private boolean IsClientDataEncryptionEnabled;

    /**
     * The key text is a plain string. No XML parsing or key loading happens in this class, and
     * toString appends the text in full.
     */
    private String ClientDataEncryptionCertificatePublicKeyXml;

    /**
     * Independent of the TURN list below; a false flag does not clear the list.
     */
    private boolean TryToUseWebRtc;

    /**
     * Held by reference: the setter keeps the caller's array and the getter returns that same
     * array, so changing an element through either side changes what this object holds. Null and
     * an empty array are distinct states, printed as "null" and "[]".
     */
    private TurnUrl[] WebRtcTurnUrls;

    /**
     * The static image flag and the per-image time in seconds are separate values; the time stays
     * stored even when the flag is false.
     */
    private boolean ShowStaticImageAd;

    private int TimeForSingleImageInSeconds;

    /**
     * Two survey flags here and one further down for technical disconnects; all are separate, so
     * none implies another.
     */
    private boolean IsSurveyEnabled;
    private boolean IsSurveySaveOnChangeEnabled;

    /**
     * Held by reference like the other arrays, so the caller's array is shared. Element order and
     * values are not checked, and an empty array is stored as given.
     */
    private int[] FileTransmissionChunkSizes;

    /**
     * A millisecond throttle, a minimum interval and an error count for file transmission; plain
     * ints with no relation enforced to the chunk sizes above.
     */
    private int FileTransmissionChunkSizeReductionThrottleTimeMs;

    private int FileTransmissionMinimumIntervalMs;

    private int FileTransmissionErrorThreshold;

    /**
     * An int, so the largest storable limit is 2,147,483,647 bytes, just under 2 GiB. A caller
     * computing 3 * 1024 * 1024 * 1024 in int gets -1,073,741,824 before the value even reaches
     * the setter.
     */
    private int MaxUploadedFileSizeInBytes;

    private boolean ClientBanEnabled;

    /**
     * Raw string with no URL check; null until set.
     */
    private String CloseRedirectionUrlIfNoParent;

    /**
     * Three per-channel marketing flags (chat, audio, video), each false until set.
     */
    private boolean MarketingPanelOnChatEnabled;

    private boolean MarketingPanelOnAudioEnabled;

    private boolean MarketingPanelOnVideoEnabled;

    /**
     * Annotation settings are held as three raw strings; the class neither parses nor renders
     * their content.
     */
    private String AnnotationHighlighterPenConfig;

    private String AnnotationArrowSvg;

    private String AnnotationArrowXaml;

    /**
     * Shares its simple name with its type, like LoggerLevel; an expression ImageAdType.X inside
     * this class refers to the field, not the type.
     */
    private ImageAdType ImageAdType;

    /**
     * String array shared by reference with whoever set it. The class does not de-duplicate or
     * sort entries, so duplicates survive and toString prints them all.
     */
    private String[] ClientBusinessFeatures;

    private boolean RestartCaptureSourceForVideoCalls;

    /**
     * The Autorization spelling is used consistently by the field, its accessors and the toString
     * label, so lookups must use it exactly.
     */
    private int AutorizationIdleTime;

    private int AutorizationPanelHideTimeOnSuccess;

    /**
     * The consultant-name and client-name replacement flags are independent booleans, false by
     * default.
     */
    private boolean ReplaceConsultantName;

    private boolean ReplaceClientName;

    /**
     * A seconds value stored as an int; multiplying by 1000 for milliseconds stays within int
     * range only up to 2,147,483 seconds.
     */
    private int AuthenticationTimeOutSeconds;

    private int ChatGroupMessagesIntervalInSeconds;

    /**
     * Three channel-availability flags plus the upgrade-blocked flag. All are false on a fresh
     * instance, so an unfilled object reports every channel unavailable.
     */
    private boolean IsChatChannelAvailable;

    private boolean IsAudioChannelAvailable;

    private boolean IsVideoChannelAvailable;

    private boolean IsConversationUpgradeBlocked;

    private boolean SendingLogsEnabled;

    /**
     * Default false; nothing in this class reads it.
     */
    private boolean DisableDeviceAvailabilityChecker;

    private int DesktopNotificationDisplayInSeconds;

    /**
     * The survey flag and SummaryTimeout are unrelated fields declared together; SummaryTimeout
     * has no unit suffix.
     */
    private boolean SurveyIsEnabledForDisconnectedTechnical;
    private int SummaryTimeout;

    private boolean IsChatMessageReceivedSoundEnabled;

    private boolean ShowEnableMicrophoneScreen;

    private boolean DisableConsultantVideoOnInteractionStart;

    /**
     * Opaque string carried unchanged; no structure is parsed from it here.
     */
    private String DeploymentSpecificSettings;

    /**
     * A retry count stored without bounds; 0 or a negative value is kept as given.
     */
    private int OperationAuthorizationRetryCount;

    private boolean ShowInteractionTimer;

    private boolean DisplayPositionInQueue;

    /**
     * Four reconnect settings in mixed units: two in milliseconds, a try count and a timeout in
     * seconds. To compare the timeout with the millisecond values, a caller multiplies by 1000 (30
     * seconds becomes 30,000 ms); nothing here does that conversion.
     */
    private int ReconnectInitialDelayMs;

    private int ReconnectMaxTriesCount;

    private int ReconnectMaxTimeBetweenReconnectsMs;

    private int ReconnectTimeoutSec;

    private boolean DisplayNumericCallId;

    private boolean ProfileHasAd;

    private boolean ShowOptionReturnToBanking;

    private boolean ShowDisclaimerMessage;

    /**
     * A message count, 0 on a fresh instance; no upper bound is applied.
     */
    private int MessageCountDownloadOnStartup;

    /**
     * OWH is kept exactly as in the name; this is a plain boolean defaulting to false.
     */
    private boolean BlockSendingMessagesOWH;

    /**
     * The occupancy flag and its display time further down are separate; the time is kept even
     * when the flag is false.
     */
    private boolean IsAgentOccupancyInformation;

    private int HintDisplayerHintDurationInSeconds;

    private int TimeToDisplayAgentOccupancyInformation;

    private boolean IsHyperLinkWithImageEnabled;

    private boolean DisplayingHyperlinkDisclaimer;

    private boolean IsMessageBeforeOutOfWorkingHours;

    /**
     * Held as a String rather than a number, so leading zeros, a plus sign or spaces survive
     * exactly as supplied.
     */
    private String NumberOfPhoneSupport;

    private int TimeToDisplayMessageBeforeOutOfWorkingHours;

    private boolean IsContinuousChatEnabled;
    /**
     * Three Android-specific settings stored like all the others; nothing here checks the running
     * platform before returning them.
     */
    private boolean MobileAndroidIsWebrtcBlackListedOpenSLES;
    /**
     * Any int is kept; no reduction modulo 360 happens here, so 450 stays 450 and -90 stays -90.
     */
    private int MobileAndroidVp8RotationDegreeOffset;
    private boolean MobileAndroidIsVp8BatPreviewBlackListed;
    /**
     * No unit suffix. It is unrelated to WaitingDelay, declared near the end, which has its own
     * accessors.
     */
    private int WaitingMessageInterval;

    /**
     * A cache size as a count; no bound is enforced here.
     */
    private int ChatHistoryNumberOfHistoricalMessagesInCache;

    /**
     * Start of the appearance settings, nearly all strings, whose accessors are all marked
     * deprecated while the fields themselves are not. Values are stored verbatim with no
     * colour-format check, and toString still prints every one.
     */
    private String ClientBackgroundColor;

    private String ClientBackgroundImage;

    /**
     * Logo settings are plain strings; the class neither loads nor checks what they refer to.
     */
    private String ClientLogo;

    private String ClientWebNotificationLogo;

    private String ClientMainColor;

    private String ClientSecondaryColor;

    private String ClientChatBackgroundColor;

    private String ClientChatAgentBackgroundColor;

    private String ClientChatAgentFontColor;

    private String ClientChatCustomerBackgroundColor;

    private String ClientChatCustomerFontColor;

    private String ClientFileTitle;

    private String ClientFileText;

    private String ClientColoredElementsOfTheSurvey;

    private String ClientLinkFontColor;

    private String ClientOffButtonColor;

    private String ClientButtonFilledFontColor;

    private String ClientButtonOutlineColor;

    private String ClientButtonBorderColor;

    private String ClientButtonEmptyFontColor;

    private String ClientConsultantNameColor;

    private String ClientConsultantTitleColor;

    private String ClientChatCustomerMessageBorderColor;

    private String ClientChatAgentMessageBorderColor;

    private String ClientSystemMessageFontColor;

    private String ClientSystemMessageBackgroundColor;

    private String ClientPositiveButtonsFontColor;

    private String ClientNegativeButtonFontColor;

    private String ClientActiveDeviceFontColor;

    private String ClientChatInputFontColor;

    private String ClientChatDetailsFontColor;

    private String ClientChatMessageNotificationColor;

    private String ClientFontColor;

    private String ClientPopupColor;

    private String ClientPopupFontColor;

    private String ClientPopupSecondaryColor;

    private String ClientPopupSecondaryFontColor;

    private String ClientChatInputFieldBorderColor;

    private String ClientSystemMessageIconColor;

    private String ClientSurveyStarsColor;

    /**
     * Converstaion is misspelled consistently across the field, accessors and toString label;
     * renaming needs all three changed.
     */
    private String ClientAudioConverstaionIndicationColor;

    /**
     * A boolean among the colour strings; its accessors are deprecated like its neighbours, and it
     * defaults to false.
     */
    private boolean ClientBackgroundChoose;

    /**
     * An int level with no clamp; any value, negative included, is stored.
     */
    private int ClientOnHoverOnFocusButtonBrightnessLevel;

    private String ClientChatInputFieldBackgroundColor;

    private String ClientNonActiveDeviceButtonBorder;

    private String ClientActiveDeviceButtonBorder;

    private String ClientChatAgentGuestMessageBorderColor;

    /**
     * Backgroud is spelled this way in the field, accessors and label alike.
     */
    private String ClientChatAgentGuestBackgroudColor;

    private String ClientCallButtonBorder;

    private String ClientCallButtonBackgroundGradientStart;

    private String ClientCallButtonBackgroundGradientEnd;

    private String ClientCallButtonFont;

    private String ClientChatInputFieldCursorColor;

    private String ClientPlaceholderFontColor;

    private String ClientIconColor;

    private String ClientIconDarkColor;

    private String ClientIconLightColor;

    private String ClientHintBackgroundColor;

    /**
     * Agent-prefixed settings sit among the Client ones; their accessors are deprecated too.
     */
    private String AgentIconColor;

    private String AgentFileBoxAdditionalElementsColor;

    private String AgentFileTitleColor;

    private String AgentFileTextColor;

    private String ClientFaceBorderDefaultColor;

    private String ClientPositiveButtonBackgroundGradientStart;

    private String ClientPositiveButtonBackgroundGradientEnd;

    private String ClientPositiveButtonBorder;

    private String ClientActiveDeviceButtonBackgroundGradientStart;

    private String ClientActiveDeviceButtonBackgroundGradientEnd;

    private String ClientNonActiveDeviceButtonBackgroundGradientStart;

    private String ClientNonActiveDeviceButtonBackgroundGradientEnd;

    private String ClientFileBoxAdditionalElementsColor;

    private String ExpiredFileTextColor;

    /**
     * Unlike the colour fields just above it, this int has non-deprecated accessors.
     */
    private int WaitingDelay;

    /**
     * Shared by reference like the other arrays. Entries are not normalised, so letter case or a
     * leading dot stays exactly as supplied, and any matching rule lives in callers.
     */
    private String[] ClientFileTransmissionAllowedExtensions;
    /**
     * Because these field names begin with Get, their accessors read getGet... and setGet...; both
     * are ints whose names mention seconds.
     */
    private int GetPendingCallbacksIntervalInSeconds;
    private int GetPendingCallbacksStopAfterInteractionCreatedInSeconds;

    /**
     * Returns the held reference, null until setLoggerLevel runs.
     */
    public LoggerLevel getLoggerLevel() {
        return LoggerLevel;
    }

    /**
     * Accepts null, which returns the field to its fresh-instance state.
     */
    public void setLoggerLevel(LoggerLevel value) {
        LoggerLevel = value;
    }

    public LoggerLevel getRemoteLoggerLevel() {
        return RemoteLoggerLevel;
    }

    public void setRemoteLoggerLevel(LoggerLevel value) {
        RemoteLoggerLevel = value;
    }

    public int getMaxRemoteErrorLogCount() {
        return MaxRemoteErrorLogCount;
    }

    public void setMaxRemoteErrorLogCount(int value) {
        MaxRemoteErrorLogCount = value;
    }

    public boolean getDefaultClientVideoCameraState() {
        return DefaultClientVideoCameraState;
    }

    public void setDefaultClientVideoCameraState(boolean value) {
        DefaultClientVideoCameraState = value;
    }

    public int getBandwidthTestTime() {
        return BandwidthTestTime;
    }

    public void setBandwidthTestTime(int value) {
        BandwidthTestTime = value;
    }

    public String getAvatarPathBase() {
        return AvatarPathBase;
    }

    public void setAvatarPathBase(String value) {
        AvatarPathBase = value;
    }

    public String getFacebookAvatarPathPattern() {
        return FacebookAvatarPathPattern;
    }

    public void setFacebookAvatarPathPattern(String value) {
        FacebookAvatarPathPattern = value;
    }

    public String getStAvatarPathPattern() {
        return StAvatarPathPattern;
    }

    public void setStAvatarPathPattern(String value) {
        StAvatarPathPattern = value;
    }

    public int getInactivityWarningInSeconds() {
        return InactivityWarningInSeconds;
    }

    public void setInactivityWarningInSeconds(int value) {
        InactivityWarningInSeconds = value;
    }

    public int getMobileInactivityWarningInSeconds() {
        return MobileInactivityWarningInSeconds;
    }

    public void setMobileInactivityWarningInSeconds(int value) {
        MobileInactivityWarningInSeconds = value;
    }

    public int getWebInactivityWarningInSeconds() {
        return WebInactivityWarningInSeconds;
    }

    public void setWebInactivityWarningInSeconds(int value) {
        WebInactivityWarningInSeconds = value;
    }

    public int getInactivityDisconnectInSeconds() {
        return InactivityDisconnectInSeconds;
    }

    public void setInactivityDisconnectInSeconds(int value) {
        InactivityDisconnectInSeconds = value;
    }

    public int getMobileInactivityDisconnectInSeconds() {
        return MobileInactivityDisconnectInSeconds;
    }

    public void setMobileInactivityDisconnectInSeconds(int value) {
        MobileInactivityDisconnectInSeconds = value;
    }

    public int getWebInactivityDisconnectInSeconds() {
        return WebInactivityDisconnectInSeconds;
    }

    public void setWebInactivityDisconnectInSeconds(int value) {
        WebInactivityDisconnectInSeconds = value;
    }

    /**
     * Returns the boxed value; a caller assigning the result to an int throws NullPointerException
     * when the setting was never supplied.
     */
    public Integer getMaxChatMessageLength() {
        return MaxChatMessageLength;
    }

    /**
     * Null is accepted and stored, restoring the unset state.
     */
    public void setMaxChatMessageLength(Integer value) {
        MaxChatMessageLength = value;
    }

    public String getWebsocketAddress() {
        return WebsocketAddress;
    }

    public void setWebsocketAddress(String value) {
        WebsocketAddress = value;
    }

    public String getMediaServerAddress() {
        return MediaServerAddress;
    }

    public void setMediaServerAddress(String value) {
        MediaServerAddress = value;
    }

    /**
     * Boolean getters here use the get prefix instead of is, e.g. getSecureTransmission and
     * getIsChatChannelAvailable, so callers must use these exact names.
     */
    public boolean getSecureTransmission() {
        return SecureTransmission;
    }

    public void setSecureTransmission(boolean value) {
        SecureTransmission = value;
    }

    public int getMediaBuffersLengthTcpMilliseconds() {
        return MediaBuffersLengthTcpMilliseconds;
    }

    public void setMediaBuffersLengthTcpMilliseconds(int value) {
        MediaBuffersLengthTcpMilliseconds = value;
    }

    public int getMediaBuffersLengthHttpMilliseconds() {
        return MediaBuffersLengthHttpMilliseconds;
    }

    public void setMediaBuffersLengthHttpMilliseconds(int value) {
        MediaBuffersLengthHttpMilliseconds = value;
    }

    public int getAdditionalBufferingTimeMilliseconds() {
        return AdditionalBufferingTimeMilliseconds;
    }

    public void setAdditionalBufferingTimeMilliseconds(int value) {
        AdditionalBufferingTimeMilliseconds = value;
    }

    public boolean getAllowReadStreamBuffering() {
        return AllowReadStreamBuffering;
    }

    public void setAllowReadStreamBuffering(boolean value) {
        AllowReadStreamBuffering = value;
    }

    public boolean getEnableClientHttpHandling() {
        return EnableClientHttpHandling;
    }

    public void setEnableClientHttpHandling(boolean value) {
        EnableClientHttpHandling = value;
    }

    public int getTcpAudioPlayerBuffersCount() {
        return TcpAudioPlayerBuffersCount;
    }

    public void setTcpAudioPlayerBuffersCount(int value) {
        TcpAudioPlayerBuffersCount = value;
    }

    public int getHttpAudioPlayerBuffersCount() {
        return HttpAudioPlayerBuffersCount;
    }

    public void setHttpAudioPlayerBuffersCount(int value) {
        HttpAudioPlayerBuffersCount = value;
    }

    public int getChangeConnectionPreferenceTimeout() {
        return ChangeConnectionPreferenceTimeout;
    }

    public void setChangeConnectionPreferenceTimeout(int value) {
        ChangeConnectionPreferenceTimeout = value;
    }

    public int getIOKTimeout() {
        return IOKTimeout;
    }

    public void setIOKTimeout(int value) {
        IOKTimeout = value;
    }

    public String getNetworkSpeedURLAudioVideo() {
        return NetworkSpeedURLAudioVideo;
    }

    public void setNetworkSpeedURLAudioVideo(String value) {
        NetworkSpeedURLAudioVideo = value;
    }

    public String getNetworkSpeedURLAudioOnly() {
        return NetworkSpeedURLAudioOnly;
    }

    public void setNetworkSpeedURLAudioOnly(String value) {
        NetworkSpeedURLAudioOnly = value;
    }

    public boolean getIncludeExecutionIdInWebCalls() {
        return IncludeExecutionIdInWebCalls;
    }

    public void setIncludeExecutionIdInWebCalls(boolean value) {
        IncludeExecutionIdInWebCalls = value;
    }

    public boolean getDisableAVSynchronization() {
        return DisableAVSynchronization;
    }

    public void setDisableAVSynchronization(boolean value) {
        DisableAVSynchronization = value;
    }

    public DisableProcessingOption getDisableProcessingAV() {
        return DisableProcessingAV;
    }

    public void setDisableProcessingAV(DisableProcessingOption value) {
        DisableProcessingAV = value;
    }

    public boolean getOmitTechnicalSetupDiag() {
        return OmitTechnicalSetupDiag;
    }

    public void setOmitTechnicalSetupDiag(boolean value) {
        OmitTechnicalSetupDiag = value;
    }

    /**
     * Returns the boxed threshold, null when absent; compare only after a null check.
     */
    public Integer getNetworkSpeedRequiredAudioVideoKbps() {
        return NetworkSpeedRequiredAudioVideoKbps;
    }

    public void setNetworkSpeedRequiredAudioVideoKbps(Integer value) {
        NetworkSpeedRequiredAudioVideoKbps = value;
    }

    public Integer getNetworkSpeedRequiredAudioOnlyKbps() {
        return NetworkSpeedRequiredAudioOnlyKbps;
    }

    public void setNetworkSpeedRequiredAudioOnlyKbps(Integer value) {
        NetworkSpeedRequiredAudioOnlyKbps = value;
    }

    public Integer getNetworkSpeedTestDurationMilis() {
        return NetworkSpeedTestDurationMilis;
    }

    public void setNetworkSpeedTestDurationMilis(Integer value) {
        NetworkSpeedTestDurationMilis = value;
    }

    public Integer getTcpConnectivityTestMaxDurationMilis() {
        return TcpConnectivityTestMaxDurationMilis;
    }

    public void setTcpConnectivityTestMaxDurationMilis(Integer value) {
        TcpConnectivityTestMaxDurationMilis = value;
    }

    public boolean getOmitTcpConnectivityTest() {
        return OmitTcpConnectivityTest;
    }

    public void setOmitTcpConnectivityTest(boolean value) {
        OmitTcpConnectivityTest = value;
    }

    public boolean getForceHttpTunneling() {
        return ForceHttpTunneling;
    }

    public void setForceHttpTunneling(boolean value) {
        ForceHttpTunneling = value;
    }

    public String getPdfSigningLicenseInfo() {
        return PdfSigningLicenseInfo;
    }

    public void setPdfSigningLicenseInfo(String value) {
        PdfSigningLicenseInfo = value;
    }

    public boolean getAllowDisplayErrorMessages() {
        return AllowDisplayErrorMessages;
    }

    public void setAllowDisplayErrorMessages(boolean value) {
        AllowDisplayErrorMessages = value;
    }

    public boolean getAllowDisplayDebugOptions() {
        return AllowDisplayDebugOptions;
    }

    public void setAllowDisplayDebugOptions(boolean value) {
        AllowDisplayDebugOptions = value;
    }

    public boolean getAllowDisplayLogs() {
        return AllowDisplayLogs;
    }

    public void setAllowDisplayLogs(boolean value) {
        AllowDisplayLogs = value;
    }

    public int getMouseInactivityDelay() {
        return MouseInactivityDelay;
    }

    public void setMouseInactivityDelay(int value) {
        MouseInactivityDelay = value;
    }

    public int getMouseInactivityDelayOsx() {
        return MouseInactivityDelayOsx;
    }

    public void setMouseInactivityDelayOsx(int value) {
        MouseInactivityDelayOsx = value;
    }

    public boolean getShowAdCampaign() {
        return ShowAdCampaign;
    }

    public void setShowAdCampaign(boolean value) {
        ShowAdCampaign = value;
    }

    public String getAdCampaignImage() {
        return AdCampaignImage;
    }

    public void setAdCampaignImage(String value) {
        AdCampaignImage = value;
    }

    public String getSmoothStreamingAdUri() {
        return SmoothStreamingAdUri;
    }

    public void setSmoothStreamingAdUri(String value) {
        SmoothStreamingAdUri = value;
    }

    public int getAuthenticationMaxPasswordLength() {
        return AuthenticationMaxPasswordLength;
    }

    public void setAuthenticationMaxPasswordLength(int value) {
        AuthenticationMaxPasswordLength = value;
    }

    public int getPingTimes() {
        return PingTimes;
    }

    public void setPingTimes(int value) {
        PingTimes = value;
    }

    public int getPingPeriod() {
        return PingPeriod;
    }

    public void setPingPeriod(int value) {
        PingPeriod = value;
    }

    public int getPingDuration() {
        return PingDuration;
    }

    public void setPingDuration(int value) {
        PingDuration = value;
    }

    public boolean getPingOmit() {
        return PingOmit;
    }

    public void setPingOmit(boolean value) {
        PingOmit = value;
    }

    public boolean getEnableHttpVideoBandwidthAdaptation() {
        return EnableHttpVideoBandwidthAdaptation;
    }

    public void setEnableHttpVideoBandwidthAdaptation(boolean value) {
        EnableHttpVideoBandwidthAdaptation = value;
    }

    public boolean getEnableBandwidthDowngrade() {
        return EnableBandwidthDowngrade;
    }

    public void setEnableBandwidthDowngrade(boolean value) {
        EnableBandwidthDowngrade = value;
    }

    public int getBandwidthStableChangeRateMarginKbps() {
        return BandwidthStableChangeRateMarginKbps;
    }

    public void setBandwidthStableChangeRateMarginKbps(int value) {
        BandwidthStableChangeRateMarginKbps = value;
    }

    public int getBandwidthDowngradeReservePercent() {
        return BandwidthDowngradeReservePercent;
    }

    public void setBandwidthDowngradeReservePercent(int value) {
        BandwidthDowngradeReservePercent = value;
    }

    public int getDowngradeDecisionMaximumWaitMs() {
        return DowngradeDecisionMaximumWaitMs;
    }

    public void setDowngradeDecisionMaximumWaitMs(int value) {
        DowngradeDecisionMaximumWaitMs = value;
    }

    public int getConsecutiveDowngradeTimeOutMs() {
        return ConsecutiveDowngradeTimeOutMs;
    }

    public void setConsecutiveDowngradeTimeOutMs(int value) {
        ConsecutiveDowngradeTimeOutMs = value;
    }

    public int getMovingTimeAverageWindowMs() {
        return MovingTimeAverageWindowMs;
    }

    public void setMovingTimeAverageWindowMs(int value) {
        MovingTimeAverageWindowMs = value;
    }

    public int getBandwidthApproximationWindowSize() {
        return BandwidthApproximationWindowSize;
    }

    public void setBandwidthApproximationWindowSize(int value) {
        BandwidthApproximationWindowSize = value;
    }

    public int getAVStreamMonitorConsecutiveCutoffTimeOutMs() {
        return AVStreamMonitorConsecutiveCutoffTimeOutMs;
    }

    public void setAVStreamMonitorConsecutiveCutoffTimeOutMs(int value) {
        AVStreamMonitorConsecutiveCutoffTimeOutMs = value;
    }

    public int getAVStreamMonitorCutoffThresholdPercentAudio() {
        return AVStreamMonitorCutoffThresholdPercentAudio;
    }

    public void setAVStreamMonitorCutoffThresholdPercentAudio(int value) {
        AVStreamMonitorCutoffThresholdPercentAudio = value;
    }

    public int getAVStreamMonitorCutoffThresholdPercentVideo() {
        return AVStreamMonitorCutoffThresholdPercentVideo;
    }

    public void setAVStreamMonitorCutoffThresholdPercentVideo(int value) {
        AVStreamMonitorCutoffThresholdPercentVideo = value;
    }

    public int getAVStreamMonitorWindowSizeMilliseconds() {
        return AVStreamMonitorWindowSizeMilliseconds;
    }

    public void setAVStreamMonitorWindowSizeMilliseconds(int value) {
        AVStreamMonitorWindowSizeMilliseconds = value;
    }

    public boolean getEnableAudioVideoStreamMonitoring() {
        return EnableAudioVideoStreamMonitoring;
    }

    public void setEnableAudioVideoStreamMonitoring(boolean value) {
        EnableAudioVideoStreamMonitoring = value;
    }

    public boolean getEnableVideoPreviewDuringScreenSharing() {
        return EnableVideoPreviewDuringScreenSharing;
    }

    public void setEnableVideoPreviewDuringScreenSharing(boolean value) {
        EnableVideoPreviewDuringScreenSharing = value;
    }

    public int getClientVideoStreamDowngradeTimeWindowMs() {
        return ClientVideoStreamDowngradeTimeWindowMs;
    }

    public void setClientVideoStreamDowngradeTimeWindowMs(int value) {
        ClientVideoStreamDowngradeTimeWindowMs = value;
    }

    public int getClientVideoStreamFpsCutoffPercentage() {
        return ClientVideoStreamFpsCutoffPercentage;
    }

    public void setClientVideoStreamFpsCutoffPercentage(int value) {
        ClientVideoStreamFpsCutoffPercentage = value;
    }

    public boolean getEnableBandwidthUpgrade() {
        return EnableBandwidthUpgrade;
    }

    public void setEnableBandwidthUpgrade(boolean value) {
        EnableBandwidthUpgrade = value;
    }

    public int getUpgradeStartTimeSinceLastCongestionMs() {
        return UpgradeStartTimeSinceLastCongestionMs;
    }

    public void setUpgradeStartTimeSinceLastCongestionMs(int value) {
        UpgradeStartTimeSinceLastCongestionMs = value;
    }

    public int getUpgradeInitialStepKbps() {
        return UpgradeInitialStepKbps;
    }

    public void setUpgradeInitialStepKbps(int value) {
        UpgradeInitialStepKbps = value;
    }

    public int getUpgradeStepSizeFactorPercent() {
        return UpgradeStepSizeFactorPercent;
    }

    public void setUpgradeStepSizeFactorPercent(int value) {
        UpgradeStepSizeFactorPercent = value;
    }

    public int getUpgradeStepTimeDeltaMs() {
        return UpgradeStepTimeDeltaMs;
    }

    public void setUpgradeStepTimeDeltaMs(int value) {
        UpgradeStepTimeDeltaMs = value;
    }

    public int getUpgradeUpperLimitKbps() {
        return UpgradeUpperLimitKbps;
    }

    public void setUpgradeUpperLimitKbps(int value) {
        UpgradeUpperLimitKbps = value;
    }

    public boolean getUpgradeEnableProbingToRaiseVideo() {
        return UpgradeEnableProbingToRaiseVideo;
    }

    public void setUpgradeEnableProbingToRaiseVideo(boolean value) {
        UpgradeEnableProbingToRaiseVideo = value;
    }

    public int getUpgradeProbingBwEpsilonKbps() {
        return UpgradeProbingBwEpsilonKbps;
    }

    public void setUpgradeProbingBwEpsilonKbps(int value) {
        UpgradeProbingBwEpsilonKbps = value;
    }

    public int getUpgradeProbingStepFactorPercent() {
        return UpgradeProbingStepFactorPercent;
    }

    public void setUpgradeProbingStepFactorPercent(int value) {
        UpgradeProbingStepFactorPercent = value;
    }

    public int getUpgradeProbingMinStableBwKbps() {
        return UpgradeProbingMinStableBwKbps;
    }

    public void setUpgradeProbingMinStableBwKbps(int value) {
        UpgradeProbingMinStableBwKbps = value;
    }

    public int getUpgradeProbingAcceptabilityLevelPercent() {
        return UpgradeProbingAcceptabilityLevelPercent;
    }

    public void setUpgradeProbingAcceptabilityLevelPercent(int value) {
        UpgradeProbingAcceptabilityLevelPercent = value;
    }

    public int getUpgradeProbingSleepingTimeBeforeProbingMs() {
        return UpgradeProbingSleepingTimeBeforeProbingMs;
    }

    public void setUpgradeProbingSleepingTimeBeforeProbingMs(int value) {
        UpgradeProbingSleepingTimeBeforeProbingMs = value;
    }

    public int getUpgradeProbingInitialBandwidthStepKbps() {
        return UpgradeProbingInitialBandwidthStepKbps;
    }

    public void setUpgradeProbingInitialBandwidthStepKbps(int value) {
        UpgradeProbingInitialBandwidthStepKbps = value;
    }

    public int getUpgradeProbingShyPeriodLengthMs() {
        return UpgradeProbingShyPeriodLengthMs;
    }

    public void setUpgradeProbingShyPeriodLengthMs(int value) {
        UpgradeProbingShyPeriodLengthMs = value;
    }

    public int getUpgradeProbingStabilizingPeriodLengthMs() {
        return UpgradeProbingStabilizingPeriodLengthMs;
    }

    public void setUpgradeProbingStabilizingPeriodLengthMs(int value) {
        UpgradeProbingStabilizingPeriodLengthMs = value;
    }

    public int getUpgradeProbingVerifyingPeriodLengthMs() {
        return UpgradeProbingVerifyingPeriodLengthMs;
    }

    public void setUpgradeProbingVerifyingPeriodLengthMs(int value) {
        UpgradeProbingVerifyingPeriodLengthMs = value;
    }

    public int getUpgradeProbingVerificationAttemptsToPass() {
        return UpgradeProbingVerificationAttemptsToPass;
    }

    public void setUpgradeProbingVerificationAttemptsToPass(int value) {
        UpgradeProbingVerificationAttemptsToPass = value;
    }

    public int getUpgradeProbingCoolDownTimeMs() {
        return UpgradeProbingCoolDownTimeMs;
    }

    public void setUpgradeProbingCoolDownTimeMs(int value) {
        UpgradeProbingCoolDownTimeMs = value;
    }

    public boolean getDisableDeviceAvailabilityChecker() {
        return DisableDeviceAvailabilityChecker;
    }

    public void setDisableDeviceAvailabilityChecker(boolean value) {
        DisableDeviceAvailabilityChecker = value;
    }

    public String getMobileVideoEncodingConfig() {
        return MobileVideoEncodingConfig;
    }

    public void setMobileVideoEncodingConfig(String value) {
        MobileVideoEncodingConfig = value;
    }

    /**
     * The field name already starts with Is, so the getter reads getIsCustomWaitingTime.
     */
    public boolean getIsCustomWaitingTime() {
        return IsCustomWaitingTime;
    }

    public void setIsCustomWaitingTime(boolean value) {
        IsCustomWaitingTime = value;
    }

    public int getCustomWaitingTime() {
        return CustomWaitingTime;
    }

    public void setCustomWaitingTime(int value) {
        CustomWaitingTime = value;
    }

    public int getCustomerHintMessageDisplayTime() {
        return CustomerHintMessageDisplayTime;
    }

    public void setCustomerHintMessageDisplayTime(int value) {
        CustomerHintMessageDisplayTime = value;
    }

    public int getSurveySaveDelayInSeconds() {
        return SurveySaveDelayInSeconds;
    }

    public void setSurveySaveDelayInSeconds(int value) {
        SurveySaveDelayInSeconds = value;
    }

    public boolean getIsLowQualityConnectionInformationEnabled() {
        return IsLowQualityConnectionInformationEnabled;
    }

    public void setIsLowQualityConnectionInformationEnabled(boolean value) {
        IsLowQualityConnectionInformationEnabled = value;
    }

    public boolean getShowLogoImage() {
        return ShowLogoImage;
    }

    public void setShowLogoImage(boolean value) {
        ShowLogoImage = value;
    }

    public boolean getIsClientDataEncryptionEnabled() {
        return IsClientDataEncryptionEnabled;
    }

    public void setIsClientDataEncryptionEnabled(boolean value) {
        IsClientDataEncryptionEnabled = value;
    }

    public String getClientDataEncryptionCertificatePublicKeyXml() {
        return ClientDataEncryptionCertificatePublicKeyXml;
    }

    public void setClientDataEncryptionCertificatePublicKeyXml(String value) {
        ClientDataEncryptionCertificatePublicKeyXml = value;
    }

    public boolean getTryToUseWebRtc() {
        return TryToUseWebRtc;
    }

    public void setTryToUseWebRtc(boolean value) {
        TryToUseWebRtc = value;
    }

    /**
     * Returns the stored array itself, not a copy; writing to an element changes this object's
     * state.
     */
    public TurnUrl[] getWebRtcTurnUrls() {
        return WebRtcTurnUrls;
    }

    /**
     * Keeps the caller's array reference; later changes the caller makes to that array show up
     * here.
     */
    public void setWebRtcTurnUrls(TurnUrl[] value) {
        WebRtcTurnUrls = value;
    }

    public boolean getShowStaticImageAd() {
        return ShowStaticImageAd;
    }

    public void setShowStaticImageAd(boolean value) {
        ShowStaticImageAd = value;
    }

    public int getTimeForSingleImageInSeconds() {
        return TimeForSingleImageInSeconds;
    }

    public void setTimeForSingleImageInSeconds(int value) {
        TimeForSingleImageInSeconds = value;
    }

    public boolean getIsSurveyEnabled() {
        return IsSurveyEnabled;
    }

    public void setIsSurveyEnabled(boolean value) {
        IsSurveyEnabled = value;
    }

    public boolean getIsSurveySaveOnChangeEnabled() {
        return IsSurveySaveOnChangeEnabled;
    }

    public void setIsSurveySaveOnChangeEnabled(boolean value) {
        IsSurveySaveOnChangeEnabled = value;
    }

    /**
     * Returns the stored array itself; an element changed through the result changes this object's
     * state.
     */
    public int[] getFileTransmissionChunkSizes() {
        return FileTransmissionChunkSizes;
    }

    /**
     * Stores the reference as given; null and empty arrays are both accepted.
     */
    public void setFileTransmissionChunkSizes(int[] value) {
        FileTransmissionChunkSizes = value;
    }

    public int getFileTransmissionChunkSizeReductionThrottleTimeMs() {
        return FileTransmissionChunkSizeReductionThrottleTimeMs;
    }

    public void setFileTransmissionChunkSizeReductionThrottleTimeMs(int value) {
        FileTransmissionChunkSizeReductionThrottleTimeMs = value;
    }

    public int getFileTransmissionMinimumIntervalMs() {
        return FileTransmissionMinimumIntervalMs;
    }

    public void setFileTransmissionMinimumIntervalMs(int value) {
        FileTransmissionMinimumIntervalMs = value;
    }

    public int getFileTransmissionErrorThreshold() {
        return FileTransmissionErrorThreshold;
    }

    public void setFileTransmissionErrorThreshold(int value) {
        FileTransmissionErrorThreshold = value;
    }

    public int getMaxUploadedFileSizeInBytes() {
        return MaxUploadedFileSizeInBytes;
    }

    /**
     * No bound check: a negative int produced by overflow is stored as is.
     */
    public void setMaxUploadedFileSizeInBytes(int value) {
        MaxUploadedFileSizeInBytes = value;
    }

    public boolean getClientBanEnabled() {
        return ClientBanEnabled;
    }

    public void setClientBanEnabled(boolean value) {
        ClientBanEnabled = value;
    }

    public String getCloseRedirectionUrlIfNoParent() {
        return CloseRedirectionUrlIfNoParent;
    }

    public void setCloseRedirectionUrlIfNoParent(String value) {
        CloseRedirectionUrlIfNoParent = value;
    }

    public boolean getMarketingPanelOnChatEnabled() {
        return MarketingPanelOnChatEnabled;
    }

    public void setMarketingPanelOnChatEnabled(boolean value) {
        MarketingPanelOnChatEnabled = value;
    }

    public boolean getMarketingPanelOnAudioEnabled() {
        return MarketingPanelOnAudioEnabled;
    }

    public void setMarketingPanelOnAudioEnabled(boolean value) {
        MarketingPanelOnAudioEnabled = value;
    }

    public boolean getMarketingPanelOnVideoEnabled() {
        return MarketingPanelOnVideoEnabled;
    }

    public void setMarketingPanelOnVideoEnabled(boolean value) {
        MarketingPanelOnVideoEnabled = value;
    }

    public String getAnnotationHighlighterPenConfig() {
        return AnnotationHighlighterPenConfig;
    }

    public void setAnnotationHighlighterPenConfig(String value) {
        AnnotationHighlighterPenConfig = value;
    }

    public String getAnnotationArrowSvg() {
        return AnnotationArrowSvg;
    }

    public void setAnnotationArrowSvg(String value) {
        AnnotationArrowSvg = value;
    }

    public String getAnnotationArrowXaml() {
        return AnnotationArrowXaml;
    }

    public void setAnnotationArrowXaml(String value) {
        AnnotationArrowXaml = value;
    }

    public ImageAdType getImageAdType() {
        return ImageAdType;
    }

    public void setImageAdType(ImageAdType value) {
        ImageAdType = value;
    }

    /**
     * Returns the shared array, so iteration sees any later change the setter's caller makes to
     * it.
     */
    public String[] getClientBusinessFeatures() {
        return ClientBusinessFeatures;
    }

    /**
     * Stores the caller's array without copying; null is accepted.
     */
    public void setClientBusinessFeatures(String[] value) {
        ClientBusinessFeatures = value;
    }

    public boolean getRestartCaptureSourceForVideoCalls() {
        return RestartCaptureSourceForVideoCalls;
    }

    public void setRestartCaptureSourceForVideoCalls(boolean value) {
        RestartCaptureSourceForVideoCalls = value;
    }

    public int getAutorizationIdleTime() {
        return AutorizationIdleTime;
    }

    public void setAutorizationIdleTime(int value) {
        AutorizationIdleTime = value;
    }

    public int getAutorizationPanelHideTimeOnSuccess() {
        return AutorizationPanelHideTimeOnSuccess;
    }

    public void setAutorizationPanelHideTimeOnSuccess(int value) {
        AutorizationPanelHideTimeOnSuccess = value;
    }

    public boolean getReplaceConsultantName() {
        return ReplaceConsultantName;
    }

    public void setReplaceConsultantName(boolean value) {
        ReplaceConsultantName = value;
    }

    public boolean getReplaceClientName() {
        return ReplaceClientName;
    }

    public void setReplaceClientName(boolean value) {
        ReplaceClientName = value;
    }

    public int getAuthenticationTimeOutSeconds() {
        return AuthenticationTimeOutSeconds;
    }

    public void setAuthenticationTimeOutSeconds(int value) {
        AuthenticationTimeOutSeconds = value;
    }

    public int getChatGroupMessagesIntervalInSeconds() {
        return ChatGroupMessagesIntervalInSeconds;
    }

    public void setChatGroupMessagesIntervalInSeconds(int value) {
        ChatGroupMessagesIntervalInSeconds = value;
    }

    public boolean getIsChatChannelAvailable() {
        return IsChatChannelAvailable;
    }

    public void setIsChatChannelAvailable(boolean value) {
        IsChatChannelAvailable = value;
    }

    public boolean getIsAudioChannelAvailable() {
        return IsAudioChannelAvailable;
    }

    public void setIsAudioChannelAvailable(boolean value) {
        IsAudioChannelAvailable = value;
    }

    public boolean getIsVideoChannelAvailable() {
        return IsVideoChannelAvailable;
    }

    public void setIsVideoChannelAvailable(boolean value) {
        IsVideoChannelAvailable = value;
    }

    public boolean getIsConversationUpgradeBlocked() {
        return IsConversationUpgradeBlocked;
    }

    public void setIsConversationUpgradeBlocked(boolean value) {
        IsConversationUpgradeBlocked = value;
    }

    public boolean getSendingLogsEnabled() {
        return SendingLogsEnabled;
    }

    public void setSendingLogsEnabled(boolean value) {
        SendingLogsEnabled = value;
    }

    public int getHintDisplayerHintDurationInSeconds() {
        return HintDisplayerHintDurationInSeconds;
    }

    public void setHintDisplayerHintDurationInSeconds(int value) {
        HintDisplayerHintDurationInSeconds = value;
    }

    public boolean getIsChatMessageReceivedSoundEnabled() {
        return IsChatMessageReceivedSoundEnabled;
    }

    public void setIsChatMessageReceivedSoundEnabled(boolean value) {
        IsChatMessageReceivedSoundEnabled = value;
    }

    public boolean getShowEnableMicrophoneScreen() {
        return ShowEnableMicrophoneScreen;
    }

    public void setShowEnableMicrophoneScreen(boolean value) {
        ShowEnableMicrophoneScreen = value;
    }

    public boolean getDisableConsultantVideoOnInteractionStart() {
        return DisableConsultantVideoOnInteractionStart;
    }

    public void setDisableConsultantVideoOnInteractionStart(boolean value) {
        DisableConsultantVideoOnInteractionStart = value;
    }

    public String getDeploymentSpecificSettings() {
        return DeploymentSpecificSettings;
    }

    public void setDeploymentSpecificSettings(String value) {
        DeploymentSpecificSettings = value;
    }

    public int getOperationAuthorizationRetryCount() {
        return OperationAuthorizationRetryCount;
    }

    public void setOperationAuthorizationRetryCount(int value) {
        OperationAuthorizationRetryCount = value;
    }

    public boolean getShowInteractionTimer() {
        return ShowInteractionTimer;
    }

    public void setShowInteractionTimer(boolean value) {
        ShowInteractionTimer = value;
    }

    public int getSummaryTimeout() {
        return SummaryTimeout;
    }

    public void setSummaryTimeout(int value) {
        SummaryTimeout = value;
    }

    public boolean getSurveyIsEnabledForDisconnectedTechnical() {
        return SurveyIsEnabledForDisconnectedTechnical;
    }

    public void setSurveyIsEnabledForDisconnectedTechnical(boolean value) {
        SurveyIsEnabledForDisconnectedTechnical = value;
    }

    public int getDesktopNotificationDisplayInSeconds() {
        return DesktopNotificationDisplayInSeconds;
    }

    public void setDesktopNotificationDisplayInSeconds(int value) {
        DesktopNotificationDisplayInSeconds = value;
    }

    public int getReconnectInitialDelayMs() {
        return ReconnectInitialDelayMs;
    }

    public void setReconnectInitialDelayMs(int value) {
        ReconnectInitialDelayMs = value;
    }

    public int getReconnectMaxTimeBetweenReconnectsMs() {
        return ReconnectMaxTimeBetweenReconnectsMs;
    }

    public void setReconnectMaxTimeBetweenReconnectsMs(int value) {
        ReconnectMaxTimeBetweenReconnectsMs = value;
    }

    public int getReconnectMaxTriesCount() {
        return ReconnectMaxTriesCount;
    }

    public void setReconnectMaxTriesCount(int value) {
        ReconnectMaxTriesCount = value;
    }

    /**
     * Returns seconds, unlike the millisecond reconnect getters beside it.
     */
    public int getReconnectTimeoutSec() {
        return ReconnectTimeoutSec;
    }

    public void setReconnectTimeoutSec(int value) {
        ReconnectTimeoutSec = value;
    }

    public boolean getDisplayNumericCallId() {
        return DisplayNumericCallId;
    }

    public void setDisplayNumericCallId(boolean value) {
        DisplayNumericCallId = value;
    }

    public boolean getProfileHasAd() {
        return ProfileHasAd;
    }

    public void setProfileHasAd(boolean value) {
        ProfileHasAd = value;
    }

    public boolean getShowOptionReturnToBanking() {
        return ShowOptionReturnToBanking;
    }

    public void setShowOptionReturnToBanking(boolean value) {
        ShowOptionReturnToBanking = value;
    }

    public boolean getShowDisclaimerMessage() {
        return ShowDisclaimerMessage;
    }

    public void setShowDisclaimerMessage(boolean value) {
        ShowDisclaimerMessage = value;
    }

    public int getMessageCountDownloadOnStartup() {
        return MessageCountDownloadOnStartup;
    }

    public void setMessageCountDownloadOnStartup(int value) {
        MessageCountDownloadOnStartup = value;
    }

    public boolean getBlockSendingMessagesOWH() {
        return BlockSendingMessagesOWH;
    }

    public void setBlockSendingMessagesOWH(boolean value) {
        BlockSendingMessagesOWH = value;
    }

    public boolean getIsAgentOccupancyInformation() {
        return IsAgentOccupancyInformation;
    }

    public void setIsAgentOccupancyInformation(boolean value) {
        IsAgentOccupancyInformation = value;
    }

    public boolean getIsHyperLinkWithImageEnabled() {
        return IsHyperLinkWithImageEnabled;
    }

    public void setIsHyperLinkWithImageEnabled(boolean value) {
        IsHyperLinkWithImageEnabled = value;
    }

    public boolean getDisplayingHyperlinkDisclaimer() {
        return DisplayingHyperlinkDisclaimer;
    }

    public void setDisplayingHyperlinkDisclaimer(boolean value) {
        DisplayingHyperlinkDisclaimer = value;
    }

    public String getNumberOfPhoneSupport() {
        return NumberOfPhoneSupport;
    }

    public void setNumberOfPhoneSupport(String value) {
        NumberOfPhoneSupport = value;
    }

    public boolean getIsMessageBeforeOutOfWorkingHours() {
        return IsMessageBeforeOutOfWorkingHours;
    }

    public void setIsMessageBeforeOutOfWorkingHours(boolean value) {
        IsMessageBeforeOutOfWorkingHours = value;
    }

    public int getTimeToDisplayAgentOccupancyInformation() {
        return TimeToDisplayAgentOccupancyInformation;
    }

    public void setTimeToDisplayAgentOccupancyInformation(int value) {
        TimeToDisplayAgentOccupancyInformation = value;
    }

    public boolean getIsContinuousChatEnabled() {
        return IsContinuousChatEnabled;
    }

    public void setIsContinuousChatEnabled(boolean value) {
        IsContinuousChatEnabled = value;
    }

    public boolean getMobileAndroidIsWebrtcBlackListedOpenSLES() {
        return MobileAndroidIsWebrtcBlackListedOpenSLES;
    }

    public void setMobileAndroidIsWebrtcBlackListedOpenSLES(boolean value) {
        MobileAndroidIsWebrtcBlackListedOpenSLES = value;
    }

    public int getMobileAndroidVp8RotationDegreeOffset() {
        return MobileAndroidVp8RotationDegreeOffset;
    }

    /**
     * Stores any int; no normalisation of the degree offset takes place.
     */
    public void setMobileAndroidVp8RotationDegreeOffset(int value) {
        MobileAndroidVp8RotationDegreeOffset = value;
    }

    public boolean getMobileAndroidIsVp8BatPreviewBlackListed() {
        return MobileAndroidIsVp8BatPreviewBlackListed;
    }

    public void setMobileAndroidIsVp8BatPreviewBlackListed(boolean value) {
        MobileAndroidIsVp8BatPreviewBlackListed = value;
    }

    public int getWaitingMessageInterval() {
        return WaitingMessageInterval;
    }

    public void setWaitingMessageInterval(int value) {
        WaitingMessageInterval = value;
    }

    public int getTimeToDisplayMessageBeforeOutOfWorkingHours() {
        return TimeToDisplayMessageBeforeOutOfWorkingHours;
    }

    public void setTimeToDisplayMessageBeforeOutOfWorkingHours(int value) {
        TimeToDisplayMessageBeforeOutOfWorkingHours = value;
    }

    public boolean getDisplayPositionInQueue() {
        return DisplayPositionInQueue;
    }

    public void setDisplayPositionInQueue(boolean value) {
        DisplayPositionInQueue = value;
    }

    public int getInactivityWarningForNoAuthenticateCustomer() {
        return InactivityWarningForNoAuthenticateCustomer;
    }

    public void setInactivityWarningForNoAuthenticateCustomer(int value) {
        InactivityWarningForNoAuthenticateCustomer = value;
    }

    public int getInactivityDisconnectionForNoAuthenticateCustomer() {
        return InactivityDisconnectionForNoAuthenticateCustomer;
    }

    public void setInactivityDisconnectionForNoAuthenticateCustomer(int value) {
        InactivityDisconnectionForNoAuthenticateCustomer = value;
    }

    public int getChatHistoryNumberOfHistoricalMessagesInCache() {
        return ChatHistoryNumberOfHistoricalMessagesInCache;
    }

    public void setChatHistoryNumberOfHistoricalMessagesInCache(int value) {
        ChatHistoryNumberOfHistoricalMessagesInCache = value;
    }

    /**
     * Deprecated accessors still read and write their fields as usual; the annotation only makes
     * call sites produce compiler warnings.
     */
    @Deprecated
    public String getClientBackgroundColor() {
        return ClientBackgroundColor;
    }

    /**
     * Still writes the field, and toString still prints it; deprecation changes no behaviour here.
     */
    @Deprecated
    public void setClientBackgroundColor(String value) {
        ClientBackgroundColor = value;
    }

    @Deprecated
    public String getClientBackgroundImage() {
        return ClientBackgroundImage;
    }

    @Deprecated
    public void setClientBackgroundImage(String value) {
        ClientBackgroundImage = value;
    }

    @Deprecated
    public String getClientLogo() {
        return ClientLogo;
    }

    @Deprecated
    public void setClientLogo(String value) {
        ClientLogo = value;
    }

    @Deprecated
    public String getClientWebNotificationLogo() {
        return ClientWebNotificationLogo;
    }

    @Deprecated
    public void setClientWebNotificationLogo(String value) {
        ClientWebNotificationLogo = value;
    }

    @Deprecated
    public String getClientMainColor() {
        return ClientMainColor;
    }

    @Deprecated
    public void setClientMainColor(String value) {
        ClientMainColor = value;
    }

    @Deprecated
    public String getClientSecondaryColor() {
        return ClientSecondaryColor;
    }

    @Deprecated
    public void setClientSecondaryColor(String value) {
        ClientSecondaryColor = value;
    }

    @Deprecated
    public String getClientChatBackgroundColor() {
        return ClientChatBackgroundColor;
    }

    @Deprecated
    public void setClientChatBackgroundColor(String value) {
        ClientChatBackgroundColor = value;
    }

    @Deprecated
    public String getClientChatAgentBackgroundColor() {
        return ClientChatAgentBackgroundColor;
    }

    @Deprecated
    public void setClientChatAgentBackgroundColor(String value) {
        ClientChatAgentBackgroundColor = value;
    }

    @Deprecated
    public String getClientChatAgentFontColor() {
        return ClientChatAgentFontColor;
    }

    @Deprecated
    public void setClientChatAgentFontColor(String value) {
        ClientChatAgentFontColor = value;
    }

    @Deprecated
    public String getClientChatCustomerBackgroundColor() {
        return ClientChatCustomerBackgroundColor;
    }

    @Deprecated
    public void setClientChatCustomerBackgroundColor(String value) {
        ClientChatCustomerBackgroundColor = value;
    }

    @Deprecated
    public String getClientChatCustomerFontColor() {
        return ClientChatCustomerFontColor;
    }

    @Deprecated
    public void setClientChatCustomerFontColor(String value) {
        ClientChatCustomerFontColor = value;
    }

    @Deprecated
    public String getClientFileTitle() {
        return ClientFileTitle;
    }

    @Deprecated
    public void setClientFileTitle(String value) {
        ClientFileTitle = value;
    }

    @Deprecated
    public String getClientFileText() {
        return ClientFileText;
    }

    @Deprecated
    public void setClientFileText(String value) {
        ClientFileText = value;
    }

    @Deprecated
    public String getClientColoredElementsOfTheSurvey() {
        return ClientColoredElementsOfTheSurvey;
    }

    @Deprecated
    public void setClientColoredElementsOfTheSurvey(String value) {
        ClientColoredElementsOfTheSurvey = value;
    }

    @Deprecated
    public String getClientLinkFontColor() {
        return ClientLinkFontColor;
    }

    @Deprecated
    public void setClientLinkFontColor(String value) {
        ClientLinkFontColor = value;
    }

    @Deprecated
    public String getClientOffButtonColor() {
        return ClientOffButtonColor;
    }

    @Deprecated
    public void setClientOffButtonColor(String value) {
        ClientOffButtonColor = value;
    }

    @Deprecated
    public String getClientButtonFilledFontColor() {
        return ClientButtonFilledFontColor;
    }

    @Deprecated
    public void setClientButtonFilledFontColor(String value) {
        ClientButtonFilledFontColor = value;
    }

    @Deprecated
    public String getClientButtonOutlineColor() {
        return ClientButtonOutlineColor;
    }

    @Deprecated
    public void setClientButtonOutlineColor(String value) {
        ClientButtonOutlineColor = value;
    }

    @Deprecated
    public String getClientButtonBorderColor() {
        return ClientButtonBorderColor;
    }

    @Deprecated
    public void setClientButtonBorderColor(String value) {
        ClientButtonBorderColor = value;
    }

    @Deprecated
    public String getClientButtonEmptyFontColor() {
        return ClientButtonEmptyFontColor;
    }

    @Deprecated
    public void setClientButtonEmptyFontColor(String value) {
        ClientButtonEmptyFontColor = value;
    }

    @Deprecated
    public String getClientConsultantNameColor() {
        return ClientConsultantNameColor;
    }

    @Deprecated
    public void setClientConsultantNameColor(String value) {
        ClientConsultantNameColor = value;
    }

    @Deprecated
    public String getClientConsultantTitleColor() {
        return ClientConsultantTitleColor;
    }

    @Deprecated
    public void setClientConsultantTitleColor(String value) {
        ClientConsultantTitleColor = value;
    }

    @Deprecated
    public String getClientChatCustomerMessageBorderColor() {
        return ClientChatCustomerMessageBorderColor;
    }

    @Deprecated
    public void setClientChatCustomerMessageBorderColor(String value) {
        ClientChatCustomerMessageBorderColor = value;
    }

    @Deprecated
    public String getClientChatAgentMessageBorderColor() {
        return ClientChatAgentMessageBorderColor;
    }

    @Deprecated
    public void setClientChatAgentMessageBorderColor(String value) {
        ClientChatAgentMessageBorderColor = value;
    }

    @Deprecated
    public String getClientSystemMessageFontColor() {
        return ClientSystemMessageFontColor;
    }

    @Deprecated
    public void setClientSystemMessageFontColor(String value) {
        ClientSystemMessageFontColor = value;
    }

    @Deprecated
    public String getClientSystemMessageBackgroundColor() {
        return ClientSystemMessageBackgroundColor;
    }

    @Deprecated
    public void setClientSystemMessageBackgroundColor(String value) {
        ClientSystemMessageBackgroundColor = value;
    }

    @Deprecated
    public String getClientPositiveButtonsFontColor() {
        return ClientPositiveButtonsFontColor;
    }

    @Deprecated
    public void setClientPositiveButtonsFontColor(String value) {
        ClientPositiveButtonsFontColor = value;
    }

    @Deprecated
    public String getClientNegativeButtonFontColor() {
        return ClientNegativeButtonFontColor;
    }

    @Deprecated
    public void setClientNegativeButtonFontColor(String value) {
        ClientNegativeButtonFontColor = value;
    }

    @Deprecated
    public String getClientActiveDeviceFontColor() {
        return ClientActiveDeviceFontColor;
    }

    @Deprecated
    public void setClientActiveDeviceFontColor(String value) {
        ClientActiveDeviceFontColor = value;
    }

    @Deprecated
    public String getClientChatInputFontColor() {
        return ClientChatInputFontColor;
    }

    @Deprecated
    public void setClientChatInputFontColor(String value) {
        ClientChatInputFontColor = value;
    }

    @Deprecated
    public String getClientChatDetailsFontColor() {
        return ClientChatDetailsFontColor;
    }

    @Deprecated
    public void setClientChatDetailsFontColor(String value) {
        ClientChatDetailsFontColor = value;
    }

    @Deprecated
    public String getClientChatMessageNotificationColor() {
        return ClientChatMessageNotificationColor;
    }

    @Deprecated
    public void setClientChatMessageNotificationColor(String value) {
        ClientChatMessageNotificationColor = value;
    }

    @Deprecated
    public String getClientFontColor() {
        return ClientFontColor;
    }

    @Deprecated
    public void setClientFontColor(String value) {
        ClientFontColor = value;
    }

    @Deprecated
    public String getClientPopupColor() {
        return ClientPopupColor;
    }

    @Deprecated
    public void setClientPopupColor(String value) {
        ClientPopupColor = value;
    }

    @Deprecated
    public String getClientPopupFontColor() {
        return ClientPopupFontColor;
    }

    @Deprecated
    public void setClientPopupFontColor(String value) {
        ClientPopupFontColor = value;
    }

    @Deprecated
    public String getClientPopupSecondaryColor() {
        return ClientPopupSecondaryColor;
    }

    @Deprecated
    public void setClientPopupSecondaryColor(String value) {
        ClientPopupSecondaryColor = value;
    }

    @Deprecated
    public String getClientPopupSecondaryFontColor() {
        return ClientPopupSecondaryFontColor;
    }

    @Deprecated
    public void setClientPopupSecondaryFontColor(String value) {
        ClientPopupSecondaryFontColor = value;
    }

    @Deprecated
    public String getClientChatInputFieldBorderColor() {
        return ClientChatInputFieldBorderColor;
    }

    @Deprecated
    public void setClientChatInputFieldBorderColor(String value) {
        ClientChatInputFieldBorderColor = value;
    }

    @Deprecated
    public String getClientSystemMessageIconColor() {
        return ClientSystemMessageIconColor;
    }

    @Deprecated
    public void setClientSystemMessageIconColor(String value) {
        ClientSystemMessageIconColor = value;
    }

    @Deprecated
    public String getClientSurveyStarsColor() {
        return ClientSurveyStarsColor;
    }

    @Deprecated
    public void setClientSurveyStarsColor(String value) {
        ClientSurveyStarsColor = value;
    }

    @Deprecated
    public String getClientAudioConverstaionIndicationColor() {
        return ClientAudioConverstaionIndicationColor;
    }

    @Deprecated
    public void setClientAudioConverstaionIndicationColor(String value) {
        ClientAudioConverstaionIndicationColor = value;
    }

    /**
     * The deprecated boolean getter returns false until its setter runs.
     */
    @Deprecated
    public boolean getClientBackgroundChoose() {
        return ClientBackgroundChoose;
    }

    @Deprecated
    public void setClientBackgroundChoose(boolean value) {
        ClientBackgroundChoose = value;
    }

    /**
     * Returns the stored int untouched; no clamp is applied on the way out.
     */
    @Deprecated
    public int getClientOnHoverOnFocusButtonBrightnessLevel() {
        return ClientOnHoverOnFocusButtonBrightnessLevel;
    }

    @Deprecated
    public void setClientOnHoverOnFocusButtonBrightnessLevel(int value) {
        ClientOnHoverOnFocusButtonBrightnessLevel = value;
    }

    @Deprecated
    public String getClientChatInputFieldBackgroundColor() {
        return ClientChatInputFieldBackgroundColor;
    }

    @Deprecated
    public void setClientChatInputFieldBackgroundColor(String value) {
        ClientChatInputFieldBackgroundColor = value;
    }

    @Deprecated
    public String getClientNonActiveDeviceButtonBorder() {
        return ClientNonActiveDeviceButtonBorder;
    }

    @Deprecated
    public void setClientNonActiveDeviceButtonBorder(String value) {
        ClientNonActiveDeviceButtonBorder = value;
    }

    @Deprecated
    public String getClientActiveDeviceButtonBorder() {
        return ClientActiveDeviceButtonBorder;
    }

    @Deprecated
    public void setClientActiveDeviceButtonBorder(String value) {
        ClientActiveDeviceButtonBorder = value;
    }

    @Deprecated
    public String getClientChatAgentGuestMessageBorderColor() {
        return ClientChatAgentGuestMessageBorderColor;
    }

    @Deprecated
    public void setClientChatAgentGuestMessageBorderColor(String value) {
        ClientChatAgentGuestMessageBorderColor = value;
    }

    @Deprecated
    public String getClientChatAgentGuestBackgroudColor() {
        return ClientChatAgentGuestBackgroudColor;
    }

    @Deprecated
    public void setClientChatAgentGuestBackgroudColor(String value) {
        ClientChatAgentGuestBackgroudColor = value;
    }

    @Deprecated
    public String getClientCallButtonBorder() {
        return ClientCallButtonBorder;
    }

    @Deprecated
    public void setClientCallButtonBorder(String value) {
        ClientCallButtonBorder = value;
    }

    @Deprecated
    public String getClientCallButtonBackgroundGradientStart() {
        return ClientCallButtonBackgroundGradientStart;
    }

    @Deprecated
    public void setClientCallButtonBackgroundGradientStart(String value) {
        ClientCallButtonBackgroundGradientStart = value;
    }

    @Deprecated
    public String getClientCallButtonBackgroundGradientEnd() {
        return ClientCallButtonBackgroundGradientEnd;
    }

    @Deprecated
    public void setClientCallButtonBackgroundGradientEnd(String value) {
        ClientCallButtonBackgroundGradientEnd = value;
    }

    @Deprecated
    public String getClientCallButtonFont() {
        return ClientCallButtonFont;
    }

    @Deprecated
    public void setClientCallButtonFont(String value) {
        ClientCallButtonFont = value;
    }

    @Deprecated
    public String getClientChatInputFieldCursorColor() {
        return ClientChatInputFieldCursorColor;
    }

    @Deprecated
    public void setClientChatInputFieldCursorColor(String value) {
        ClientChatInputFieldCursorColor = value;
    }

    @Deprecated
    public String getClientPositiveButtonBackgroundGradientStart() {
        return ClientPositiveButtonBackgroundGradientStart;
    }

    @Deprecated
    public void setClientPositiveButtonBackgroundGradientStart(String value) {
        ClientPositiveButtonBackgroundGradientStart = value;
    }

    @Deprecated
    public String getClientHintBackgroundColor() {
        return ClientHintBackgroundColor;
    }

    @Deprecated
    public void setClientHintBackgroundColor(String value) {
        ClientHintBackgroundColor = value;
    }

    @Deprecated
    public String getClientFaceBorderDefaultColor() {
        return ClientFaceBorderDefaultColor;
    }

    @Deprecated
    public void setClientFaceBorderDefaultColor(String value) {
        ClientFaceBorderDefaultColor = value;
    }

    @Deprecated
    public String getClientPositiveButtonBackgroundGradientEnd() {
        return ClientPositiveButtonBackgroundGradientEnd;
    }

    @Deprecated
    public void setClientPositiveButtonBackgroundGradientEnd(String value) {
        ClientPositiveButtonBackgroundGradientEnd = value;
    }

    @Deprecated
    public String getClientPositiveButtonBorder() {
        return ClientPositiveButtonBorder;
    }

    @Deprecated
    public void setClientPositiveButtonBorder(String value) {
        ClientPositiveButtonBorder = value;
    }

    @Deprecated
    public String getClientActiveDeviceButtonBackgroundGradientStart() {
        return ClientActiveDeviceButtonBackgroundGradientStart;
    }

    @Deprecated
    public void setClientActiveDeviceButtonBackgroundGradientStart(String value) {
        ClientActiveDeviceButtonBackgroundGradientStart = value;
    }

    @Deprecated
    public String getClientActiveDeviceButtonBackgroundGradientEnd() {
        return ClientActiveDeviceButtonBackgroundGradientEnd;
    }

    @Deprecated
    public void setClientActiveDeviceButtonBackgroundGradientEnd(String value) {
        ClientActiveDeviceButtonBackgroundGradientEnd = value;
    }

    @Deprecated
    public String getClientNonActiveDeviceButtonBackgroundGradientStart() {
        return ClientNonActiveDeviceButtonBackgroundGradientStart;
    }

    @Deprecated
    public void setClientNonActiveDeviceButtonBackgroundGradientStart(String value) {
        ClientNonActiveDeviceButtonBackgroundGradientStart = value;
    }

    @Deprecated
    public String getClientNonActiveDeviceButtonBackgroundGradientEnd() {
        return ClientNonActiveDeviceButtonBackgroundGradientEnd;
    }

    @Deprecated
    public void setClientNonActiveDeviceButtonBackgroundGradientEnd(String value) {
        ClientNonActiveDeviceButtonBackgroundGradientEnd = value;
    }

    @Deprecated
    public String getClientIconDarkColor() {
        return ClientIconDarkColor;
    }

    @Deprecated
    public void setClientIconDarkColor(String value) {
        ClientIconDarkColor = value;
    }

    @Deprecated
    public String getClientIconLightColor() {
        return ClientIconLightColor;
    }

    @Deprecated
    public void setClientIconLightColor(String value) {
        ClientIconLightColor = value;
    }

    @Deprecated
    public String getClientPlaceholderFontColor() {
        return ClientPlaceholderFontColor;
    }

    @Deprecated
    public void setClientPlaceholderFontColor(String value) {
        ClientPlaceholderFontColor = value;
    }

    @Deprecated
    public String getAgentIconColor() {
        return AgentIconColor;
    }

    @Deprecated
    public void setAgentIconColor(String value) {
        AgentIconColor = value;
    }

    @Deprecated
    public String getClientIconColor() {
        return ClientIconColor;
    }

    @Deprecated
    public void setClientIconColor(String value) {
        ClientIconColor = value;
    }

    @Deprecated
    public String getAgentFileTitleColor() {
        return AgentFileTitleColor;
    }

    @Deprecated
    public void setAgentFileTitleColor(String value) {
        AgentFileTitleColor = value;
    }

    @Deprecated
    public String getAgentFileTextColor() {
        return AgentFileTextColor;
    }

    @Deprecated
    public void setAgentFileTextColor(String value) {
        AgentFileTextColor = value;
    }

    @Deprecated
    public String getAgentFileBoxAdditionalElementsColor() {
        return AgentFileBoxAdditionalElementsColor;
    }

    @Deprecated
    public void setAgentFileBoxAdditionalElementsColor(String value) {
        AgentFileBoxAdditionalElementsColor = value;
    }

    @Deprecated
    public String getClientFileBoxAdditionalElementsColor() {
        return ClientFileBoxAdditionalElementsColor;
    }

    @Deprecated
    public void setClientFileBoxAdditionalElementsColor(String value) {
        ClientFileBoxAdditionalElementsColor = value;
    }

    @Deprecated
    public String getExpiredFileTextColor() {
        return ExpiredFileTextColor;
    }

    @Deprecated
    public void setExpiredFileTextColor(String value) {
        ExpiredFileTextColor = value;
    }

    /**
     * Not deprecated, unlike the appearance accessors before it.
     */
    public int getWaitingDelay() {
        return WaitingDelay;
    }

    public void setWaitingDelay(int value) {
        WaitingDelay = value;
    }

    /**
     * Returns the stored array itself, so changes through it alter this object's state.
     */
    public String[] getClientFileTransmissionAllowedExtensions() {
        return ClientFileTransmissionAllowedExtensions;
    }

    public void setClientFileTransmissionAllowedExtensions(String[] value) {
        ClientFileTransmissionAllowedExtensions = value;
    }

    /**
     * getGet comes from the field name starting with Get; the accessor simply prefixes it.
     */
    public int getGetPendingCallbacksIntervalInSeconds() {
        return GetPendingCallbacksIntervalInSeconds;
    }

    public void setGetPendingCallbacksIntervalInSeconds(int value) {
        GetPendingCallbacksIntervalInSeconds = value;
    }

    public int getGetPendingCallbacksStopAfterInteractionCreatedInSeconds() {
        return GetPendingCallbacksStopAfterInteractionCreatedInSeconds;
    }

    public void setGetPendingCallbacksStopAfterInteractionCreatedInSeconds(int value) {
        GetPendingCallbacksStopAfterInteractionCreatedInSeconds = value;
    }

    /**
     * Rebuilds the summary on every call with no caching, so the result reflects the fields at
     * that moment. Each entry is a hand-written append in an order matching neither declaration
     * nor accessor order, so a new field appears here only if a line is added for it.
     */
    @Override
    public String toString() {
        // Starts with default capacity and grows as needed.
        StringBuilder sb = new StringBuilder();
        // A fresh instance yields text beginning "ClientAppSettingsDTO: [MediaServerAddress: null,
        // SecureTransmission: false, LoggerLevel: null" and so on.
        sb.append("ClientAppSettingsDTO: [");
        // The first entry has no leading ", "; every later one carries its own separator, so
        // making another entry first means moving the comma too.
        sb.append("MediaServerAddress: ").append(this.MediaServerAddress);
        // append(boolean) writes "true" or "false", and int fields are written in decimal, so
        // primitives never print "null".
        sb.append(", SecureTransmission: ").append(this.SecureTransmission);
        // Object references go through append(Object), which writes "null" for a null reference
        // instead of throwing.
        sb.append(", LoggerLevel: ").append(this.LoggerLevel);
        sb.append(", RemoteLoggerLevel: ").append(this.RemoteLoggerLevel);
        sb.append(", MaxRemoteErrorLogCount: ").append(this.MaxRemoteErrorLogCount);
        sb.append(", DefaultClientVideoCameraState: ").append(this.DefaultClientVideoCameraState);
        sb.append(", BandwidthTestTime: ").append(this.BandwidthTestTime);
        sb.append(", AvatarPathBase: ").append(this.AvatarPathBase);
        sb.append(", FacebookAvatarPathPattern: ").append(this.FacebookAvatarPathPattern);
        sb.append(", StAvatarPathPattern: ").append(this.StAvatarPathPattern);
        sb.append(", InactivityWarningInSeconds: ").append(this.InactivityWarningInSeconds);
        sb.append(", MobileInactivityWarningInSeconds: ").append(this.MobileInactivityWarningInSeconds);
        sb.append(", WebInactivityWarningInSeconds: ").append(this.WebInactivityWarningInSeconds);
        sb.append(", InactivityDisconnectInSeconds: ").append(this.InactivityDisconnectInSeconds);
        sb.append(", MobileInactivityDisconnectInSeconds: ").append(this.MobileInactivityDisconnectInSeconds);
        sb.append(", WebInactivityDisconnectInSeconds: ").append(this.WebInactivityDisconnectInSeconds);
        // A null Integer prints as "null", while an unset int field would print 0, which is how
        // the boxed and primitive settings differ in the output.
        sb.append(", MaxChatMessageLength: ").append(this.MaxChatMessageLength);
        sb.append(", IOKTimeout: ").append(this.IOKTimeout);
        sb.append(", ChangeConnectionPreferenceTimeout: ").append(this.ChangeConnectionPreferenceTimeout);
        sb.append(", NetworkSpeedURLAudioVideo: ").append(this.NetworkSpeedURLAudioVideo);
        sb.append(", NetworkSpeedURLAudioOnly: ").append(this.NetworkSpeedURLAudioOnly);
        sb.append(", OmitTechnicalSetupDiag: ").append(this.OmitTechnicalSetupDiag);
        // The boxed thresholds print as "null" when absent, so the summary separates missing from
        // zero.
        sb.append(", NetworkSpeedRequiredAudioVideoKbps: ").append(this.NetworkSpeedRequiredAudioVideoKbps);
        sb.append(", NetworkSpeedRequiredAudioOnlyKbps: ").append(this.NetworkSpeedRequiredAudioOnlyKbps);
        sb.append(", NetworkSpeedTestDurationMilis: ").append(this.NetworkSpeedTestDurationMilis);
        sb.append(", TcpConnectivityTestMaxDurationMilis: ").append(this.TcpConnectivityTestMaxDurationMilis);
        sb.append(", OmitTcpConnectivityTest: ").append(this.OmitTcpConnectivityTest);
        sb.append(", ForceHttpTunneling: ").append(this.ForceHttpTunneling);
        // The stored text is appended as is, with no truncation.
        sb.append(", PdfSigningLicenseInfo: ").append(this.PdfSigningLicenseInfo);
        sb.append(", AllowDisplayErrorMessages: ").append(this.AllowDisplayErrorMessages);
        sb.append(", AllowDisplayDebugOptions: ").append(this.AllowDisplayDebugOptions);
        sb.append(", AllowDisplayLogs: ").append(this.AllowDisplayLogs);
        sb.append(", IncludeExecutionIdInWebCalls: ").append(this.IncludeExecutionIdInWebCalls);
        sb.append(", DisableAVSynchronization: ").append(this.DisableAVSynchronization);
        sb.append(", EnableClientHttpHandling: ").append(this.EnableClientHttpHandling);
        // Uses DisableProcessingOption's own toString when the reference is set.
        sb.append(", DisableProcessingAV: ").append(this.DisableProcessingAV);
        sb.append(", AllowReadStreamBuffering: ").append(this.AllowReadStreamBuffering);
        sb.append(", MouseInactivityDelay: ").append(this.MouseInactivityDelay);
        sb.append(", MouseInactivityDelayOsx: ").append(this.MouseInactivityDelayOsx);
        sb.append(", ShowAdCampaign: ").append(this.ShowAdCampaign);
        sb.append(", AdCampaignImage: ").append(this.AdCampaignImage);
        sb.append(", SmoothStreamingAdUri: ").append(this.SmoothStreamingAdUri);
        sb.append(", AuthenticationMaxPasswordLength: ").append(this.AuthenticationMaxPasswordLength);
        sb.append(", PingDuration: ").append(this.PingDuration);
        sb.append(", PingPeriod: ").append(this.PingPeriod);
        sb.append(", PingTimes: ").append(this.PingTimes);
        sb.append(", PingOmit: ").append(this.PingOmit);
        sb.append(", EnableHttpVideoBandwidthAdaptation: ").append(this.EnableHttpVideoBandwidthAdaptation);
        sb.append(", EnableBandwidthDowngrade: ").append(this.EnableBandwidthDowngrade);
        sb.append(", BandwidthStableChangeRateMarginKbps: ").append(this.BandwidthStableChangeRateMarginKbps);
        sb.append(", BandwidthDowngradeReservePercent: ").append(this.BandwidthDowngradeReservePercent);
        sb.append(", DowngradeDecisionMaximumWaitMs: ").append(this.DowngradeDecisionMaximumWaitMs);
        sb.append(", ConsecutiveDowngradeTimeOutMs: ").append(this.ConsecutiveDowngradeTimeOutMs);
        sb.append(", MovingTimeAverageWindowMs: ").append(this.MovingTimeAverageWindowMs);
        sb.append(", BandwidthApproximationWindowSize: ").append(this.BandwidthApproximationWindowSize);
        sb.append(", MediaBuffersLengthTcpMilliseconds: ").append(this.MediaBuffersLengthTcpMilliseconds);
        sb.append(", MediaBuffersLengthHttpMilliseconds: ").append(this.MediaBuffersLengthHttpMilliseconds);
        sb.append(", AdditionalBufferingTimeMilliseconds: ").append(this.AdditionalBufferingTimeMilliseconds);
        sb.append(", TcpAudioPlayerBuffersCount: ").append(this.TcpAudioPlayerBuffersCount);
        sb.append(", HttpAudioPlayerBuffersCount: ").append(this.HttpAudioPlayerBuffersCount);
        sb.append(", ClientVideoStreamDowngradeTimeWindowMs: ").append(this.ClientVideoStreamDowngradeTimeWindowMs);
        sb.append(", ClientVideoStreamFpsCutoffPercentage: ").append(this.ClientVideoStreamFpsCutoffPercentage);
        sb.append(", EnableBandwidthUpgrade: ").append(this.EnableBandwidthUpgrade);
        sb.append(", UpgradeStartTimeSinceLastCongestionMs: ").append(this.UpgradeStartTimeSinceLastCongestionMs);
        sb.append(", UpgradeInitialStepKbps: ").append(this.UpgradeInitialStepKbps);
        sb.append(", UpgradeStepSizeFactorPercent: ").append(this.UpgradeStepSizeFactorPercent);
        sb.append(", UpgradeStepTimeDeltaMs: ").append(this.UpgradeStepTimeDeltaMs);
        sb.append(", UpgradeUpperLimitKbps: ").append(this.UpgradeUpperLimitKbps);
        sb.append(", UpgradeEnableProbingToRaiseVideo: ").append(this.UpgradeEnableProbingToRaiseVideo);
        sb.append(", UpgradeProbingBwEpsilonKbps: ").append(this.UpgradeProbingBwEpsilonKbps);
        sb.append(", UpgradeProbingStepFactorPercent: ").append(this.UpgradeProbingStepFactorPercent);
        sb.append(", UpgradeProbingMinStableBwKbps: ").append(this.UpgradeProbingMinStableBwKbps);
        sb.append(", UpgradeProbingAcceptabilityLevelPercent: ").append(this.UpgradeProbingAcceptabilityLevelPercent);
        sb.append(", UpgradeProbingSleepingTimeBeforeProbingMs: ").append(this.UpgradeProbingSleepingTimeBeforeProbingMs);
        sb.append(", UpgradeProbingInitialBandwidthStepKbps: ").append(this.UpgradeProbingInitialBandwidthStepKbps);
        sb.append(", UpgradeProbingShyPeriodLengthMs: ").append(this.UpgradeProbingShyPeriodLengthMs);
        sb.append(", UpgradeProbingCoolDownTimeMs: ").append(this.UpgradeProbingCoolDownTimeMs);
        sb.append(", UpgradeProbingStabilizingPeriodLengthMs: ").append(this.UpgradeProbingStabilizingPeriodLengthMs);
        sb.append(", UpgradeProbingVerifyingPeriodLengthMs: ").append(this.UpgradeProbingVerifyingPeriodLengthMs);
        sb.append(", UpgradeProbingVerificationAttemptsToPass: ").append(this.UpgradeProbingVerificationAttemptsToPass);
        sb.append(", EnableVideoPreviewDuringScreenSharing: ").append(this.EnableVideoPreviewDuringScreenSharing);
        sb.append(", EnableAudioVideoStreamMonitoring: ").append(this.EnableAudioVideoStreamMonitoring);
        sb.append(", AVStreamMonitorWindowSizeMilliseconds: ").append(this.AVStreamMonitorWindowSizeMilliseconds);
        sb.append(", AVStreamMonitorCutoffThresholdPercentAudio: ").append(this.AVStreamMonitorCutoffThresholdPercentAudio);
        sb.append(", AVStreamMonitorCutoffThresholdPercentVideo: ").append(this.AVStreamMonitorCutoffThresholdPercentVideo);
        sb.append(", AVStreamMonitorConsecutiveCutoffTimeOutMs: ").append(this.AVStreamMonitorConsecutiveCutoffTimeOutMs);
        sb.append(", MobileVideoEncodingConfig: ").append(this.MobileVideoEncodingConfig);
        sb.append(", DisableDeviceAvailabilityChecker: ").append(this.DisableDeviceAvailabilityChecker);
        sb.append(", IsCustomWaitingTime: ").append(this.IsCustomWaitingTime);
        sb.append(", CustomWaitingTime: ").append(this.CustomWaitingTime);
        sb.append(", CustomerHintMessageDisplayTime: ").append(this.CustomerHintMessageDisplayTime);
        sb.append(", SurveySaveDelayInSeconds: ").append(this.SurveySaveDelayInSeconds);
        sb.append(", IsLowQualityConnectionInformationEnabled: ").append(this.IsLowQualityConnectionInformationEnabled);
        sb.append(", ShowLogoImage: ").append(this.ShowLogoImage);
        sb.append(", IsClientDataEncryptionEnabled: ").append(this.IsClientDataEncryptionEnabled);
        // The whole key text goes into the summary, so a long value makes the string
        // correspondingly long.
        sb.append(", ClientDataEncryptionCertificatePublicKeyXml: ").append(this.ClientDataEncryptionCertificatePublicKeyXml);
        sb.append(", ShowStaticImageAd: ").append(this.ShowStaticImageAd);
        sb.append(", TimeForSingleImageInSeconds: ").append(this.TimeForSingleImageInSeconds);
        sb.append(", IsSurveyEnabled: ").append(this.IsSurveyEnabled);
        sb.append(", IsSurveySaveOnChangeEnabled: ").append(this.IsSurveySaveOnChangeEnabled);
        // Arrays.toString lists elements, e.g. {65536, 32768} becomes "[65536, 32768]"; a null
        // array gives "null" and an empty one "[]".
        sb.append(", FileTransmissionChunkSizes: ").append(Arrays.toString(this.FileTransmissionChunkSizes));
        sb.append(", FileTransmissionChunkSizeReductionThrottleTimeMs: ").append(this.FileTransmissionChunkSizeReductionThrottleTimeMs);
        sb.append(", FileTransmissionMinimumIntervalMs: ").append(this.FileTransmissionMinimumIntervalMs);
        sb.append(", FileTransmissionErrorThreshold: ").append(this.FileTransmissionErrorThreshold);
        sb.append(", MaxUploadedFileSizeInBytes: ").append(this.MaxUploadedFileSizeInBytes);
        sb.append(", ClientBanEnabled: ").append(this.ClientBanEnabled);
        sb.append(", MarketingPanelOnChatEnabled: ").append(this.MarketingPanelOnChatEnabled);
        sb.append(", MarketingPanelOnAudioEnabled: ").append(this.MarketingPanelOnAudioEnabled);
        sb.append(", MarketingPanelOnVideoEnabled: ").append(this.MarketingPanelOnVideoEnabled);
        sb.append(", AnnotationHighlighterPenConfig: ").append(this.AnnotationHighlighterPenConfig);
        sb.append(", AnnotationArrowSvg: ").append(this.AnnotationArrowSvg);
        sb.append(", AnnotationArrowXaml: ").append(this.AnnotationArrowXaml);
        sb.append(", ImageAdType: ").append(this.ImageAdType);
        sb.append(", RestartCaptureSourceForVideoCalls: ").append(this.RestartCaptureSourceForVideoCalls);
        sb.append(", AutorizationIdleTime: ").append(this.AutorizationIdleTime);
        sb.append(", AutorizationPanelHideTimeOnSuccess: ").append(this.AutorizationPanelHideTimeOnSuccess);
        sb.append(", ReplaceConsultantName: ").append(this.ReplaceConsultantName);
        sb.append(", ReplaceClientName: ").append(this.ReplaceClientName);
        // From here on the appearance settings are printed; their deprecated accessors are
        // bypassed because this method reads fields directly.
        sb.append(", AuthenticationTimeOutSeconds: ").append(this.AuthenticationTimeOutSeconds);
        sb.append(", ClientChatAgentGuestBackgroudColor: ").append(this.ClientChatAgentGuestBackgroudColor);
        sb.append(", ClientChatAgentGuestMessageBorderColor: ").append(this.ClientChatAgentGuestMessageBorderColor);
        sb.append(", ClientMainColor: ").append(this.ClientMainColor);
        sb.append(", ClientSecondaryColor: ").append(this.ClientSecondaryColor);
        sb.append(", ClientFontColor: ").append(this.ClientFontColor);
        sb.append(", ClientPopupColor: ").append(this.ClientPopupColor);
        sb.append(", ClientPopupFontColor: ").append(this.ClientPopupFontColor);
        sb.append(", ClientPopupSecondaryColor: ").append(this.ClientPopupSecondaryColor);
        sb.append(", ClientPopupSecondaryFontColor: ").append(this.ClientPopupSecondaryFontColor);
        sb.append(", ClientButtonFilledFontColor: ").append(this.ClientButtonFilledFontColor);
        sb.append(", ClientButtonEmptyFontColor: ").append(this.ClientButtonEmptyFontColor);
        sb.append(", ClientButtonBorderColor: ").append(this.ClientButtonBorderColor);
        sb.append(", ClientButtonOutlineColor: ").append(this.ClientButtonOutlineColor);
        sb.append(", ClientLinkFontColor: ").append(this.ClientLinkFontColor);
        sb.append(", ClientOffButtonColor: ").append(this.ClientOffButtonColor);
        sb.append(", ClientConsultantNameColor: ").append(this.ClientConsultantNameColor);
        sb.append(", ClientConsultantTitleColor: ").append(this.ClientConsultantTitleColor);
        sb.append(", ClientChatInputFieldBorderColor: ").append(this.ClientChatInputFieldBorderColor);
        sb.append(", ClientChatCustomerMessageBorderColor: ").append(this.ClientChatCustomerMessageBorderColor);
        sb.append(", ClientChatAgentMessageBorderColor: ").append(this.ClientChatAgentMessageBorderColor);
        sb.append(", ClientSystemMessageFontColor: ").append(this.ClientSystemMessageFontColor);
        sb.append(", ClientSystemMessageBackgroundColor: ").append(this.ClientSystemMessageBackgroundColor);
        sb.append(", ClientPositiveButtonsFontColor: ").append(this.ClientPositiveButtonsFontColor);
        sb.append(", ClientNegativeButtonFontColor: ").append(this.ClientNegativeButtonFontColor);
        sb.append(", ClientActiveDeviceFontColor: ").append(this.ClientActiveDeviceFontColor);
        sb.append(", ClientChatInputFontColor: ").append(this.ClientChatInputFontColor);
        sb.append(", ClientChatDetailsFontColor: ").append(this.ClientChatDetailsFontColor);
        sb.append(", ClientChatMessageNotificationColor: ").append(this.ClientChatMessageNotificationColor);
        sb.append(", ClientFileTitle: ").append(this.ClientFileTitle);
        sb.append(", ClientFileText: ").append(this.ClientFileText);
        sb.append(", ClientColoredElementsOfTheSurvey: ").append(this.ClientColoredElementsOfTheSurvey);
        sb.append(", ClientChatCustomerBackgroundColor: ").append(this.ClientChatCustomerBackgroundColor);
        sb.append(", ClientChatCustomerFontColor: ").append(this.ClientChatCustomerFontColor);
        sb.append(", ClientChatAgentBackgroundColor: ").append(this.ClientChatAgentBackgroundColor);
        sb.append(", ClientChatAgentFontColor: ").append(this.ClientChatAgentFontColor);
        sb.append(", ClientChatBackgroundColor: ").append(this.ClientChatBackgroundColor);
        sb.append(", ClientLogo: ").append(this.ClientLogo);
        sb.append(", ClientWebNotificationLogo: ").append(this.ClientWebNotificationLogo);
        sb.append(", ClientBackgroundImage: ").append(this.ClientBackgroundImage);
        sb.append(", ClientBackgroundColor: ").append(this.ClientBackgroundColor);
        sb.append(", ClientSystemMessageIconColor: ").append(this.ClientSystemMessageIconColor);
        sb.append(", ClientSurveyStarsColor: ").append(this.ClientSurveyStarsColor);
        sb.append(", ClientAudioConverstaionIndicationColor: ").append(this.ClientAudioConverstaionIndicationColor);
        sb.append(", ClientBackgroundChoose: ").append(this.ClientBackgroundChoose);
        sb.append(", ClientOnHoverOnFocusButtonBrightnessLevel: ").append(this.ClientOnHoverOnFocusButtonBrightnessLevel);
        sb.append(", ClientChatInputFieldBackgroundColor: ").append(this.ClientChatInputFieldBackgroundColor);
        sb.append(", ClientNonActiveDeviceButtonBorder: ").append(this.ClientNonActiveDeviceButtonBorder);
        sb.append(", ClientActiveDeviceButtonBorder: ").append(this.ClientActiveDeviceButtonBorder);
        sb.append(", ClientCallButtonBorder: ").append(this.ClientCallButtonBorder);
        sb.append(", ClientCallButtonBackgroundGradientStart: ").append(this.ClientCallButtonBackgroundGradientStart);
        sb.append(", ClientCallButtonBackgroundGradientEnd: ").append(this.ClientCallButtonBackgroundGradientEnd);
        sb.append(", ClientCallButtonFont: ").append(this.ClientCallButtonFont);
        sb.append(", ClientChatInputFieldCursorColor: ").append(this.ClientChatInputFieldCursorColor);
        sb.append(", ClientPositiveButtonBackgroundGradientStart: ").append(this.ClientPositiveButtonBackgroundGradientStart);
        sb.append(", ClientHintBackgroundColor: ").append(this.ClientHintBackgroundColor);
        sb.append(", ClientFaceBorderDefaultColor: ").append(this.ClientFaceBorderDefaultColor);
        sb.append(", ClientPositiveButtonBorder: ").append(this.ClientPositiveButtonBorder);
        sb.append(", ClientPositiveButtonBackgroundGradientEnd: ").append(this.ClientPositiveButtonBackgroundGradientEnd);
        sb.append(", ClientActiveDeviceButtonBackgroundGradientStart: ").append(this.ClientActiveDeviceButtonBackgroundGradientStart);
        sb.append(", ClientActiveDeviceButtonBackgroundGradientEnd: ").append(this.ClientActiveDeviceButtonBackgroundGradientEnd);
        sb.append(", ClientNonActiveDeviceButtonBackgroundGradientStart: ").append(this.ClientNonActiveDeviceButtonBackgroundGradientStart);
        sb.append(", ClientNonActiveDeviceButtonBackgroundGradientEnd: ").append(this.ClientNonActiveDeviceButtonBackgroundGradientEnd);
        sb.append(", ClientIconDarkColor: ").append(this.ClientIconDarkColor);
        sb.append(", ClientIconLightColor: ").append(this.ClientIconLightColor);
        sb.append(", ClientPlaceholderFontColor: ").append(this.ClientPlaceholderFontColor);
        sb.append(", AgentIconColor: ").append(this.AgentIconColor);
        sb.append(", ClientIconColor: ").append(this.ClientIconColor);
        sb.append(", AgentFileTitleColor: ").append(this.AgentFileTitleColor);
        sb.append(", AgentFileTextColor: ").append(this.AgentFileTextColor);
        sb.append(", AgentFileBoxAdditionalElementsColor: ").append(this.AgentFileBoxAdditionalElementsColor);
        sb.append(", ClientFileBoxAdditionalElementsColor: ").append(this.ClientFileBoxAdditionalElementsColor);
        sb.append(", ExpiredFileTextColor: ").append(this.ExpiredFileTextColor);
        sb.append(", WaitingDelay: ").append(this.WaitingDelay);
        sb.append(", CloseRedirectionUrlIfNoParent: ").append(this.CloseRedirectionUrlIfNoParent);
        // Each string is listed as stored, e.g. {"pdf", "png"} becomes "[pdf, png]".
        sb.append(", ClientFileTransmissionAllowedExtensions: ").append(Arrays.toString(this.ClientFileTransmissionAllowedExtensions));
        sb.append(", SurveyIsEnabledForDisconnectedTechnical: ").append(this.SurveyIsEnabledForDisconnectedTechnical);
        sb.append(", SummaryTimeout: ").append(this.SummaryTimeout);
        sb.append(", IsChatMessageReceivedSoundEnabled: ").append(this.IsChatMessageReceivedSoundEnabled);
        sb.append(", ShowEnableMicrophoneScreen: ").append(this.ShowEnableMicrophoneScreen);
        sb.append(", DisableConsultantVideoOnInteractionStart: ").append(this.DisableConsultantVideoOnInteractionStart);
        sb.append(", DeploymentSpecificSettings: ").append(this.DeploymentSpecificSettings);
        sb.append(", OperationAuthorizationRetryCount: ").append(this.OperationAuthorizationRetryCount);
        sb.append(", ShowInteractionTimer: ").append(this.ShowInteractionTimer);
        sb.append(", DisplayPositionInQueue: ").append(this.DisplayPositionInQueue);
        sb.append(", ReconnectInitialDelayMs: ").append(this.ReconnectInitialDelayMs);
        sb.append(", ReconnectMaxTriesCount: ").append(this.ReconnectMaxTriesCount);
        sb.append(", ReconnectMaxTimeBetweenReconnectsMs: ").append(this.ReconnectMaxTimeBetweenReconnectsMs);
        sb.append(", ReconnectTimeoutSec: ").append(this.ReconnectTimeoutSec);
        sb.append(", DisplayNumericCallId: ").append(this.DisplayNumericCallId);
        sb.append(", ProfileHasAd: ").append(this.ProfileHasAd);
        sb.append(", IsChatChannelAvailable: ").append(this.IsChatChannelAvailable);
        sb.append(", IsAudioChannelAvailable: ").append(this.IsAudioChannelAvailable);
        sb.append(", IsVideoChannelAvailable: ").append(this.IsVideoChannelAvailable);
        sb.append(", IsConversationUpgradeBlocked: ").append(this.IsConversationUpgradeBlocked);
        sb.append(", SendingLogsEnabled: ").append(this.SendingLogsEnabled);
        sb.append(", HintDisplayerHintDurationInSeconds: ").append(this.HintDisplayerHintDurationInSeconds);
        sb.append(", NumberOfPhoneSupport: ").append(this.NumberOfPhoneSupport);
        sb.append(", ChatHistoryNumberOfHistoricalMessagesInCache: ").append(this.ChatHistoryNumberOfHistoricalMessagesInCache);
        // Declared first but printed late; the print order is independent of the declaration
        // order.
        sb.append(", WebsocketAddress: ").append(this.WebsocketAddress);
        // Each element is printed through its own toString, and a null element as "null".
        sb.append(", WebRtcTurnUrls: ").append(Arrays.toString(this.WebRtcTurnUrls));
        sb.append(", TryToUseWebRtc: ").append(this.TryToUseWebRtc);
        sb.append(", DesktopNotificationDisplayInSeconds: ").append(this.DesktopNotificationDisplayInSeconds);
        sb.append(", IsContinuousChatEnabled: ").append(this.IsContinuousChatEnabled);
        sb.append(", IsMessageBeforeOutOfWorkingHours: ").append(this.IsMessageBeforeOutOfWorkingHours);
        sb.append(", TimeToDisplayMessageBeforeOutOfWorkingHours: ").append(this.TimeToDisplayMessageBeforeOutOfWorkingHours);
        sb.append(", MobileAndroidIsWebrtcBlackListedOpenSLES: ").append(this.MobileAndroidIsWebrtcBlackListedOpenSLES);
        sb.append(", MobileAndroidVp8RotationDegreeOffset: ").append(this.MobileAndroidVp8RotationDegreeOffset);
        sb.append(", MobileAndroidIsVp8BatPreviewBlackListed: ").append(this.MobileAndroidIsVp8BatPreviewBlackListed);
        sb.append(", WaitingMessageInterval: ").append(this.WaitingMessageInterval);
        sb.append(", IsAgentOccupancyInformation: ").append(this.IsAgentOccupancyInformation);
        sb.append(", TimeToDisplayAgentOccupancyInformation: ").append(this.TimeToDisplayAgentOccupancyInformation);
        sb.append(", IsHyperLinkWithImageEnabled: ").append(this.IsHyperLinkWithImageEnabled);
        sb.append(", DisplayingHyperlinkDisclaimer: ").append(this.DisplayingHyperlinkDisclaimer);
        // Printed with Arrays.toString, so duplicates and the original order are shown as stored.
        sb.append(", ClientBusinessFeatures: ").append(Arrays.toString(this.ClientBusinessFeatures));
        sb.append(", MessageCountDownloadOnStartup: ").append(this.MessageCountDownloadOnStartup);
        sb.append(", ChatGroupMessagesIntervalInSeconds: ").append(this.ChatGroupMessagesIntervalInSeconds);
        sb.append(", InactivityDisconnectionForNoAuthenticateCustomer: ").append(this.InactivityDisconnectionForNoAuthenticateCustomer);
        sb.append(", InactivityWarningForNoAuthenticateCustomer: ").append(this.InactivityWarningForNoAuthenticateCustomer);
        sb.append(", BlockSendingMessagesOWH: ").append(this.BlockSendingMessagesOWH);
        sb.append(", ShowOptionReturnToBanking: ").append(this.ShowOptionReturnToBanking);
        sb.append(", ShowDisclaimerMessage: ").append(this.ShowDisclaimerMessage);
        // The two callback timings print last, just before the closing bracket.
        sb.append(", GetPendingCallbacksIntervalInSeconds: ").append(this.GetPendingCallbacksIntervalInSeconds);
        sb.append(", GetPendingCallbacksStopAfterInteractionCreatedInSeconds: ").append(this.GetPendingCallbacksStopAfterInteractionCreatedInSeconds);
        // The closing bracket pairs with the one opened after the class prefix; no trailing comma
        // comes before it.
        sb.append("]");
        // Returns a new String each time; the builder is not kept after the call.
        return sb.toString();
    }
}
