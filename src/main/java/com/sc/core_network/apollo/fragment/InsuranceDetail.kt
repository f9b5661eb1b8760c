/*
 * Builds an immutable InsuranceDetail from an Apollo GraphQL response reader, where the payload
 * may carry either of two variants. The top-level invoke reads the type name through fields[0],
 * then hands fields[1] and fields[2] to the reader with factories for the two nested variants,
 * either of which may come back null. Each variant's invoke reads its own type name and then
 * passes the same reader to its Fragments companion. That companion reads one non-optional
 * FRAGMENT field and builds the fragment model. Every descriptor array is a companion value looked
 * up by index, so the index used in each invoke must keep matching the array order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.ItemFragment as InsuranceDetailsData

/**
 * Nothing in the parsing below requires exactly one variant property to be non-null. Both, either
 * or neither may be set, depending on what reader.a returns for fields[1] and fields[2].
 */
data class InsuranceDetail(
    val __typename: String,
    val asInsuranceDetailData: AsInsuranceDetailData?,
    val asNgWealthError: AsNgWealthError?
) {
    companion object {
        /**
         * Declared as an operator invoke on the companion so callers can write
         * InsuranceDetail(reader). The reads go in descriptor index order: 0, then 1, then 2.
         */
        operator fun invoke(reader: ResponseReader): InsuranceDetail {
            // The !! makes a missing type name fail with a NullPointerException instead of
            // producing a partially built object.
            val __typename = reader.readString(fields[0])!!
            // The lambda parameter named reader shadows the outer one, so the nested invoke
            // receives whatever reader reader.a passes in, not necessarily the top-level one.
            val asInsuranceDetailData =
                reader.readFragment<AsInsuranceDetailData>(fields[1]) { reader ->
                    AsInsuranceDetailData(reader)
                }
            val asNgWealthError =
                reader.readFragment<AsNgWealthError>(fields[2]) { reader ->
                    AsNgWealthError(reader)
                }
            return InsuranceDetail(
                __typename = __typename,
                asInsuranceDetailData = asInsuranceDetailData,
                asNgWealthError = asNgWealthError
            )
        }

        /**
         * Position matters here. Inserting or reordering entries silently shifts which descriptor
         * each indexed read in invoke uses.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(37505), an_2.a(37505), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37506))))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37507)))))
        )
    }

    data class AsInsuranceDetailData(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            operator fun invoke(reader: ResponseReader): AsInsuranceDetailData {
                val __typename = reader.readString(fields[0])!!
                // Fragments is built from the same reader right after the type name, so the
                // fragment's fields are read at this object's level rather than from a nested
                // object.
                val fragments = Fragments(reader)
                return AsInsuranceDetailData(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(36981), an_2.a(36981), null, false, null),
                ResponseField.forString(an_2.a(36981), an_2.a(36981), null, false, null)
            )
        }

        data class Fragments(
            val insuranceDetailsData: InsuranceDetailsData
        ) {
            companion object {
                /**
                 * The !! placed after the reader.a call turns a null fragment into a
                 * NullPointerException that aborts building the whole AsInsuranceDetailData.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads every field of the InsuranceDetailsData fragment
                    val insuranceDetailsData =
                        reader.readFragment<InsuranceDetailsData>(fields[0]) { reader ->
                            val item_category = reader.readString(InsuranceDetailsData.fields[0])!!
                            // Only item_category, read just above, is asserted non-null. This
                            // value and the remaining reads stay nullable and pass through
                            // unchanged.
                            val item_name = reader.readString(InsuranceDetailsData.fields[1])
                            val policy_number = reader.readString(InsuranceDetailsData.fields[2])
                            // Nested objects go through reader.d with a factory from
                            // InsuranceDetailsData, while plain values use reader.f. Each index
                            // used must match that field's position in
                            // InsuranceDetailsData.fields, for example 3 for totalPremiumPaid and
                            // 15 for recordAsOff.
                            val totalPremiumPaid = reader.readObject(InsuranceDetailsData.fields[3]) { reader ->
                                TotalPremiumPaidReader(reader)
                            }
                            val policyStartDate = reader.readObject(InsuranceDetailsData.fields[4]) { reader ->
                                PolicyStartDateReader(reader)
                            }
                            val paymentDueAmount = reader.readObject(InsuranceDetailsData.fields[5]) { reader ->
                                PaymentDueAmountReader(reader)
                            }
                            val paymentDueDate = reader.readObject(InsuranceDetailsData.fields[6]) { reader ->
                                InsuranceDetailsDataPaymentDueDateReader(reader)
                            }
                            val due_amount_currency = reader.readString(InsuranceDetailsData.fields[7])
                            val due_premium_mode = reader.readString(InsuranceDetailsData.fields[8])
                            val issuer = reader.readString(InsuranceDetailsData.fields[9])
                            val sumAssured = reader.readObject(InsuranceDetailsData.fields[10]) { reader ->
                                SumAssuredReader(reader)
                            }
                            val paymentLastPremiumPaid = reader.readObject(InsuranceDetailsData.fields[11]) { reader ->
                                PaymentLastPremiumPaidReader(reader)
                            }
                            val paymentLastPremiumPaidDate = reader.readObject(InsuranceDetailsData.fields[12]) { reader ->
                                PaymentLastPremiumPaidDateReader(reader)
                            }
                            val policyMaturityDate = reader.readObject(InsuranceDetailsData.fields[13]) { reader ->
                                PolicyMaturityDateReader(reader)
                            }
                            val sum_assured_currency = reader.readString(InsuranceDetailsData.fields[14])
                            val recordAsOff = reader.readObject(InsuranceDetailsData.fields[15]) { reader ->
                                RecordAsOffReader(reader)
                            }

                            // Arguments are positional, and neighbours such as
                            // due_amount_currency, due_premium_mode and issuer are all String?.
                            // Reordering either these arguments or the constructor parameters
                            // would therefore swap values without any compile error.
                            InsuranceDetailsData(
                                item_category,
                                item_name,
                                policy_number,
                                totalPremiumPaid,
                                policyStartDate,
                                paymentDueAmount,
                                paymentDueDate,
                                due_amount_currency,
                                due_premium_mode,
                                issuer,
                                sumAssured,
                                paymentLastPremiumPaid,
                                paymentLastPremiumPaidDate,
                                policyMaturityDate,
                                sum_assured_currency,
                                recordAsOff
                            )
                        }!!

                    return Fragments(
                        insuranceDetailsData = insuranceDetailsData
                    )
                }

                /**
                 * A single non-optional FRAGMENT descriptor with no arguments and no conditions.
                 * The fields[0] lookup in invoke resolves to it.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(27893), an_2.a(27894), emptyList())
                )
            }
        }
    }

    data class AsNgWealthError(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            operator fun invoke(reader: ResponseReader): AsNgWealthError {
                // Follows the same shape as AsInsuranceDetailData: a required type name whose
                // absence throws, then Fragments read from the same reader.
                val __typename = reader.readString(fields[0])!!
                val fragments = Fragments(reader)
                return AsNgWealthError(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(37004), an_2.a(37004), null, false, null),
                ResponseField.forString(an_2.a(37004), an_2.a(37004), null, false, null)
            )
        }

        data class Fragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Unlike the insurance branch, construction is delegated to
                    // NgWealthErrorFields.map. The trailing !! still turns a null result
                    // into a NullPointerException.
                    val ngWealthErrorFields =
                        reader.readFragment<NgWealthErrorFields>(fields[0]) { reader ->
                            NgWealthErrorFields.map(reader)
                        }!!

                    return Fragments(
                        ngWealthErrorFields = ngWealthErrorFields
                    )
                }

                /**
                 * Same descriptor shape as the insurance Fragments.fields, differing only in the
                 * two an_2 keys used for the response and field names.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(14649), an_2.a(14650), emptyList())
                )
            }
        }
    }
}
