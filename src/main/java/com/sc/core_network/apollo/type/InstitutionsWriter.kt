/*
 * Adapts a list of payee institution inputs to InputWriter.ListWriter, writing each element's
 * marshaller as an object in list order and null elements as null.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter


class InstitutionsWriter(
    private val institutions: List<TransferPayeeInstitutionInput?>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        institutions.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
