/*
 * Feeds a CardPrivateDetail's typename and cvv to the writer against responseFields[0] and [1]. A
 * null cvv is passed on unchanged.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class CardPrivateDetailMarshaller(private val fragment: CardPrivateDetail) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = CardPrivateDetail.responseFields

        writer.writeString(fieldsList[0], fragment.typename)
        writer.writeString(fieldsList[1], fragment.cvv)

    }

}
