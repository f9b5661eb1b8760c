/*
 * Declares the SDK facade the app talks to. It covers setup and teardown with a BinderSdkConfig,
 * connection and user state queries, and JSON requests, including long-lived and subscription
 * ones. It also covers push token settings, typed property lookups, and hooks for parser and
 * database implementations. The nested enums carry the states and codes that the listener
 * callbacks report. Add and remove methods, and register and unregister methods, come in matching
 * pairs.
 */
package com.belrazo.isdk;

import android.os.Bundle;

import com.belrazo.isdk.core.FileDescriptorParser;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.ArrayList;

public interface MxBinderSdk {
    /**
     * Each level has a fixed numeric value, from 0 for NONE up to 3 for DEBUG. The value is
     * exposed both as the public field value and through getValue.
     */
    public static enum LogLevel {
        NONE(0x00),
        ERROR(0x01),
        WARN(0x02),
        DEBUG(0x03);

        public int value;
        LogLevel(int code) {
            value = code;
        }

        public int getValue() {
            return value;
        }
    }


    public static enum UserState {
        NONE, OFFLINE, ONLINE, WEAK_FROM_DISK, SYNC_WITH_SERVER;
    }

    public static enum EmailVerifiedState {
        NOT_VERIFIED,VERIFIED;
    }

    public static enum ConnectionState {
        NONE, CONNECTING, DISCONNECTED, CONNECTED,RECONNECTING;
    }

    /**
     * Codes go up in steps of ten from 0, so use getCode rather than the ordinal to get the
     * number. For example, ERROR_TYPE_PROXY is ordinal 3 but code 30.
     */
    public static enum ConnectionErrorType {
        NONE(0),
        ERROR_TYPE_APPLICATION(10),
        ERROR_TYPE_NETWORK(20),
        ERROR_TYPE_PROXY(30),
        ERROR_TYPE_SYSTEM(40),
        ERROR_TYPE_PROTOBUF(50);

        private int mCode;

        ConnectionErrorType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    /**
     * Codes are not in declaration order: PROXY_DENIED is ordinal 3 but code 4, and PROXY_FAILED
     * is ordinal 2 but code 9. Mapping a number back to a constant must therefore search by
     * getCode.
     */
    public static enum ConnectionErrorReason {
        NONE(0),
        PROXY_PASSWD(13),
        PROXY_FAILED(9),
        PROXY_DENIED(4),
        OTHER(100);

        private int mCode;

        ConnectionErrorReason(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    /**
     * Here the codes match the ordinals, from 0 for NONE through 3 for MOBILE.
     */
    public static enum NetworkType {
        NONE(0),
        WIFI(1),
        WAN(2),
        MOBILE(3);

        private int mCode;

        NetworkType(int code) {
            this.mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    public interface OnUserStateListener {
        void onUserStateChanged(UserState userState, int reason);
    }

    public interface OnEmailVerifyStateListener {
        void onEmailVerifyStateChange(EmailVerifiedState emailVerifiedState);
    }

    public interface OnConnectionStateListener {
        void onConnectionStateChanged(ConnectionState connectionState, ConnectionErrorReason errorReason, ConnectionErrorType errorType);
    }

    public interface OnResponseListener {
        void onResponse(JsonResponse response, String errMsg);
    }

    /**
     * Extends OnResponseListener, so an implementation must provide both onResponse and onExecute,
     * which take the same arguments.
     */
    public interface OnSubscribeListener extends OnResponseListener {
        void onExecute(JsonResponse response,  String errMsg);
    }

    public interface OnNotificationListener {
        void onNotification(Bundle bundle);
    }

    public interface OnEventsListener {
        void onInitializing();
        void onInitDone();
    }

    public interface OnUserOrgStateListener {
        /*
         call when org state changed.
               returnCode: ret code from server.
               orgName: the org name
         */
        void onUserOrgStateChanged(String returnCode, String orgName);
    }

    public interface OnStorageUsageListener {
        void onResourceUploadExceedMonthlyLimitation(Bundle bundle);
        void onResourceUploadExceedSizeLimitation(int exceedType,String maxSize);
    }

    void init(BinderSdkConfig binderSdkConfig);


    void statisticUserEnterForground();

    void saveCacheToDisk();

    void cleanup();

    void reconnectWithProxy(BinderSdkProxyConfig binderSdkProxyConfig);

    ConnectionState getConnectionState();

    void addConnectionStateListener(OnConnectionStateListener connectionStateListener);

    void removeConnectionStateListener(OnConnectionStateListener connectionStateListener);

    UserState getUserState();

    String getUserId();

    boolean isLoggedIn();

    void setAppBackground();

    void addUserStateListener(OnUserStateListener userStateListener);

    void addEventListener(OnEventsListener  onEventsListener);

    void removeEventListener(OnEventsListener onEventsListener);

    void removeUserStateListener(OnUserStateListener userStateListener);

    boolean isNetworkAvailable();

    void setOnUserOrgStateListener(OnUserOrgStateListener onUserOrgStateListener);

    void setOnNotificationListener(OnNotificationListener onNotificationListener);

    void setOnStorageUsageListener(OnStorageUsageListener onStorageUsageListener);

    /**
     * Returns a JsonResponse and also takes a listener that receives a response together with an
     * error message.
     */
    JsonResponse sendRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener);

    JsonResponse sendBytesRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener);

    /**
     * Takes no listener, unlike sendRequest. unregisterLongRequest is its counterpart and also
     * takes a JsonRequest.
     */
    void sendLongRequest(JsonRequest jsonRequest);

    void unregisterLongRequest(JsonRequest jsonRequest);

    /**
     * unregisterSubscribeListener takes only the entry type, so at most one removal key exists per
     * entry type string.
     */
    void registerSubscribeListener(String entryType, OnSubscribeListener onSubscribeListener);

    void unregisterSubscribeListener(String entryType);

    void updateDeviceToken (String deviceToken, String voipToken, String packageId, String version);

    boolean isSendNotificationOff(String deviceToken);

    void setSendNotificationOff(String deviceToken, boolean isOff);

    /**
     * The typed property getters all find a value by the same three strings: an entry, a key
     * within it and a property key.
     */
    boolean getPropertyBoolValue(String entry, String entryKey, String propertyKey);

    int getPropertyIntValue(String entry, String entryKey, String propertyKey);

    long getPropertyLongValue(String entry, String entryKey, String propertyKey);

    String getPropertyStringValue(String entry, String entryKey, String propertyKey);

    ArrayList<String> getPropertyStringArrayValue(String entry, String entryKey, String propertyKey);

    String getResourceTempFolder();

    /**
     * These setters let the app supply its own iCal parser, file descriptor parser and database
     * implementations.
     */
    void setIcalParserImpl(IcalParser icalParser);

    void setFileDescriptorParserImpl(FileDescriptorParser fileDescriptorParser);
    void setMxBinderSdbDbImpl(MxBinderSDKDB sdk_db);

    void uploadCrashReport(String stackTrace);
}
