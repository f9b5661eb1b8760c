/*
 * Hands the fields of a CreatePayeeMutation2.CreatePayee result to the writer, pairing each FIELDS
 * descriptor with the value at the same position.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.CreatePayeeMutation2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class PaymentSummaryDataMarshaller(private val `data`: CreatePayeeMutation2.CreatePayee) :
    ResponseFieldMarshaller {
  /**
   * __typename goes first at index 0, then id through reference at indexes 1 to 9. Each value must
   * match the FIELDS entry at its index.
   */
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[0], data.typename)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[1], data.id)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[2], data.name)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[3], data.email)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[4], data.phone)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[5], data.address)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[6], data.payeeType)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[7], data.bankCode)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[8], data.bankAccountNumber)
    writer.writeString(CreatePayeeMutation2.CreatePayee.FIELDS[9], data.reference)
  }
}
