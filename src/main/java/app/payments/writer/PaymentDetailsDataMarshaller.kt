/*
 * Hands the fields of a CreatePayeeMutation.CreatePayee result to the writer one at a time,
 * pairing each FIELDS descriptor with its value.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.CreatePayeeMutation

class PaymentDetailsDataMarshaller(private val data: CreatePayeeMutation.CreatePayee) : 
	FragmentMarshaller {
	/**
	 * Indexes 0 to 9 must follow the FIELDS order, because each call pairs a descriptor with a
	 * property by position. Moving a line without changing its index would mismatch them.
	 */
	override fun marshal(writer: q7.p_2) {
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[0], data.typename)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[1], data.payeeName)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[2], data.bsb)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[3], data.accountNumber)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[4], data.bankName)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[5], data.accountName)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[6], data.status)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[7], data.email)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[8], data.phone)
		writer.a(CreatePayeeMutation.CreatePayee.FIELDS[9], data.reference)
	}
}
