/*
 * e_2<Int> instance created from an empty lambda that does nothing with its value.
 */
package com.sc.feature_portfolio.product_details.ui

import td0.e_2

private val PageIndexCollector = e_2<Int> { }
