/*
 * The current month as the insights screens compare it: "yyyy-MM" (written from its callers,
 * which set it as the default month and match it against DateEntity(..., "yyyy-MM").formatDate()).
 */
package app.budget

import java.time.YearMonth

object DateTime {
    @JvmStatic
    fun currentMonth(): String = YearMonth.now().toString()
}
