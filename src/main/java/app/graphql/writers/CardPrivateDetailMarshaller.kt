/*
 * Feeds a CardPrivateDetail's typename and cvv to the writer against responseFields[0] and [1]. A
 * null cvv is passed on unchanged.
 */
package app.graphql.writers

import apollo.reader.k_2
import apollo.reader.p_2

class CardPrivateDetailMarshaller(private val fragment: CardPrivateDetail) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = CardPrivateDetail.responseFields

        writer.a(fieldsList[0], fragment.typename)
        writer.a(fieldsList[1], fragment.cvv)

    }

}
