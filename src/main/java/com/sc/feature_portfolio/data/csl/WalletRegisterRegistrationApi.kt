/*
 * Registers a wallet with the backend over GraphQL. walletRegistration copies every field of the
 * incoming request entity into the generated WalletRegistrationRequest input. It sends that input
 * as a RegisterWalletMutation through the shared BaseGraphQLApi client. The response payload is
 * then mapped back to a WalletRegistrationEntity wrapped in ApiResult.
 */
package com.sc.feature_portfolio.data.csl

import app.network.response.ApiResult
import com.sc.core_network.apollo.type.WalletRegistrationRequest
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation as RegisterWalletMutation
import mapper.AddressMapper
import app.repository.RemoteQueryRepository
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletRegistrationRequestEntity

class WalletRegisterRegistrationApi(private val apolloClient: BaseGraphQLApi) : RemoteQueryRepository {

    override suspend fun execute(data: WalletRegistrationRequestEntity): ApiResult<WalletRegistrationEntity> {
        // Each field is copied one for one, so a field added to the entity is not sent unless it
        // is also listed here.
        val request = WalletRegistrationRequest(
            cardExpiryDate = data.cardExpiryDate,
            cardHolderName = data.cardHolderName,
            cardAccNumber = data.cardAccNumber,
            cardAccType = data.cardAccType,
            cardAccCurrency = data.cardAccCurrency,
            cardStatus = data.cardStatus,
            cardProvisionedDate = data.cardProvisionedDate,
            deviceId = data.deviceId,
            requestType = data.requestType,
            provisionWalletType = data.provisionWalletType,
            paymentType = data.paymentType,
            subPaymentType = data.subPaymentType,
            settlementType = data.settlementType,
            countryCode = data.countryCode,
            walletAccountId = data.walletAccountId,
            deviceType = data.deviceType
        )
        // Only registration.responseFields.payload is mapped, and the transform lambda drops the
        // rest of the response.
        return apolloClient.mutate(RegisterWalletMutation(request)) { it ->
            AddressMapper.map(it.registerSamsungAndGooglePayWallet.fragments.wallet)
        }
    }
}
