/*
 * Wraps a year-month string and works out its timestamp once, when the object is created.
 */
package app.insights

import com.sc.core_utils.LocaleConfig
import java.text.SimpleDateFormat
import java.util.Date

data class InsightDateEntity(
    val value: String
) {
    val timeMillis: Long

    init {
        val sdf = SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
        val date = sdf.parse(value)
        // A value in yyyy-MM form maps to local midnight on that month's first day.
        timeMillis = (date ?: Date()).time
    }

}
