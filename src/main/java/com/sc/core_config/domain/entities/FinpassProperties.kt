/*
 * Serializable settings with three nullable flags for login, registration and guest access, each
 * defaulting to true, plus a required TNCUrl; equality and hashing use all four fields.
 */
package com.sc.core_config.domain.entities

import strings.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
class FinpassProperties(
    val allowLogin: Boolean? = true,
    val allowRegister: Boolean? = true,
    val allowGuest: Boolean? = true,
    val tncUrl: TNCUrl
) {
    /**
     * A call passing only tncUrl resolves to this constructor, which sets all three flags to true,
     * the same values the primary defaults would give.
     */
    constructor(
        tncUrl: TNCUrl
    ) : this(
        allowLogin = true,
        allowRegister = true,
        allowGuest = true,
        tncUrl = tncUrl
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinpassProperties) return false

        if (allowLogin != other.allowLogin) return false
        if (allowRegister != other.allowRegister) return false
        if (allowGuest != other.allowGuest) return false
        if (tncUrl != other.tncUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable flags hash through Any?.hashCode, so null adds 0 while true and false add their
        // JVM Boolean hashes.
        var result = allowLogin.hashCode()
        result = 31 * result + allowRegister.hashCode()
        result = 31 * result + allowGuest.hashCode()
        result = 31 * result + tncUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds the text form by placing decrypted string fragments around each of the four field
        // values.
        return StringDecryptor.decrypt(18933) +
                allowLogin +
                StringDecryptor.decrypt(18934) +
                allowRegister +
                StringDecryptor.decrypt(18935) +
                allowGuest +
                StringDecryptor.decrypt(18936) +
                tncUrl +
                StringDecryptor.decrypt(18937)
    }

}
