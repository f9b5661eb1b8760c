/*
 * Hands the fields of a CreatePayeeMutation2.CreatePayee result to the writer, pairing each FIELDS
 * descriptor with the value at the same position.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.CreatePayeeMutation2

public class PaymentSummaryDataMarshaller(private val `data`: CreatePayeeMutation2.CreatePayee) :
    FragmentMarshaller {
  /**
   * __typename goes first at index 0, then id through reference at indexes 1 to 9. Each value must
   * match the FIELDS entry at its index.
   */
  public override fun marshal(writer: q7.p_2) {
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[0], data.__typename)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[1], data.id)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[2], data.name)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[3], data.email)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[4], data.phone)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[5], data.address)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[6], data.payeeType)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[7], data.bankCode)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[8], data.bankAccountNumber)
    writer.a(CreatePayeeMutation2.CreatePayee.FIELDS[9], data.reference)
  }
}
