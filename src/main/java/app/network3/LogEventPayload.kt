/*
 * Turns stored log items into one upload payload: fromLogItems decrypts each Base64 item into
 * JSON, and buildPayload wraps them with device fields and a send time, returning the JSON text
 * with a digest of time and device name. Device fields and the timestamp are read once, when the
 * instance is created.
 */
package app.network3

import android.util.Base64
import app.logging.config.LoggingConfig
import app.platform2.LogTags
import app.platform2.SecureKeyStore
import app.platform2.TimestampGenerator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Builds the payload that is sent for a batch of log events
 */
class LogEventPayload private constructor(
    private val logEvents: ArrayList<JSONObject> = ArrayList()
)  {

    private var timestamp = TimestampGenerator.nextUniqueTimestamp()
    private var deviceName = LoggingConfig.deviceInfo
    private var deviceUniqueId = LoggingConfig.androidId
    private var market = LoggingConfig.appLabel
    private var platform = "Android"

    companion object {

        fun fromLogItems(logItems: List<String>): LogEventPayload {
            val decodedLogItems = ArrayList<JSONObject>(logItems.size)
            logItems.forEach { base64LogItem->
                val alias = SecureKeyStore.loggerKeyAlias

                // decrypt
                val (iv, encryptedData) = Base64.decode(base64LogItem, Base64.NO_WRAP).let {
                    // The first 16 bytes are the IV and the rest the ciphertext; a 48-byte item
                    // gives a 16-byte IV and 32 bytes (two AES blocks), while one under 16 bytes
                    // makes copyOfRange throw.
                    it.copyOfRange(0, 16) to it.copyOfRange(16, it.size)
                }

                var ivSpec = IvParameterSpec(iv)
                var cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

                cipher.init(Cipher.DECRYPT_MODE, SecureKeyStore.getOrCreateSecretKey(), ivSpec)
                // A wrong key, IV or padding, or text that is not valid JSON, throws out of
                // fromLogItems, so one bad item fails the whole batch.
                val decryptedData = cipher.doFinal(encryptedData)
                val base64DecodedDataAsJson = String(decryptedData, StandardCharsets.UTF_8)

                // add to array
                decodedLogItems.add(JSONObject(base64DecodedDataAsJson))
            }
            return LogEventPayload(decodedLogItems)
        }
    }

    fun buildPayload(): Pair<String, String>?{

        try {
            val payload = JSONObject()
            payload.put("deviceName", deviceName)
            payload.put("deviceUniqueId", deviceUniqueId)
            payload.put("market", market)
            payload.put("platform", platform)
            payload.put("sendTime", timestamp)

            val logEvents = JSONArray()
            for (i in 0..<this.logEvents.size) {
                logEvents.put(this.logEvents[i])
            }

            payload.put("logEventContents", logEvents)

            // With timestamp 1700 and device name Pixel the digest input is 1700_Pixel.
            val digestInput = "${timestamp}_${deviceName}"

            val fullPayloadAsString = payload.toString()
            val digest = SecureKeyStore.sha256Base64(digestInput)
            return Pair(fullPayloadAsString, (digest))
        } catch (ex: JSONException) {
            LogTags.tagOf(this)
            ex.toString()
            // Any JSON error yields null rather than a partial payload.
            return null
        }
    }
}
