/*
 * Data for a result summary screen: outcome, texts, detail rows, a button bar and an animation.
 */
package app.summary

import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.summary.UISummaryItemEntity
import com.sc.ui_resources.R

/**
 * Only isSuccess, header, title, details and buttonsBar must be passed. The animation defaults to
 * the success resource and loops.
 */
data class UISummaryEntity(
    val isSuccess:Boolean,
    val header:String,
    val title: String?,
    val subtitle:String? = null,
    val contactInfo:String? = null,
    val details: List<UISummaryItemEntity>?,
    val buttonsBar: UIButtonBar,
    val animationID: Int = R.raw.success_animation,
    val loopAnimation: Boolean = true,
    val electronicIndicator: Boolean = true,
    val receiptID: String? = null
)
