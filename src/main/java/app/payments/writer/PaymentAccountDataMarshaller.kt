/*
 * Hands a PaymentAccountQuery.PaymentAccount to the writer as nine values, typename through email,
 * each paired with the FIELDS descriptor at the same index.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.PaymentAccountQuery

class PaymentAccountDataMarshaller(private val data: PaymentAccountQuery.PaymentAccount): FragmentMarshaller {
        /**
         * Only indexes 0 to 8 are used, and each index must match its property's position in
         * FIELDS. An index out of step would pair the wrong descriptor with a value.
         */
        override fun marshal(writer: q7.p_2) {
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[0], data.typename)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[1], data.id)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[2], data.name)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[3], data.bsb)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[4], data.accountNumber)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[5], data.bankName)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[6], data.accountName)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[7], data.status)
            writer.a(PaymentAccountQuery.PaymentAccount.FIELDS[8], data.email)
        }

    }
