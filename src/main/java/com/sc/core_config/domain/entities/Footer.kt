/*
 * Serializable footer link pairing a title with a URL string, with a text form assembled from
 * decrypted fragments around both values.
 */
package com.sc.core_config.domain.entities

import strings.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
class Footer(
    val title: String,
    val linkUrl: String
) {
    override fun toString(): String {
        return StringDecryptor.decrypt(34902) +
                title +
                StringDecryptor.decrypt(34903) +
                linkUrl +
                StringDecryptor.decrypt(34904)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Footer) return false

        if (title != other.title) return false
        if (linkUrl != other.linkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both string hashes with the 31 multiplier over the same fields equals compares,
        // so equal footers always hash alike.
        var result = title.hashCode()
        result = 31 * result + linkUrl.hashCode()
        return result
    }

}
