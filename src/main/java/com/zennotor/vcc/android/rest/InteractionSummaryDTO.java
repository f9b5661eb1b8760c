/*
 * Collects the summary of an interaction. It holds the interaction and party involved, the final
 * status and message, transfer details, and a snapshot of the client's technical setup such as
 * media engine, network speed, system info, tunneling availability and unsupported features. Each
 * field is a plain property set and read independently, with no derived values or checks between
 * fields. Nested DTOs are held by reference. toString builds a single log line in its own field
 * order and uses Arrays.toString for the two arrays.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class InteractionSummaryDTO {
    /**
     * The field and its type share the name ClientMediaEngine, so inside this class that
     * identifier means the field in expressions and the type in declarations.
     */
    private ClientMediaEngine ClientMediaEngine;
    /**
     * Kilobits per second as a primitive int. It is 0 when unset and has no range check, so an
     * absent result cannot be told apart from a measured 0.
     */
    private int ClientNetworkSpeedTestResultKbps;
    private ClientSystemInfoDTO ClientSystemInfo;
    private ClientTechInformation ClientTechInformation;
    /**
     * Both feature arrays are stored and returned by reference, so changing an array obtained from
     * a getter changes this object's contents.
     */
    private ClientFeature[] ClientUnsupportedFeatures;
    private BusinessFeature[] DisabledBusinessFeatures;
    /**
     * The interaction's own identifiers live in the nested InteractionDTO. If it was never set,
     * toString prints "Interaction: null".
     */
    private InteractionDTO Interaction;
    /**
     * The primitive booleans in this class default to false when they are never set.
     */
    private boolean IsRawTCPConnectionAvailable;
    private boolean IsTransferred;
    private boolean IsVideoTransmitted;
    /**
     * LanguageCode is a free string with no format check.
     */
    private String LanguageCode;
    /**
     * MessageTitle and MessageText are free text kept next to StatusMessageCode, and none of the
     * three is derived from another.
     */
    private String MessageText;
    private String MessageTitle;
    /**
     * Party and PartyDisconnected are independent: the flag stays false unless it is set, whatever
     * Party holds.
     */
    private PartyDTO Party;
    private boolean PartyDisconnected;
    /**
     * Holds only OK or Error, while StatusMessageCode is a separate string that may hold any
     * value.
     */
    private InteractionSummaryStatus Status;
    private String StatusMessageCode;
    /**
     * Stored independently of IsTransferred, so a subject id may be present while the flag is
     * false, or absent while it is true.
     */
    private String SubjectIdAfterTransfer;
    /**
     * ThematicGroupKey, WebId and TriggerMessage are plain optional strings that their setters
     * store exactly as given.
     */
    private String ThematicGroupKey;
    private String TriggerMessage;
    /**
     * Held independently of IsRawTCPConnectionAvailable, and neither field constrains the other.
     */
    private HttpTunnelingServerAvailability TunnelingAvailability;
    private String WebId;

    public ClientMediaEngine getClientMediaEngine() {
        return ClientMediaEngine;
    }

    public int getClientNetworkSpeedTestResultKbps() {
        return ClientNetworkSpeedTestResultKbps;
    }

    public ClientSystemInfoDTO getClientSystemInfo() {
        return ClientSystemInfo;
    }

    public ClientTechInformation getClientTechInformation() {
        return ClientTechInformation;
    }

    public ClientFeature[] getClientUnsupportedFeatures() {
        return ClientUnsupportedFeatures;
    }

    public BusinessFeature[] getDisabledBusinessFeatures() {
        return DisabledBusinessFeatures;
    }

    public InteractionDTO getInteraction() {
        return Interaction;
    }

    public boolean getIsRawTCPConnectionAvailable() {
        return IsRawTCPConnectionAvailable;
    }

    public boolean getIsTransferred() {
        return IsTransferred;
    }

    public boolean getIsVideoTransmitted() {
        return IsVideoTransmitted;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public String getMessageText() {
        return MessageText;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public PartyDTO getParty() {
        return Party;
    }

    public boolean getPartyDisconnected() {
        return PartyDisconnected;
    }

    public InteractionSummaryStatus getStatus() {
        return Status;
    }

    public String getStatusMessageCode() {
        return StatusMessageCode;
    }

    public String getSubjectIdAfterTransfer() {
        return SubjectIdAfterTransfer;
    }

    public String getThematicGroupKey() {
        return ThematicGroupKey;
    }

    public String getTriggerMessage() {
        return TriggerMessage;
    }

    public HttpTunnelingServerAvailability getTunnelingAvailability() {
        return TunnelingAvailability;
    }

    public String getWebId() {
        return WebId;
    }

    public void setClientMediaEngine(ClientMediaEngine MediaEngine) {
        this.ClientMediaEngine = MediaEngine;
    }

    public void setClientNetworkSpeedTestResultKbps(int ClientNetworkSpeedTestResultKbps) {
        this.ClientNetworkSpeedTestResultKbps = ClientNetworkSpeedTestResultKbps;
    }

    public void setClientSystemInfo(ClientSystemInfoDTO ClientSystemInfoDTO) {
        this.ClientSystemInfo = ClientSystemInfoDTO;
    }

    public void setClientTechInformation(ClientTechInformation ClientTechInformation) {
        this.ClientTechInformation = ClientTechInformation;
    }

    public void setClientUnsupportedFeatures(ClientFeature[] ClientUnsupportedFeatures) {
        this.ClientUnsupportedFeatures = ClientUnsupportedFeatures;
    }

    public void setDisabledBusinessFeatures(BusinessFeature[] DisabledBusinessFeatures) {
        this.DisabledBusinessFeatures = DisabledBusinessFeatures;
    }

    public void setInteraction(InteractionDTO InteractionDTO) {
        this.Interaction = InteractionDTO;
    }

    public void setIsRawTCPConnectionAvailable(boolean IsRawTCPConnectionAvailable) {
        this.IsRawTCPConnectionAvailable = IsRawTCPConnectionAvailable;
    }

    public void setIsTransferred(boolean IsTransferred) {
        this.IsTransferred = IsTransferred;
    }

    public void setIsVideoTransmitted(boolean IsVideoTransmitted) {
        this.IsVideoTransmitted = IsVideoTransmitted;
    }

    public void setLanguageCode(String LanguageCode) {
        this.LanguageCode = LanguageCode;
    }

    public void setMessageText(String MessageText) {
        this.MessageText = MessageText;
    }

    public void setMessageTitle(String MessageTitle) {
        this.MessageTitle = MessageTitle;
    }

    public void setParty(PartyDTO PartyDTO) {
        this.Party = PartyDTO;
    }

    public void setPartyDisconnected(boolean PartyDisconnected) {
        this.PartyDisconnected = PartyDisconnected;
    }

    public void setStatus(InteractionSummaryStatus InteractionSummaryStatus) {
        this.Status = InteractionSummaryStatus;
    }

    public void setStatusMessageCode(String StatusMessageCode) {
        this.StatusMessageCode = StatusMessageCode;
    }

    public void setSubjectIdAfterTransfer(String SubjectIdAfterTransfer) {
        this.SubjectIdAfterTransfer = SubjectIdAfterTransfer;
    }

    public void setThematicGroupKey(String ThematicGroupKey) {
        this.ThematicGroupKey = ThematicGroupKey;
    }

    public void setTriggerMessage(String TriggerMessage) {
        this.TriggerMessage = TriggerMessage;
    }

    public void setTunnelingAvailability(HttpTunnelingServerAvailability HttpTunnelingServerAvailability) {
        this.TunnelingAvailability = HttpTunnelingServerAvailability;
    }

    public void setWebId(String WebId) {
        this.WebId = WebId;
    }

    @Override
    public String toString() {
        // Arrays.toString renders each array element by element, or as "null" when unset. Plain
        // concatenation would print only an identity string. The nested objects rely on their own
        // toString.
        return "InteractionSummaryDTO: [" +
                "Interaction: " + Interaction + ", " +
                "Party: " + Party + ", " +
                "IsTransferred: " + IsTransferred + ", " +
                "StatusMessageCode: " + StatusMessageCode + ", " +
                "MessageTitle: " + MessageTitle + ", " +
                "MessageText: " + MessageText + ", " +
                "Status: " + Status + ", " +
                "IsRawTCPConnectionAvailable: " + IsRawTCPConnectionAvailable + ", " +
                "ClientMediaEngine: " + ClientMediaEngine + ", " +
                "IsVideoTransmitted: " + IsVideoTransmitted + ", " +
                "ClientNetworkSpeedTestResultKbps: " + ClientNetworkSpeedTestResultKbps + ", " +
                "PartyDisconnected: " + PartyDisconnected + ", " +
                "TunnelingAvailability: " + TunnelingAvailability + ", " +
                "ThematicGroupKey: " + ThematicGroupKey + ", " +
                "ClientTechInformation: " + ClientTechInformation + ", " +
                "ClientSystemInfo: " + ClientSystemInfo + ", " +
                "SubjectIdAfterTransfer: " + SubjectIdAfterTransfer + ", " +
                "WebId: " + WebId + ", " +
                "TriggerMessage: " + TriggerMessage + ", " +
                "LanguageCode: " + LanguageCode + ", " +
                "DisabledBusinessFeatures: " + Arrays.toString(DisabledBusinessFeatures) + ", " +
                "ClientUnsupportedFeatures: " + Arrays.toString(ClientUnsupportedFeatures) + "]";
    }
}
