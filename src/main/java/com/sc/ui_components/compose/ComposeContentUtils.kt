/*
 * Overlays a Compose UI on an activity's root content view and keeps a closure for each operation
 * id that takes it down again. showComposeContent builds a ComposeView, sets its themed content
 * and adds it to the view on the UI thread, then stores a removal closure in the shared
 * composeContents map. removeComposeContent pulls that closure out and runs it, so a removal only
 * works after a show with the same id.
 */
package com.sc.ui_components.compose

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_logger.Logger
import com.sc.ui.proton.theme.ProtonComposeTheme
import eqwhbtf.an_2

/**
 * Shared by all activities; put replaces any closure already stored under the same operation id.
 */
val composeContents: LinkedHashMap<String, () -> Unit> = linkedMapOf()

fun AppCompatActivity.removeComposeContent(operationId: String) {
    // An unknown id returns null from remove, so nothing runs; a second removal of the same id is
    // also a no-op.
    composeContents.remove(operationId)?.invoke()
}

fun AppCompatActivity.showComposeContent(
    operationId: String,
    composeContent: @Composable () -> Unit
) {
    // If the content view is not a ViewGroup, this is null and the add and remove steps below do
    // nothing.
    val activityView = findViewById<View>(android.R.id.content) as? ViewGroup
    val view = ComposeView(this).apply {
        id = View.generateViewId()
        runOnUiThread {
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets {
                        composeContent()
                    }
                }
            }
        }
    }

    runOnUiThread { activityView?.addView(view) }

    // The closure captures this activity's view and ComposeView, then logs and detaches the view
    // on the UI thread.
    composeContents.put(operationId) {
        Logger.debug(an_2.a(28407), null)
        runOnUiThread {
            activityView?.removeView(view)
        }
    }
}
