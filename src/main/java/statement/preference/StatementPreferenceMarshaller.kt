/*
 * Writes a StatementPreference out field by field through a FieldWriter, pairing each value with
 * the entry of StatementPreference.responseFields at the same index.
 */
package statement.preference

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class StatementPreferenceMarshaller(
  val preference: StatementPreference
) : ResponseFieldMarshaller {
  /**
   * Indices 0 to 13 follow the property order of StatementPreference; the three Boolean fields sit
   * at 5, 6 and 12 and go through writeBoolean, the rest through writeString. Inserting a field
   * into responseFields shifts every later index here.
   */
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(StatementPreference.responseFields[0], preference.typename)
    writer.writeString(StatementPreference.responseFields[1], preference.id)
    writer.writeString(StatementPreference.responseFields[2], preference.accountId)
    writer.writeString(StatementPreference.responseFields[3], preference.productName)
    writer.writeString(StatementPreference.responseFields[4], preference.currencyCode)
    writer.writeBoolean(StatementPreference.responseFields[5], preference.electronicStatementEnabled)
    writer.writeBoolean(StatementPreference.responseFields[6], preference.paperStatementEnabled)
    writer.writeString(StatementPreference.responseFields[7], preference.accountNumber)
    writer.writeString(StatementPreference.responseFields[8], preference.accountIndex)
    writer.writeString(StatementPreference.responseFields[9], preference.statementType)
    writer.writeString(StatementPreference.responseFields[10], preference.statementTypeDesc)
    writer.writeString(StatementPreference.responseFields[11], preference.deliveryTypeDescription)
    writer.writeBoolean(StatementPreference.responseFields[12], preference.eSaverEnabled)
    writer.writeString(StatementPreference.responseFields[13], preference.accountCode)
  }
}
