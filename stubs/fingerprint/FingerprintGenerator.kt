/*
 * Stand-in for the Vasco device-binding SDK's fingerprint maker (vendor SDK, served by no
 * registry): hex SHA-256 of the request's salt and the device's ANDROID_ID, so the same device
 * and salt always give the same fingerprint and another salt gives another one. A device without
 * an ANDROID_ID throws DeviceBindingSDKException, as callers expect on failure.
 */
package fingerprint

import android.provider.Settings
import com.vasco.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import java.security.MessageDigest

object FingerprintGenerator {
    fun generate(request: FlowBinderDetailFragment): String {
        val deviceId = Settings.Secure.getString(
            request.context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: throw DeviceBindingSDKException(1, "no device id")
        return MessageDigest.getInstance("SHA-256")
            .digest((request.salt + deviceId).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
