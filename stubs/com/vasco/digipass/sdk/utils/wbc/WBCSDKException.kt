/*
 * Stand-in for the Vasco white-box crypto SDK's exception (vendor SDK, served by no registry): a
 * white-box encryption or decryption that could not be done, with the cause that stopped it.
 */
package com.vasco.digipass.sdk.utils.wbc

class WBCSDKException(message: String?, cause: Throwable? = null) : Exception(message, cause)
