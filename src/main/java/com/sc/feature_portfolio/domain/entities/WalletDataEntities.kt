/*
 * Where a card stands in a wallet: already added, can be added, or the wallet is not offered.
 */
package com.sc.feature_portfolio.domain.entities

enum class WalletDataEntities {
    ADDED,
    VISIBLE,
    INVISIBLE,
}
