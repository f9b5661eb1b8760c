/*
 * Stands in for the chat engine's native SDK behind MxBinderSdk, which the tree lacks. There is no
 * chat server: the user stays signed out and offline, and every request is answered at once with
 * an error response (network error type), which the interactors pass to their callbacks' onError.
 */
package com.belrazo.binder.model;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.BinderSdkProxyConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.FileDescriptorParser;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NoServerBinderSdk implements MxBinderSdk {

    static final String NO_SERVER = "No chat server can be reached";

    private String cachePath;
    private final List<OnConnectionStateListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserStateListener> userStateListeners = new CopyOnWriteArrayList<>();
    private final List<OnEventsListener> eventListeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(BinderSdkConfig binderSdkConfig) {
        cachePath = binderSdkConfig == null ? null : binderSdkConfig.cachePath;
        for (OnEventsListener l : eventListeners) {
            l.onInitializing();
            l.onInitDone();
        }
    }

    @Override public void statisticUserEnterForground() { }
    @Override public void saveCacheToDisk() { }
    @Override public void cleanup() { }
    @Override public void reconnectWithProxy(BinderSdkProxyConfig binderSdkProxyConfig) { }

    @Override
    public ConnectionState getConnectionState() {
        return ConnectionState.DISCONNECTED;
    }

    @Override public void addConnectionStateListener(OnConnectionStateListener l) { connectionListeners.add(l); }
    @Override public void removeConnectionStateListener(OnConnectionStateListener l) { connectionListeners.remove(l); }

    @Override
    public UserState getUserState() {
        return UserState.NONE;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override public void setAppBackground() { }
    @Override public void addUserStateListener(OnUserStateListener l) { userStateListeners.add(l); }
    @Override public void addEventListener(OnEventsListener l) { eventListeners.add(l); }
    @Override public void removeEventListener(OnEventsListener l) { eventListeners.remove(l); }
    @Override public void removeUserStateListener(OnUserStateListener l) { userStateListeners.remove(l); }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override public void setOnUserOrgStateListener(OnUserOrgStateListener l) { }
    @Override public void setOnNotificationListener(OnNotificationListener l) { }
    @Override public void setOnStorageUsageListener(OnStorageUsageListener l) { }

    /** The answer every request gets: the network error, no chat server. */
    public static JsonResponse failure() {
        return new JsonResponse(JsonResponse.ResponseCodeType.ERROR,
                ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), NO_SERVER, null);
    }

    @Override
    public JsonResponse sendRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener) {
        JsonResponse response = failure();
        if (onResponseListener != null) {
            onResponseListener.onResponse(response, NO_SERVER);
        }
        return response;
    }

    @Override
    public JsonResponse sendBytesRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener) {
        return sendRequest(jsonRequest, onResponseListener);
    }

    @Override public void sendLongRequest(JsonRequest jsonRequest) { }
    @Override public void unregisterLongRequest(JsonRequest jsonRequest) { }
    @Override public void registerSubscribeListener(String entryType, OnSubscribeListener l) { }
    @Override public void unregisterSubscribeListener(String entryType) { }
    @Override public void updateDeviceToken(String deviceToken, String voipToken, String packageId, String version) { }

    @Override
    public boolean isSendNotificationOff(String deviceToken) {
        return true;
    }

    @Override public void setSendNotificationOff(String deviceToken, boolean isOff) { }

    @Override public boolean getPropertyBoolValue(String entry, String entryKey, String propertyKey) { return false; }
    @Override public int getPropertyIntValue(String entry, String entryKey, String propertyKey) { return 0; }
    @Override public long getPropertyLongValue(String entry, String entryKey, String propertyKey) { return 0L; }
    @Override public String getPropertyStringValue(String entry, String entryKey, String propertyKey) { return null; }
    @Override public ArrayList<String> getPropertyStringArrayValue(String entry, String entryKey, String propertyKey) { return new ArrayList<>(); }

    @Override
    public String getResourceTempFolder() {
        String base = cachePath != null ? cachePath : System.getProperty("java.io.tmpdir");
        File dir = new File(base, "tmp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override public void setIcalParserImpl(IcalParser icalParser) { }
    @Override public void setFileDescriptorParserImpl(FileDescriptorParser fileDescriptorParser) { }
    @Override public void setMxBinderSdbDbImpl(MxBinderSDKDB sdk_db) { }
    @Override public void uploadCrashReport(String stackTrace) { }
}
