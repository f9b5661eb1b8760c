/*
 * Decodes WealthPortfolioFields for Portfolio items read by SelectorPortfolioReader, delegating
 * entirely to WealthPortfolioFields.decode.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PortfolioFragmentsWealthPortfolioFieldsReader : Function1<ResponseReader,
    WealthPortfolioFields> {
  override fun invoke(reader: ResponseReader): WealthPortfolioFields = WealthPortfolioFields(reader)
}
