/*
 * Turns a list of raw preference maps into a CustomerPreferenceEntities by finding the first map
 * for each preference and converting it with CustomerPreferenceMapper; a preference with no
 * matching map stays null.
 */
package consent.entity

import mapping.Converter

class CustomerPreferenceListMapper :
    Converter<CustomerPreferenceEntities, List<Map<String, Any?>>> {
    object Constants {
        const val FeatureCode = "PUSH_NOTIFICATION"
        const val Settings = "PUSH_NOTIFICATION"
        const val MarketingAlert = "MARKETING_ALERT"
    }
    companion object {
        // Picks the push notification and marketing alert preferences out of the raw result.
        @JvmStatic
        fun fromResult(
            result: List<Map<String, Any?>>
        ): CustomerPreferenceEntities {
            return CustomerPreferenceEntities(
                result.find {
                    // Both searches require the PUSH_NOTIFICATION feature code and differ only by
                    // setting, so the marketing alert map is told apart by its setting alone.
                    it["feature-code"] == Constants.FeatureCode && it["setting"] == Constants.Settings
                }?.let { CustomerPreferenceMapper<Void>().convert(it) },
                result.find {
                    it["feature-code"] == Constants.FeatureCode && it["setting"] == Constants.MarketingAlert
                }?.let { CustomerPreferenceMapper<Void>().convert(it) },
            )
        }
    }
    override fun convert(
        result: List<Map<String, Any?>>
    ): CustomerPreferenceEntities = fromResult(result)
}
