/*
 * Serializable settings of the login form: whether the user name is remembered, what user names
 * and passwords may contain and how long they may be, and how a locked account is shown.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class LoginProperties(
    val rememberMe: Boolean,
    val usernameRegex: String,
    val usernameMaxLength: Int,
    val passwordRegex: String,
    val passwordMaxLength: Int,
    val lockedAccountMode: String,
    // The shortest user name and password the login button accepts (LoginViewModel.canLogin);
    // when the configuration gives none, a field only has to be non-empty.
    val usernameMinLength: Int = 1,
    val passwordMinLength: Int = 1,
)
