/*
 * An SSO address as the web features open it: the URL itself (ssoUrl, the first field, so a
 * one-argument SSOUrlEntity(url) carries just the address), and the key and tokens that the SSO
 * lookups return with it.
 */
package com.sc.core_model.entities

data class SSOUrlEntity(
    val ssoUrl: String? = null,
    val key: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
