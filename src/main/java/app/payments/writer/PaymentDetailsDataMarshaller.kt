/*
 * Hands the fields of a CreatePayeeMutation.CreatePayee result to the writer one at a time,
 * pairing each FIELDS descriptor with its value.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.CreateDalnoToMutation
import com.sc.feature_payments.apollo.CreatePayeeMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PaymentDetailsDataMarshaller(private val data: CreatePayeeMutation.CreatePayee) : 
	ResponseFieldMarshaller {
	// CreateDalnoToMutation's payee carries the same fields under the same names.
	constructor(data: CreateDalnoToMutation.CreatePayee) : this(CreatePayeeMutation.CreatePayee(
		typename = data.__typename, payeeName = data.payeeName, bsb = data.bsb,
		accountNumber = data.accountNumber, bankName = data.bankName, accountName = data.accountName,
		status = data.status, email = data.email, phone = data.phone, reference = data.reference))

	/**
	 * Indexes 0 to 9 must follow the FIELDS order, because each call pairs a descriptor with a
	 * property by position. Moving a line without changing its index would mismatch them.
	 */
	override fun marshal(writer: ResponseWriter) {
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[0], data.typename)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[1], data.payeeName)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[2], data.bsb)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[3], data.accountNumber)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[4], data.bankName)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[5], data.accountName)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[6], data.status)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[7], data.email)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[8], data.phone)
		writer.writeString(CreatePayeeMutation.CreatePayee.FIELDS[9], data.reference)
	}
}
