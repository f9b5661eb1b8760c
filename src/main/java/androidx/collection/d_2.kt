/*
 * The current month as the insights screens compare it: "yyyy-MM" (written from its callers,
 * which set it as the default month and match it against DateEntity(..., "yyyy-MM").formatDate()).
 */
package androidx.collection

import java.time.YearMonth

object d_2 {
    @JvmStatic
    fun d(): String = YearMonth.now().toString()
}
