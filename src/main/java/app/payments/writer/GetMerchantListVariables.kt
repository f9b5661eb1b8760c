/*
 * Exposes the inputs of a GetMerchantListQuery in two forms. marshaller writes them to an
 * InputWriter, and variables returns them as a map. Both use the keys service, type, params and
 * returnChoiceType.
 */
package app.payments.writer

import com.sc.core_network.apollo.type.CustomType
import com.sc.feature_payments.apollo.GetMerchantListQuery
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class GetMerchantListVariables(private val query: GetMerchantListQuery) : Operation.Variables() {
  public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    public override fun marshal(writer: InputFieldWriter) {
      writer.writeString("service", query.service)
      writer.writeString("type", query.type)
      // params is written only when defined, so an undefined value is left out instead of being
      // sent as null.
      if(query.params.defined) {
        writer.writeCustom("params", CustomType.FORMQUERYPARAM, query.params.value)
      }
      writer.writeString("returnChoiceType", query.returnChoiceType.rawValue)
    }
  }

  public override fun valueMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    result["service"] = query.service
    result["type"] = query.type
    if(query.params.defined) {
      result["params"] = query.params.value
    }
    // The map keeps the returnChoiceType object, while the marshaller writes its rawValue string.
    result["returnChoiceType"] = query.returnChoiceType
    return result
  }
}
