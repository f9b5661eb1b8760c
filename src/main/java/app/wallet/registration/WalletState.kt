/*
 * States of adding a card to a wallet, as the wallet screens (WalletViewStates) and the wallet
 * services (SamsungPayServiceImpl.addCard) use them.
 */
package app.wallet.registration

sealed class WalletState {
    object IdleState : WalletState()
    object ReadyState : WalletState()
    object CancelledState : WalletState()
    object UnavailableState : WalletState()
    data class ErrorState(val message: String = "") : WalletState()
}
