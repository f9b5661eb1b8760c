/*
 * Turns any exception into a MobileKeyException and throws it, so callers never receive a normal
 * return from the helper. The message depends on the cause: a SecureStorageSDKException has its
 * numeric error code mapped to a fixed looked-up message, and any other exception gets a message
 * built from the log prefix and its own message. The type and generation response the caller
 * passes are carried onto the thrown exception, except that secure storage failures drop the
 * response.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException

import strings.StringLookup

import otp.OtpResult


/**
 * The type defaults to DIGIPASSException and the generation response to null, so a bare message is
 * enough to construct one.
 */
open class MobileKeyException(
    override val message: String?,
    val type: ExceptionType = ExceptionType.DIGIPASSException,
    val generationResponse: OtpResult? = null
) : Exception(message) {

    companion object MobileKeyExceptionCompanion {
        /**
         * The return type is Nothing, so a call can close a branch or an expression without a
         * return after it.
         */
        fun throwMobileKeyException(
            logPrefix: String = StringLookup.lookup(8354),
            cause: Exception,
            type: ExceptionType = ExceptionType.DIGIPASSException,
            generationResponse: OtpResult? = null
        ): Nothing {
            val errorMessage = if (cause is SecureStorageSDKException) {
                // Only listed codes get their own message, and -4300 also folds in the cause
                // message; an unlisted code such as -4313 takes the else branch, which pairs a
                // generic message with the code itself.
                val error = when (cause.errorCode) {
                    -4300 -> StringLookup.lookup(8358) + cause.message
                    -4301 -> StringLookup.lookup(8359)
                    -4302 -> StringLookup.lookup(8360)
                    -4303 -> StringLookup.lookup(8361)
                    -4304 -> StringLookup.lookup(8362)
                    -4305 -> StringLookup.lookup(8363)
                    -4306 -> StringLookup.lookup(8364)
                    -4307 -> StringLookup.lookup(8365)
                    -4308 -> StringLookup.lookup(8366)
                    -4309 -> StringLookup.lookup(8367)
                    -4310 -> StringLookup.lookup(8368)
                    -4311 -> StringLookup.lookup(8369)
                    -4312 -> StringLookup.lookup(8370)
                    -4314 -> StringLookup.lookup(8371)
                    else -> StringLookup.lookup(8357) + cause.errorCode
                }

                error
            } else {
                // Any cause that is not a secure storage exception lands here, and its message is
                // combined with the log prefix.
                StringLookup.lookup(8372) + logPrefix + StringLookup.lookup(8373) + cause.message
            }
            // Secure storage errors are thrown without the generation response
            throw MobileKeyException(
                message = errorMessage,
                type = type,
                generationResponse = if (cause is SecureStorageSDKException) null else generationResponse
            )
        }
    }
}
