/*
 * Keeps its own map of accounts grouped by category and derives two views from it. One is a flat
 * display list with each category header followed by its accounts; the other is a filter state
 * listing the selected accounts. Both builders read the same map, so they always agree on
 * selection. Blocked accounts get a notice with a reformatted block date, closed accounts get a
 * translated closed notice, and all others get an empty notice.
 */
package app.insights.filter

import app.i18n.Translations
import app.insights.filter.CategoryKey as Category
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import com.sc.feature_insights.domain.entities.AccountStatusCode
import com.sc.feature_insights.ui.component.accountFilter.Account
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Repository holding the accounts grouped by [Category].
 *
 * buildAccountItems() builds the display list, buildFilterState() builds the filter state.
 */

class AccountFilterRepository(
    accountsState: Map<Category, Iterable<Account>> = mapOf(),
    val analytics: StandardAnalytics = StandardAnalytics.getInstance()
) {
    /**
     * The map is filled once, at construction. Each Iterable becomes a List, so it can be walked
     * more than once. Because the map is new, later changes to the map passed in do not reach it.
     */
    val accountsByCategory: MutableMap<Category, List<Account>> =
        mutableMapOf<Category, List<Account>>().apply {
            accountsState.forEach { (categoryKey, accounts) ->
                this[categoryKey.copy()] = accounts.map { it.copy() }
            }
        }

    /**
     * Builds the list for UI: each category followed by its accounts.
     *
     * @return the list of [AccountListItem] items of present [Account] for UI
     */
    fun buildAccountItems(): MutableList<AccountListItem> {
        // Groups come out in map order, and mutableMapOf keeps insertion order, so categories
        // follow accountsState's iteration order. A header counts as selected only when all its
        // accounts are selected; an empty category counts as selected because all() is true on an
        // empty list.
        val allItems = accountsByCategory.entries.flatMap { (k, accounts) ->
            val selectedCategory = AccountListItem.Category(
                showText = k.categoryName,
                type = k.type,
                isSelected = accounts.all { it.isSelected },
                lostOrStolenNoticeMessage = ""
            )

            val selectedAccounts = accounts.map { account ->
                val noticeMessage = when (account.status.code) {
                    AccountStatusCode.CLOSED -> Translations.translateInScope("insights.filterAccounts.closedAccountOrCreditCard.message")
                    AccountStatusCode.BLOCKED -> {
                        // A null or blank block date yields an empty notice. Otherwise the date is
                        // parsed as yyyy-MM-dd and handed to DateEntity with pattern d MMM yyyy.
                        account.status.date
                            ?.takeIf { it.isNotBlank() }
                            ?.let { blockedDate ->
                                val temp = SimpleDateFormat("yyyy-MM-dd", LocaleConfig.current.locale).let {
                                    try {
                                        // parse(String) reads from the start of the text and can
                                        // ignore trailing characters; it throws only when the
                                        // beginning cannot be parsed.
                                        it.parse(blockedDate).time
                                    } catch (_: ParseException) {
                                        null // unreadable date yields an empty notice
                                    }
                                }?.let { timestamp ->
                                    DateEntity(value = timestamp, format = "d MMM yyyy")
                                } ?: return@let null
                                // The formatted date fills the date placeholder of the translated
                                // blocked message, using the current locale.
                                Translations.translateInScope(
                                    "insights.filterAccounts.blockedCreditCard.message",
                                    placeholders = mapOf(
                                        "date" to temp.formatDate(LocaleConfig.current.locale)
                                    )
                                )
                            }
                            ?: ""
                    }
                    else -> ""
                }
                // An account row copies key, text, type and selection from the source account and
                // adds only the computed notice.
                AccountListItem.Account(
                    accountKey = account.accountKey,
                    showText = account.showText,
                    type = account.type,
                    isSelected = account.isSelected,
                    lostOrStolenNoticeMessage = noticeMessage
                )
            }

            // The header comes first, so a category with two accounts yields three items: the
            // header, then both accounts in stored order.
            listOf(selectedCategory) + selectedAccounts
        }

        // Each call returns a new mutable list, so callers can edit it without changing the stored
        // map.
        return allItems.toMutableList()
    }

    /**
     * Builds the [AccountsFilterState] from the present items.
     *
     * the list of selected [Account] that is used for fetching the statement,
     * and [AccountsFilterState.isSelectedAllAccounts] which states whether every [Account] is selected
     */
    fun buildFilterState(): AccountsFilterState {
        // Selected accounts keep category order first, then account order within each category.
        val selectedAccounts = accountsByCategory.values.flatMap { accounts ->
            accounts.filter { it.isSelected }
        }

        // With no accounts at all this is true, because all() on an empty list is true, so
        // selectedAccountKeys then returns null.
        return AccountsFilterState(
            isSelectedAllAccounts = accountsByCategory.values.flatten().all { it.isSelected },
            selectedAccounts = selectedAccounts
        )
    }

}
