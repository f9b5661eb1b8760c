/*
 * Decodes the spend total's display balance fragment by delegating to DisplayBalanceFields.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.DisplayBalanceFields

val SpendTotalAmountFieldsReader: (ResponseReader) -> DisplayBalanceFields = { DisplayBalanceFields.invoke(it) }
