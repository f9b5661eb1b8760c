/*
 * Holds the offers screen state as LiveData that the fragment both writes and observes. It also
 * exposes the URL use case and the navigation dispatcher that the fragment calls.
 */
package com.sc.feature_webview.ui.creditCard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.params.LegacySsoUrlUseCase

import crypto.StringLookup

import org.koin.core.component.KoinComponent

import app.navigation.NavigationDispatcher

class CreditCardOffersViewModel(
  val apolloClient: LegacySsoUrlUseCase,
  val navigationEvents: NavigationDispatcher
) : ViewModel(), KoinComponent {
  val uiState = MutableLiveData<ViewState>()

  /**
   * Only SuccessState sets url, to the fetched address; Loading and Error keep the StringLookup
   * default.
   */
  sealed class ViewState(var url: String = StringLookup.lookup(28887)) {
    object LoadingState : ViewState()
    object ErrorState : ViewState()
    class SuccessState(url: String) : ViewState(url)
  }

}
