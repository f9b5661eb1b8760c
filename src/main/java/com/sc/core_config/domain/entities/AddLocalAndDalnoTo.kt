/*
 * Serializable switch for adding local payees.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class AddLocalAndDalnoTo(
    val enabled: Boolean
)
