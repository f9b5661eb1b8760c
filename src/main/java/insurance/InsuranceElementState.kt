/*
 * Written for the insurance cards section (no file declared it; the compiled destination builds it from
 * the wealth view model, as "InsuranceViewModel"): the policies the cards page through, and the policy a
 * page of the endless pager stands for (page modulo the number of policies; -1 when there are none).
 */
package insurance

import com.sc.feature_wealth.ui.viewmodel.WealthViewModel

class InsuranceElementState(wealthViewModel: WealthViewModel) {
    val list: List<Any> = wealthViewModel.policies

    fun indexOf(page: Int): Int = if (list.isEmpty()) -1 else page % list.size
}
