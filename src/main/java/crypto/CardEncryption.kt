/*
 * Encrypts a card number for the debit-card pages with the RSA key (hex modulus and exponent) that
 * the random challenge carries, Base64-encoded, as RsaCipher does it for the other CSL values.
 */
package crypto

import crypto2.RsaCipher

object CardEncryption {
    fun encryptCardNumber(value: String, modulus: String, exponent: String): String =
        RsaCipher.encryptToBase64(value, modulus, exponent)
}
