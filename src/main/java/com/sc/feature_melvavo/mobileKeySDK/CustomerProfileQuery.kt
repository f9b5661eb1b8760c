/*
 * Checks a JSON result and reads two stored byte arrays for the mobile key flow. checkStatus
 * returns the parsed result only when its code is zero; any other code is thrown as a
 * MobileKeyException.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.sc.connectivity.authentication.SecureStorageKeys

import strings.StringLookup

import ui.resources.ErrorCodes

import otp.MobileKeyContext

import storage.SecureStorage

class CustomerProfileQuery {

    companion object MobileKeyHelperCompanion {
        @Throws(MobileKeyException::class)
        fun checkStatus(resultJson: String): MobileKeyContext {
            val result = ErrorCodes.parseResult(resultJson)
            // A code of 5 throws a message that contains 5 and ErrorCodes.getErrorMessage(5), with
            // the default type and no generation response.
            if (result.code != 0) {
                MobileKeyException.throwMobileKeyException(
                    StringLookup.lookup(15928),
                    Exception(StringLookup.lookup(15929) + result.code + StringLookup.lookup(15930) + ErrorCodes.getErrorMessage(
                        result.code
                    ) + StringLookup.lookup(15931))
                )
            } else {
                return result
            }
        }

        @Throws(Exception::class)
        fun getVectors(secureStorage: SecureStorage): Pair<ByteArray, ByteArray> {
            // A missing key yields an empty array rather than null; the pair holds the dynamic
            // vector first and the static one second.
            val dynamicVector = secureStorage.getBytes(SecureStorageKeys.DYNAMIC_VECTOR.value, byteArrayOf())
            val staticVector = secureStorage.getBytes(SecureStorageKeys.STATIC_VECTOR.value, byteArrayOf())
            return Pair(dynamicVector, staticVector)
        }
    }

}
