/*
 * Models a request built around one payee name, together with the typed result read back for it.
 * The variables object exposes that name in two forms: it streams it to a writer and it returns it
 * as a one-entry map. The companion holds the request text and the operation name, and `g_2.a`
 * produces the serialized bytes. `CreatePayeeDataMapper` reads one required object field into
 * `Data`, which holds a `CreatePayee`. `Data`'s marshaller writes that payee back out through
 * `PaymentSummaryDataMarshaller`. Equality and hashing depend only on `payeeName`.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import java.io.IOException
import kotlin.jvm.Transient
import o7.j_2
import o7.k_2
import o7.l_2
import okio.ByteString
import apollo.reader.e_2
import apollo.reader.f_2
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.p_2
import app.payments.writer.PaymentSummaryDataMarshaller

class CreatePayeeMutation2(
    val payeeName: String
) : j_2<CreatePayeeMutation2.Data> {
    companion object {
        /**
         * Computed once, when the companion is initialized, by passing a looked-up string through
         * `h_2.a`, and `a()` returns it. Every instance therefore shares the same text.
         */
        val DOCUMENT: String = h_2.a(StringLookup.lookup(39192))

        /**
         * A single shared object, so every instance's `name()` returns the same reference.
         */
        val OPERATION_NAME: l_2 = object : l_2 {
            override fun name(): String {
                return StringLookup.lookup(23130)
            }
        }
    }

    @Transient
    private val variables: k_2.b_2 = object : k_2.b_2() {
        override fun b(): e_2 {
            return object : e_2 {
                @Throws(IOException::class)
                override fun a(writer: f_2) {
                    // The key here comes from a different lookup index than the map key in `c()`.
                    // Any change to either key must keep the two views consistent.
                    writer.h(StringLookup.lookup(31284), payeeName)
                }
            }
        }

        // Builds a new mutable map on every call, so a caller that edits the result does not
        // affect later calls.
        override fun c(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>(
                StringLookup.lookup(23202) to payeeName
            )
            return valueMap
        }
    }

    override fun d(): k_2.b_2 = variables

    override fun a(): String = CreatePayeeMutation2.DOCUMENT

    /**
     * Delegates to `g_2.a`, which takes `adapters` before the two flags. The argument order
     * differs from this method's own parameters.
     */
    @Throws(IOException::class)
    override fun b(
        autoPersist: Boolean,
        withDocument: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString = g_2.a(this, adapters, autoPersist, withDocument)

    override fun c(): String = StringLookup.lookup(39194)

    override fun name(): l_2 =
        CreatePayeeMutation2.OPERATION_NAME

    /**
     * Returns a new mapper on each call; the mapper has no fields of its own.
     */
    override fun f(): q7.j_2<CreatePayeeMutation2.Data> = CreatePayeeDataMapper()

    /**
     * An unchecked cast, so any other `k_2.a_2` implementation passed here throws
     * `ClassCastException`.
     */
    override fun e(data: k_2.a_2): CreatePayeeMutation2.Data =
        data as CreatePayeeMutation2.Data

    override fun toString(): String {
        return StringLookup.lookup(39195) + payeeName + StringLookup.lookup(39196)
    }

    /**
     * Compares only `payeeName`, which matches `hashCode`, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CreatePayeeMutation2) {
            if (payeeName == other.payeeName) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return payeeName.hashCode()
    }

    /**
     * The payload read back for a payee. `FIELDS` lists one entry per constructor property, in
     * constructor order.
     */
    data class CreatePayee(
        val typename: String,
        val id: String?,
        val name: String?,
        val email: String?,
        val phone: String?,
        val address: String?,
        val payeeType: String,
        val bankCode: String?,
        val bankAccountNumber: String?,
        val reference: String?
    ) {
        companion object {
            /**
             * Each entry uses the same looked-up string for both name arguments. The boolean is
             * false for exactly the two non-null properties (`typename`, `payeeType`) and true for
             * the eight nullable ones.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(23132), StringLookup.lookup(23132), false),
                ResponseField.b_2.i(StringLookup.lookup(23133), StringLookup.lookup(23133), true),
                ResponseField.b_2.i(StringLookup.lookup(23134), StringLookup.lookup(23134), true),
                ResponseField.b_2.i(StringLookup.lookup(23135), StringLookup.lookup(23135), true),
                ResponseField.b_2.i(StringLookup.lookup(23136), StringLookup.lookup(23136), true),
                ResponseField.b_2.i(StringLookup.lookup(23137), StringLookup.lookup(23137), true),
                ResponseField.b_2.i(StringLookup.lookup(23138), StringLookup.lookup(23138), false),
                ResponseField.b_2.i(StringLookup.lookup(23139), StringLookup.lookup(23139), true),
                ResponseField.b_2.i(StringLookup.lookup(23140), StringLookup.lookup(23140), true),
                ResponseField.b_2.i(StringLookup.lookup(23141), StringLookup.lookup(23141), true)
            )
        }

        /**
         * Interleaves eleven looked-up fragments with the ten properties; a null property is
         * rendered as "null" by string concatenation.
         */
        override fun toString(): String =
            StringLookup.lookup(23142) + typename +
                StringLookup.lookup(23143) + id +
                StringLookup.lookup(23144) + name +
                StringLookup.lookup(23145) + email +
                StringLookup.lookup(23146) + phone +
                StringLookup.lookup(23147) + address +
                StringLookup.lookup(23148) + payeeType +
                StringLookup.lookup(23149) + bankCode +
                StringLookup.lookup(23150) + bankAccountNumber +
                StringLookup.lookup(23151) + reference +
                StringLookup.lookup(23152)
    }


    data class Data(
        val payee: CreatePayeeMutation2.CreatePayee
    ) : k_2.a_2 {
        companion object {
            /**
             * One object-typed field whose arguments come from `com.appsflyer.internal.h_2.a`,
             * applied to a looked-up string and a two-entry map. It is marked non-optional and has
             * no conditions.
             */
            val FIELDS = arrayOf(
                ResponseField(
                    ResponseField.Type.OBJECT,
                    StringLookup.lookup(23157),
                    StringLookup.lookup(23158),
                    com.appsflyer.internal.h_2.a(
                        StringLookup.lookup(23156),
                        mapOf(
                            Pair(
                                StringLookup.lookup(23153),
                                StringLookup.lookup(23154)
                            ),
                            Pair(
                                StringLookup.lookup(23155),
                                StringLookup.lookup(23156)
                            )
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }

        /**
         * Writes `payee` under the same `FIELDS[0]` that `CreatePayeeDataMapper` reads from, so
         * the written and read shapes line up.
         */
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    writer.c(
                        CreatePayeeMutation2.Data.FIELDS[0],
                        PaymentSummaryDataMarshaller(
                            payee
                        )
                    )
                }
            }
        }

        override fun toString(): String =
            StringLookup.lookup(23159) + payee + StringLookup.lookup(23160)
    }

    class CreatePayeeDataMapper : q7.j_2<CreatePayeeMutation2.Data> {
        /**
         * The `!!` makes a missing or null payee throw `NullPointerException` instead of building
         * a `Data` with no payee.
         */
        override fun a(reader: q7.l_2): CreatePayeeMutation2.Data {
            return CreatePayeeMutation2.Data(
                payee = reader.d(
                    CreatePayeeMutation2.Data.FIELDS[0],
                    `CreateLocalPayeeMutation$Data$Companion$invoke$1$createPayee$1`.INSTANCE
                )!!
            )
        }
    }
}
