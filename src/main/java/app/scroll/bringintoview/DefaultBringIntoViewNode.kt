/*
 * Concrete subclass that adds nothing, so the abstract BringIntoViewNode can be created.
 */
package app.scroll.bringintoview

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class DefaultBringIntoViewNode(defaultParent: ViewBringIntoViewParent) :
    BringIntoViewNode(defaultParent)
