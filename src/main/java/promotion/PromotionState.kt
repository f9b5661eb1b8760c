/*
 * Ties each promotion state to a color resource; only the in-progress state exists.
 */
package promotion

import com.sc.feature_insights.R

sealed class PromotionState(val color: Int) {

    object PromotionInProgress : PromotionState(R.color.color_promotions_in_progress)

}
