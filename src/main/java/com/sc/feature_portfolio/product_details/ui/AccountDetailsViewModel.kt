/*
 * Holds a view model's dependencies: a feature provider and a coroutine dispatcher, each resolved
 * through inject by a qualifier name from StringLookup, plus the local portfolios use case. It
 * also keeps a live data holder and a state flow tracked under StateKeys.KEY.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import androidx.lifecycle.k0_2
import app.di4.KoinAware
import app.di4.inject
import app.flow.MutableStateFlows
import app.identifier.named
import app.state.StateKeys
import com.sc.core_utils.FeatureProvider
import com.sc.feature_portfolio.domain.use_cases.GetLocalPortfoliosUseCase
import crypto.StringLookup
import kotlinx.coroutines.CoroutineDispatcher

class AccountDetailsViewModel(savedStateHandle: k0_2) : ViewModel(), KoinAware {
    private val dataProvider by inject<FeatureProvider>(named(StringLookup.decrypt(6243)))

    private val dispatcher by inject<CoroutineDispatcher>(named(StringLookup.decrypt(6244)))
    private val getLocalPortfoliosUseCase by inject<GetLocalPortfoliosUseCase>()

    private val liveData = a0_2<Any>()

    private val mutableStateFlow = MutableStateFlows.track(StateKeys.KEY)
}
