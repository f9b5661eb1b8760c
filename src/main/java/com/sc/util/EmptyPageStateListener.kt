/*
 * Page state listener that discards every page state it receives, so registering it under a key
 * mutes that event.
 */
package com.sc.util

import analytics.PageStateListener
import com.sc.analytics.model.PageState

class EmptyPageStateListener : PageStateListener {
    override fun onPageState(
        name: String,
        pageState: PageState
    ) {
        // Intentionally empty.
    }
}
