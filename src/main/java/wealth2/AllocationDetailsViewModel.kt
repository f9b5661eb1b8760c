/*
 * Extends the base allocation details view model with an isLoaded flag that is always true.
 */
package wealth2

import com.sc.feature_wealth.ui.investment.viewmodel.BaseAllocationDetailsViewModel

class AllocationDetailsViewModel : BaseAllocationDetailsViewModel() {

    val isLoaded: Boolean = true
}
