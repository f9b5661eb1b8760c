/*
 * Builds a CustomerPreferenceEntity from a raw key-value map, using an empty string or false when
 * a key is missing, and passes the whole map to the optional extraMapper to get the extra value.
 */
package consent.entity

import mapping.Converter

class CustomerPreferenceMapper<T>(
    val extraMapper: Converter<T, Map<String, Any?>>? = null
) : Converter<CustomerPreferenceEntity<T>, Map<String, Any?>> {
    override fun convert(input: Map<String, Any?>): CustomerPreferenceEntity<T> {
        return CustomerPreferenceEntity(
            featureCode = input["feature-code"]?.toString() ?: "",
            value = input["value"]?.toString() ?: "",
            valueOverride = (input["value-overriden"] as? Boolean) ?: false,
            setting = input["setting"]?.toString() ?: "",
            custEbid = input["custEbid"]?.toString() ?: "",
            extra = extraMapper?.convert(input),
        )
    }
}
