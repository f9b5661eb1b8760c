/*
 * The hex digit table password digests are written with (BSOILoginUseCase): upper case, the same
 * table RsaCipher's toHexString uses.
 */
package crypto2

object HexUtils {
    val HEX_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
}
