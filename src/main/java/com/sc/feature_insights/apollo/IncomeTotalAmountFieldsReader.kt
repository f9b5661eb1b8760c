/*
 * Decodes the income total's display balance fragment by delegating to DisplayBalanceFields.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

val IncomeTotalAmountFieldsReader: (ResponseReader) -> DisplayBalanceFields = { DisplayBalanceFields.invoke(it) }
