/*
 * The account nickname screen's part of the feature configuration (Features.accountNickname):
 * AccountNicknameScreen shows its portfolio chip only when portfolioSelector.enabled is set. Off
 * until the configuration document turns it on.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class AccountNicknameConfig(val portfolioSelector: AccountNicknamePortfolioSelectorConfig = AccountNicknamePortfolioSelectorConfig())

@Serializable
class AccountNicknamePortfolioSelectorConfig(val enabled: Boolean = false)
