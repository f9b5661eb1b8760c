/*
 * Serializes a GetProfileSectionQuery.Action to a ResponseWriter, writing its five fields in
 * RESPONSE_FIELDS order.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


/**
 * Writes the fields of a [GetProfileSectionQuery.Action].
 */
class ProfileSectionActionMarshaller(val action: GetProfileSectionQuery.Action) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Each write pairs a RESPONSE_FIELDS index with the matching action property, so indices
        // must stay in step with that array.
        writer.writeString(GetProfileSectionQuery.Action.RESPONSE_FIELDS[0], action.__typename)
        writer.writeString(
            GetProfileSectionQuery.Action.RESPONSE_FIELDS[1],
            action.label
        )
        // The items list is written one element at a time by ProfileSectionActionItemsMarshaller.
        writer.writeList(
            GetProfileSectionQuery.Action.RESPONSE_FIELDS[2],
            action.items,
            ProfileSectionActionItemsMarshaller()
        )
        writer.writeString(GetProfileSectionQuery.Action.RESPONSE_FIELDS[3], action.type)
        writer.writeString(GetProfileSectionQuery.Action.RESPONSE_FIELDS[4], action.value)
    }
}
