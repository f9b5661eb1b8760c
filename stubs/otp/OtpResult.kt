/*
 * Stand-in for the DIGIPASS generation/activation result (vendor SDK, served by no registry): the
 * OTP or response text, the static vector as hex and the updated dynamic vector.
 */
package otp

class OtpResult(
    val otp: String?,
    val staticVector: String,
    private val updatedDynamicVector: ByteArray?,
) {
    fun dynamicVector(): ByteArray? = updatedDynamicVector
}
