/*
 * Timeline entry for a date row, holding the date text, activity type, product type, optional link
 * title, insight flags and unread count text. It is not a data class, so equality, hashing and
 * text form are written by hand over all seven properties to give the same value semantics.
 */
package app.feed.items

import com.sc.core_model.entities.ProductType
import com.sc.core_utils.NoCoverageGenerated
import timeline.TimelineEntry

@NoCoverageGenerated
class DateItem2(
    val date: String,
    val activityType: String,
    val type: ProductType,
    val linkTitle: String?,
    val hasNewInsights: Boolean,
    val unreadCountContent: String,
    val isRemoveWhenDismissInsight: Boolean
) : TimelineEntry() {

    /**
     * Two entries are equal only when all seven properties match, and a null linkTitle matches
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateItem2) return false
        if (date != other.date) return false
        if (activityType != other.activityType) return false
        if (type != other.type) return false
        if (linkTitle != other.linkTitle) return false
        if (hasNewInsights != other.hasNewInsights) return false
        if (unreadCountContent != other.unreadCountContent) return false
        if (isRemoveWhenDismissInsight != other.isRemoveWhenDismissInsight) return false

        return true
    }

    /**
     * Folds in each property with a multiplier of 31, counting a null as 0 and each boolean as 1
     * or 0, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + activityType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (linkTitle?.hashCode() ?: 0)
        result = 31 * result + (if (hasNewInsights) 1 else 0)
        result = 31 * result + unreadCountContent.hashCode()
        result = 31 * result + (if (isRemoveWhenDismissInsight) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DateItem(date=$date, activityType=$activityType, type=$type, linkTitle=$linkTitle, hasNewInsights=$hasNewInsights, unreadCountContent=$unreadCountContent, isRemoveWhenDismissInsight=$isRemoveWhenDismissInsight)"
    }
}
