/*
 * Carries card, device and wallet details for a registration request; every field defaults to an
 * empty string, so callers set only the fields they need.
 */
package app.wallet.registration

data class WalletRegistrationRequestEntity(
    val cardExpiryDate: String = "",
    val cardHolderName: String = "",
    val cardAccNumber: String = "",
    val cardAccType: String = "",
    val cardAccCurrency: String = "",
    val cardStatus: String = "",
    val cardProvisionedDate: String = "",
    val deviceId: String = "",
    var requestType: String = "",
    val provisionWalletType: String = "",
    val paymentType: String = "",
    val subPaymentType: String = "",
    val settlementType: String = "",
    val countryCode: String = "",
    val walletAccountId: String = "",
    val deviceType: String = ""
)
