/*
 * Writes a search result detail. The typename comes first, then the optional media and owner
 * fragments, written through DetailMediaWriter and DetailOwnerWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.SearchResultFragment

class CommentWriter(
    private val fragment: SearchResultFragment.Detail
) : FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(
            SearchResultFragment.Detail.fields[0],
            fragment.typename
        )

        // If the media or the owner is absent, null is passed in place of a writer.
        writer.writeFragment(
            fragment.detailMedia?.let { DetailMediaWriter(it) }
        )

        writer.writeFragment(
            fragment.detailOwner?.let { DetailOwnerWriter(it) }
        )
    }
}
