/*
 * Holds a nullable key name and content pair; toString passes both values to
 * StatementFormatter.join, with looked-up text fragments between them.
 */
package com.sc.core_model.entities

import app.format2.StatementFormatter
import crypto.StringLookup

data class ConfigurationUrlEntity(
    val keyName: String?,
    val content: String?
) {
    override fun toString(): String {
        return StatementFormatter.join(
            StringLookup.get(15254), keyName, StringLookup.get(15255), content, StringLookup.get(15256)
        )
    }
}
