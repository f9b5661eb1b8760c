/*
 * The two highlight styles of the transactions loading skeleton (TransactionsLoadingComponent):
 * a fading or a shimmering placeholder.
 */
package com.sc.feature_payments.dashboard.ui

enum class LoadingType { FADE, SHIMMER }
