/*
 * Renders a shimmering skeleton placeholder by embedding an inflated XML layout inside a Box that
 * takes the caller's modifier. The factory inflates the layout and wraps its shimmer root in a
 * view binding. The update block then gives that shimmer layout a rounded grey background.
 */
package com.sc.feature_insights.ui.component

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.sc.ui_components.shimmer.ShimmerFrameLayout
import databinding.SkeletonViewBinding
import eqwhbtf.an_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription

@Composable
fun SkeletonViewContent(modifier: Modifier = Modifier) {
    // Read here during composition, because the update lambda runs outside composition and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Box(modifier = modifier) {
        AndroidViewBinding(
            // Inflates skeleton_view; its root is the shimmer layout itself
            factory = { inflater, parent, attachToParent ->
                val view: View? = inflater.inflate(com.sc.feature_insights.R.layout.skeleton_view, parent, false)
                if (attachToParent) {
                    // Inflation passes false for attaching, so the view is added by hand only when
                    // the caller asks for it.
                    parent.addView(view)
                }
                if (view == null) {
                    // Fails before the cast when inflation yields nothing.
                    throw NullPointerException(an_2.a(45612))
                }
                val shimmer = view as ShimmerFrameLayout
                SkeletonViewBinding(shimmer, shimmer)
            },
            modifier = Modifier.fillMaxSize().semantics(false) {
                contentDescription = an_2.a(45689)
            },
            update = {
                shimmerLayout.background = ContextCompat.getDrawable(
                    context,
                    com.sc.ui_resources.R.drawable.shape_rounded_all_grey_lighter_5
                )
            }
        )
    }
}
