/*
 * The e-statement subscription settings of the feature configuration (Features.subscriptions):
 * SubscriptionSettingFragment reads the terms link for English (defaultStr1) and for Hong Kong
 * Chinese (defaultStr2) under default. Empty until the configuration document fills them.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class SubscriptionsConfig(val default: SubscriptionTermsConfig = SubscriptionTermsConfig())

@Serializable
class SubscriptionTermsConfig(val defaultStr1: String = "", val defaultStr2: String = "")
