/*
 * Resolves a device-binding fingerprint, picking one of two stored fingerprints by the salt the
 * caller passes. Two keys are derived once, when the companion is initialised, by whitebox
 * decryption and Base64 re-encoding. Callers pass one of these keys as the salt.
 * getDeviceFingerprint reads DataStore first and falls back to a SharedPreferences value. It
 * generates a new fingerprint only when both are empty, then writes the result to DataStore so
 * later calls reuse it.
 */
package com.sc.feature_melvavo.mobileKeySDK.deviceBinding

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.vasco.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.vasco.digipass.sdk.utils.wbc.WBCSDKException
import crypto.StringLookup
import fingerprint.FingerprintGenerator
import fingerprint.FlowBinderDetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.tables2.LookupTables
import cipher.BindingUtil

class DeviceBindingUtils {

    companion object{
        @JvmField
        val primaryFingerprintKey = try {
            BindingUtil.decrypt(LookupTables(), Base64.decode(StringLookup.get(8202),Base64.DEFAULT),
                Base64.decode(StringLookup.get(8201),Base64.DEFAULT)).run {
                Base64.encodeToString(this,Base64.DEFAULT)
            }
        }catch (e:WBCSDKException){ StringLookup.get(8203)}

        @JvmField
        val secondaryFingerprintKey = try {
            BindingUtil.decrypt(LookupTables(), Base64.decode(StringLookup.get(8205),Base64.DEFAULT),
                Base64.decode(StringLookup.get(8204),Base64.DEFAULT)).run {
                Base64.encodeToString(this,Base64.DEFAULT)
            }
        }catch (e:WBCSDKException){ StringLookup.get(8203)}

        /**
         * runBlocking holds the calling thread until the DataStore reads and writes complete; the
         * result is null only when a DeviceBindingSDKException is thrown.
         */
        fun getDeviceFingerprint(context: Context, salt: String): String? = runBlocking {
            var deviceFingerPrint: String? = null
            val key = StringLookup.get(608)
            try {
                /* Retrieve deviceFingerPrint from datastore preference */
                deviceFingerPrint = NglFingerPrintDataStorage.getNGLFingerprint().first()
                val deviceFingerPrintLocal = NglFingerPrintDataStorage.getDigipassNGLFingerprint().first()
                /* Retrieve deviceFingerPrint from shared preference. When the datastore preference holds no usable
                   value, the shared preference value (or a newly generated one) is stored into datastore preference. */
                val sharedPref: SharedPreferences = context.getSharedPreferences(StringLookup.get(610), Context.MODE_PRIVATE)
                // A missing entry returns the lookup value held in key, not null.
                val nglFingerprintH = sharedPref.getString(StringLookup.get(611), key)
                val digipassNglFingerprintH = sharedPref.getString(StringLookup.get(612), key)
                val unsetMarker = StringLookup.get(613)

                // Compared by reference, so only the exact secondaryFingerprintKey object selects
                // this branch; any other salt takes the Digipass branch.
                if (salt === secondaryFingerprintKey) {
                    // When DataStore already holds a usable value, the value read above is
                    // returned unchanged.
                    if (deviceFingerPrint == unsetMarker || deviceFingerPrint.isNullOrEmpty()) {
                        val nglFingerprint = nglFingerprintH.toString()
                        deviceFingerPrint = when {
                            nglFingerprint.isEmpty() -> FingerprintGenerator.generate(FlowBinderDetailFragment(salt, context).apply { isLocal = true })
                            else -> nglFingerprint
                        }
                        // Stored so the next call finds it in DataStore and skips the fallback.
                        NglFingerPrintDataStorage.setNGLFingerprint(deviceFingerPrint)
                    }
                } else {
                    // Digipass NGL fingerprint
                    if (deviceFingerPrintLocal.isNullOrEmpty() || deviceFingerPrintLocal == unsetMarker) {
                        val digipassNglFingerprint = digipassNglFingerprintH.toString()
                        deviceFingerPrint = when {
                            digipassNglFingerprint.isEmpty() -> FingerprintGenerator.generate(FlowBinderDetailFragment(salt, context).apply { isLocal = true })
                            else -> digipassNglFingerprint
                        }
                        NglFingerPrintDataStorage.setDigipassNGLFingerprint(deviceFingerPrint)
                    } else {
                        // A usable Digipass value wins; the NGL value read earlier is discarded on
                        // this branch.
                        deviceFingerPrint = deviceFingerPrintLocal
                    }
                }
            } catch (e: DeviceBindingSDKException) {
                /* TODO handle Exception */
                e.errorCode
                deviceFingerPrint = null
            }
            return@runBlocking deviceFingerPrint
        }

    }
}
