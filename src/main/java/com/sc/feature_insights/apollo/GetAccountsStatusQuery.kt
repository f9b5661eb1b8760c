/*
 * Reader lambdas that build GetAccountsStatusQuery's status types from a response reader.
 * accountsStatusReader hands blockedReader and closedReader to r.d for its two nested records;
 * each lambda reads its type's FIELDS by position.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.GetAccountsStatusQuery.AccountsStatus
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusDetails
import com.sc.feature_insights.apollo.GetAccountsStatusQuery.StatusSummary
import com.apollographql.apollo.api.internal.ResponseReader
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import crypto.StringLookup
import java.io.IOException
import java.util.LinkedHashMap
import app.graphql.ReminderFieldsMarshaller as AccountsStatusMarshaller
import okio.ByteString

internal val accountsStatusReader = { r: ResponseReader ->
    val fields = AccountsStatus.FIELDS
    AccountsStatus(
        __typename     = r.readString(fields[0])!!,
        statusDetails  = r.readObject(fields[1], blockedReader)!!,
        statusSummary  = r.readObject(fields[2], closedReader)!!
    )
}

/**
 * Here name and count are asserted non-null, while label may stay null.
 */
internal val blockedReader = { r: ResponseReader ->
    val fields = StatusDetails.FIELDS
    StatusDetails(
        name     = r.readString(fields[0])!!,
        count    = r.readInt(fields[1])!!,
        label    = r.readString(fields[2])
    )
}

internal val closedReader = { r: ResponseReader ->
    val fields = StatusSummary.FIELDS
    StatusSummary(
        name     = r.readString(fields[0])!!,
        count    = r.readInt(fields[1])!!,
        label    = r.readString(fields[2])
    )
}

/*
 * Describes a GraphQL query with one optional string input. It returns an account status object
 * made of a type name, a details block and a summary block, and each block holds a name, a count
 * and an optional label. The input leaves the query two ways: variables().valueMap exposes it as a
 * map, and AccountsStatusVariablesMarshaller writes it through an InputFieldWriter, and both skip
 * it when the Input is absent. GetAccountsStatusDataMapper parses responses by walking the FIELDS
 * of Data, AccountsStatus, StatusDetails and StatusSummary in nesting order. Equality and hashing
 * depend only on input.
 */
@StabilityInferred(parameters = 0)
class GetAccountsStatusQuery(val input: Input<String> = Input.absent()) :
    Query<GetAccountsStatusQuery.Data, GetAccountsStatusQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetAccountsStatusQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetAccountsStatusQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetAccountsStatusQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetAccountsStatusQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = StringLookup.get(29371)

    override fun queryDocument(): String = QUERY_DOCUMENT

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    // The input variable is only sent when it has been set.
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, so callers never share or mutate one instance.
            val map = LinkedHashMap<String, Any?>()
            // defined separates "not set" from "set". A defined Input whose value is null is still
            // added to the map, with null as its value.
            if (input.defined) map[StringLookup.get(34409)] = input.value
            return map
        }

        override fun marshaller(): InputFieldMarshaller =
            GetAccountsStatusQuery.AccountsStatusVariablesMarshaller(this@GetAccountsStatusQuery)
    }

    override fun variables(): Operation.Variables = variables

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAccountsStatusQuery) return false
        // Only input is compared, because everything else the query returns is the same for every
        // instance. Two queries built with equal inputs are therefore equal.
        return input == other.input
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = GetAccountsStatusDataMapper()

    override fun wrapData(data: Data?): Data? = data

    /**
     * Hashing input alone matches equals, so equal queries always hash alike.
     */
    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = StringLookup.get(29372) + input + StringLookup.get(29373)

    data class Data(val accountsStatus: AccountsStatus) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                it.writeObject(FIELDS[0], AccountsStatusMarshaller(accountsStatus))
            }

        override fun toString(): String =
            StringLookup.get(34874) + accountsStatus + StringLookup.get(34875)

        companion object {
            // optional = false means a missing object fails the mapper's !! check.
            val FIELDS =
                arrayOf(
                    ResponseField.forObject(
                        responseName = StringLookup.get(34872),
                        fieldName = StringLookup.get(34873),
                        arguments =
                        mapOf(
                            StringLookup.get(34871) to
                                mapOf(
                                    StringLookup.get(34868) to StringLookup.get(34869),
                                    StringLookup.get(34870) to StringLookup.get(34871),
                                ),
                        ),
                        optional = false,
                        conditions = listOf()),
                )
        }
    }

    data class AccountsStatus(
        val __typename: String,
        val statusDetails: StatusDetails,
        val statusSummary: StatusSummary,
    ) {
        override fun toString(): String =
            StringLookup.get(34862) + __typename + StringLookup.get(34863) + statusDetails +
                StringLookup.get(34864) + statusSummary + StringLookup.get(34865)

        companion object {
            // The order is fixed by the mapper: index 0 is read as the __typename string, 1 as the
            // details object and 2 as the summary object.
            val FIELDS =
                arrayOf<ResponseField>(
                    ResponseField.forString(StringLookup.get(34859), StringLookup.get(34859), null, false, null),
                    ResponseField.forObject(StringLookup.get(34860), StringLookup.get(34860), null, false, null),
                    ResponseField.forObject(StringLookup.get(34861), StringLookup.get(34861), null, false, null),
                )
        }
    }

    data class StatusDetails(val name: String, val count: Int, val label: String?) {
        /**
         * Multiplies by 31 at each step, and a null label adds 0. For example, with a name hash of
         * h, a count of 2 and no label, the result is (31*h + 2)*31.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + count
            result = 31 * result + (label?.hashCode() ?: 0)
            return result
        }

        companion object {
            /**
             * Only index 2 is built with true as its last argument. This matches label being the
             * only nullable property, and the only value the mapper reads without !!.
             */
            val FIELDS =
                arrayOf<ResponseField>(
                    ResponseField.forString(StringLookup.get(34822), StringLookup.get(34822), null, false, null),
                    ResponseField.forInt(StringLookup.get(34823), StringLookup.get(34823), null, false, null),
                    ResponseField.forString(StringLookup.get(34824), StringLookup.get(34824), null, true, null),
                )
        }

        override fun toString(): String =
            StringLookup.get(34825) + name + StringLookup.get(34826) + count +
                StringLookup.get(34827) + label + StringLookup.get(34828)
    }

    data class StatusSummary(val name: String, val count: Int, val label: String?) {
        /**
         * Uses the same formula as StatusDetails, so two blocks with equal values hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + count
            result = 31 * result + (label?.hashCode() ?: 0)
            return result
        }

        companion object {
            val FIELDS =
                arrayOf<ResponseField>(
                    ResponseField.forString(StringLookup.get(34831), StringLookup.get(34831), null, false, null),
                    ResponseField.forInt(StringLookup.get(34832), StringLookup.get(34832), null, false, null),
                    ResponseField.forString(StringLookup.get(34833), StringLookup.get(34833), null, true, null),
                )
        }

        override fun toString(): String =
            StringLookup.get(34834) + name + StringLookup.get(34835) + count +
                StringLookup.get(34836) + label + StringLookup.get(34837)
    }

    /**
     * Writes the value only when input is defined, mirroring valueMap, so a defined null reaches
     * writeString as null. IOException from the writer reaches the caller.
     */
    class AccountsStatusVariablesMarshaller(private val outer: GetAccountsStatusQuery) :
        InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            if (outer.input.defined) writer.writeString(StringLookup.get(12751), outer.input.value)
        }
    }

    class GetAccountsStatusDataMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the outer object under Data.FIELDS[0], then the details and summary objects
         * through nested readers. The type name, each name, each count, both blocks and the outer
         * object are all required, and a null in any of them throws through !!. Only the labels
         * may be null. For example, a summary with count 3 and no label becomes
         * StatusSummary(name, 3, null).
         */
        override fun map(responseReader: ResponseReader): Data {
            val accountsStatus =
                responseReader.readObject<AccountsStatus>(Data.FIELDS[0]) { reader ->
                    AccountsStatus(
                        reader.readString(AccountsStatus.FIELDS[0])!!,
                        reader.readObject<StatusDetails>(AccountsStatus.FIELDS[1]) { detailsReader ->
                            StatusDetails(
                                detailsReader.readString(StatusDetails.FIELDS[0])!!,
                                detailsReader.readInt(StatusDetails.FIELDS[1])!!,
                                detailsReader.readString(StatusDetails.FIELDS[2]),
                            )
                        }!!,
                        reader.readObject<StatusSummary>(AccountsStatus.FIELDS[2]) { summaryReader ->
                            StatusSummary(
                                summaryReader.readString(StatusSummary.FIELDS[0])!!,
                                summaryReader.readInt(StatusSummary.FIELDS[1])!!,
                                summaryReader.readString(StatusSummary.FIELDS[2]),
                            )
                        }!!,
                    )
                }
            return Data(accountsStatus = accountsStatus!!)
        }
    }

    companion object {
        /**
         * Minified once, when the companion is initialized, and reused by every queryDocument
         * call.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(StringLookup.get(29368))
        /**
         * One shared OperationName is returned by name() for every instance.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = StringLookup.get(34882)
            }
    }
}
