/*
 * Holds one interaction's settings, read once from a PelvitorConfiguration, along with addresses
 * derived from them, and hands them out through getters. The constructor copies every value it
 * needs. It then builds the REST service base address from the server address and the WebSocket
 * handler address from the WebSocket server address. Nearly all fields are final, so later changes
 * to the source configuration are not seen here. Only the WebSocket address can be replaced
 * afterwards, through setWebSocketAddress, which applies the same handler path to a new base. Most
 * getters return stored values unchanged; the toolbar override flag, the combined device
 * permission answer and the user hash are derived.
 */
package com.zennotor.vcc.android.interaction.model;

import androidx.annotation.Nullable;

import com.zennotor.util.StringUtils;
import com.zennotor.vcc.android.encryption.IEncryption;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.launcher.PelvitorConfiguration;
import com.zennotor.vcc.android.launcher.NotificationConfiguration;
import com.zennotor.vcc.android.rest.InteractionType;

import java.util.HashMap;

public class InteractionConfig {
    private final InteractionType interactionType;
    private final String serverAddress;
    private final String version;
    private final String serverWssAddress;
    private final String serviceBaseAddress;
    private final Boolean enableNoWaitingChat;
    private final Boolean enableContinuousChat;
    /**
     * May be null, and getExternalInteractionToken passes that null on to callers unchanged.
     */
    @Nullable private final String externalInteractionToken;
    private final String entryType;
    private final String initParams;
    private final String subjectId;

    /**
     * This class keeps and returns the same map reference and makes no copy in the constructor or
     * in getCookieHashMap, so callers share the map this object holds.
     */
    private final HashMap<String, String> cookieHashMap;
    private final IEncryption encryption;
    /**
     * May hold null. getUserHash substitutes a fallback in that case, but toString prints this raw
     * field.
     */
    private final String userHash;
    private final Boolean allowNotification;
    private final NotificationConfiguration notificationConfiguration;
    private final String webId;
    private final Boolean isAllowTrustAllCerts;
    private final Boolean isForceTls12;
    private final Boolean isSslPinningEnabled;
    private final Boolean useContinousChatModel;
    private final Long estimatedWaitingTime;
    private final Boolean aliveSessionServiceActive;

    /**
     * Primitive flags always hold true or false, unlike the boxed Boolean fields above, whose
     * getters can hand back null.
     */
    private final boolean overrideServerLogFlag;
    private final boolean logTraceEnabledFlag;

    /**
     * Derived from whether a toolbar text value was supplied, so it always agrees with
     * overrideToolbarTextValue: a null value gives false and any non-null value gives true.
     */
    private final boolean overrideToolbarText;
    @Nullable private final String overrideToolbarTextValue;

    private final boolean pdfSigningEnabled;

    private final boolean askMicrophonePermissionDuringVerification;
    private final boolean askCameraPermissionDuringVerification;

    private final boolean isBackButtonVisible;

    /**
     * Not final because setWebSocketAddress may replace it after construction. It starts as the
     * handler path combined onto the configured WebSocket server address.
     */
    private String webSocketAddress;
    private Boolean webRtcDisabledManually;

    /**
     * The configuration must not be null, because every field is read from it with no check.
     * Values are read once here, so the object is a snapshot of the configuration at construction
     * time.
     */
    public InteractionConfig(PelvitorConfiguration pelvitorConfiguration){
        this.version = pelvitorConfiguration.getLibVersion();
        interactionType = pelvitorConfiguration.getInteractionType();
        this.serverAddress = pelvitorConfiguration.getServerAddress();
        this.serverWssAddress = pelvitorConfiguration.getServerWebSocketAddress();
        // Built only from the server address plus the REST service path, so it never follows a
        // later setWebSocketAddress call.
        this.serviceBaseAddress = StringUtils.combine(pelvitorConfiguration.getServerAddress(), "Services/RestApiService.svc/execute/", "/");
        // The handler path is combined onto the WebSocket server address. setWebSocketAddress
        // repeats this same combination for a replacement base.
        this.webSocketAddress = StringUtils.combine(pelvitorConfiguration.getServerWebSocketAddress(), "WebSockets/VccWebSocketHandler.ashx","/");
        this.enableNoWaitingChat = pelvitorConfiguration.getEnableNoWaitingChat();
        this.enableContinuousChat = pelvitorConfiguration.getEnableContinuousChat();
        this.externalInteractionToken = pelvitorConfiguration.getExternalInteractionToken();
        this.entryType = pelvitorConfiguration.getEntryType();
        this.subjectId = pelvitorConfiguration.getSubjectId();
        this.initParams = pelvitorConfiguration.getInitParams();
        this.cookieHashMap = pelvitorConfiguration.getCookieHashMap();
        this.encryption = pelvitorConfiguration.getEncryption();
        this.userHash = pelvitorConfiguration.getUserHash();
        this.allowNotification = pelvitorConfiguration.getAllowNotification();
        this.notificationConfiguration = pelvitorConfiguration.getNotificationConfiguration();
        this.webId = pelvitorConfiguration.getWebId();
        this.isAllowTrustAllCerts = pelvitorConfiguration.isAllowTrustAllCerts();
        this.isForceTls12 = pelvitorConfiguration.isForceTls12();
        this.isSslPinningEnabled = pelvitorConfiguration.isSslPinningEnabled();
        this.useContinousChatModel = pelvitorConfiguration.getUseContinuousChatModel();
        this.estimatedWaitingTime = pelvitorConfiguration.getEstimatedWaitingTime();
        this.webRtcDisabledManually = pelvitorConfiguration.getWebRtcDisabledManually();
        this.aliveSessionServiceActive = pelvitorConfiguration.getAliveSessionServiceActive();

        this.overrideServerLogFlag = pelvitorConfiguration.getOverrideServerLogFlag();
        this.logTraceEnabledFlag = pelvitorConfiguration.getLogTraceEnabledFlag();

        this.isBackButtonVisible = pelvitorConfiguration.isBackButtonVisible();

        // Both the flag and the value come from the same getter: a null value means no override,
        // and a non-null value turns the override on.
        this.overrideToolbarText = pelvitorConfiguration.getOverrideToolbarTextValue() != null;
        this.overrideToolbarTextValue = pelvitorConfiguration.getOverrideToolbarTextValue();

        this.pdfSigningEnabled = pelvitorConfiguration.getOverridePdfSigningEnabled();

        this.askMicrophonePermissionDuringVerification = pelvitorConfiguration.getAskMicrophonePermissionDuringVerification();
        this.askCameraPermissionDuringVerification = pelvitorConfiguration.getAskCameraPermissionDuringVerification();
    }

    /**
     * True if either device permission is to be asked. For example, microphone true and camera
     * false gives true; only both false gives false.
     */
    public boolean askDevicesPermissionDuringVerification() {
        return askMicrophonePermissionDuringVerification || askCameraPermissionDuringVerification;
    }


    public Boolean getAliveSessionServiceActive() {
        return aliveSessionServiceActive;
    }

    public Boolean getAllowNotification() {
        return allowNotification;
    }

    public boolean getAskCameraPermissionDuringVerification() {
        return askCameraPermissionDuringVerification;
    }

    public boolean getAskMicrophonePermissionDuringVerification() {
        return askMicrophonePermissionDuringVerification;
    }

    public HashMap<String, String> getCookieHashMap() {
        return cookieHashMap;
    }

    public Boolean getEnableContinuousChat() {
        return enableContinuousChat;
    }

    public Boolean getEnableNoWaitingChat() {
        return enableNoWaitingChat;
    }

    public IEncryption getEncryption() {
        return encryption;
    }

    public String getEntryType() {
        return entryType;
    }

    public Long getEstimatedWaitingTime() {
        return estimatedWaitingTime;
    }

    @Nullable
    public String getExternalInteractionToken() {
        return externalInteractionToken;
    }

    public String getInitParams() {
        return initParams;
    }

    public InteractionType getInteractionType() {
        return interactionType;
    }

    public boolean getLogTraceEnabledFlag() {
        return logTraceEnabledFlag;
    }

    public NotificationConfiguration getNotificationConfiguration() {
        return notificationConfiguration;
    }

    public boolean getOverrideServerLogFlag() {
        return overrideServerLogFlag;
    }

    @Nullable
    public String getOverrideToolbarTextValue() {
        return overrideToolbarTextValue;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Returns the WebSocket server address as first configured; setWebSocketAddress leaves it
     * unchanged.
     */
    public String getServerWssAddress() {
        return serverWssAddress;
    }

    public String getServiceBaseAddress() {
        return serviceBaseAddress;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Returns the configured hash when there is one. Otherwise it returns
     * DeviceInfoHelper.getFileProviderAuthorities(), so callers get that value instead of a null
     * hash.
     */
    public String getUserHash() {
        return userHash == null ? DeviceInfoHelper.getFileProviderAuthorities() : userHash;
    }

    public String getVersion(){ return version; }

    public String getWebId() {
        return webId;
    }

    public Boolean getWebRtcDisabledManually() {
        return webRtcDisabledManually;
    }

    /**
     * Returns the full handler address: either the one built in the constructor or the last one
     * produced by setWebSocketAddress.
     */
    public String getWebSocketAddress(){ return webSocketAddress; }

    public Boolean isAllowTrustAllCerts() {
        return isAllowTrustAllCerts;
    }

    public boolean isBackButtonVisible() {
        return isBackButtonVisible;
    }

    public Boolean isForceTls12() {
        return isForceTls12;
    }

    public boolean isOverrideToolbarText() {
        return overrideToolbarText;
    }

    public boolean isPdfSigningEnabled() {
        return pdfSigningEnabled;
    }

    public Boolean isSslPinningEnabled() {
        return isSslPinningEnabled;
    }

    /**
     * Callers should pass a base server address, because the handler path is combined onto the
     * argument just as the constructor does. serverWssAddress and serviceBaseAddress keep their
     * constructor values.
     */
    public void setWebSocketAddress(String webSocketAddress){
        this.webSocketAddress = StringUtils.combine(webSocketAddress, "WebSockets/VccWebSocketHandler.ashx","/");
    }


    /**
     * Prints raw field values. userHash therefore shows null when none was configured, even though
     * getUserHash would return the fallback. The cookie map and encryption appear through their
     * own string forms.
     */
    @Override
    public String toString() {
        return "InteractionConfig{" +
                "serverAddress='" + serverAddress + '\'' +
                ", serverWssAddress='" + serverWssAddress + '\'' +
                ", serviceBaseAddress='" + serviceBaseAddress + '\'' +
                ", webSocketAddress='" + webSocketAddress + '\'' +
                ", version='" + version + '\'' +
                ", interactionType=" + interactionType +
                ", entryType='" + entryType + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", initParams='" + initParams + '\'' +
                ", cookieHashMap=" + cookieHashMap +
                ", encryption=" + encryption +
                ", userHash='" + userHash + '\'' +
                ", allowNotification=" + allowNotification +
                ", notificationConfiguration=" + notificationConfiguration +
                ", webId='" + webId + '\'' +
                ", isAllowTrustAllCerts=" + isAllowTrustAllCerts +
                ", isForceTls12=" + isForceTls12 +
                ", isSslPinningEnabled=" + isSslPinningEnabled +
                ", useContinousChatModel=" + useContinousChatModel +
                ", estimatedWaitingTime=" + estimatedWaitingTime +
                ", webRtcDisabledManually=" + webRtcDisabledManually +
                ", aliveSessionServiceActive=" + aliveSessionServiceActive +
                ", overrideServerLogFlag=" + overrideServerLogFlag +
                ", isBackButtonVisible=" + isBackButtonVisible +
                ", logTraceEnabledFlag=" + logTraceEnabledFlag +
                ", overrideToolbarText=" + overrideToolbarText +
                ", overrideToolbarTextValue='" + overrideToolbarTextValue + '\'' +
                ", pdfSigningEnabled=" + pdfSigningEnabled +
                ", askMicrophonePermissionDuringVerification=" + askMicrophonePermissionDuringVerification +
                ", askCameraPermissionDuringVerification=" + askCameraPermissionDuringVerification +
                '}';
    }

    /**
     * Returns the continuous chat model setting. It is a separate value from enableContinuousChat,
     * which getEnableContinuousChat returns.
     */
    public Boolean useContinousChatModel() {
        return useContinousChatModel;
    }
}
