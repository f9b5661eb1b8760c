/*
 * Groups an SSO URL, SSO code and redirect page id.
 */
package com.sc.core_model.entities

data class RTOBTokenEntity(
    val ssoUrl: String,
    val ssoCode: String,
    val redirPageId: String
)
