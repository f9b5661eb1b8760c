/*
 * Invest power screen states: Success holds details, Error may carry an exception, Empty means no
 * accounts, Unavailable a recognised partial failure.
 */
package com.sc.feature_invest.ui.brivilor

import com.sc.core_model.entities.BriviLorDetailsResponseEntity

internal sealed interface BriviLorState {

    data class Success(
        val details: BriviLorDetailsResponseEntity,
    ) : BriviLorState

    object Loading : BriviLorState

    data class Error(
        val error: Exception? = null,
    ) : BriviLorState

    object Empty : BriviLorState

    object Unavailable : BriviLorState
}
