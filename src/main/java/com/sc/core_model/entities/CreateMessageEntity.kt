/*
 * Carries a required message subject and body; toString joins both,
 * with looked-up fragments between them.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class CreateMessageEntity(
    val subject: String,
    val body: String
) {
    override fun toString(): String {
        return StringLookup.get(6660) + subject + StringLookup.get(6661) + body + StringLookup.get(6662)
    }
}
