/*
 * Copies a wallet registration response into a WalletRegistrationEntity field by field; convert
 * delegates to map.
 */
package mapper

import app.graphql.writers.WalletRegistrationResponse
import app.session3.Converter2
import app.wallet.registration.WalletRegistrationEntity

object AddressMapper: Converter2<WalletRegistrationEntity, WalletRegistrationResponse> {
    fun map(data: WalletRegistrationResponse): WalletRegistrationEntity {
        return WalletRegistrationEntity(
            opcString = data.opcString,
            name = data.name ?: "",
            locality = data.locality ?: "",
            countryCode = data.countryCode ?: "",
            postalCode = data.postalCode ?: "",
            administrativeArea = data.administrativeArea ?: "",
            address1 = data.address1 ?: "",
            address2 = data.address2 ?: "",
            phoneNumber = data.phoneNumber ?: ""
        )
    }

    override fun convert(from: WalletRegistrationResponse): WalletRegistrationEntity = map(from)

}
