/*
 * Timeline entry for an insight that also acts as a dated item through the DateItem interface.
 * Beside the date it keeps the icon, title, optional description, a key, and priority and binding
 * flags. Equality, hashing and text form are hand-written over these values plus dateFormatString.
 */
package app.feed.items

import com.sc.core_utils.NoCoverageGenerated
import w00.DateItem
import timeline.TimelineEntry

@NoCoverageGenerated
class InsightItem(
    override val date: String,
    val iconUrl: String,
    val title: String,
    val description: String?,
    val insightKey: String,
    val isHighPriority: Boolean,
    val isBindingDateItem: Boolean
) : TimelineEntry(), DateItem {

    /**
     * Always null, so this entry supplies no date format of its own.
     */
    override val dateFormatString: String?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsightItem) return false

        if (date != other.date) return false
        // dateFormatString is null on both sides, so this check never decides the result.
        if (dateFormatString != other.dateFormatString) return false
        if (iconUrl != other.iconUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (insightKey != other.insightKey) return false
        if (isHighPriority != other.isHighPriority) return false
        if (isBindingDateItem != other.isBindingDateItem) return false

        return true
    }

    /**
     * Combines the same eight values that equals compares, using 31 as the multiplier and 0 for
     * nulls, so equal insights hash alike.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (dateFormatString?.hashCode() ?: 0)
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + insightKey.hashCode()
        result = 31 * result + (if (isHighPriority) 1 else 0)
        result = 31 * result + (if (isBindingDateItem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "InsightItem(date=$date, dateFormatString=$dateFormatString, iconUrl=$iconUrl, title=$title, description=$description, insightKey=$insightKey, isHighPriority=$isHighPriority, isBindingDateItem=$isBindingDateItem)"
    }
}
