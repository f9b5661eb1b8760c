/*
 * Holds a message's id, subject, date and optional body; toString starts a builder with the id and
 * subject, then appends the DateEntity, the body and a closing fragment.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class CreateMessageDetailEntity(
    val id: String,
    val subject: String,
    val messageDate: DateEntity,
    val body: String?
) {
    override fun toString(): String {
        return StringBuilder(StringLookup.get(29543)).append(id).append(StringLookup.get(29544)).append(subject)
            .append(StringLookup.get(29545)).append(messageDate).append(StringLookup.get(29546))
            .append(body).append(StringLookup.get(29547)).toString()
    }
}
