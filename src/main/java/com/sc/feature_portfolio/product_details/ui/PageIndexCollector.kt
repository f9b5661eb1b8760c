/*
 * FlowCollector<Int> instance created from an empty lambda that does nothing with its value.
 */
package com.sc.feature_portfolio.product_details.ui

import kotlinx.coroutines.flow.FlowCollector

private val PageIndexCollector = FlowCollector<Int> { }
