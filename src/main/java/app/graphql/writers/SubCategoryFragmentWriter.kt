/*
 * Writes a sub-category as six string fields, typename first and description last, each under the
 * descriptor at the matching index of SubCategoryFragment.fields. SubCategoryFragment is used
 * without an import, so it resolves within this package.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class SubCategoryFragmentWriter(@JvmField val fragment: SubCategoryFragment): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SubCategoryFragment.fields[0], fragment.__typename)
        writer.writeString(SubCategoryFragment.fields[1], fragment.title)
        writer.writeString(SubCategoryFragment.fields[2], fragment.icon)
        writer.writeString(SubCategoryFragment.fields[3], fragment.link)
        writer.writeString(SubCategoryFragment.fields[4], fragment.params)
        writer.writeString(SubCategoryFragment.fields[5], fragment.description)
    }
}
