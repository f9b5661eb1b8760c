/*
 * The content links of the feature configuration (Features.content): BaseProfileViewModel's
 * getLocalizedUrl reads the referral link under links.url and words it for the language. Empty until
 * the configuration document fills it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class ContentConfig(val links: ContentLinksConfig = ContentLinksConfig())

@Serializable
class ContentLinksConfig(val url: String = "")
