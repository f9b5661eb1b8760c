/*
 * Holds nine required strings for wallet registration: a name, a multi-part postal address and a
 * phone number.
 */
package app.wallet.registration

data class WalletRegistrationEntity(
    val opcString: String,
    val name: String,
    val locality: String,
    val countryCode: String,
    val postalCode: String,
    val administrativeArea: String,
    val address1: String,
    val address2: String,
    val phoneNumber: String
)
