/*
 * Defines an Apollo query whose response model Data holds an optional GetStatementSubscriptions,
 * which in turn holds an optional list of Subscription. Each model keeps a fields array of
 * ResponseField descriptors. Its Mapper reads properties by those indices, and the marshaller
 * writes them the same way, so array order, mapper and marshaller must stay in step. Reading
 * starts at Data.ResponseMapper and writing at Data.marshaller. Field names, toString text and the
 * query text all come from StringLookup by numeric id.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetStatementSubscriptionsQuery :
    Query<GetStatementSubscriptionsQuery.Data, GetStatementSubscriptionsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetStatementSubscriptionsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetStatementSubscriptionsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetStatementSubscriptionsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetStatementSubscriptionsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * typename is the only non-null property. The Mapper enforces this with !!, while the other
     * properties keep whatever null the reader returns.
     */
    data class GetStatementSubscriptions(
        val typename: String,
        val isEnabled: Boolean?,
        val isDefault: Boolean?,
        val subscriptions: List<Subscription>?
    ) {
        companion object {
            /**
             * The final argument is false only at index 0, which matches the one non-null
             * property. The array is built once, when the companion is first used.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.lookup(17699).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.lookup(17700).let { ResponseField.forBoolean(it, it, null, true, null) },
                StringLookup.lookup(17701).let { ResponseField.forBoolean(it, it, null, true, null) },
                StringLookup.lookup(17702).let { ResponseField.forList(it, it, null, true, null) }
            )
        }

        override fun toString(): String {
            // String concatenation prints null properties as null. subscriptions prints through
            // List.toString, which calls each Subscription's toString.
            return StringLookup.lookup(17703) + typename + StringLookup.lookup(17704) + isEnabled + StringLookup.lookup(17705) + isDefault + StringLookup.lookup(17706) + subscriptions + StringLookup.lookup(17707)
        }

        object Mapper {
            /**
             * A null typename throws NullPointerException through !!. Each list entry is built by
             * Subscription.Mapper.map on its own item reader.
             */
            fun map(reader: ResponseReader): GetStatementSubscriptions {
                return GetStatementSubscriptions(
                    reader.readString(GetStatementSubscriptions.fields[0])!!,
                    reader.readBoolean(GetStatementSubscriptions.fields[1]),
                    reader.readBoolean(GetStatementSubscriptions.fields[2]),
                    reader.readList(GetStatementSubscriptions.fields[3]) { listItemReader -> listItemReader.readObject { Subscription.Mapper.map(it) } }?.map { it!! }
                )
            }
        }
    }

    data class Subscription(
        val typename: String,
        val subscriptionId: String?,
        val title: String?,
        val description: String?,
        val status: String?,
        val isActive: Boolean?,
        val isPaid: Boolean?,
        val startDate: String?,
        val endDate: String?,
        val renewalDate: String?,
        val price: String?,
        val isCancelled: Boolean?,
        val currency: String?,
        val billingCycle: String?,
        val isAutoRenew: Boolean?
    ) {
        companion object {
            /**
             * The fifteen descriptors follow constructor order. The a entries sit at indices 5, 6,
             * 11 and 14, exactly the Boolean properties, and i covers every String property.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.lookup(17667).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.lookup(17668).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17669).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17670).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17671).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17672).let { ResponseField.forBoolean(it, it, null, true, null) },
                StringLookup.lookup(17673).let { ResponseField.forBoolean(it, it, null, true, null) },
                StringLookup.lookup(17674).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17675).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17676).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17677).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17678).let { ResponseField.forBoolean(it, it, null, true, null) },
                StringLookup.lookup(17679).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17680).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.lookup(17681).let { ResponseField.forBoolean(it, it, null, true, null) }
            )
        }

        override fun toString(): String {
            // Alternates StringLookup pieces with property values, so 16 lookups frame 15 values.
            // Adding a property means adding both a value and a lookup.
            return StringLookup.lookup(17682) + typename + StringLookup.lookup(17683) + subscriptionId + StringLookup.lookup(17684) + title + StringLookup.lookup(17685) + description + StringLookup.lookup(17686) + status + StringLookup.lookup(17687) + isActive + StringLookup.lookup(17688) + isPaid + StringLookup.lookup(17689) + startDate + StringLookup.lookup(17690) + endDate + StringLookup.lookup(17691) + renewalDate + StringLookup.lookup(17692) + price + StringLookup.lookup(17693) + isCancelled + StringLookup.lookup(17694) + currency + StringLookup.lookup(17695) + billingCycle + StringLookup.lookup(17696) + isAutoRenew + StringLookup.lookup(17697)
        }

        object Mapper {
            /**
             * Every property is read into a local in fields order before the constructor runs. A
             * null typename therefore throws before any other field is read.
             */
            fun map(reader: ResponseReader): Subscription {
                val typename = reader.readString(Subscription.fields[0])!!
                val subscriptionId = reader.readString(Subscription.fields[1])
                val title = reader.readString(Subscription.fields[2])
                val description = reader.readString(Subscription.fields[3])
                val status = reader.readString(Subscription.fields[4])
                val isActive = reader.readBoolean(Subscription.fields[5])
                val isPaid = reader.readBoolean(Subscription.fields[6])
                val startDate = reader.readString(Subscription.fields[7])
                val endDate = reader.readString(Subscription.fields[8])
                val renewalDate = reader.readString(Subscription.fields[9])
                val price = reader.readString(Subscription.fields[10])
                val isCancelled = reader.readBoolean(Subscription.fields[11])
                val currency = reader.readString(Subscription.fields[12])
                val billingCycle = reader.readString(Subscription.fields[13])
                val isAutoRenew = reader.readBoolean(Subscription.fields[14])
                return Subscription(typename, subscriptionId, title, description, status, isActive, isPaid, startDate, endDate, renewalDate, price, isCancelled, currency, billingCycle, isAutoRenew)
            }
        }
    }

    data class Data(val getStatementSubscriptions: GetStatementSubscriptions?) : Operation.Data {
        companion object {
            /**
             * The ResponseField constructor is called directly here, with an empty arguments map,
             * optional set to true and no conditions.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(StringLookup.lookup(17710), StringLookup.lookup(17711), emptyMap(), true, emptyList())
            )
        }

        /**
         * Returns a new writer object on each call. When getStatementSubscriptions is null, that
         * object passes null to c instead of a nested marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(fields[0], getStatementSubscriptions?.let { GetStatementSubscriptionsMarshaller(it) })
                }
            }
        }

        override fun toString(): String {
            return StringLookup.lookup(17712) + getStatementSubscriptions + StringLookup.lookup(17713)
        }

        class ResponseMapper : ResponseFieldMapper<Data> {
            override fun map(reader: ResponseReader): Data {
                // The lambda runs GetStatementSubscriptions.Mapper on the nested reader. The
                // result may be null, matching the nullable property.
                val getStatementSubscriptions = reader.readObject(Data.fields[0]) { responseReader -> GetStatementSubscriptions.Mapper.map(responseReader) }
                return Data(getStatementSubscriptions)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return StringLookup.lookup(34194)
    }

    /**
     * Delegates to q7.g_2.a with scalarTypeAdapters moved ahead of the two flags. Any change to
     * either signature must keep this order.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * The cast passes null through. It throws ClassCastException for any non-null value that is
     * not this query's Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data as Data?
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.ResponseMapper()
    }

    companion object {
        /**
         * Built once, when the companion initializes, by passing a StringLookup result through
         * q7.h_2.a. a() returns this cached text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.lookup(34192))
        /**
         * name() looks the string up again on every call rather than storing it.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(17714)
            }
        }
    }
}
