/*
 * Wraps the companion's fromResponse in a function object, so other readers can pass it wherever
 * an (l_2) -> InstallmentDetail is needed.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.InstallmentDetail
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads an [InstallmentDetail] fragment by delegating to the reader on its companion.
 */
internal object InstallmentDetailReader : (ResponseReader) -> InstallmentDetail {
    override fun invoke(reader: ResponseReader): InstallmentDetail =
        InstallmentDetail.fromReader(reader)
}
