/*
 * The promotions and offers entry on the my-insights screen was tapped.
 */
package insightsstate

import mvi.UiAction

object PromotionClicked : UiAction
