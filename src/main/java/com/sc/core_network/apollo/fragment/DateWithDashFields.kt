/*
 * Builds a DateWithDashFields from an Apollo response. The companion's invoke reads the required
 * date string, then the optional Value object. That object's name comes from Value.FIELDS and its
 * single fragment is handed to DateFields.invoke. Each FIELDS array lists response fields by
 * position, and invoke indexes them directly, so array order and reader indices must stay aligned.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

data class DateWithDashFields(
    val date: String,
    val value: Value?
) {
    companion object {
        @JvmField
        val FIELDS: Array<ResponseField> = arrayOf(
            an_2.a(42972).let { name ->
                ResponseField.forString(name, name, null, false, null)
            },
            an_2.a(42973).let { name ->
                ResponseField.forObject(name, name, null, true, null)
            }
        )

        /**
         * Uses !! on date, on the Value name and on the DateFields fragment, so any of these being
         * absent throws NullPointerException. The value property can be null because FIELDS[1] is
         * declared optional through its true argument.
         */
        operator fun invoke(reader: ResponseReader): DateWithDashFields =
            DateWithDashFields(
                date = reader.readString(FIELDS[0])!!,
                value = reader.readObject<Value>(FIELDS[1]) { reader: ResponseReader ->
                    Value(
                        name = reader.readString(Value.FIELDS[0])!!,
                        fragments = Value.Fragments(
                            dateFields = reader.readFragment<DateFields>(Value.Fragments.FIELDS[0]) { reader: ResponseReader ->
                                DateFields.invoke(reader)
                            }!!
                        )
                    )
                }
            )
    }

    data class Value(
        val name: String,
        val fragments: Fragments
    ) {
        companion object {
            // Both entries use the same field name.
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(22829).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                /**
                 * Holds a single FRAGMENT-typed entry with empty arguments and conditions. Reading
                 * its contents is delegated entirely to DateFields.invoke.
                 */
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(27643),
                        an_2.a(27644),
                        emptyList()
                    )
                )
            }
        }
    }
}
