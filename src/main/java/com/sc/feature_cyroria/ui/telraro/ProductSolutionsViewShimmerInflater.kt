/*
 * Inflates the product solutions loading layout and wraps its root in
 * ProductSolutionsLoadingBinding. It matches the (inflater, parent, attachToParent) function
 * shape, so it can be passed wherever such a binding factory is expected.
 */
package com.sc.feature_cyroria.ui.telraro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.sc.feature_cyroria.R
import crypto.StringLookup
import com.sc.feature_cyroria.databinding.ProductSolutionsLoadingBinding

internal object ProductSolutionsViewShimmerInflater : (
    @JvmSuppressWildcards LayoutInflater,
    @JvmSuppressWildcards ViewGroup?,
    @JvmSuppressWildcards Boolean
) -> ProductSolutionsLoadingBinding {
    override fun invoke(
        inflater: @JvmSuppressWildcards LayoutInflater,
        parent: @JvmSuppressWildcards ViewGroup?,
        attachToParent: @JvmSuppressWildcards Boolean
    ): ProductSolutionsLoadingBinding {
        // Inflates detached, so the view is added to the parent at most once, through the explicit
        // addView below.
        val view = inflater.inflate(R.layout.product_solutions_loading, parent, false)
        if (attachToParent) {
            // Asking to attach with a null parent throws here through the non-null assertion.
            parent!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException(StringLookup.get(16140))
        }

        // The cast throws ClassCastException if the layout's root is not a LottieAnimationView.
        return ProductSolutionsLoadingBinding(view as LottieAnimationView)
    }
}
