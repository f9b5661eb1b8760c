/*
 * Flattens a BSOI reply envelope into BaseBSOIResponseEntity: header status/nonce/version/time,
 * the 2FA challenge and seed, and the pagination counts (fields of the same names).
 */
package com.sc.core_network.util

import app.session3.Converter2
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

class BaseBSOIResponseMapper : Converter2<BaseBSOIResponseEntity, BaseBSOIResponse> {
    override fun convert(source: BaseBSOIResponse) = BaseBSOIResponseEntity(
        status = source.responseHeader?.status,
        nonce = source.responseHeader?.nonce,
        version = source.responseHeader?.version,
        currentTimestamp = source.responseHeader?.currentTimestamp,
        challenge = source.twoFA?.challenge,
        seedValue = source.twoFA?.seedValue,
        startCount = source.paginationVO?.startCount,
        endCount = source.paginationVO?.endCount,
        isPaginal = source.paginationVO?.isPaginal,
        totalCount = source.paginationVO?.totalCount,
    )
}
