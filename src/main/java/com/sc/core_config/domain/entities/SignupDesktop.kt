/*
 * Pairs a username and password string, both required, serializable through kotlinx.serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class SignupDesktop(val username: String, val password: String)
