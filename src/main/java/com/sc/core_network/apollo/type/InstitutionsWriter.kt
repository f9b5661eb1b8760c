/*
 * Adapts a list of payee institution inputs to InputWriter.ListWriter, writing each element's
 * marshaller as an object in list order and null elements as null.
 */
package com.sc.core_network.apollo.type

import apollo.reader.InputWriter

class InstitutionsWriter(
    private val institutions: List<TransferPayeeInstitutionInput?>
) : InputWriter.ListWriter {
    override fun write(listItemWriter: InputWriter.ListItemWriter) {
        institutions.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
