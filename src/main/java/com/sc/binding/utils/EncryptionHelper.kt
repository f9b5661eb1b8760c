/*
 * Stateless crypto helpers for HMAC over strings, loading a Base64 PKCS#8 private key, signing
 * strings with that key, and rendering bytes as text. Algorithm names and format strings come from
 * StringLookup.
 */
package com.sc.binding.utils

import crypto.StringLookup
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object EncryptionHelper {

    fun hmac(msg: String, key: String): ByteArray {
        val tag = StringLookup.get(47649)
        val hmac = Mac.getInstance(tag)
        // The same looked-up algorithm name serves both the Mac and its key spec, and both key and
        // message are encoded with Charsets.UTF_8.
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), tag)
        hmac.init(secretKey)
        return hmac.doFinal(msg.toByteArray(Charsets.UTF_8))
    }

    fun parsePrivateKey(base64Key: String): PrivateKey {
        // Invalid Base64 makes the decoder throw IllegalArgumentException before any key parsing
        // happens.
        val keyBytes = Base64.getDecoder().decode(base64Key)
        val spec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance(StringLookup.get(47653))
        return keyFactory.generatePrivate(spec)
    }

    fun sign(key: PrivateKey, data: String): ByteArray {
        val signature = Signature.getInstance(StringLookup.get(47656))
        signature.initSign(key)
        signature.update(data.toByteArray(Charsets.UTF_8))
        return signature.sign()
    }

    fun toHexString(bytes: ByteArray): String {
        val transform: ((Byte) -> CharSequence)? = { byte ->
            StringLookup.get(49459).format(byte)
        }
        val prefix = StringLookup.get(47659)
        val postfix = StringLookup.get(47659)
        // The prefix goes before the first byte and between later ones, and the postfix goes at
        // the end. For example, two bytes give prefix, byte0, prefix, byte1, postfix, while an
        // empty array gives just prefix plus postfix.
        return buildString {
            append(prefix)
            bytes.forEachIndexed { index, element ->
                if (index > 0) append(prefix)
                if (transform != null) {
                    append(transform(element))
                } else {
                    append(element.toString())
                }
            }
            append(postfix)
        }
    }
}
