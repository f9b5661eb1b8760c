/*
 * Reads the three fields of a PersonalizationResponse in RESPONSE_FIELDS order.
 * PersonalizeAccountNickNameDataReader uses it for its fragment.
 */
package com.sc.feature_profile.apollo


import app.graphql.writers.PersonalizationResponse
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Default reader implementation for type [PersonalizationResponse]
 */
class PersonalizationResponseReader : Function1<ResponseReader, PersonalizationResponse> {
    override fun invoke(responseReader: ResponseReader): PersonalizationResponse = responseReader.run {
        // All three fields are required, so any missing one makes !! throw and the whole read
        // fails.
        val __typename = readString(PersonalizationResponse.FIELDS[0])!!
        val messageId = readString(PersonalizationResponse.FIELDS[1])!!
        val responseBody = readString(PersonalizationResponse.FIELDS[2])!!
        PersonalizationResponse(__typename = __typename, accountNumber = messageId, name = responseBody)
    }
}
