/*
 * Serializable settings of the pre-login form; no field of it is read yet.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class LoginForm
