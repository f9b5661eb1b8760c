/*
 * Holds a nullable key name and content pair; toString joins both values
 * with looked-up text fragments between them.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class ConfigurationUrlEntity(
    val keyName: String?,
    val content: String?
) {
    override fun toString(): String {
        return StringLookup.get(15254) + keyName + StringLookup.get(15255) + content + StringLookup.get(15256)
    }
}
