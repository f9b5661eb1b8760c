/*
 * Holds a lazily created shared instance with a fixed map from page key to ordered section ids;
 * only the home_page key is defined.
 */
package app.home

import com.sc.core_model.entities.OffersEntity
import kotlinx.coroutines.flow.Flow

class HomeSectionConfig {

    companion object {
        @Volatile private var INSTANCE: HomeSectionConfig? = null
        /**
         * Returns the stored instance, building and storing one on the first call.
         */
        fun getInstance(): HomeSectionConfig =
            INSTANCE ?: HomeSectionConfig().also { INSTANCE = it }
    }

    val cache = hashMapOf<String, Flow<OffersEntity>>()

    // Section ids shown on each page, in display order
    val sectionIds : Map<String,List<String>> = mapOf(
        "home_page" to listOf(
            "home_hero_banner",
            "home_cc_ghosttile_rtim",
            "glances_quick_actions",
            "home_quick_actions",
            "holdings_tab_suggested_for_you",
            "discover_new",
            "home_pl_ghosttile_rtim"
        )
    )
}
