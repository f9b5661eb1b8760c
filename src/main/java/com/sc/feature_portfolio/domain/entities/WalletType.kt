/*
 * The wallets a card can be added to from the wallet screens.
 */
package com.sc.feature_portfolio.domain.entities

enum class WalletType {
    SAMSUNG_PAY,
    GOOGLE_PAY,
}
