/*
 * Stand-in for the DIGIPASS generation/activation result (vendor SDK, served by no registry): the
 * OTP or response text, the static vector as hex, the updated dynamic vector and the status
 * (0 = success). Built from a status it carries that status; without arguments it is the
 * engine-not-available status.
 */
package otp

import ui.resources.ErrorCodes

class OtpResult(
    val otp: String?,
    val staticVector: String,
    private val updatedDynamicVector: ByteArray?,
    val errorCode: Int = 0,
) {
    constructor(errorCode: Int) : this(null, "", null, errorCode)
    constructor() : this(ErrorCodes.ENGINE_NOT_AVAILABLE)

    fun dynamicVector(): ByteArray? = updatedDynamicVector
}
