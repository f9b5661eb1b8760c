/*
 * Carries a required message subject and body; toString passes both to StatementFormatter.join,
 * with looked-up fragments between them.
 */
package com.sc.core_model.entities

import app.format2.StatementFormatter
import crypto.StringLookup

data class CreateMessageEntity(
    val subject: String,
    val body: String
) {
    override fun toString(): String {
        return StatementFormatter.join(
            StringLookup.get(6660), subject, StringLookup.get(6661), body, StringLookup.get(6662)
        )
    }
}
