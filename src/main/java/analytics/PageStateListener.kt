/*
 * Single-method callback reporting a page's name with its PageState.
 */
package analytics

import com.sc.analytics.model.PageState

fun interface PageStateListener {
    fun  onPageState(pageName: String, pageState: PageState)
}
