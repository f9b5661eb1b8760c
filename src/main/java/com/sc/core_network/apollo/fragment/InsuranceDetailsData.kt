/*
 * The InsuranceDetailsData fragment, in the shape of the Apollo fragments generated beside it: the
 * policy's strings and its amount and date objects, in the order InsuranceDetail reads them from
 * fields. Each nested object holds one DisplayBalanceFields or DateFields fragment and is read by
 * its reader in this package. Written from those readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class InsuranceDetailsData(
    val item_category: String,
    val item_name: String?,
    val policy_number: String?,
    val totalPremiumPaid: TotalPremiumPaid?,
    val policyStartDate: PolicyStartDate?,
    val paymentDueAmount: PaymentDueAmount?,
    val paymentDueDate: PaymentDueDate?,
    val due_amount_currency: String?,
    val due_premium_mode: String?,
    val issuer: String?,
    val sumAssured: SumAssured?,
    val paymentLastPremiumPaid: PaymentLastPremiumPaid?,
    val paymentLastPremiumPaidDate: PaymentLastPremiumPaidDate?,
    val policyMaturityDate: PolicyMaturityDate?,
    val sum_assured_currency: String?,
    val recordAsOff: RecordAsOff?
) {
    companion object {
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("item_category", "item_category", null, false, null),
            ResponseField.forString("item_name", "item_name", null, true, null),
            ResponseField.forString("policy_number", "policy_number", null, true, null),
            ResponseField.forObject("totalPremiumPaid", "totalPremiumPaid", null, true, null),
            ResponseField.forObject("policyStartDate", "policyStartDate", null, true, null),
            ResponseField.forObject("paymentDueAmount", "paymentDueAmount", null, true, null),
            ResponseField.forObject("paymentDueDate", "paymentDueDate", null, true, null),
            ResponseField.forString("due_amount_currency", "due_amount_currency", null, true, null),
            ResponseField.forString("due_premium_mode", "due_premium_mode", null, true, null),
            ResponseField.forString("issuer", "issuer", null, true, null),
            ResponseField.forObject("sumAssured", "sumAssured", null, true, null),
            ResponseField.forObject("paymentLastPremiumPaid", "paymentLastPremiumPaid", null, true, null),
            ResponseField.forObject("paymentLastPremiumPaidDate", "paymentLastPremiumPaidDate", null, true, null),
            ResponseField.forObject("policyMaturityDate", "policyMaturityDate", null, true, null),
            ResponseField.forString("sum_assured_currency", "sum_assured_currency", null, true, null),
            ResponseField.forObject("recordAsOff", "recordAsOff", null, true, null)
        )
    }

    data class TotalPremiumPaid(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TotalPremiumPaid = TotalPremiumPaidReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PolicyStartDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PolicyStartDate = PolicyStartDateReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PaymentDueAmount(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PaymentDueAmount = PaymentDueAmountReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PaymentDueDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PaymentDueDate = InsuranceDetailsDataPaymentDueDateReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class SumAssured(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SumAssured = SumAssuredReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PaymentLastPremiumPaid(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PaymentLastPremiumPaid = PaymentLastPremiumPaidReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PaymentLastPremiumPaidDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PaymentLastPremiumPaidDate = PaymentLastPremiumPaidDateReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PolicyMaturityDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PolicyMaturityDate = PolicyMaturityDateReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class RecordAsOff(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): RecordAsOff = RecordAsOffReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
