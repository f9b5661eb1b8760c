/*
 * The Samsung Pay wallet's device and account ids (SamsungPayServiceImpl.getWalletInfo).
 */
package app.wallet.registration

data class SamsungWalletInfo(
    var clientDeviceId: String = "",
    var clientWalletAccountId: String = "",
)
