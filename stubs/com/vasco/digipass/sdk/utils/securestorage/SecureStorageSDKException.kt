/*
 * Stand-in for the Vasco secure storage exception (vendor SDK, served by no registry): a storage
 * failure with the SDK's numeric error code and, optionally, the exception that caused it.
 */
package com.vasco.digipass.sdk.utils.securestorage

class SecureStorageSDKException(val errorCode: Int, cause: Throwable? = null) :
    Exception("Secure storage error $errorCode", cause)
