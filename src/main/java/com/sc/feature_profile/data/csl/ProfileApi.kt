/*
 * Serves profile data over GraphQL. Each method builds one query or mutation, hands it to the
 * shared BaseGraphQLApi, and turns the response data into an entity or a plain value wrapped in
 * ApiResult. Transport and error wrapping happen inside executeQuery and executeMutation, so the
 * mappers here only see response data. The methods share no state besides the client and need no
 * call order.
 */
package com.sc.feature_profile.data.csl

import com.sc.core_model.entities.AccountNickNameEntity
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_network.apollo.type.SubscriptionPreferenceInput
import com.sc.core_network.apollo.type.UpdateNickNameInput
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.apollo.GetStatementSubscriptionsQuery
import com.sc.feature_profile.apollo.UpdateAccountNickNameMutation
import com.sc.feature_profile.apollo.UpdateSubscriptionPreferencesMutation
import customer.apollo.CustomerProfileNickNameUpdateMutation
import customer.apollo.CustomerShowAllianzStatusUpdateMutation
import customer.apollo.GetCustomerEmailAddressQuery
import app.domain.fields.StatementSubscriptionInfoEntity
import app.domain.fields.SubscriptionRequestEntity
import mapper.StatementPreferenceMapper
import mapper.StatementSubscriptionMapper
import app.profile.data.ProfileRemoteDataSource
import app.network.response.ApiResult
import strings.StringLookup
import com.apollographql.apollo.api.Input

/**
 * The only field is the injected client. The class keeps no mutable state, so every method's
 * result depends only on its arguments and the server response.
 */
class ProfileApi(val client: BaseGraphQLApi) : ProfileRemoteDataSource {


    /**
     * Fetches the customer's email address as a plain string.
     */
    override suspend fun getNickname(): ApiResult<String> {

        return client.execute(
            query = GetCustomerEmailAddressQuery(),
            mapResponse = {
                it.customerEmailAddress ?: StringLookup.lookup(41533)
            }
        )
    }

    /**
     * Sends the whole statement subscription request as one mutation and returns the updated
     * preferences.
     */
    @NoCoverageGenerated
    override suspend fun getStatementPreference(request: SubscriptionRequestEntity): ApiResult<StatementPreferenceEntity> {
        // accountId is passed through directly. Every other field of the request goes through
        // h_2.a_2.a first, so any new field added to SubscriptionRequestEntity must be wired in
        // here by hand.
        val input = SubscriptionPreferenceInput(
            paperStatementEnabled = Input.optional(request.paperStatementIndicator),
            electronicStatementEnabled = Input.optional(request.electronicStatementIndicator),
            accountId = request.accountId,
            currencyCode = Input.optional(request.currencyCode),
            accountCode = Input.optional(request.accountCode),
            emailAddress = Input.optional(request.emailAddress),
            isESaver = Input.optional(request.isESaver),
            emailFlag = Input.optional(request.emailFlag),
            statementTypeDesc = Input.optional(request.statementTypeDesc),
            deliveryTypeShortDesc = Input.optional(request.deliveryTypeShortDesc),
            accountType = Input.optional(request.accountType),
            isManhattanCard = Input.optional(request.isManhattanCard),
            deliveryTypeDesc = Input.optional(request.deliveryTypeDesc),
            accountDescription = Input.optional(request.accountDescription),
            accessType = Input.optional(request.accessType),
            statementType = Input.optional(request.statementType),
            accountGroup = Input.optional(request.accountGroup),
            jointAccountFlag = Input.optional(request.jointAccountFlag)
        )

        // The mutation's updateSubscriptionPreferences field is turned into a
        // StatementPreferenceEntity by StatementPreferenceMapper.
        return client.mutate(
            mutation = UpdateSubscriptionPreferencesMutation(input),
            mapResponse = {
                StatementPreferenceMapper.toEntity(it.updateSubscriptionPreferences)
            }
        )
    }

    /**
     * Reads the statement subscriptions query (the profile-section query holds no statement part)
     * and maps its answer to StatementSubscriptionInfoEntity.
     */
    override suspend fun getStatementOptions(): ApiResult<StatementSubscriptionInfoEntity> {

        return client.execute(
            query = GetStatementSubscriptionsQuery(),
            mapResponse = { StatementSubscriptionMapper.toEntity(it.getStatementSubscriptions) }
        )

    }

    /**
     * The input is sent unchanged. The mapper walks personalizeAccountNickName, then account, then
     * nickNameFields, and builds the entity positionally with accountNumber first and name second.
     */
    override suspend fun updateNickname(input: com.sc.core_network.apollo.type.UpdateNickNameInput): ApiResult<com.sc.core_model.entities.AccountNickNameEntity> {
        return client.mutate(
            mutation = UpdateAccountNickNameMutation(input),
            mapResponse = {
                com.sc.core_model.entities.AccountNickNameEntity(
                    it.personalizeAccountNickName.account.nickNameFields.accountNumber,
                    it.personalizeAccountNickName.account.nickNameFields.name
                )
            }

        )
    }

    /**
     * The paperless flag is the only argument of the mutation.
     */
    @NoCoverageGenerated
    override suspend fun updatePaperless(flag: Boolean): ApiResult<Boolean> {

        // The mapper returns the response's customerShowAllianzStatusUpdate value unchanged.
        return client.mutate(
            mutation = CustomerShowAllianzStatusUpdateMutation(flag),
            mapResponse = {
                it.customerShowAllianzStatusUpdate
            }
        )
    }

    /**
     * The nickname is passed as is. The result is the customerProfileNickNameUpdate value from the
     * response, with no mapping applied.
     */
    override suspend fun isNicknameAvailable(nickName: String): ApiResult<Boolean> {

        return client.mutate(
            mutation = CustomerProfileNickNameUpdateMutation(nickName),
            mapResponse = {
                it.customerProfileNickNameUpdate
            }
        )
    }

}
