/*
 * Loads the customer profile with a GraphQL query and maps its details fragment into a
 * CustomerProfileEntity, serving as the CustomerProfileRepository.
 */
package com.sc.feature_authentication.data.csl

import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_authentication.apollo.CustomerProfileQuery
import app.mapper2.CustomerProfileMapper
import app.network.response.ApiResult
import app.data.repository.CustomerProfileRepository

class ProfileApi(
    private val client: BaseGraphQLApi
) : CustomerProfileRepository {
    override suspend fun fetchCustomerProfile(): ApiResult<CustomerProfileEntity> {
        return client.execute(
            query = CustomerProfileQuery(),
            mapResponse = {
                CustomerProfileMapper.toEntity(it.authData.profile.fragments.customerProfileFragment)
            },
        )
    }
}
