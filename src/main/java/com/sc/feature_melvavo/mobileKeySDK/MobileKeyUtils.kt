/*
 * Helpers for MobileKeyClient: reads the two token vectors from secure storage (dynamic first,
 * static second; an absent vector is an empty array) and parses activation data, a JSON object,
 * into its key/value pairs.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.sc.connectivity.authentication.SecureStorageKeys
import org.json.JSONObject
import storage.SecureStorage

object MobileKeyUtils {
    fun getVectors(storage: SecureStorage): Pair<ByteArray, ByteArray> = Pair(
        storage.getBytes(SecureStorageKeys.DYNAMIC_VECTOR.value, ByteArray(0)),
        storage.getBytes(SecureStorageKeys.STATIC_VECTOR.value, ByteArray(0)),
    )

    fun parseActivationData(data: String): Map<String, String> {
        val json = JSONObject(data)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}
