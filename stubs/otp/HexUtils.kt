/*
 * Stand-in for the DIGIPASS hex helper (vendor SDK, served by no registry): hex text to bytes.
 */
package otp

object HexUtils {
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd hex length" }
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
