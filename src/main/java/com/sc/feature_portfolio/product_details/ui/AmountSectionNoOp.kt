/*
 * Do-nothing callback of type () -> Unit for the amount section.
 */
package com.sc.feature_portfolio.product_details.ui

internal val AmountSectionNoOp: () -> Unit = {}
