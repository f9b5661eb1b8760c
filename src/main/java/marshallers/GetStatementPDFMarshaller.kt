/*
 * Writes a StatementPDFQuery.GetStatementPDF field by field with its FIELDS, in the order
 * StatementPDFQuery's DataFieldMapper reads them.
 */
package marshallers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.welnozo.estatement.StatementPDFQuery

class GetStatementPDFMarshaller(val data: StatementPDFQuery.GetStatementPDF) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = StatementPDFQuery.GetStatementPDF.FIELDS
        writer.writeString(fields[0], data.__typename)
        writer.writeString(fields[1], data.pdf)
        writer.writeBoolean(fields[2], data.isEncode)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, data.lenght)
        writer.writeString(fields[4], data.statementID)
        writer.writeInt(fields[5], data.documentType)
        writer.writeString(fields[6], data.sourceFlag)
        writer.writeString(fields[7], data.fileName)
    }
}
