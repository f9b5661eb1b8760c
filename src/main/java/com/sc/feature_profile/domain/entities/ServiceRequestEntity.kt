/*
 * Holds one service request's status, category, subject, reason and resolved flag as a
 * serializable value. Its status needs a contextual serializer registered at runtime. toString
 * joins the fields between fixed strings fetched by numeric id.
 */
package com.sc.feature_profile.domain.entities

import com.sc.core_model.entities.ServiceRequiredCardStatus
import crypto.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ServiceRequestEntity(
    @Contextual val status: ServiceRequiredCardStatus?,
    val categoryName: String?,
    val subject: String?,
    val reason: String?,
    var resolved: Boolean?
) {
    /**
     * Null fields are appended as the text "null", so output never fails on missing data. Because
     * resolved is mutable, the text reflects its current value.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringLookup.lookup(15086))
            append(status)
            append(StringLookup.lookup(15087))
            append(categoryName)
            append(StringLookup.lookup(15088))
            append(subject)
            append(StringLookup.lookup(15089))
            append(reason)
            append(StringLookup.lookup(15090))
            append(resolved)
            append(StringLookup.lookup(15091))
        }.toString()
    }
}
