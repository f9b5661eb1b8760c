/*
 * Stand-in for the DIGIPASS OTP result (vendor SDK, served by no registry): a status (0 means
 * success), the updated dynamic vector to store, the OTP text, the context's header flag and the
 * remaining time. The defaults describe a failed operation.
 */
package models

class OtpOutput(
    val status: Int = -1,
    private val updatedDynamicVector: ByteArray? = null,
    val otp: String? = null,
    val flag: Byte = 0,
    val remainingTime: Int = 0,
) {
    fun dynamicVector(): ByteArray? = updatedDynamicVector
}
