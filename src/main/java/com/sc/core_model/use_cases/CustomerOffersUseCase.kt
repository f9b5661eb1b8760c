/*
 * Gathers offer and banner data for several screens by reading a customer token from the session
 * store and asking the offers repository for one campaign type or location. One-shot calls return
 * an ApiResult, while the quick-action calls return the repository's Flow for the caller to
 * collect. The banner methods pass their result through the inherited keepOffersWithImages before
 * returning it.
 */
package com.sc.core_model.use_cases

import com.sc.core_model.entities.OffersEntity
import eqwhbtf.an_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.network.response.ApiResult
import app.investment2.OffersRepository
import app.ui.SessionStore
import app.overview.OffersUseCaseBase

class CustomerOffersUseCase(
    val offersRepository: OffersRepository,
    val customerIdProvider: SessionStore
) : OffersUseCaseBase(offersRepository) {

    suspend fun getCustomerOfferBanners(campaignTypeId: String): ApiResult<OffersEntity> {
        // An empty token becomes null, so the repository receives no customer id rather than an
        // empty string.
        val customerId = customerIdProvider.requestToken().takeIf(String::isNotEmpty)
        return offersRepository.fetchOffers(
            campaignTypes = campaignTypeId,
            customerId = customerId,
            isAuthenticated = false
        )
    }

    suspend fun getDiscoverTabHeroBannerOffers(
        campaignType: String,
        forceRefresh: Boolean
    ): ApiResult<OffersEntity> {
        val customerId = customerIdProvider.requestToken().takeIf(String::isNotEmpty)
        val apiResult = offersRepository.fetchOffers(
            campaignTypes = campaignType,
            customerId = customerId,
            isAuthenticated = forceRefresh
        )
        return keepOffersWithImages(apiResult)
    }

    suspend fun getPreLoginBannerOffers(): ApiResult<OffersEntity> {
        // No customer token is read on this path, so offers are looked up by location alone.
        val apiResult = offersRepository.fetchOffersByLocation(
            awsLocationId = an_2.a(7486)
        )
        return keepOffersWithImages(apiResult)
    }

    suspend fun getCashFromLoanQuickAction(): Flow<OffersEntity> {
        // Unlike the banner methods, the token is passed as is, so an empty string reaches the
        // repository unchanged.
        val customerId = customerIdProvider.requestToken()

        return offersRepository.observeOffers(
            location = an_2.a(7477),
            customerId = customerId,
            isAuthenticated = false
        )
    }

    suspend fun getDebitCardQuickActionsOffers(): Flow<OffersEntity> {
        val customerId = customerIdProvider.requestToken()

        return offersRepository.observeOffers(
            location = an_2.a(7480),
            customerId = customerId,
            isAuthenticated = false
        )
    }

    suspend fun getHoldingOfferBanners(
        campaignType: String,
        withoutCache: Boolean
    ): ApiResult<OffersEntity> {
        val customerId = customerIdProvider.requestToken().takeIf(String::isNotEmpty)

        // Only the first value the Flow emits is taken, suspending until it arrives, and it is
        // wrapped as a success. A failure thrown by the Flow propagates as an exception rather
        // than becoming an error result.
        val apiResult = ApiResult.SuccessResult(
            offersRepository.observeOffers(
                location = campaignType,
                customerId = customerId,
                isAuthenticated = withoutCache
            ).first(),
            null
        )
        return keepOffersWithImages(apiResult)
    }

    suspend fun getHoldingsTabSuggestedForYouCustomerOffers(): ApiResult<OffersEntity> {
        val customerId = customerIdProvider.requestToken().takeIf(String::isNotEmpty)
        return ApiResult.SuccessResult(
            offersRepository.observeOffers(
                location = an_2.a(7484),
                customerId = customerId,
                isAuthenticated = true
            ),
            null
        )
    }
}
