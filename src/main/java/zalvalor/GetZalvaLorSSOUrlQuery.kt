/*
 * Describes the getZalvaLorSSOUrl operation, which has no variables and selects one string
 * field. The query returns its document, name and identifier string, and hands serialization to
 * g_2. Results are built by ZalvaLorSSOUrlQueryMapper, which reads FIELDS[0] into
 * ZalvaLorSSOUrlData. That data class writes the same field back through its own marshaller.
 */
package zalvalor

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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

class GetZalvaLorSSOUrlQuery : Query<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData, GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    override fun queryDocument(): String {
        return GetZalvaLorSSOUrlQuery.QUERY_DOCUMENT;
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun operationId(): String {
        return "d0aabb8b3a856333b21b8d9d4bcc5d46998c5cb39d70508b77a7dce13873207b";
    }

    /**
     * Passes the parsed data through unchanged, so the wrapped and returned data types are the
     * same class.
     */
    override fun wrapData(data: ZalvaLorSSOUrlData?): ZalvaLorSSOUrlData? {
        return data;
    }

    /**
     * Delegates to g_2.a with this operation, moving the adapters ahead of the two flags, which
     * keep their order.
     */
    override fun composeRequestBody(includeDeferred : Boolean, prettyPrint : Boolean,scalarTypeAdapters : ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, includeDeferred, prettyPrint, scalarTypeAdapters);
    }

   override fun responseFieldMapper(): ResponseFieldMapper<ZalvaLorSSOUrlData> {
        return ZalvaLorSSOUrlQueryMapper();    
    }

    override fun name(): OperationName {
        return GetZalvaLorSSOUrlQuery.OPERATION_NAME;
    }

    companion object {
        val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify("query getZalvaLorSSOUrl {\n  zalvaLorSSOUrl\n}")

        val OPERATION_NAME : OperationName = object : OperationName {
            override fun name(): String {
                return "getZalvaLorSSOUrl";
            }
        }
    }

    class ZalvaLorSSOUrlQueryMapper : ResponseFieldMapper<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> {
        
        override fun map(reader: ResponseReader): GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData {
            return ZalvaLorSSOUrlData(
                
                zalvaLorSSOUrl = reader.readString(ZalvaLorSSOUrlData.FIELDS[0])!!,
                
            )
        }    
    }

    data class ZalvaLorSSOUrlData(
        
        val zalvaLorSSOUrl : String,
        
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], zalvaLorSSOUrl)
                }
            }
        }

        /**
         * Prints under the label Data rather than the class name.
         */
        override fun toString(): String {
            return "Data(zalvaLorSSOUrl=$zalvaLorSSOUrl)"
        }

        companion object {
            /**
             * Both the mapper and the marshaller look this field up at index 0, so the array order
             * must match those lookups.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "zalvaLorSSOUrl",
                    fieldName = "zalvaLorSSOUrl",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
                
    }

}
