/*
 * Serializable logout settings: clearSession and redirectUrl may be left out of the input and fall
 * back to their defaults, but the two @Required flags must always appear.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class LogoutProperties(
    val clearSession: Boolean = false,
    val redirectUrl: String = StringLookup.get(44258),
    // Must be present in the serialized form even though a default exists
    @Required val showConfirmation: Boolean = false,
    @Required val keepLocalData: Boolean = false,
    // Which success animation the logout summary plays; absent gives the default one
    val animationType: String? = null
)
