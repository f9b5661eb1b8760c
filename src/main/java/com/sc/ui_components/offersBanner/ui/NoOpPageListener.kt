/*
 * Page callback that ignores the page index, for callers that need no notifications.
 */
package com.sc.ui_components.offersBanner.ui

internal val NoOpPageListener: (Int) -> Unit = {}
