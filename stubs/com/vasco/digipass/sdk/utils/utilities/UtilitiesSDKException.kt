/*
 * Stand-in for the Vasco utilities SDK exception (vendor SDK, served by no registry): a failure
 * carrying the SDK's numeric return code and, optionally, the exception that caused it.
 */
package com.vasco.digipass.sdk.utils.utilities

class UtilitiesSDKException @JvmOverloads constructor(val returnErrorCode: Int, cause: Throwable? = null) :
    Exception("Utilities SDK error $returnErrorCode", cause)
