/*
 * Serializable wrapper for a nullable UserInfo; toString places the user, or null, between two
 * looked-up fragments.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ContextUser(val user: UserInfo?) {
    override fun toString(): String {
        return StringLookup.get(7868) + user + StringLookup.get(7869)
    }
}
