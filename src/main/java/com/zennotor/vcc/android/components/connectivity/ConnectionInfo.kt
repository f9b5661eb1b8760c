/*
 * Reports the device's active network state for diagnostics and for judging whether the link is
 * fast. Every property asks ConnectivityManager for the active NetworkInfo through the private
 * networkInfo getter, so nothing is cached and each read reflects that moment. connectionInfo
 * joins all the checks into one log string. isConnectedFast combines connectivity with the type
 * and subtype rules in isConnectionFast. Wi-Fi details come separately from WifiManager, obtained
 * through the application context.
 */
package com.zennotor.vcc.android.components.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import javax.inject.Inject

class ConnectionInfo @Inject constructor(val context: Context) {

    /**
     * Each interpolated property runs its own getter, so one read queries the system service
     * several times, and the parts may reflect slightly different moments.
     */
    val connectionInfo: String
        get() = "Connection info: isConnected: $isConnected isConnectedWifi: $isConnectedWifi isConnectedMobile: $isConnectedMobile isConnectedFast: $isConnectedFast isConnectionFast: $isConnectionFast networkInfo: $networkInfo connectionDescription: $connectionDescription"

    val wifiNetworkStatusInfo: String
        get() {
            // WifiManager is taken from the application context, while the connectivity lookup
            // uses the injected context directly.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return "WifiNetworkStatusInfo: " + wifiManager.connectionInfo
        }

    private val connectionDescription: String
        get() {
            // Returns a fixed message when no network is active, before any type is inspected.
            val networkInfo = networkInfo ?: return "NetworkInfo is null"

            val networkType = networkInfo.type
            val subtype = networkInfo.subtype

            // Wi-Fi is named by type alone, and any type other than Wi-Fi or mobile gives "CANNOT
            // DETECT".
            return when (networkType) {
                ConnectivityManager.TYPE_WIFI -> "TYPE_WIFI"
                // Mobile links are described by subtype, with an approximate throughput note
                // inside the string; for example, LTE gives "NETWORK_TYPE_LTE; // ~ 10+ Mbps".
                // Unlisted subtypes fall back to NETWORK_TYPE_UNKNOWN.
                ConnectivityManager.TYPE_MOBILE -> when (subtype) {
                    TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT; // ~ 50-100 kbps"
                    TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA; // ~ 14-64 kbps"
                    TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE; // ~ 50-100 kbps"
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0; // ~ 400-1000 kbps"
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A; // ~ 600-1400 kbps"
                    TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS; // ~ 100 kbps"
                    TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA; // ~ 2-14 Mbps"
                    TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA; // ~ 700-1700 kbps"
                    TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA; // ~ 1-23 Mbps"
                    TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS; // ~ 400-7000 kbps"
                    TelephonyManager.NETWORK_TYPE_EHRPD -> "NETWORK_TYPE_EHRPD; // ~ 1-2 Mbps"
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> "NETWORK_TYPE_EVDO_B; // ~ 5 Mbps"
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "NETWORK_TYPE_HSPAP; // ~ 10-20 Mbps"
                    TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK_TYPE_IDEN; // ~25 kbps"
                    TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK_TYPE_LTE; // ~ 10+ Mbps"
                    TelephonyManager.NETWORK_TYPE_UNKNOWN -> "NETWORK_TYPE_UNKNOWN"
                    else -> "NETWORK_TYPE_UNKNOWN"
                }
                else -> "CANNOT DETECT"
            }
        }

    val isConnected: Boolean
        get() {
            val networkInfo = networkInfo

            // A missing active network counts as not connected.
            return networkInfo?.isConnected ?: false

        }

    val isConnectedWifi: Boolean
        get() {
            val networkInfo = networkInfo

            // True only when an active network exists, is connected and is Wi-Fi.
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

    /**
     * Queried on every access; it is null when there is no active network.
     */
    private val networkInfo: NetworkInfo?
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo
        }

    val isConnectedMobile: Boolean
        get() {
            val networkInfo = networkInfo

            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

    /**
     * isConnectionFast ignores connection state, so this adds the isConnected check.
     */
    val isConnectedFast: Boolean
        get() = isConnected && isConnectionFast

    private val isConnectionFast: Boolean
        get() {
            val networkInfo = networkInfo
            if (networkInfo != null) {
                val networkType = networkInfo.type
                val subtype = networkInfo.subtype

                when (networkType) {
                    // Mobile counts as fast only for the listed subtypes. GPRS, EDGE, CDMA, 1xRTT,
                    // IDEN and unknown count as slow, so a connected EDGE link makes
                    // isConnectedFast false.
                    ConnectivityManager.TYPE_MOBILE ->
                        return subtype == TelephonyManager.NETWORK_TYPE_UMTS
                                || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                                || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
                                || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                                || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                                || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                                || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                                || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                                || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                                || subtype == TelephonyManager.NETWORK_TYPE_LTE

                    // Any Wi-Fi link is treated as fast, whatever its actual speed.
                    ConnectivityManager.TYPE_WIFI -> return true
                }
            }
            // Reached when there is no network or its type is neither mobile nor Wi-Fi.
            return false
        }

}
