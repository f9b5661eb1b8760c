/*
 * Answers the getDeviceInfo bridge action with a map of device facts. The values come from
 * android.os.Build plus a UUID from AppInfoProvider, which is fetched lazily from Koin. All values
 * are strings and are returned through the callback's success method. Any other action gets no
 * reply.
 */
package app.welrarex

import android.os.Build

import app.common.AppInfoProvider

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DeviceInfoJsHandler(bridge: BridgeInterfaceImpl) : BridgeHandler, KoinComponent {
    private val bridge: BridgeInterface = bridge

    private val uuidProvider : AppInfoProvider
        by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

    private val platformName = "Android"
    private val amazonPlatformName = "amazon-fireos"
    private val amazonManufacturer = "Amazon"


    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        when(action) {
            "getDeviceInfo" -> {
                val deviceMap = mutableMapOf<String, String>()
                deviceMap["uuid"] = uuidProvider.getDeviceId()
                deviceMap["version"] = Build.VERSION.RELEASE
                // Devices whose manufacturer is exactly "Amazon" report the platform as
                // amazon-fireos, and all others as Android. The comparison is case-sensitive.
                deviceMap["platform"] =  if(Build.MANUFACTURER == amazonManufacturer) amazonPlatformName else platformName
                deviceMap["model"] = Build.MODEL
                deviceMap["manufacturer"] = Build.MANUFACTURER
                // A build fingerprint containing "generic" or a product name containing "sdk"
                // marks the device as virtual. The result is sent as the string "true" or "false".
                val isEmulator = (Build.FINGERPRINT.contains("generic")
                        || Build.PRODUCT.contains("sdk"))
                deviceMap["isVirtual"] = isEmulator.toString()
                deviceMap["serial"] = Build.SERIAL
                callbackContext.success(deviceMap)
            }
        }

    }
}
