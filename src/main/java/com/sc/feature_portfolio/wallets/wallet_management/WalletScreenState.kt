/*
 * Three singleton screen states that WalletManagementViewModel's viewState flow switches between.
 */
package com.sc.feature_portfolio.wallets.wallet_management

interface  WalletScreenState {
    object ErrorState : WalletScreenState
    object LoadingState : WalletScreenState
    object LoadedState : WalletScreenState
}
