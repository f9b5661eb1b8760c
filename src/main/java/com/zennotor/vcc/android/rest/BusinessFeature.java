/*
 * Enumerates the feature codes exchanged with the server and converts between codes and constants
 * in both directions. Each constant carries its code twice: once as the SerializedName string,
 * which the JSON mapping reads and writes, and once as the constructor argument, which getValue
 * returns. A static SparseArrayCompat is built from those integers after all constants exist.
 * valueOf(int) searches it to turn a raw integer back into a constant, or into null when no
 * constant owns that code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum BusinessFeature {
    /**
     * The annotation string and the constructor argument must hold the same number. JSON traffic
     * uses only the string, while getValue and valueOf(int) use only the int, so a mismatch would
     * make the two paths disagree about the same feature.
     */
    @SerializedName("0")
    SystemDefault(0),
    @SerializedName("1")
    iOsClient(1),
    @SerializedName("2")
    AndroidClient(2),
    @SerializedName("3")
    WindowsPhoneClient(3),
    @SerializedName("4")
    HtmlClient(4),
    @SerializedName("5")
    SilverlightClient(5),
    @SerializedName("6")
    Survey(6),
    @SerializedName("7")
    SurveySaveOnChange(7),
    @SerializedName("8")
    ImageAds(8),
    @SerializedName("9")
    BannerAds(9),
    @SerializedName("10")
    VideoAds(10),
    @SerializedName("11")
    EmailInvitation(11),
    @SerializedName("12")
    CustomWaitingTime(12),
    @SerializedName("13")
    ChannelChangeOnWaiting(13),
    @SerializedName("14")
    StaticAdOnHold(14),
    @SerializedName("15")
    LocalRouting(15),
    @SerializedName("16")
    LocalRoutingGroups(16),
    @SerializedName("17")
    CicRouting(17),
    @SerializedName("18")
    LiveDeviceConfiguration(18),
    @SerializedName("19")
    DirectAgent(19),
    @SerializedName("20")
    DeploymentSpecific(20),
    @SerializedName("21")
    ConnectionLimits(21),
    @SerializedName("22")
    Transfer(22),
    @SerializedName("23")
    Consultation(23),
    @SerializedName("24")
    Hold(24),
    @SerializedName("25")
    Upgrade(25),
    @SerializedName("26")
    UpgradeInTransfer(26),
    @SerializedName("27")
    UpgradeToVideo(27),
    @SerializedName("28")
    FileSending(28),
    @SerializedName("29")
    LocalFileSending(29),
    @SerializedName("30")
    AuthenticationDuringConversation(30),
    @SerializedName("31")
    AuthenticationClientDataPanel(31),
    @SerializedName("32")
    CustomerAuthentication(32),
    @SerializedName("33")
    AuthenticationResult(33),
    @SerializedName("34")
    CustomerAuthenticationInfo(34),
    @SerializedName("35")
    CustomerVideoSwitch(35),
    @SerializedName("36")
    CustomerInactivity(36),
    @SerializedName("37")
    MouseInactivity(37),
    @SerializedName("38")
    OperationAuthorizationInit(38),
    @SerializedName("39")
    OperationAuthorizationResult(39),
    @SerializedName("40")
    ExternalOperationAuthorization(40),
    @SerializedName("41")
    AuthorizationPanelHideTime(41),
    @SerializedName("42")
    PredefinedConversationSubject(42),
    @SerializedName("43")
    RecordingMessage(43),
    @SerializedName("44")
    OneOnOneMode(44),
    @SerializedName("45")
    BusinessAvailabilityManagement(45),
    @SerializedName("46")
    BeforeOutOfWorkingHoursMessage(46),
    @SerializedName("47")
    DesignatedConsultant(47),
    @SerializedName("48")
    CustomerBan(48),
    @SerializedName("49")
    ClientRwd(49),
    @SerializedName("50")
    RecordingStateManagement(50),
    @SerializedName("51")
    UndefinedWaitingTime(51),
    @SerializedName("52")
    EstimatedWaitingTime(52),
    @SerializedName("53")
    OnlineLegitimation(53),
    @SerializedName("54")
    CustomerAccessDatabase(54),
    @SerializedName("55")
    ActiveEngagement(55),
    @SerializedName("56")
    Presentation(56),
    @SerializedName("57")
    ResponseTemplates(57),
    @SerializedName("58")
    Hyperlinks(58),
    @SerializedName("59")
    HyperlinkRestriction(59),
    @SerializedName("60")
    AdvencedParameters(60),
    @SerializedName("61")
    Avatars(61),
    @SerializedName("62")
    PartnerSites(62),
    @SerializedName("63")
    AvatarSelection(63),
    /**
     * Code 64 is skipped, so the codes are not a contiguous range and valueOf(64) returns null.
     */
    @SerializedName("65")
    Cobrowsing(65),
    @SerializedName("66")
    RecordingMetadataExport(66),
    @SerializedName("67")
    RecordingStreamExport(67),
    @SerializedName("68")
    RecordingRemoval(68),
    @SerializedName("69")
    RecordingExport(69),
    @SerializedName("70")
    CustomerFileUpload(70),
    @SerializedName("71")
    CustomerLiteralReplacement(71),
    @SerializedName("72")
    ConsultantLiteralReplacement(72),
    @SerializedName("73")
    AudioDeviceMessage(73),
    @SerializedName("74")
    MobileWindowStateConsultantControl(74),
    @SerializedName("75")
    SkillBasedRouting(75),
    @SerializedName("76")
    MultiColoredApplication(76),
    @SerializedName("77")
    AdvancedCobrowsing(77),
    @SerializedName("78")
    SimpleOperationAuthorizationInit(78),
    @SerializedName("79")
    TermsAndConditions(79),
    @SerializedName("80")
    DeviceCalibrationTestRingtone(80),
    @SerializedName("81")
    ScheduledMeetings(81),
    @SerializedName("82")
    ScheduledMeetingsExtended(82),
    @SerializedName("83")
    TimeZoneManagement(83),
    @SerializedName("84")
    DocumentSigning(84),
    @SerializedName("85")
    MakerChecker(85),
    @SerializedName("86")
    ParameterDateRange(86),
    @SerializedName("87")
    WaitingDelay(87),
    @SerializedName("88")
    ConversationViewOpenACW(88),
    @SerializedName("89")
    IdleScreen(89),
    @SerializedName("90")
    HideRibbons(90),
    @SerializedName("91")
    IntegrationFileTransmission(91),
    @SerializedName("92")
    SystemSpellCheck(92),
    @SerializedName("93")
    CustomSpellCheck(93),
    /**
     * Code 94 is skipped as well. With the gaps at 64 and 94, the 136 constants span 0 to 137, so
     * the index holds 136 keys rather than 138.
     */
    @SerializedName("95")
    AskCustomerToEnableMicrophone(95),
    @SerializedName("96")
    DisableConsultantVideoOnInteractionStart(96),
    @SerializedName("97")
    RecordingActionLog(97),
    @SerializedName("98")
    RecordingActionLogExport(98),
    @SerializedName("99")
    OperationAuthorizationCodeExpiration(99),
    @SerializedName("100")
    TransferNoteNotMandatory(100),
    @SerializedName("101")
    CopyPasteBlock(101),
    @SerializedName("102")
    NumericCallId(102),
    @SerializedName("103")
    ContinuousChat(103),
    @SerializedName("104")
    ContinuousChatWeb(104),
    @SerializedName("105")
    ConversationExport(105),
    @SerializedName("106")
    AgentInactivityACW(106),
    @SerializedName("107")
    CustomerUpgrade(107),
    @SerializedName("108")
    MobileClientSpecificText(108),
    @SerializedName("109")
    MobileClient(109),
    @SerializedName("110")
    InteractionTimer(110),
    @SerializedName("111")
    CustomerPositionInQueue(111),
    @SerializedName("112")
    HistoricalReports(112),
    @SerializedName("113")
    OneOnOneConfiguration(113),
    @SerializedName("114")
    WebNotifications(114),
    @SerializedName("115")
    Prompter(115),
    @SerializedName("116")
    SecuredFileSending(116),
    @SerializedName("117")
    VTM(117),
    @SerializedName("118")
    AutoUpdate(118),
    @SerializedName("119")
    ManagedJobsAdministration(119),
    @SerializedName("120")
    RecordingRemovalService(120),
    @SerializedName("121")
    Conference(121),
    @SerializedName("122")
    AgentRestApiIntegration(122),
    @SerializedName("123")
    ConfigurationImportExport(123),
    @SerializedName("124")
    WebApi(124),
    @SerializedName("125")
    Chatbot(125),
    @SerializedName("126")
    HyperLinkWithImage(126),
    @SerializedName("127")
    SpeedbumpForHyperlinks(127),
    @SerializedName("128")
    HtmlClientTooltips(128),
    @SerializedName("129")
    AgentStatusInClientApp(129),
    @SerializedName("130")
    NoWaitingChat(130),
    @SerializedName("131")
    WhatsAppClient(131),
    @SerializedName("132")
    HardwareSecurityModule(132),
    @SerializedName("133")
    ExternalDistributedPlatformExport(133),
    @SerializedName("134")
    AgentPushNotification(134),
    @SerializedName("135")
    MultiTenant(135),
    @SerializedName("136")
    OutboundCalls(136),
    /**
     * A new feature needs a code that no constant uses yet. If a code is reused, the later
     * constant overwrites the earlier one in the index, and valueOf returns only the later one.
     */
    @SerializedName("137")
    ResumeAnonymousInteraction(137);

    /**
     * Reverse index from code to constant, sized to the number of constants so the fill below
     * needs no growth. It is private, written only by the static block and read only by
     * valueOf(int).
     */
    private static SparseArrayCompat<BusinessFeature> map = new SparseArrayCompat<>(values().length);
    static {
        // Enum constants are created before this static block runs, so values() is complete here.
        // The constructor cannot register constants itself, because map is still null while the
        // constants are being built.
        for(BusinessFeature value : BusinessFeature.values()) {
            // Constants are visited in declaration order, which is ascending code order, so each
            // insert goes at the end of the sorted keys. For example, 0 maps to SystemDefault and
            // 137 maps to ResumeAnonymousInteraction.
            map.put(value.getValue(), value);
        }
    }

    /**
     * Numeric feature code, fixed at construction and equal to the number in the constant's
     * SerializedName string.
     */
    private final int value;

    BusinessFeature(int value) {
        this.value = value;
    }

    /**
     * Returns the integer code; for example, Survey gives 6.
     */
    public int getValue() {
        return value;
    }
    /**
     * Looks the code up in the index and returns null rather than throwing when it is absent, for
     * example for 64, 94, negatives or anything above 137. The implicit valueOf(String) still
     * matches constant names, so valueOf("6") throws instead of returning Survey.
     */
    public static BusinessFeature valueOf(int i) {
        return map.get(i, null);
    }
}
