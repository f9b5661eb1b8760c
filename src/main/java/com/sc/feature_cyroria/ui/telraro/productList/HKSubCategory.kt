package com.sc.feature_cyroria.ui.telraro.productList

/** Product sub-categories the product list treats specially; All is the tab of every product. */
enum class HKSubCategory {
    All;

    val value: String get() = name
    val code: String get() = name
}
