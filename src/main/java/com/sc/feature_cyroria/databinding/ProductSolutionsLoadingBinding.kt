/*
 * View binding of R.layout.product_solutions_loading, written out by hand since the data-binding
 * generator is not part of the build: the layout is a single LottieAnimationView, its root.
 */
package com.sc.feature_cyroria.databinding

import com.airbnb.lottie.LottieAnimationView

class ProductSolutionsLoadingBinding(val root: LottieAnimationView)
