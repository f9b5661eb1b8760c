/*
 * Wraps an account item's balance summary in a SubItem, mapping its status to the domain enum and
 * copying the other fields unchanged.
 */
package app.mapper2

import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.SecretItem
import com.sc.core_model.entities.SubItem
import com.sc.core_network.apollo.fragment.AccountFragment3
import com.sc.core_network.apollo.type.BalanceStatus
import app.session3.Converter2

internal object SubItemMapper : Converter2<SubItem, AccountFragment3.AccountItem> {
    override fun convert(e: AccountFragment3.AccountItem): SubItem {
        return SubItem(
            item = e.fragment.balanceSummaryFields?.run {
                SecretItem(
                    accountName = accountName,
                    status = when (status) {
                        BalanceStatus.NORMAL -> BalanceStatusEntity.Normal
                        BalanceStatus.WARNING -> BalanceStatusEntity.Warning
                        // An unknown status is shown as Normal, and the when must cover every
                        // BalanceStatus constant.
                        BalanceStatus.UNKNOWN__ -> BalanceStatusEntity.Normal
                    },
                    currency = currency,
                    detail = detail,
                    amount = amount
                )
            }
        )
    }
}
