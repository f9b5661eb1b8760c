/*
 * Picks the manage-tab sections for a product from feature config, then trims them by session
 * state and enable flags. getSectionsFor picks the raw list by ProductSection. For cards with
 * rememberMe true, it drops the PIN reset entry. For youth accounts, it clears the session and
 * then applies filterByEnableFlag.
 */
package app.briririx

import app.managetab.data.StabilityHolder
import app.session3.SessionStore
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.ManageTabDetails
import com.sc.core_config.domain.entities.ManageTabEnableFlagEnum
import com.sc.core_config.domain.entities.ManageTabSection
import com.sc.core_model.entities.ProductSection

class ManageTabPresenter(
    val manageTabData: StabilityHolder,
    val bsoiSessionManager: SessionStore
) {
    companion object {
        // Keeps placeholders enabled for every view or for the given flag, then drops sections left empty
        @JvmStatic
        fun filterByEnableFlag(
            list: List<ManageTabSection>,
            mtefe: ManageTabEnableFlagEnum
        ) = list.map { section ->
            ManageTabSection.withPlaceholders(
                section,
                section.placeholders.filter {
                    // A placeholder flagged ALL passes for any view. For example, flags
                    // [YOUTH_ACCOUNT_PARENT_VIEW] pass only when mtefe is that value.
                    it.enableFlags.contains(ManageTabEnableFlagEnum.ALL) || it.enableFlags.contains(mtefe) }
            )
        }.filter { it.placeholders.isNotEmpty() }
    }

    /**
     * A ProductSection not listed below yields an empty list, which the later steps return
     * unchanged.
     */
    fun getSectionsFor(
        section: ProductSection,
        config: FeatureConfig<ManageTabDetails>,
        useAlternateCards:Boolean
    ) =
        with(manageTabData) {
            config.value.run {
                when (section) {
                    ProductSection.ACCOUNTS -> headerSections
                    ProductSection.LOANS -> mainSections
                    // useAlternateCards only matters for CARDS; every other section ignores it.
                    ProductSection.CARDS -> if (useAlternateCards) cardSection.secondaryTabs else cardSection.primaryTabs
                    ProductSection.INVESTMENTS -> footerSections
                    ProductSection.YOUTHACCOUNTS -> optionalSections
                    else -> emptyList()
                }
            }.let { sections ->
                if (section == ProductSection.CARDS && bsoiSessionManager.isRememberCustomer == true) {
                    // Hide the PIN reset entry from the card management section
                    sections.map { s ->
                        if (s.sectionTitle == "productDetails.manage.cardManagement.header") {
                            // Copies the section without the PIN reset placeholder, and other
                            // titles pass through as they are. A rememberMe of null or false skips
                            // this step.
                            ManageTabSection.withPlaceholders(
                                s,
                                s.placeholders.filter { it.key != "productDetails.manage.cardManagement.pinReset" }
                            )
                        } else s
                    }
                } else if (section == ProductSection.YOUTHACCOUNTS) {
                    // The session is cleared on every request for youth sections, before the flag
                    // filter runs.
                    bsoiSessionManager.clearSession()
                    filterByEnableFlag(
                        sections,
                        ManageTabEnableFlagEnum.YOUTH_ACCOUNT_PARENT_VIEW
                    )
                } else {
                    sections
                }
            }
        }
}
