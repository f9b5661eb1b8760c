/*
 * The Google wallet's active wallet id and stable hardware id (GoogleWalletManagerImpl.getWalletState).
 */
package app.wallet.registration

data class GoogleWalletInfo(
    var activeWalletId: String = "",
    var stableHardwareId: String = "",
)
