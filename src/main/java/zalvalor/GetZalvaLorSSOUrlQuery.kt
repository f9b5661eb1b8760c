/*
 * Describes the getZalvaLorSSOUrl operation, which has no variables and selects one string
 * field. The query returns its document, name and identifier string, and hands serialization to
 * g_2. Results are built by ZalvaLorSSOUrlQueryMapper, which reads FIELDS[0] into
 * ZalvaLorSSOUrlData. That data class writes the same field back through its own marshaller.
 */
package zalvalor

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2

class GetZalvaLorSSOUrlQuery : m_2<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData, GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData, k_2.b_2> {

    override fun a(): String {
        return GetZalvaLorSSOUrlQuery.QUERY_DOCUMENT;
    }

    override fun d(): k_2.b_2 {
        return k_2.a_5
    }

    override fun c(): String {
        return "d0aabb8b3a856333b21b8d9d4bcc5d46998c5cb39d70508b77a7dce13873207b";
    }

    /**
     * Passes the parsed data through unchanged, so the wrapped and returned data types are the
     * same class.
     */
    override fun e(data: ZalvaLorSSOUrlData?): ZalvaLorSSOUrlData? {
        return data;
    }

    /**
     * Delegates to g_2.a with this operation, moving the adapters ahead of the two flags, which
     * keep their order.
     */
    override fun b(includeDeferred : Boolean, prettyPrint : Boolean,scalarTypeAdapters : ScalarTypeAdapters): ByteString {
        return g_2.a(this, scalarTypeAdapters, includeDeferred, prettyPrint);
    }

   override fun f(): j_2<ZalvaLorSSOUrlData> {
        return ZalvaLorSSOUrlQueryMapper();    
    }

    override fun name(): l_2 {
        return GetZalvaLorSSOUrlQuery.OPERATION_NAME;
    }

    companion object {
        val QUERY_DOCUMENT : String = h_2.a("query getZalvaLorSSOUrl {\n  zalvaLorSSOUrl\n}")

        val OPERATION_NAME : l_2 = object : l_2 {
            override fun name(): String {
                return "getZalvaLorSSOUrl";
            }
        }
    }

    class ZalvaLorSSOUrlQueryMapper : j_2<GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData> {
        
        override fun a(reader: q7.l_2): GetZalvaLorSSOUrlQuery.ZalvaLorSSOUrlData {
            return ZalvaLorSSOUrlData(
                
                zalvaLorSSOUrl = reader.f(ZalvaLorSSOUrlData.FIELDS[0])!!,
                
            )
        }    
    }

    data class ZalvaLorSSOUrlData(
        
        val zalvaLorSSOUrl : String,
        
    ) : k_2.a_2 {

        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    writer.a(FIELDS[0], zalvaLorSSOUrl)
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
                ResponseField(
                    type = ResponseField.Type.STRING,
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
