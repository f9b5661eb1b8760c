/*
 * Holds a serializable link title and URL; the no-argument constructor fills both through
 * StringDecryptor.decrypt.
 */
package com.sc.core_config.domain.entities

import crypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class GlobalLinkProperties(
    val title: String,
    val url: String
) {
    // Both properties start out with the same text
    constructor() : this(StringDecryptor.decrypt(32501), StringDecryptor.decrypt(32501))
}
