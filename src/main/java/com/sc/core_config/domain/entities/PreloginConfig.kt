/*
 * Serializable prelogin screen settings: texts, logo, footers and login form.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Only ctaConfig defaults to null, so decoded input may omit it.
 */
@Serializable
data class PreloginConfig(
    val title: String,
    val ctaConfig: CtaConfig? = null,
    val subtitle: String,
    val footers: List<Footer>,
    val logoUrl: String,
    val loginForm: LoginForm,
    val notificationText: NotificationText,
    val welcomeTexts: WelcomeTexts
)
