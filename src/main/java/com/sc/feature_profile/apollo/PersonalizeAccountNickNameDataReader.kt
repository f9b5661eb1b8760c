/*
 * Reads the PersonalizeAccountNickName mutation result. It takes the __typename first, then reads
 * the PersonalizationResponse fragment with PersonalizationResponseReader and wraps it in
 * Fragments.
 */
package com.sc.feature_profile.apollo


import app.graphql.writers.PersonalizationResponse
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A Reader for [UpdateAccountNickNameMutation.PersonalizeAccountNickName] type.
 */
class PersonalizeAccountNickNameDataReader : Function1<ResponseReader, UpdateAccountNickNameMutation.PersonalizeAccountNickName> {
    override fun invoke(responseReader: ResponseReader): UpdateAccountNickNameMutation.PersonalizeAccountNickName = responseReader.run {
        val _typename = readString(UpdateAccountNickNameMutation.PersonalizeAccountNickName.RESPONSE_FIELDS[0])!!
        // The fragment is required: !! throws if readFragment returns null, and the cast narrows
        // the reader's result to PersonalizationResponse.
        val personalizationResponse = readFragment(
            UpdateAccountNickNameMutation.PersonalizeAccountNickName.Fragments.RESPONSE_FIELDS[0],
            PersonalizationResponseReader()
        )!! as PersonalizationResponse
        val fragments = UpdateAccountNickNameMutation.PersonalizeAccountNickName.Fragments(personalizationResponse)
        UpdateAccountNickNameMutation.PersonalizeAccountNickName(_typename = _typename, fragments = fragments)
    }
}
