/*
 * Writes a search result detail. The typename comes first, then the optional media and owner
 * fragments, written through DetailMediaWriter and DetailOwnerWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CommentWriter(
    private val fragment: SearchResultFragment.Detail
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            SearchResultFragment.Detail.RESPONSE_FIELDS[0],
            fragment.__typename
        )

        // If the media or the owner is absent, null is passed in place of a writer.
        writer.writeFragment(
            fragment.detailMedia?.let { SearchResultMediaWriter(it) }
        )

        writer.writeFragment(
            fragment.detailOwner?.let { SearchResultOwnerWriter(it) }
        )
    }
}
